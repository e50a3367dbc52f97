/*
 * Holds a list of visitor entries, each with member id, nickname, photo and visit time as Strings,
 * read through getters only.
 */
package com.spring.sunflower.bean;

import java.util.List;

// Server answer with a page of recent visitors.
public class LatestVisitorBean extends BaseBean {
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String memberId;
        private String nickname;
        private String photo;
        /**
         * Held as a String, so ordering entries by it compares text rather than time.
         */
        private String visitTime;

        public String getMemberId() {
            return memberId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhoto() {
            return photo;
        }

        public String getVisitTime() {
            return visitTime;
        }
    }
}
