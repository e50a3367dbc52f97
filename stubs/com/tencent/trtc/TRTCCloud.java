// A plain stand-in written for this project for Tencent's TRTC SDK (com.tencent.trtc), which isn't
// served here. It stands for a device, the camera with its beauty processing: it only lets the code
// run. Only the members this app calls, under the SDK's own names; no frames are captured.
package com.tencent.trtc;

import android.content.Context;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

/** The shared engine: a local preview "started" in a view, and its beauty manager. */
public class TRTCCloud {
    private static TRTCCloud instance;
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    /** Stand-in only: the view the local preview was last started in, null when stopped. */
    public TXCloudVideoView localPreviewView;
    /** Stand-in only: the camera asked for, true for the front one. */
    public boolean frontCamera;

    /**
     * The context goes unused here, while TRTC builds its engine with it.
     */
    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        if (instance != null) {
            instance.stopLocalPreview();
            instance = null;
        }
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        this.frontCamera = frontCamera;
        this.localPreviewView = view;
    }

    public void stopLocalPreview() {
        localPreviewView = null;
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }
}
