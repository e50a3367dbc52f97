/*
 * Holds one DatasBean with accessKeyId, accessKeySecret and securityToken as Strings, returned
 * only through getters; nothing here checks, caches or refreshes them.
 */
package com.spring.sunflower.bean;

// Server answer with temporary upload credentials.
public class STSCertBean extends BaseBean {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }
    }
}
