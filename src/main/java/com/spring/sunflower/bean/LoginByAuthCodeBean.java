/*
 * Holds one DatasBean of thirteen String fields from a login or registration answer: credentials,
 * identity, profile and flags. All of them are read-only here. Flags such as isVip and
 * todayRegister are Strings, so callers compare them as text rather than test them as booleans.
 */
package com.spring.sunflower.bean;

// Server answer with the account data of a login or registration.
public class LoginByAuthCodeBean extends BaseBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        /**
         * The token, sig and ticket are three separate String fields; nothing here relates them to
         * each other or checks whether they have expired.
         */
        private String token;
        private String sex;
        private String sig;
        /**
         * The nickname and nicknameWomen are two distinct fields; each getter returns its own
         * value as stored, with no fallback from one to the other.
         */
        private String nickname;
        private String nicknameWomen;
        private String type;
        private String id;
        private String photo;
        private String isVip;
        private String mobile;
        private String wealth;
        private String todayRegister;
        private String ticket;

        public String getToken() {
            return token;
        }

        public String getSex() {
            return sex;
        }

        public String getSig() {
            return sig;
        }

        public String getNickname() {
            return nickname;
        }

        public String getNicknameWomen() {
            return nicknameWomen;
        }

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public String getPhoto() {
            return photo;
        }

        public String getIsVip() {
            return isVip;
        }

        public String getMobile() {
            return mobile;
        }

        public String getWealth() {
            return wealth;
        }

        public String getTodayRegister() {
            return todayRegister;
        }

        public String getTicket() {
            return ticket;
        }
    }
}
