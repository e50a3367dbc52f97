/*
 * Two buttons map to the gender codes "1" and "2". next puts the chosen code in the intent, opens
 * TagSelectActivity and closes this screen.
 */
package com.spring.sunflower.userinfo;

import android.content.Intent;

import com.lsns.lian.R;
import com.spring.sunflower.common.TagSelectActivity;

import app.base.BaseActivity;

/**
 * The first registration step: the user picks a gender ("1" male, "2" female) and goes on to the
 * labels with it as gender_type.
 */
public class GenderSelectActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_gender_select;
    }

    @Override
    public void initView() {
        titleView.setText("选择性别");
        findViewById(R.id.tvMale).setOnClickListener(v -> next("1"));
        findViewById(R.id.tvFemale).setOnClickListener(v -> next("2"));
    }

    private void next(String genderType) {
        Intent intent = new Intent(this, TagSelectActivity.class);
        intent.putExtra("gender_type", genderType);
        startActivity(intent);
        // Finishing here means the back key on the next screen does not return to this one.
        finish();
    }
}
