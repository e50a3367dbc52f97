/*
 * The fractions run from 0 to 1, so a tap at the photo's centre gives 0.5 and 0.5.
 */
package app.ui.page.photo;

import android.widget.ImageView;

/** A tap on the photo itself, at x and y as fractions of the photo's width and height. */
public interface PhotoTapCallback {
    void onPhotoTap(ImageView view, float x, float y);
}
