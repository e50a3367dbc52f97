/*
 * Listener for the phone-binding dialog on the withdrawal screen: onPhoneChanged requests an SMS
 * code and onBindPhone binds the number with that code, both subscribed through the screen's
 * presenter. The screen learns the new number only after the bind succeeds.
 */
package app.core.main.withdraw;

import com.spring.sunflower.api.HeaderInterceptor;
import com.spring.sunflower.common.WithDrawActivity;
import com.spring.sunflower.dialog.BindPhoneDialog;

import app.base.ResponseCallback;
import app.common.util.toast.ToastUtils;
import com.toolkit.util.collection.MapUtil;

/**
 * The withdrawal screen's side of BindPhoneDialog: sends the code to the typed phone, then binds
 * the phone to the member (member/bind-mobile) and hands it to the screen as its newPhone.
 */
public class BindPhoneListener implements BindPhoneDialog.BindPhoneListener {
    private final WithDrawActivity activity;

    public BindPhoneListener(WithDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhoneChanged(String phone) {
        // The screen's presenter must be a WithdrawPresenter; it is read on each call rather than
        // kept.
        WithdrawPresenter presenter = (WithdrawPresenter) activity.presenter;
        presenter.subscribe(HeaderInterceptor.instance.getAuthCode(phone, "0"), new AuthCodeObserver(presenter.view));
    }

    @Override
    public void onBindPhone(String phone, String code) {
        WithdrawPresenter presenter = (WithdrawPresenter) activity.presenter;
        presenter.subscribe(presenter.apiService.bindMobile(MapUtil.hashMapOf("mobile", phone, "code", code)),
                new ResponseCallback(presenter.view) {
                    @Override
                    public void onSuccess(Object bean) {
                        // setNewPhone runs first, so the number is in place when
                        // onBindPhoneSuccess is called.
                        activity.setNewPhone(phone);
                        activity.onBindPhoneSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A failed bind only toasts; the stored number is left as it was.
                        ToastUtils.show(msg);
                    }
                });
    }

    @Override
    public void onShow() {
    }
}
