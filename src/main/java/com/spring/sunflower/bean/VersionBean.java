/*
 * Holds one DatasBean with isVerify, version and versionCode, all Strings.
 */
package com.spring.sunflower.bean;

// Server answer with the latest app version.
public class VersionBean extends BaseBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String isVerify;
        private String version;
        /**
         * The versionCode is a String, so comparing codes as text puts "10" before "9"; parse it
         * before deciding which version is newer.
         */
        private String versionCode;

        public String getIsVerify() {
            return isVerify;
        }

        public String getVersion() {
            return version;
        }

        public String getVersionCode() {
            return versionCode;
        }
    }
}
