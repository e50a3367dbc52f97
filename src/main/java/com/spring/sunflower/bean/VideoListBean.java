/*
 * Holds a list of video entries that are Serializable, so they can be passed on in serialized
 * form; every field is read-only except placeHolder. The same fields appear, all settable, in
 * AnchorDetailBean's video items.
 */
package com.spring.sunflower.bean;

import java.io.Serializable;
import java.util.List;

// Server answer with a page of the member's videos.
public class VideoListBean extends BaseBean {
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean implements Serializable {
        private String id;
        private String memberId;
        /**
         * The videoPath and videoFirstPhotoUrl are separate Strings, and nothing here checks any
         * link between them.
         */
        private String videoPath;
        private String videoFirstPhotoUrl;
        private String describe;
        private String city;
        /**
         * The three totals are Strings, so adding one like to 41 means parsing, adding and
         * producing "42"; with no setter here, the new value cannot be stored back in this object.
         */
        private String browseTotal;
        private String commentTotal;
        private String likeTotal;
        private String isVerify;
        /**
         * Defaults to false and is the only field a caller can change.
         */
        private boolean placeHolder;

        public String getId() {
            return id;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public String getVideoFirstPhotoUrl() {
            return videoFirstPhotoUrl;
        }

        public String getDescribe() {
            return describe;
        }

        public String getCity() {
            return city;
        }

        public String getBrowseTotal() {
            return browseTotal;
        }

        public String getCommentTotal() {
            return commentTotal;
        }

        public String getLikeTotal() {
            return likeTotal;
        }

        public String getIsVerify() {
            return isVerify;
        }

        public boolean isPlaceHolder() {
            return placeHolder;
        }

        public void setPlaceHolder(boolean placeHolder) {
            this.placeHolder = placeHolder;
        }
    }
}
