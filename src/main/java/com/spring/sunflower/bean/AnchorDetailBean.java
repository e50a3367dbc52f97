/*
 * Models a profile as one DatasBean: flat String fields for identity, body, place and voice, a
 * VerifyVOBean with the photo and voice values and their verify flags, and lists of small nested
 * beans for mood, dictionary choices, hobbies, photos and videos. Every value is a String or a
 * nested object, so numbers such as age or height must be parsed by the reader. The outer beans
 * have getters only, while the hobby, photo and video items also have setters, so those entries
 * can be edited or built after the answer is read.
 */
package com.spring.sunflower.bean;

import java.io.Serializable;
import java.util.List;

// Server answer with a member's full profile.
public class AnchorDetailBean extends BaseBean {
    /**
     * Null until assigned, since there is no initializer, so a caller chaining
     * getDatas().getNickname() must check it first.
     */
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    /**
     * No getter here derives, converts or checks a value; each returns its field as stored, null
     * if never set.
     */
    public static class DatasBean {
        private String id;
        private String nickname;
        /**
         * Sex, age, birthday, height and weight are all Strings, so an age of 25 is held as text
         * and must be parsed before any comparison.
         */
        private String sex;
        private String age;
        private String birthday;
        private String height;
        private String weight;
        private String city;
        private String nativeProvince;
        private String nativeCity;
        private String signature;
        private String photo;
        private String status;
        /**
         * Held as a String, not a time value, so this class offers no way to compare or order it.
         */
        private String lastOnLineTimeDesc;
        private String authenticate;
        /**
         * The voiceSignature and voiceSignatureDuration here are separate from the
         * voiceSignatureUrl and duration inside verifyVO, and nothing keeps the two pairs in step.
         */
        private String voiceSignature;
        private String voiceSignatureDuration;
        /**
         * Groups the photo and voice values with their verify flags in a separate object, which
         * can be null on its own even when the top-level photo field is set.
         */
        private VerifyVOBean verifyVO;
        /**
         * Each of these lists holds one small bean per entry, so zero, one or several entries are
         * possible, and an empty list is distinct from a null one.
         */
        private List<OnlineMoodVBean> onlineMoodV;
        private List<MaritalStatusVBean> maritalStatusV;
        private List<EducationVBean> educationV;
        private List<OccupationVBean> occupationV;
        private List<IncomeVBean> incomeV;
        private List<HousingVBean> housingV;
        /**
         * Hobby items carry the same five fields as LabelBean.DatasBean, but without its checked
         * flag.
         */
        private List<HobbiesListBean> hobbiesList;
        /**
         * Photo and video items repeat the fields of PhotoListBean.DatasBean and
         * VideoListBean.DatasBean but are separate types, so one cannot be passed where the other
         * is expected without copying field by field.
         */
        private List<PhotoVOListBean> photoVOList;
        private List<VideoDetailVOListBean> videoDetailVOList;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getCity() {
            return city;
        }

        public String getNativeProvince() {
            return nativeProvince;
        }

        public String getNativeCity() {
            return nativeCity;
        }

        public String getSignature() {
            return signature;
        }

        public String getPhoto() {
            return photo;
        }

        public String getStatus() {
            return status;
        }

        public String getLastOnLineTimeDesc() {
            return lastOnLineTimeDesc;
        }

        public String getAuthenticate() {
            return authenticate;
        }

        public String getVoiceSignature() {
            return voiceSignature;
        }

        public String getVoiceSignatureDuration() {
            return voiceSignatureDuration;
        }

        public VerifyVOBean getVerifyVO() {
            return verifyVO;
        }

        public List<OnlineMoodVBean> getOnlineMoodV() {
            return onlineMoodV;
        }

        public List<MaritalStatusVBean> getMaritalStatusV() {
            return maritalStatusV;
        }

        public List<EducationVBean> getEducationV() {
            return educationV;
        }

        public List<OccupationVBean> getOccupationV() {
            return occupationV;
        }

        public List<IncomeVBean> getIncomeV() {
            return incomeV;
        }

        public List<HousingVBean> getHousingV() {
            return housingV;
        }

        public List<HobbiesListBean> getHobbiesList() {
            return hobbiesList;
        }

        public List<PhotoVOListBean> getPhotoVOList() {
            return photoVOList;
        }

        public List<VideoDetailVOListBean> getVideoDetailVOList() {
            return videoDetailVOList;
        }

