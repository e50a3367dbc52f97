/*
 * The tapped ImageView is passed so that one callback can serve several views.
 */
package app.ui.page.photo;

import android.widget.ImageView;

/** A tap on the view outside the photo it shows. */
public interface OutsidePhotoTapCallback {
    void onOutsidePhotoTap(ImageView imageView);
}
