/*
 * Second login step: it reads the phone number from the launching Intent's "phoneNum" extra. When
 * the code entry field reports a finished code, it asks the LoginController presenter to log in
 * with that number and code. A 60-second countdown starts as soon as the view is built and gates
 * the resend control. isCounting is shared between the timer callbacks and the click handler, so a
 * new code can be requested only after the previous countdown ends. The presenter reports back
 * through onLoginSuccess, which routes to gender selection or to the main screen.
 */
package com.spring.sunflower.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lsns.lian.R;
import com.spring.sunflower.MainActivity;
import com.spring.sunflower.api.HeaderInterceptor;
import com.spring.sunflower.userinfo.GenderSelectActivity;
import com.spring.sunflower.widget.CodeEditText;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.login.view.widget.AuthCodeCallback;
import app.login.view.widget.LoginController;
import androidx.core.content.ContextCompat;

public class LoginByAuthCodeActivity extends BaseActivity implements CodeEditText.CloseClickListener, View.OnClickListener {

    public CodeEditText authCodeInput;
    public LinearLayout nextStepContainer;
    public CountDownTimer countDownTimer;
    public TextView resendView;
    public TextView secondsView;
    /**
     * Starts true, so resend taps are ignored until the first countdown's onFinish sets it false.
     */
    public boolean isCounting = true;
    public String phoneNum;

    @Override
    public BasePresenter createPresenter() {
        return new LoginController(this);
    }

    /**
     * Dims the resend text, shows the seconds label and counts 60 s in 1 s ticks. It is reached
     * only from view setup or after the previous timer's onFinish, so the replaced timer has
     * already ended.
     */
    public void startCountDown() {
        isCounting = true;
        secondsView.setVisibility(View.VISIBLE);
        resendView.setTextColor(ContextCompat.getColor(LoginByAuthCodeActivity.this, R.color.white_alpha_50));
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, e.g. 59400 ms left shows "59s".
                secondsView.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                isCounting = false;
                secondsView.setVisibility(View.GONE);
                resendView.setTextColor(Color.WHITE);
            }
        };

        countDownTimer.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_auth_code;
    }

    @Override
    public void initView() {
        authCodeInput = findViewById(R.id.cet_authCode);
        authCodeInput.setOnTextFinishListener(this);
        // getStringExtra gives null when the extra is absent, and the value goes unchanged to both
        // the resend request and the login call.
        phoneNum = getIntent().getStringExtra("phoneNum");

        resendView = findViewById(R.id.tvReSendSMS);
        secondsView = findViewById(R.id.tvSeconds);
        nextStepContainer = findViewById(R.id.ll_next_step_container);
        nextStepContainer.setOnClickListener(this);

        startCountDown();

    }

    @Override
    public void onLoginSuccess(String result) {
        // "0" opens gender selection and leaves this screen on the back stack; any other value
        // opens the main screen and closes this one.
        if ("0".equals(result)) {
            startActivity(new Intent(LoginByAuthCodeActivity.this, GenderSelectActivity.class));
        } else {
            startActivity(new Intent(LoginByAuthCodeActivity.this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_next_step_container:
                if (!isCounting) {
                    LoginController controller = (LoginController) presenter;
                    controller.subscribe(HeaderInterceptor.instance.getAuthCode(phoneNum, "0"),
                            new AuthCodeCallback(controller));
                    startCountDown();
                }
                break;
            default:
                break;
        }
    }

    /** The code is complete: log in with it. */
    @Override
    public void onTextFinish(CharSequence code, int length) {
        ((LoginController) presenter).loginWithCode(phoneNum, code.toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks and onFinish from touching views after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
