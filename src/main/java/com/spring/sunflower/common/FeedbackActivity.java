/*
 * Sends the typed feedback to the server and closes the screen once it is taken. The submit tap
 * builds a one-entry map keyed "content" from the trimmed text and subscribes it through the base
 * presenter. On success a toast is shown and the screen finishes. On failure the server's message
 * is shown and the text stays in place for another try.
 */
package com.spring.sunflower.common;

import android.widget.EditText;

import com.lsns.lian.R;
import com.toolkit.util.collection.MapUtil;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.base.ResponseCallback;
import app.common.util.toast.ToastUtils;

/** The user writes feedback; tvSubmit sends it (memberFeedback) and closes the screen. */
public class FeedbackActivity extends BaseActivity {
    public EditText feedbackInput;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    public void initView() {
        titleView.setText("意见反馈");
        feedbackInput = findViewById(R.id.etFeedback);
        // Trimming drops only the leading and trailing spaces, so "  ok " goes out as "ok".
        findViewById(R.id.tvSubmit).setOnClickListener(v -> presenter.subscribe(presenter.apiService.sendFeedback(
                MapUtil.hashMapOf("content", feedbackInput.getText().toString().trim())), new ResponseCallback(this) {
            @Override
            public void onSuccess(Object bean) {
                ToastUtils.show("提交成功");
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }
        }));
    }
}