        /**
         * Has the same five fields as UserInfoUpdateBean.DatasBean, but unlike that type it does
         * not implement Serializable.
         */
        public static class VerifyVOBean {
            private String photo;
            /**
             * A primitive boolean, so an unset value reads as false, never null.
             */
            private boolean photoHasVerify;
            private String voiceSignatureUrl;
            private String voiceSignatureDuration;
            /**
             * A Boolean wrapper, unlike photoHasVerify, so it can be null; using
             * getVoiceSignatureHasVerify() directly in an if unboxes it and throws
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

        /**
         * The only choice item with an id beside its name; the four that follow keep just a name.
         */
        public static class OnlineMoodVBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * MaritalStatusVBean, EducationVBean, OccupationVBean, IncomeVBean and HousingVBean have
         * identical shapes but are distinct types, so a list of one cannot be assigned to a field
         * of another.
         */
        public static class MaritalStatusVBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class EducationVBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class OccupationVBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class IncomeVBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class HousingVBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        /**
         * Implements Serializable and has setters, so an item can be built or changed in code and
         * passed on in serialized form; all its fields are Strings, which are themselves
         * serializable.
         */
        public static class HobbiesListBean implements Serializable {
            private String id;
            private String name;
            private String color;
            private String type;
            /**
             * The orderId is a String, so sorting by it compares text: "10" sorts before "9"
             * unless it is parsed first.
             */
            private String orderId;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }
        }

        /**
         * Fully settable but not Serializable, unlike PhotoListBean.DatasBean; width and height
         * are Strings, so an aspect ratio such as 1080 by 1920 needs both parsed first.
         */
        public static class PhotoVOListBean {
            private String id;
            private String memberId;
            private String photoPath;
            private String width;
            private String height;
            private String isVerify;
            private String createTime;
            /**
             * A primitive that defaults to false and changes only through setPlaceHolder; no other
             * field depends on it.
             */
            private boolean placeHolder;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public String getPhotoPath() {
                return photoPath;
            }

            public void setPhotoPath(String photoPath) {
                this.photoPath = photoPath;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getIsVerify() {
                return isVerify;
            }

            public void setIsVerify(String isVerify) {
                this.isVerify = isVerify;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public boolean isPlaceHolder() {
                return placeHolder;
            }

            public void setPlaceHolder(boolean placeHolder) {
                this.placeHolder = placeHolder;
            }
        }

        /**
         * Mirrors VideoListBean.DatasBean field for field, but every field here has a setter,
         * while that type lets only placeHolder be set.
         */
        public static class VideoDetailVOListBean {
            private String id;
            private String memberId;
            private String videoPath;
            private String videoFirstPhotoUrl;
            private String describe;
            private String city;
            /**
             * The browse, comment and like totals are Strings, so adding one like means parsing,
             * adding and writing back with setLikeTotal, for example 41 becoming "42".
             */
            private String browseTotal;
            private String commentTotal;
            private String likeTotal;
            private String isVerify;
            /**
             * The same default-false flag as the photo items, changed only through setPlaceHolder.
             */
            private boolean placeHolder;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public String getVideoPath() {
                return videoPath;
            }

            public void setVideoPath(String videoPath) {
                this.videoPath = videoPath;
            }

            public String getVideoFirstPhotoUrl() {
                return videoFirstPhotoUrl;
            }

            public void setVideoFirstPhotoUrl(String videoFirstPhotoUrl) {
                this.videoFirstPhotoUrl = videoFirstPhotoUrl;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getBrowseTotal() {
                return browseTotal;
            }

            public void setBrowseTotal(String browseTotal) {
                this.browseTotal = browseTotal;
            }

            public String getCommentTotal() {
                return commentTotal;
            }

            public void setCommentTotal(String commentTotal) {
                this.commentTotal = commentTotal;
            }

            public String getLikeTotal() {
                return likeTotal;
            }

            public void setLikeTotal(String likeTotal) {
                this.likeTotal = likeTotal;
            }

            public String getIsVerify() {
                return isVerify;
            }

            public void setIsVerify(String isVerify) {
                this.isVerify = isVerify;
            }

            public boolean isPlaceHolder() {
                return placeHolder;
            }

            public void setPlaceHolder(boolean placeHolder) {
                this.placeHolder = placeHolder;
            }
        }
    }
}
