/*
 * Screen that uses the activity_chat_x layout and is its RecordBinding presenter's
 * QuaternaryRecord view; the presenter reports back through showLoading2 and showChatData.
 */
package com.spring.sunflower.conversation;

import android.view.View;

import com.lsns.lian.R;
import com.spring.sunflower.bean.STSCertBean;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.core.mvp.topic.QuaternaryRecord;
import app.core.mvp.topic.RecordBinding;

public class ChatXActivity extends BaseActivity implements QuaternaryRecord, View.OnClickListener {
    @Override
    public BasePresenter createPresenter() {
        // RecordBinding receives this activity, so its results come back to the two callbacks
        // below.
        return new RecordBinding(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_x;
    }

    @Override
    public void initView() {
        getIntent();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void showLoading2() {

    }

    @Override
    public void showChatData(STSCertBean.DatasBean data) {

    }

}
