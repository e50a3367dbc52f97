// A small stand-in written for this project for PictureSelector's v2 API (com.luck.picture.lib).
// Only the members this app uses, under the library's own names.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
