// A plain stand-in written for this project for Tencent's TRTC SDK (TXCloudVideoView), which isn't
// served here. It only lets the code run: an empty frame where the SDK would draw the video.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The view a video is drawn in. */
public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
