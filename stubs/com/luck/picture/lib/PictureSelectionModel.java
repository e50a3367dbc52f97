// A small stand-in written for this project for PictureSelector's v2 API (com.luck.picture.lib).
// Only the members this app uses, under the library's own names.
package com.luck.picture.lib;

import android.content.Intent;

/** The options of one pick; forResult opens the system's image picker. */
public class PictureSelectionModel {
    private final PictureSelector selector;
    private final int chooseMode;
    public int maxSelectNum = 9;
    public boolean enableCrop;

    PictureSelectionModel(PictureSelector selector, int chooseMode) {
        this.selector = selector;
        this.chooseMode = chooseMode;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** Kept for the caller; this stand-in does not crop, so results never say isCut. */
    public PictureSelectionModel isEnableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    /**
     * Opens the system's picker with ACTION_PICK rather than PictureSelector's own picker screen;
     * maxSelectNum only decides whether more than one item may be picked.
     */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(chooseMode == 2 ? "video/*" : "image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        selector.activity.startActivityForResult(intent, requestCode);
    }
}
