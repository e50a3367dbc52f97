/*
 * Full-screen locating screen that shows the stored PHOTO as a round avatar and runs three endless
 * value animators, each feeding its own update listener built from this activity. A single Handler
 * carries the delayed work: a NetCallbacks runnable queued one second after initView, and
 * PermissionHelper runnables queued through postDelayedTick. Window flags are applied in
 * initBeforeCreate, apart from view setup. onDestroy cancels and drops the animators, then clears
 * every queued handler message so no tick runs after the activity is gone.
 */
package com.spring.sunflower.common;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lsns.lian.R;

import app.base.BaseActivity;
import app.ui.page.pager.DotTextUpdateListener;
import app.core.ui.common.NetCallbacks;
import app.core.ui.common.PermissionHelper;
import app.core.ui.common.PulseUpdateListener;
import app.ui.page.pager.HeadMarginUpdateListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.util.common.screen.size.DisplayUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public final class LocationActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;
    /**
     * cancelAnimators sets each animator field to null, so a null field means that animation has
     * been stopped.
     */
    public ValueAnimator headAnimator;
    public ValueAnimator pulseAnimator;
    public ValueAnimator dotAnimator;
    public ImageView headImage;
    public ImageView locateAnimateImage;
    public RelativeLayout headLayout;
    public TextView dotText;
    /**
     * Three strings, one to three periods long, kept for the dot text shown in dotText.
     */
    public final String[] dots = {".", "..", "..."};
    public final Handler handler = new Handler();

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Static so that code holding only the activity can queue a PermissionHelper runnable on its
     * handler. Anything queued here is removed along with all other messages in onDestroy.
     */
    public static final void postDelayedTick(LocationActivity activity, long delayTime) {
        activity.handler.postDelayed(new PermissionHelper(activity), delayTime);
    }

    @Override
    public void initView() {
        headLayout = findViewById(R.id.head_layout);
        headImage = findViewById(R.id.head_img);
        locateAnimateImage = findViewById(R.id.locate_animate_img);
        dotText = findViewById(R.id.dot_tv);

        // CircleCrop crops the stored PHOTO into a circle before it lands in headImage.
        // Glide.with(this) ties the load to this activity's lifecycle.
        Glide.with(this)
                .load(getPreference("PHOTO", ""))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(headImage);

        // The pulse runs from 0 to the screen width minus 46dp. For example, on a 1080 px wide
        // screen at 3x density it runs from 0 to 1080 - 138 = 942, then back over the next 1000
        // ms, forever.
        pulseAnimator = ValueAnimator.ofInt(0,
                DisplayUtils.INSTANCE.getScreenWidth(this) - DisplayUtils.INSTANCE.dp2px(this, 46));
        if (pulseAnimator != null) {
            pulseAnimator.setDuration(1000L);
            pulseAnimator.addUpdateListener(new PulseUpdateListener(this));
            pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
            pulseAnimator.setInterpolator(new LinearInterpolator());
            pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
            pulseAnimator.start();
        }

        // Values run between 44dp and 64dp (132 to 192 px at 3x density) every 500 ms and go to
        // HeadMarginUpdateListener.
        headAnimator = ValueAnimator.ofInt(DisplayUtils.INSTANCE.dp2px(this, 44),
                DisplayUtils.INSTANCE.dp2px(this, 64));
        if (headAnimator != null) {
            headAnimator.setDuration(500);
            headAnimator.addUpdateListener(new HeadMarginUpdateListener(this));
            headAnimator.setRepeatMode(ValueAnimator.REVERSE);
            headAnimator.setInterpolator(new LinearInterpolator());
            headAnimator.setRepeatCount(ValueAnimator.INFINITE);
            headAnimator.start();
        }

        // No repeat mode is set, so the default RESTART applies: values climb 0 to 3 over each
        // second and then jump back to 0 instead of reversing.
        dotAnimator = ValueAnimator.ofInt(0, 3).setDuration(1000);
        if (dotAnimator != null) {
            dotAnimator.setRepeatCount(ValueAnimator.INFINITE);
            dotAnimator.addUpdateListener(new DotTextUpdateListener(this));
            dotAnimator.start();
        }

        // Queued once; unlike the animators, this runnable does not repeat by itself.
        handler.postDelayed(new NetCallbacks(this), 1000L);
    }

    @Override
    public void initBeforeCreate() {
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // FLAG_FULLSCREEN hides the status bar, and the immersive plus hide-navigation flags hide
        // the navigation bar until the user swipes.
        attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(attributes);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_location;
    }

    /**
     * Each animator is cancelled before being nulled, so its listener stops getting values. A
     * second call finds only nulls and does nothing.
     */
    public final void cancelAnimators() {
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            pulseAnimator = null;
        }

        if (headAnimator != null) {
            headAnimator.cancel();
            headAnimator = null;
        }

        if (dotAnimator != null) {
            dotAnimator.cancel();
            dotAnimator = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelAnimators();
        // Ticks still queued would run against the destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }
}
