/*
 * Holds a list of entries, each pairing blackMemberId with a nickname, both Strings; nothing here
 * removes duplicates or checks that the id is set.
 */
package com.spring.sunflower.bean;

import java.util.List;

// Server answer with a page of blacklisted members.
public class BlackListBean extends BaseBean {
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String blackMemberId;
        private String nickname;

        public String getBlackMemberId() {
            return blackMemberId;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
