/*
 * Holds a list of banner items, each pairing an image URL with a link URL; both are plain Strings,
 * and nothing here checks that either is present or well formed.
 */
package com.spring.sunflower.bean;

import java.util.List;

// Server answer with the home banners.
public class BannerBean extends BaseBean {
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String imgUrl;
        private String linkUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
