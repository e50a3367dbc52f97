package com.spring.sunflower;

import com.lsns.lian.R;

import app.base.BaseActivity;

/**
 * The home screen the start's routes open; its contents come with the home screen's own work.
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
