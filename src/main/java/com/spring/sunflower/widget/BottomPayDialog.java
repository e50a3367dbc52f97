/*
 * A bottom popup with two rows, each reporting a fixed code to the listener. The popup does not
 * dismiss itself, so closing it is left to the listener.
 */
package com.spring.sunflower.widget;

import android.content.Context;

import com.lsns.lian.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * The pay choice at the bottom of the screen: position 0 pays by the order string (Alipay),
 * position 1 by WeChat's H5 page.
 */
public class BottomPayDialog extends BottomPopupView {
    /**
     * The codes passed to `onPaySelect`: 0 for the `llAliPay` row and 1 for the `llWeChatPay` row.
     */
    public static final int PAY_ORDER = 0;
    public static final int PAY_WECHAT = 1;
    public OnPaySelectListener listener;

    public BottomPayDialog(Context context) {
        super(context);
    }

    public void setOnPaySelectListener(OnPaySelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_pay;
    }

    @Override
    protected void onCreate() {
        findViewById(R.id.llAliPay).setOnClickListener(v -> select(PAY_ORDER));
        findViewById(R.id.llWeChatPay).setOnClickListener(v -> select(PAY_WECHAT));
    }

    private void select(int position) {
        // Without a listener, taps on either row are ignored.
        if (listener != null) {
            listener.onPaySelect(position);
        }
    }

    public interface OnPaySelectListener {
        void onPaySelect(int position);
    }
}
