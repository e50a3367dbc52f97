// A plain stand-in written for this project for Umeng's analytics SDK, which isn't served here:
// nothing is collected or sent.
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode {AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL}

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onProfileSignOff() {
    }
}
