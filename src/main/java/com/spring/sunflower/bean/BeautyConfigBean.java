/*
 * Not a BaseBean, so it carries no code or msg, only a list of tabs.
 */
package com.spring.sunflower.bean;

import java.util.List;

// Beauty panel settings read from a JSON config.
public class BeautyConfigBean {
    private List<BeautyTabListBean> beautyTabList;

    public List<BeautyTabListBean> getBeautyTabList() {
        return beautyTabList;
    }

    public static class BeautyTabListBean {
        /**
         * An int, so an unset value reads as 0, which cannot be told apart from a real first
         * index.
         */
        private int currentSelectFilterIndex;

        public int getCurrentSelectFilterIndex() {
            return currentSelectFilterIndex;
        }
    }
}
