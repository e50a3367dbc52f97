// A plain stand-in written for this project for Tencent X5's QbSdk (a browser engine), which isn't
// served here: the app's web pages use Android's own WebView, so the settings change nothing.
package com.tencent.smtt.sdk;

import java.util.Map;

public class QbSdk {

    public static void initTbsSettings(Map<String, Object> settings) {
    }
}
