/*
 * Plain data that the beauty config is read into: a list of tabs, each with a name, a selected
 * index and a list of named items.
 */
package com.spring.sunflower.conversation.beauty.model;

import java.util.List;

/** The beauty panel's settings as the beauty config JSON holds them: tabs of items. */
public class BeautyInfo {
    public List<TabInfo> beautyTabList;

    public static class TabInfo {
        public String tabName;
        public int currentSelectFilterIndex;
        public List<ItemInfo> items;
    }

    public static class ItemInfo {
        public String name;
    }
}
