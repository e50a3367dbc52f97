/*
 * Single-screen phone login: the user types a number and taps to request an SMS code, then types
 * the code and taps to log in. Both inputs are trimmed and validated in onClick before anything
 * reaches the LoginController presenter. The two text watchers only restyle the buttons as a hint.
 * Requesting a code sets isCounting and starts a PhoneCodeTimer of 60 s in 1 s steps, which
 * receives this activity; while isCounting is true, further requests are dropped. Any running
 * timer is cancelled in onDestroy.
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
import com.spring.sunflower.api.HeaderInterceptor;
import com.spring.sunflower.userinfo.GenderSelectActivity;

import app.common.util.toast.ToastUtils;
import app.base.BaseActivity;
import app.base.BasePresenter;
import app.base.ResultView;
import app.login.view.widget.AuthCodeCallback;
import app.login.view.widget.LoginController;
import app.login.view.widget.PhoneCodeTimer;
import app.pay.util.AccountInfo;
import common.click.ClickUtils;

/**
 * Login form that takes a phone number and a 4-digit code. The presenter reports the outcome
 * through onLoginSuccess.
 */
public class LoginByPhoneActivity extends BaseActivity implements View.OnClickListener, ResultView {

    public LinearLayout phoneContainer;
    public EditText phoneInput;
    public EditText codeInput;
    public TextView getCodeButton;
    public TextView loginButton;
    /**
     * While true, taps on the get-code button return before any validation or request.
     */
    public boolean isCounting = false;
    public CountDownTimer countDownTimer;

    @Override
    public BasePresenter createPresenter() {
        return new LoginController(this);
    }

    @Override
    public void onClick(View v) {
        // The debounce sits before the switch, so it covers all three clickable views, including
        // the phone row.
        if (ClickUtils.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.tvGetCode:
                if (isCounting) {
                    return;
                }
                String phoneNum = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.show("手机号不能为空");
                    return;
                }
                // && short-circuits, so a 10-digit entry shows the invalid-number toast without
                // calling AccountInfo.isPhoneNumber; both the exact length and that check must
                // pass.
                if (phoneNum.length() == 11 && AccountInfo.isPhoneNumber(phoneNum)) {
                    LoginController controller = (LoginController) presenter;
                    controller.subscribe(HeaderInterceptor.instance.getAuthCode(phoneNum, "0"),
                            new AuthCodeCallback(controller));
                    // The flag is set as soon as the request is subscribed, whatever the request's
                    // outcome.
                    isCounting = true;
                    countDownTimer = new PhoneCodeTimer(LoginByPhoneActivity.this, 60000, 1000);
                    countDownTimer.start();
                } else {
                    ToastUtils.show( "请输入正确手机号");
                }
                break;
            case R.id.ll_phone_container:
                // Tapping anywhere on the phone row moves focus into the number field.
                phoneInput.requestFocus();
                break;
            case R.id.tvLogin:
                String phoneCode = codeInput.getText().toString().trim();
                String phone = phoneInput.getText().toString().trim();
                // Checks run in a fixed order, and only the first failure is shown: empty phone,
                // then invalid phone, then empty code, then a code that is not 4 characters. E.g.
                // a valid 11-digit number with code "12" shows the code-length toast. Only when
                // all checks pass is loginWithCode called.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show( "手机号不能为空");
                } else if (phone.length() != 11 || !AccountInfo.isPhoneNumber(phone)) {
                    ToastUtils.show( "请输入正确手机号");
                } else if (TextUtils.isEmpty(phoneCode)) {
                    ToastUtils.show( "验证码不能为空");
                } else if (phoneCode.length() != 4) {
                    ToastUtils.show( "验证码位数不够");
                } else {
                    ((LoginController) presenter).loginWithCode(phone, phoneCode);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_phone;
    }

    @Override
    public void initView() {
        titleView.setText("手机号登录");
        phoneInput = findViewById(R.id.etPhoneNum);
        codeInput = findViewById(R.id.etPhoneCode);
        getCodeButton = findViewById(R.id.tvGetCode);
        loginButton = findViewById(R.id.tvLogin);
        phoneContainer = findViewById(R.id.ll_phone_container);

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                log("s=" + s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                log("sss=" + s.toString());
                // Uses the untrimmed length, so it can disagree with the trimmed check in onClick.
                // The background is only a visual cue and does not disable the button.
                if (s.toString().length() == 11) {
                    getCodeButton.setBackgroundResource(R.drawable.ic_btn_bg_click_enable_corner_5);
                } else {
                    getCodeButton.setBackgroundResource(R.drawable.ic_btn_bg_click_disable_corner_5);
                }
            }
        });

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same cue for the login button at exactly 4 characters; the real validation still
                // runs on click.
                if (s.toString().length() == 4) {
                    loginButton.setBackgroundResource(R.drawable.ic_btn_bg_click_enable_corner_5);
                } else {
                    loginButton.setBackgroundResource(R.drawable.ic_btn_bg_click_disable_corner_5);
                }
            }
        });

        getCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        phoneContainer.setOnClickListener(this);
    }

    @Override
    public void onLoginSuccess(String result) {
        // "0" opens gender selection without finishing this screen; any other result opens the
        // main screen and finishes this activity.
        if ("0".equals(result)) {
            startActivity(new Intent(LoginByPhoneActivity.this, GenderSelectActivity.class));
        } else {
            startActivity(new Intent(LoginByPhoneActivity.this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onEmptyHook() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is null until a code has been requested. Cancelling it stops it from running
        // against a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
