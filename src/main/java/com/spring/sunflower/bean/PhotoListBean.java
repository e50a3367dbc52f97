/*
 * Holds a list of photo entries that are Serializable, so they can be passed on in serialized
 * form; every field is read-only except placeHolder.
 */
package com.spring.sunflower.bean;

import java.io.Serializable;
import java.util.List;

// Server answer with a page of the member's photos.
public class PhotoListBean extends BaseBean {
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean implements Serializable {
        private String id;
        private String memberId;
        /**
         * The width and height are Strings as well, so sizing a 1080 by 1920 image means parsing
         * both first.
         */
        private String photoPath;
        private String width;
        private String height;
        /**
         * The isVerify value is a String, so its state is compared as text rather than tested as a
         * boolean.
         */
        private String isVerify;
        private String createTime;
        /**
         * The only settable field, a primitive that defaults to false, so a list can mix entries
         * flagged true with ordinary ones.
         */
        private boolean placeHolder;

        public String getId() {
            return id;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getPhotoPath() {
            return photoPath;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }

        public String getIsVerify() {
            return isVerify;
        }

        public String getCreateTime() {
            return createTime;
        }

        public boolean isPlaceHolder() {
            return placeHolder;
        }

        public void setPlaceHolder(boolean placeHolder) {
            this.placeHolder = placeHolder;
        }
    }
}
