/*
 * Help screen that sets its title and hands taps on the rlHelp layout to a HelpClickListener. The
 * layout comes from getLayoutId.
 */
package com.spring.sunflower.common;

import android.content.ClipboardManager;
import android.widget.RelativeLayout;

import com.lsns.lian.R;

import app.base.BaseActivity;
import app.ui.page.pager.HelpClickListener;

public final class HelpCenterActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;
    public RelativeLayout helpLayout;
    public ClipboardManager clipboardManager = null;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_center;
    }

    @Override
    public void initView() {
        titleView.setText("帮助中心");

        helpLayout = findViewById(R.id.rlHelp);
        // The listener takes the activity itself rather than the tapped view, so
        // HelpCenterActivity.this is passed.
        helpLayout.setOnClickListener(new HelpClickListener(HelpCenterActivity.this));
    }
}
