package com.spring.sunflower;

import com.lsns.lian.R;

import app.base.BaseActivity;

/**
 * The home, in its plainest form until the home screen is written.
 */
public class MainActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
    }
}
