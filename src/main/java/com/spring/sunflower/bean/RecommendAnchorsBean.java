/*
 * Holds a list of entries, each with memberId, status, photo and nickname as Strings, read through
 * getters only; status stays raw text with no mapping to named states, and nothing here filters
 * entries by it.
 */
package com.spring.sunflower.bean;

import java.util.List;

// Server answer with a page of recommended anchors.
public class RecommendAnchorsBean extends BaseBean {
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String memberId;
        private String status;
        private String photo;
        private String nickname;

        public String getMemberId() {
            return memberId;
        }

        public String getStatus() {
            return status;
        }

        public String getPhoto() {
            return photo;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
