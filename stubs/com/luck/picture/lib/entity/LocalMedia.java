// A small stand-in written for this project for PictureSelector's v2 API (com.luck.picture.lib).
// Only the members this app uses, under the library's own names.
package com.luck.picture.lib.entity;

/** One chosen media item: its path (a content address on Android 10 and later). */
public class LocalMedia {
    private String path;
    /**
     * cutPath, cut, width, height and the crop sizes have no setters here and stay null, false or
     * 0, where PictureSelector's picker fills them in.
     */
    private String cutPath;
    private String mimeType;
    private boolean cut;
    private int width;
    private int height;
    private int cropImageWidth;
    private int cropImageHeight;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public boolean isCut() {
        return cut;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getCropImageWidth() {
        return cropImageWidth;
    }

    public int getCropImageHeight() {
        return cropImageHeight;
    }
}
