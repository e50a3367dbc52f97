package com.spring.sunflower.conversation;

import com.lsns.lian.R;

import app.base.BaseActivity;

/**
 * The chat, in its plainest form (the chat-input issue writes it): shows the other member's name
 * (extra c2c_show_name).
 */
public class ChatActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.layout_title_bar;
    }

    @Override
    public void initView() {
        titleView.setText(getIntent().getStringExtra("c2c_show_name"));
    }
}
