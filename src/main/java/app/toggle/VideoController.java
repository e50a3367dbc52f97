/*
 * Only forwards the context to BaseVideoController; all controller behaviour comes from the base
 * class and the components added to it.
 */
package app.toggle;

import android.content.Context;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/** The player's controller: no layout of its own, only the page's TikTokView as its component. */
public class VideoController extends BaseVideoController {

    public VideoController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
