/*
 * A screen whose whole layout is a title bar; initView only sets the title text, and no extra is
 * read here.
 */
package com.spring.sunflower.anchor;

import com.lsns.lian.R;

import app.base.BaseActivity;

/** The gifts a member received (extra anchor_id), in its plainest form: nothing opens it yet. */
public class GiftReceivedActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.layout_title_bar;
    }

    @Override
    public void initView() {
        titleView.setText("收到的礼物");
    }
}
