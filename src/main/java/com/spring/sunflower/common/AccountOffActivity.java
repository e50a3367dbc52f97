/*
 * Account-deletion screen: it shows two notice lines filled with the user's nickname and starts a
 * 60-second countdown, during which the delete button stays inert. When countingDown is false, a
 * click opens a confirmation dialog whose confirm action asks AccountPresenter to sign off the
 * current account. On a successful sign-off, onSignOffSuccess clears local account state and
 * closes the pages. onDestroy stops the countdown so it cannot keep running after the screen is
 * gone.
 */
package com.spring.sunflower.common;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lsns.lian.R;
import com.spring.sunflower.dialog.NoticeDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Objects;

import app.pay.util.AccountInfo;
import app.pay.util.AccountManager;
import app.base.BaseActivity;
import app.base.BasePresenter;
import app.core.ui.base.CloseClickListener;
import app.core.ui.base.LabelCache;
import app.login.ConfirmCallback;
import app.core.ui.session.BeautyDialog;
import app.ui.page.pager.AccountPresenter;
import app.ui.page.pager.AccountView;
import app.ui.page.pager.CountDownHelper;
import app.ui.page.pager.SignOffTask;
import app.common.util.toast.ToastUtils;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupType;

public class AccountOffActivity extends BaseActivity implements AccountView {
    public TextView secondsView;
    public LinearLayout offAccountLayout;
    public CountDownTimer countDownTimer;
    /**
     * Gate for the delete button; true means clicks are ignored.
     */
    public boolean countingDown = true;

    public TextView tipOneText;
    public TextView tipTwoText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_off;
    }

    @Override
    public void initView() {
        titleView.setText("账号注销");
        secondsView = findViewById(R.id.tvSeconds);
        offAccountLayout = findViewById(R.id.llOffAccount);
        tipOneText = findViewById(R.id.tvOne);
        tipTwoText = findViewById(R.id.tvTwo);
        // The string resource is used as a format pattern, with the nickname as its only argument.
        tipOneText.setText(String.format(getText(R.string.account_off_tip_2).toString(), AccountInfo.getNickname(this)));
        tipTwoText.setText(String.format(getText(R.string.account_off_tip_4).toString(), AccountInfo.getNickname(this)));
        // The button starts with the disabled background while the countdown runs.
        offAccountLayout.setBackground(getDrawable(R.drawable.ic_btn_bg_click_disable));

        offAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountOffActivity activity = AccountOffActivity.this;
                // Clicks do nothing while countingDown is true. It starts true and nothing in
                // this class sets it false, so the confirm dialog opens only after something else
                // clears it.
                if (!activity.countingDown) {
                    ConfirmCallback callback = new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            AccountPresenter presenter = (AccountPresenter) AccountOffActivity.this.presenter;
                            // Throws a NullPointerException before any request is made if the
                            // presenter has no apiService.
                            Objects.requireNonNull(presenter.apiService);
                            // The account id comes from the BeautyDialog singleton, and the task
                            // is built from the presenter and its view.
                            presenter.signOff(BeautyDialog.getInstance().getAccount().getId(),
                                    new SignOffTask(presenter, presenter.view));
                        }

                        @Override
                        public void onCancel() {

                        }
                    };
                    final NoticeDialog dialog = new NoticeDialog(activity, callback);
                    dialog.setOnCreateViewListener(new CloseClickListener(activity, dialog, "账号注销结果",
                            "您的账号将不再会被任何人看到，并且所有信息将会被删除"));
                    // The dialog can only be closed through its own buttons
                    PopupInfo config = new PopupInfo();
                    config.popupType = PopupType.Center;
                    config.isDismissOnBackPressed = config.isDismissOnTouchOutside = Boolean.FALSE;
                    dialog.popupInfo = config;
                    dialog.show();
                    dialog.setHeadTitle("账号注销提示");
                }
            }
        });
        // The gate is closed and the seconds label shown before the timer starts, so no click can
        // confirm during the countdown.
        countingDown = true;
        secondsView.setVisibility(View.VISIBLE);
        // The timer runs 60 * 1000 = 60000 ms with a tick every 1000 ms, about 60 ticks, and the
        // helper receives this activity.
        countDownTimer = new CountDownHelper(this, 60 * 1000, 1000);
        countDownTimer.start();
    }

    @Override
    public BasePresenter createPresenter() {
        return new AccountPresenter(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from reaching a destroyed activity, and nulling the field
        // drops the reference and makes a repeat call skip this block.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onSignOffSuccess() {
        ToastUtils.show("注销成功");
        MobclickAgent.onProfileSignOff();
        // The local account, session and label caches are cleared before logoutAll and finish
        // close the pages.
        AccountManager.getInstance(this).logout();
        BeautyDialog.clear();
        LabelCache.labels.clear();
        logoutAll();
        finish();
    }
}
