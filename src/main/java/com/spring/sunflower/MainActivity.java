/*
 * The activity's layout holds flContainer, and initView puts a LivelyFragment there once.
 */
package com.spring.sunflower;

import com.lsns.lian.R;

import app.base.BaseActivity;
import app.lively.fragment.LivelyFragment;

/**
 * The home every route opens: hosts the recommendation list (LivelyFragment).
 */
public class MainActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // After recreation the fragment manager has already restored the fragment, so this check
        // stops a second one from being added on top.
        if (getSupportFragmentManager().findFragmentById(R.id.flContainer) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.flContainer, new LivelyFragment()).commit();
        }
    }
}
