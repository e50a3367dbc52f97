/*
 * Lets the user bind a phone number. A text watcher highlights the get-code button once the field
 * holds 11 characters. Tapping that button validates the number, asks the presenter for a code and
 * starts a 60-second countdown. Tapping done validates the number and a 4-character code, asks for
 * confirmation, then asks the presenter to bind. The presenter answers through onLoginSuccess,
 * which saves the submitted number under the MOBILE preference and closes the screen. The watcher
 * and the click handler share the codeSent flag, and the countdown is cancelled when the activity
 * is destroyed.
 */
package com.spring.sunflower.common;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lsns.lian.R;

import app.common.util.toast.ToastUtils;
import app.base.BaseActivity;
import app.base.BasePresenter;
import app.login.ConfirmCallback;
import app.ui.page.pager.BindMobilePresenter;
import app.ui.page.pager.BindMobileView;
import app.ui.page.pager.CountDownTimer2;
import app.pay.util.AccountInfo;
import androidx.core.content.ContextCompat;

public class BindMobileActivity extends BaseActivity implements BindMobileView, View.OnClickListener {

    public TextView doneButton;

    public EditText phoneEditText, codeEditText;

    public TextView getCodeButton;
    /**
     * Holds the countdown started by the code request so onDestroy can cancel it; stays null until
     * a code is requested.
     */
    public CountDownTimer countDownTimer;
    /**
     * Set once a code has been requested; from then on get-code taps return at once and the
     * watcher no longer greys the button.
     */
    public boolean codeSent = false;
    /** The number of the bind request last sent, stored once it succeeds. */
    public String boundPhone;

    @Override
    public BasePresenter createPresenter() {
        // The presenter is built with this activity as its view, and onClick casts the shared
        // presenter field back to this type to call it.
        return new BindMobilePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView() {
        titleView.setText("绑定手机号");
        phoneEditText = findViewById(R.id.etPhone);
        codeEditText = findViewById(R.id.etPhoneCode);
        doneButton = findViewById(R.id.tvDone);
        getCodeButton = findViewById(R.id.tvGetCode);
        // Only afterTextChanged does work, and it re-reads and trims the field, so surrounding
        // spaces don't count toward the 11 characters.
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phoneNum = phoneEditText.getText().toString().trim();
                // Length is the only test here; the full format check with
                // AccountInfo.isPhoneNumber runs only when a button is tapped.
                if (phoneNum.length() == 11) {
                    getCodeButton.setTextColor(ContextCompat.getColor(BindMobileActivity.this,R.color.colorPrimary));
                } else {
                    // keep the highlighted color while a code has already been requested
                    if(codeSent){
                        return;
                    }
                    getCodeButton.setTextColor(ContextCompat.getColor(BindMobileActivity.this,R.color.gray_4));
                }
            }
        });
        getCodeButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode:
                // Later taps are ignored while codeSent is true, so this path starts at most one
                // request and one countdown.
                if(codeSent){
                    return;
                }
                String phone = phoneEditText.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("手机号不能为空");
                    return;
                }
                // The length test comes first and short-circuits, so a 10-character entry fails
                // without isPhoneNumber being called.
                if (phone.length() != 11 || !AccountInfo.isPhoneNumber(phone)) {
                    ToastUtils.show("请输入正确手机号");
                    return;
                }
                ((BindMobilePresenter) presenter).requestCode(phone, "0");
                // Set as soon as the request is issued, without waiting for any reply from the
                // presenter.
                codeSent = true;
                // 60000 ms in total with a 1000 ms interval, which gives about 60 one-second
                // ticks.
                countDownTimer = new CountDownTimer2(BindMobileActivity.this, 60000L, 1000L);
                countDownTimer.start();
                break;
            case R.id.tvDone:
                String code = codeEditText.getText().toString().trim();
                // phone was declared in the get-code case, and switch cases share one scope, so it
                // is reassigned here rather than declared again.
                phone = phoneEditText.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("手机号不能为空");
                    return;
                }
                if (phone.length() != 11 || !AccountInfo.isPhoneNumber(phone)) {
                    ToastUtils.show("请输入正确手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show("验证码不能为空");
                    return;
                }
                // The trimmed code must be exactly 4 characters, so a 6-character entry gets this
                // same message.
                if (code.length() != 4) {
                    ToastUtils.show("验证码位数不够");
                    return;
                }
                // phone is reassigned above, so a final copy is needed to capture it in the
                // anonymous callback.
                final String finalPhone = phone;
                // Binding happens only on confirm; cancel does nothing and leaves both fields as
                // typed.
                showConfirmDialog("温馨提示", "绑定手机号提示", "请检查你要绑定的手机号，并确认是否要绑定该手机号", "确定", new ConfirmCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        // Recorded before bindPhone is called, so the value is already in place
                        // when the success callback arrives.
                        boundPhone = finalPhone;
                        ((BindMobilePresenter) presenter).bindPhone(finalPhone, code);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoginSuccess() {
        // The stored number is the one submitted, whatever the field holds now.
        putPreference("MOBILE", boundPhone);
        ToastUtils.show("绑定成功");
        // Finishing leads to onDestroy, which cancels any countdown still running.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where no code was ever requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
