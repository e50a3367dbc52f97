// A small stand-in written for this project for PictureSelector's v2 API (com.luck.picture.lib):
// the served 2.x versions need a newer AndroidX than this app's appcompat 1.2.0 family. Only the
// members this app uses, under the library's own names. It picks an image or a video
// through the system's picker and does not crop.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Starts choosing media of the given kind (PictureMimeType.ofImage() or ofVideo()). */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode);
    }

    /** The media chosen, from the picker's result: one item for the picked content address. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        // Only getData is read, so several items returned in the result's ClipData give no entry,
        // unlike PictureSelector, which returns every chosen item.
        if (data != null && data.getData() != null) {
            LocalMedia media = new LocalMedia();
            media.setPath(data.getData().toString());
            media.setMimeType(data.getType());
            result.add(media);
        }
        return result;
    }
}
