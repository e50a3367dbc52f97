/*
 * A bubble popup whose follow and block labels are chosen from the two flags passed in. Each item
 * closes the popup and then calls the matching listener method.
 */
package com.spring.sunflower.widget;

import android.content.Context;
import android.widget.TextView;

import com.lsns.lian.R;
import com.lxj.xpopup.core.BubbleAttachPopupView;

/** The profile's "more" menu beside its button: follow or unfollow, block or unblock, report. */
public class CustomBubbleAttachPopup extends BubbleAttachPopupView {
    /**
     * Both flags are fixed when the popup is built, so after a follow or block the caller has to
     * create a new popup to get the updated labels.
     */
    private final boolean blocked;
    private final boolean followed;
    private final OnMenuClickListener listener;

    public interface OnMenuClickListener {
        void onFollow();

        void onBlock();

        void onReport();
    }

    public CustomBubbleAttachPopup(Context context, boolean blocked, boolean followed, OnMenuClickListener listener) {
        super(context);
        this.blocked = blocked;
        this.followed = followed;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_function_menu;
    }

    @Override
    protected void onCreate() {
        TextView follow = findViewById(R.id.tvFollow);
        TextView block = findViewById(R.id.tvBlock);
        follow.setText(followed ? "取消关注" : "关注");
        block.setText(blocked ? "解除拉黑" : "拉黑");
        // Each item dismisses the popup first and then calls the listener. There is no null check,
        // so a listener must be supplied.
        follow.setOnClickListener(v -> {
            dismiss();
            listener.onFollow();
        });
        block.setOnClickListener(v -> {
            dismiss();
            listener.onBlock();
        });
        findViewById(R.id.tvReport).setOnClickListener(v -> {
            dismiss();
            listener.onReport();
        });
    }
}
