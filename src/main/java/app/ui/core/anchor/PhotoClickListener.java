/*
 * Inherits everything from PhotoOpenClickListener, so a tap opens the viewer over getPhotoPaths at
 * the given position.
 */
package app.ui.core.anchor;

import com.spring.sunflower.anchor.PersonalDetailActivity;

/** The first (large) photo tile: opens the photo viewer like the others. */
public class PhotoClickListener extends PhotoOpenClickListener {
    public PhotoClickListener(PersonalDetailActivity activity, int position) {
        super(activity, position);
    }
}
