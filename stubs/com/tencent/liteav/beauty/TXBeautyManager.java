// A plain stand-in written for this project for Tencent's TRTC SDK (TXBeautyManager), which isn't
// served here. It stands for the device's beauty processing: it only lets the code run and keeps
// the level it was given.
package com.tencent.liteav.beauty;

/** The beauty settings of the local camera image. */
public class TXBeautyManager {
    /** Stand-in only: the last level set, 0 to 9. */
    public float beautyLevel;

    public void setBeautyLevel(float level) {
        this.beautyLevel = level;
    }
}
