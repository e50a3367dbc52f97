/*
 * Lets the user edit a personal signature, shows a live character count against 40, and saves it.
 * initView reads the current signature from the launching intent, fills the input and counter, and
 * wires the save button, which validates the trimmed text and sends it through the presenter's
 * updateMember request. The outcome arrives through the view callbacks: onSaveSuccess hands the
 * trimmed text back to the calling screen with RESULT_OK and closes, and onSaveFailed only shows a
 * toast.
 */
package com.spring.sunflower.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lsns.lian.R;

import java.util.HashMap;
import java.util.Map;

import app.core.ui.presenter.RequestCallback;
import app.core.ui.presenter.NicknamePresenter;
import app.core.CloseClickListener.presenter.SignatureFilters;
import app.base.BasePresenter;
import app.base.BaseActivity;
import app.ui.page.pager.NicknameEditView;
import app.common.util.toast.ToastUtils;

public class SelfSignatureEditActivity extends BaseActivity implements NicknameEditView {
    public static final int state = 0;

    public EditText signatureInput;
    public TextView textCount;

    /**
     * Shared filter from SignatureFilters, installed on the input in initView.
     */
    public InputFilter lengthFilter = SignatureFilters.inputFilter;


    @Override
    public void onSaveSuccess() {
        Intent intent = new Intent(SelfSignatureEditActivity.this, UserInfoEditActivity.class);
        // Re-reads and trims the input here rather than keeping the sent value.
        intent.putExtra("userSignature", signatureInput.getText().toString().trim());
        setResult(Activity.RESULT_OK, intent);
        ToastUtils.show("保存成功");
        finish();
    }

    @Override
    public BasePresenter createPresenter() {
        return new NicknamePresenter(this);
    }

    @Override
    public void onSaveFailed() {
        ToastUtils.show("保存失败:(");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_signature;
    }

    @Override
    public void initView() {
        // 获取上一个页面传过来的数据
        Intent intent = getIntent();
        // Expects the caller to pass the current signature under "userSignature", since its length
        // is read right away below.
        String signature = intent.getStringExtra("userSignature");

        titleView.setText("交友心声");
        functionView.setText("保存");

        signatureInput = findViewById(R.id.etSignature);
        signatureInput.setText(signature); // 将用户签名赋值给EditText
        signatureInput.setSelection(signature.length()); // 设置光标位置到字符串的后面
        signatureInput.setFilters(new InputFilter[]{lengthFilter});

        textCount = findViewById(R.id.tvTextNum);
        // Counts the untrimmed text, while the watcher counts trimmed text, so " hi " first shows
        // 4/40 and then 2/40 after any edit.
        textCount.setText(signature.length() + "/40"); // 初始显示长度

        signatureInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                log("start=" + start + ",before=" + before + ",count=" + count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed length, so leading or trailing spaces never add to the counter.
                int length = signatureInput.getText().toString().trim().length();
                textCount.setText(length + "/40");

                // Counter turns red only above 40. Exactly 40 stays gray, matching the save check.
                if (length > 40) {
                    textCount.setTextColor(ContextCompat.getColor(SelfSignatureEditActivity.this, R.color.red_2));
                } else {
                    textCount.setTextColor(ContextCompat.getColor(SelfSignatureEditActivity.this, R.color.gray_6));
                }
            }
        });

        functionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String signature = signatureInput.getText().toString().trim();
                // Trimming first means input of only spaces, like "   ", is treated as empty and
                // not sent.
                if (TextUtils.isEmpty(signature)) {
                    ToastUtils.show("交友心声不能为空");
                } else {
                    if (signature.length() > 40) {
                        ToastUtils.show("交友心声字数大于40");
                    } else {
                        // 创建一个 Map 对象
                        Map<String, String> params = new HashMap<>();
                        params.put("signature", signature);
                        // This cast depends on createPresenter returning a NicknamePresenter.
                        NicknamePresenter nicknamePresenter = (NicknamePresenter) presenter;
                        // Nothing is returned to the caller here. That happens in onSaveSuccess() on
                        // success, or a toast shows in onSaveFailed().
                        nicknamePresenter.subscribe(nicknamePresenter.apiService.updateMember(params),
                                new RequestCallback(nicknamePresenter, nicknamePresenter.view));
                    }
                }
            }
        });

    }
}
