// A small stand-in written for this project for PictureSelector's v2 API (com.luck.picture.lib).
// Only the members this app uses, under the library's own names.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** The request code of a pick. */
    public static final int CHOOSE_REQUEST = 188;
}
