/*
 * Shows only a title bar: layout_title_bar is the whole layout, and its title is the
 * videoCallOtherNickname extra, blank when that extra is absent.
 */
package com.spring.sunflower.conversation;

import com.lsns.lian.R;

import app.base.BaseActivity;

/**
 * The video call, in its plainest form: shows the other member's name (extra
 * videoCallOtherNickname) until the call screen is written.
 */
public class ChatVideoActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.layout_title_bar;
    }

    @Override
    public void initView() {
        titleView.setText(getIntent().getStringExtra("videoCallOtherNickname"));
    }
}
