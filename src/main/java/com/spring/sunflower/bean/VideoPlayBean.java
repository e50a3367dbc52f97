/*
 * Holds a list of entries with just videoPath and videoFirstPhotoUrl, both Strings read through
 * getters only; nothing here checks that either is set.
 */
package com.spring.sunflower.bean;

import java.util.List;

// Server answer with a page of videos to play.
public class VideoPlayBean extends BaseBean {
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String videoPath;
        private String videoFirstPhotoUrl;

        public String getVideoPath() {
            return videoPath;
        }

        public String getVideoFirstPhotoUrl() {
            return videoFirstPhotoUrl;
        }
    }
}
