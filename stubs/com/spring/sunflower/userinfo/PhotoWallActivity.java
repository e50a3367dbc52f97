// Plainest route target, only while the profile-editing screens (issue 5) are left out of this
// build: drop this file when com/spring/sunflower/userinfo/PhotoWallActivity.java compiles.
package com.spring.sunflower.userinfo;

import com.lsns.lian.R;

import app.base.BaseActivity;

public class PhotoWallActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.layout_title_bar;
    }

    @Override
    public void initView() {
    }
}
