// A small stand-in written for this project for the XPopup library (com.lxj.xpopup), which isn't
// served here. Only the members this app uses, under the library's own names; plain, no animation.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

/**
 * A popup drawn over its activity's content (the decor view's {@code android.R.id.content}).
 * {@link #show()} inflates {@link #getImplLayoutId()} into the popup once, calls {@link #onCreate()}
 * once, adds the popup over the content and calls {@link #onShow()}; {@link #dismiss()} removes it
 * and calls {@link #onDismiss()}. A back press or a tap outside the content dismisses it unless
 * {@link #popupInfo} says otherwise.
 */
public abstract class BasePopupView extends FrameLayout {

    private static final int SHADOW_BG_COLOR = 0x7F000000;

    /** The options of this popup; set before {@link #show()}. */
    public PopupInfo popupInfo;

    private FrameLayout contentFrame;
    private boolean created;
    private boolean showing;
    private OnBackPressedCallback backCallback;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
        // Only touches that no part of the content took reach the popup itself: those are outside.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showing && !Boolean.FALSE.equals(popupInfo.isDismissOnTouchOutside)) {
                    dismiss();
                }
            }
        });
    }

    /** The layout of the popup's content; none when not above 0. */
    protected int getImplLayoutId() {
        return -1;
    }

    /** Called once, after the content is inflated and before the popup is first shown. */
    protected void onCreate() {
    }

    /** Called each time the popup has been added over the activity. */
    protected void onShow() {
    }

    /** Called each time the popup has been removed. */
    protected void onDismiss() {
    }

    /** Widest the content may be, in px; 0 for no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Width the content is given, in px; 0 to let the content size itself. */
    protected int getPopupWidth() {
        return 0;
    }

    /** The frame that holds the inflated content, once the popup has been shown. */
    public View getPopupContentView() {
        return contentFrame;
    }

    /**
     * The popup is added and shown at once on the calling thread, while XPopup posts its show and
     * animates the popup in.
     */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        Activity activity = findActivity(getContext());
        if (activity == null) {
            throw new IllegalStateException("A popup must be built with an Activity context");
        }
        beforeShow();
        if (!created) {
            contentFrame = new ContentFrame(getContext());
            contentFrame.setClickable(true);
            addView(contentFrame, contentLayoutParams());
            int layoutId = getImplLayoutId();
            if (layoutId > 0) {
                LayoutInflater.from(getContext()).inflate(layoutId, contentFrame, true);
            }
            setBackgroundColor(dimsBackground() ? SHADOW_BG_COLOR : 0);
            created = true;
            onCreate();
        }
        ViewGroup content = (ViewGroup) activity.getWindow().getDecorView()
                .findViewById(android.R.id.content);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        content.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    onBackPressedInPopup();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        requestFocus();
        // onShow runs at once here, while XPopup calls it after the show animation has ended.
        onShow();
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (popupInfo != null && popupInfo.isDestroyOnDismiss) {
            removeAllViews();
            contentFrame = null;
            created = false;
        }
        // onDismiss runs at once, with the popup already removed, while XPopup calls it after the
        // dismiss animation has ended.
        onDismiss();
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (super.dispatchKeyEvent(event)) {
            return true;
        }
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressedInPopup();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (contentFrame != null) {
            placeContent(contentFrame);
        }
    }

    // ---- hooks for the popup kinds in this package ----

    /** Checks made before showing; an attach popup needs its atView. */
    void beforeShow() {
    }

    /** Where the content frame sits in the popup; centred by default. */
    FrameLayout.LayoutParams contentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** Whether the area around the content is dimmed. */
    boolean dimsBackground() {
        return true;
    }

    /** Moves the laid-out content frame; attach popups put it beside their atView. */
    void placeContent(View content) {
    }

    /** Lays the content out just below the anchor, or above it when there is no room below. */
    final void placeBeside(View content, View anchor) {
        if (anchor == null) {
            return;
        }
        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        int[] me = new int[2];
        getLocationInWindow(me);
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int x = at[0] - me[0];
        if (x + w > getWidth()) {
            x = getWidth() - w;
        }
        if (x < 0) {
            x = 0;
        }
        int y = at[1] - me[1] + anchor.getHeight();
        int above = at[1] - me[1] - h;
        if (y + h > getHeight() && above >= 0) {
            y = above;
        }
        content.layout(x, y, x + w, y + h);
    }

    private void onBackPressedInPopup() {
        if (showing && !Boolean.FALSE.equals(popupInfo.isDismissOnBackPressed)) {
            dismiss();
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Holds the content and keeps it within getPopupWidth() and getMaxWidth(). */
    private final class ContentFrame extends FrameLayout {
        ContentFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int popupWidth = getPopupWidth();
            int maxWidth = getMaxWidth();
            if (popupWidth > 0) {
                int width = maxWidth > 0 ? Math.min(popupWidth, maxWidth) : popupWidth;
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            } else if (maxWidth > 0) {
                int mode = MeasureSpec.getMode(widthMeasureSpec);
                int size = MeasureSpec.getSize(widthMeasureSpec);
                if (mode == MeasureSpec.UNSPECIFIED || size > maxWidth) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth,
                            mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
