/*
 * Runs a phone-number login screen. The user enters a number, asks for a verification code, then
 * sends the number and code together. Each click is checked locally before it is handed to the
 * BindMobilePresenter, which reports success through onLoginSuccess. A countdown starts after each
 * code request and is cancelled in onDestroy. On success the number is saved to preferences and
 * the main screen replaces this one.
 */
package com.spring.sunflower.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lsns.lian.R;
import com.spring.sunflower.MainActivity;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.ui.page.pager.BindMobilePresenter;
import app.ui.page.pager.BindMobileView;
import app.pay.util.AccountInfo;
import app.login.view.widget.CodeCountDownTimer;
import common.click.ClickUtils;
import app.common.util.toast.ToastUtils;

public class LoginByPhoneFruitActivity extends BaseActivity implements View.OnClickListener, BindMobileView {
    public EditText phoneEdit;
    public EditText codeEdit;
    public TextView getCodeView;
    public TextView loginButton;
    public LinearLayout phoneContainer;
    public CountDownTimer countDownTimer;
    /**
     * Set once a code request is sent, so later taps on the get-code view return early while it is
     * true.
     */
    public boolean counting = false;

    @Override
    public BasePresenter createPresenter() {
        // onClick casts the presenter to BindMobilePresenter, so this must keep returning that
        // type.
        return new BindMobilePresenter(this);
    }

    @Override
    public void onClick(View view) {
        // Ignore repeated taps in quick succession
        if (ClickUtils.isFastClick())
            return;

        final int id = view.getId();
        // A tap anywhere in the row that holds the phone field moves focus into that field.
        if (id == R.id.ll_phone_container) {
            phoneEdit.requestFocus();
        } else if (id == R.id.tvGetCode) {
            if (counting)
                return;
            String phone = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("手机号不能为空");
                return;
            }
            // The number must have exactly 11 characters and also pass AccountInfo.isValidPhone; a
            // 10-digit entry, for example, stops here with a toast.
            if (phone.length() != 11 || !AccountInfo.isValidPhone(phone)) {
                ToastUtils.show("请输入正确手机号");
                return;
            }
            ((BindMobilePresenter) presenter).requestCode(phone, "0");
            this.counting = true;
            this.countDownTimer = new CodeCountDownTimer(this, 60000L, 1000L);
            this.countDownTimer.start();
        } else if (id == R.id.tvLogin) {
            // The checks run in order: phone empty, phone format, code empty, code length. The
            // first one that fails shows its toast and returns, so only input that passes all four
            // reaches bindMobile.
            String code = codeEdit.getText().toString().trim();
            String phone = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("手机号不能为空");
                return;
            }
            if (phone.length() != 11 || !AccountInfo.isValidPhone(phone)) {
                ToastUtils.show("请输入正确手机号");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show("验证码不能为空");
                return;
            }
            // Exactly 4 characters are needed, the same length that gives the login button its
            // enabled background.
            if (code.length() != 4) {
                ToastUtils.show("验证码位数不够");
                return;
            }
            ((BindMobilePresenter) presenter).bindMobile(phone, code);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_phone;
    }

    @Override
    public void initView() {
        this.titleView.setText("手机号登录");
        this.phoneEdit = findViewById(R.id.etPhoneNum);
        this.codeEdit = findViewById(R.id.etPhoneCode);
        this.getCodeView = findViewById(R.id.tvGetCode);
        this.loginButton = findViewById(R.id.tvLogin);
        this.phoneContainer = findViewById(R.id.ll_phone_container);
        this.phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                log("sss=" + s.toString());
                // Only the background changes and the view stays clickable. The length here counts
                // untrimmed text while onClick trims, so the real checks are the ones in onClick.
                if (s.toString().length() == 11)
                    getCodeView.setBackgroundResource(R.drawable.ic_btn_bg_click_enable_corner_5);
                else
                    getCodeView.setBackgroundResource(R.drawable.ic_btn_bg_click_disable_corner_5);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                log("s=" + s);
            }
        });
        this.codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 4) {
                    loginButton.setBackgroundResource(R.drawable.ic_btn_bg_click_enable_corner_5);
                } else
                    loginButton.setBackgroundResource(R.drawable.ic_btn_bg_click_disable_corner_5);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        this.getCodeView.setOnClickListener(this);
        this.loginButton.setOnClickListener(this);
        this.phoneContainer.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a screen where no code was ever requested. Cancelling stops the
        // countdown once the screen is destroyed.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }

    @Override
    public void onLoginSuccess() {
        String userPhone = getPreference("MOBILE", "");
        boolean hasClickLogout = getBoolean("hasClickLogout", false);
        // isFirstLogin is cleared when a number is already stored from an earlier login or the
        // user has logged out. If neither is true, it keeps its stored value.
        if (!TextUtils.isEmpty(userPhone) || hasClickLogout) {
            putBoolean("isFirstLogin", false);
        }
        putBoolean("hasClickLogout", false);
        // Because MOBILE is written after the check above, the next successful login will find a
        // stored number.
        putPreference("MOBILE", this.phoneEdit.getText().toString().trim());
        startActivity(new Intent(this, MainActivity.class));
        // finish takes this screen off the back stack, so going back from MainActivity does not
        // return here.
        finish();
    }
}
