/*
 * Holds one Serializable DatasBean with the same five fields as AnchorDetailBean's VerifyVOBean,
 * read through getters only.
 */
package com.spring.sunflower.bean;

import java.io.Serializable;

// Server answer with the member's updated profile fields.
public class UserInfoUpdateBean extends BaseBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean implements Serializable {
        private String photo;
        /**
         * A primitive boolean, so an unset value reads as false.
         */
        private boolean photoHasVerify;
        private String voiceSignatureUrl;
        private String voiceSignatureDuration;
        /**
         * A Boolean wrapper, so it may be null; testing it directly in an if unboxes it and throws
         * NullPointerException when it is null.
         */
        private Boolean voiceSignatureHasVerify;

        public String getPhoto() {
            return photo;
        }

        public boolean getPhotoHasVerify() {
            return photoHasVerify;
        }

        public String getVoiceSignatureUrl() {
            return voiceSignatureUrl;
        }

        public String getVoiceSignatureDuration() {
            return voiceSignatureDuration;
        }

        public Boolean getVoiceSignatureHasVerify() {
            return voiceSignatureHasVerify;
        }
    }
}
