/*
 * Holds a list of groups, each a title and a list of phrase entries; only the phrase entries are
 * Serializable, so a single phrase can be passed on in serialized form but a whole group cannot.
 */
package com.spring.sunflower.bean;

import java.io.Serializable;
import java.util.List;

// Server answer with the canned chat phrases, grouped.
public class TalkRepositoryBean extends BaseBean {
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String title;
        private List<ContentArrayBean> contentArray;

        public String getTitle() {
            return title;
        }

        public List<ContentArrayBean> getContentArray() {
            return contentArray;
        }

        public static class ContentArrayBean implements Serializable {
            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
