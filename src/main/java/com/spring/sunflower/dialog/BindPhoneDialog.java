/*
 * Shows a centered popup where the user enters a phone number and a verification code. onCreate
 * finds the views from the dialog_bind_phone layout and calls the listener's onShow. It then
 * attaches a text watcher that turns the get-code button primary-colored once the trimmed number
 * has 11 characters. Separate listener objects handle clicks on the close, get-code and done
 * buttons, and each receives this dialog, so the public fields are how they reach its views and
 * state.
 */
package com.spring.sunflower.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lsns.lian.R;
import com.lxj.xpopup.core.CenterPopupView;

import app.common.util.screen.size.display.ScreenUtils;
import app.ui.dialog.listener.CloseClickListener;
import app.login.BeautyDialog;
import app.login.CacheControlInterceptor;

public final class BindPhoneDialog extends CenterPopupView {

    public static final int DEFAULT_INDEX = 0;
    public ImageView closeView;
    public EditText phoneCodeInput;
    public EditText phoneInput;
    public TextView doneView;
    public TextView getCodeView;

    /**
     * Receives onShow from onCreate, which checks it only once, so it must be set before the popup
     * is created or that call is missed.
     */
    public BindPhoneListener listener;
    /**
     * When true, a number that is no longer 11 characters leaves the get-code button's color
     * unchanged instead of graying it out.
     */
    public boolean codeSent;
    public CountDownTimer countDownTimer;

    public BindPhoneDialog(Context context) {
        super(context);
    }

    public final void setOnBindPhoneListener(BindPhoneListener l) {
        this.listener = l;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_bind_phone;
    }

    // Looks up the views of the inflated layout and wires up their listeners.
    @Override
    public void onCreate() {
        this.phoneInput = this.findViewById(R.id.etPhone);
        this.phoneCodeInput = this.findViewById(R.id.etPhoneCode);
        this.doneView = this.findViewById(R.id.tvDone);
        this.getCodeView = this.findViewById(R.id.tvGetCode);
        this.closeView = this.findViewById(R.id.ivClose);
        if (this.listener != null) {
            this.listener.onShow();
        }
        this.phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = BindPhoneDialog.this.phoneInput.getText().toString();
                int start = 0;
                boolean startFound = false;
                int end = content.length() - 1;
                // Strips leading and trailing whitespace from the entered number
                while (start <= end) {
                    int index;
                    boolean isWhitespace;
                    if (!startFound) {
                        index = start;
                    } else {
                        index = end;
                    }
                    // Any char with code 32 or below counts as whitespace, which covers space and
                    // control characters such as tab and newline.
                    if (content.charAt(index) <= 32) {
                        isWhitespace = true;
                    } else {
                        isWhitespace = false;
                    }
                    if (!startFound) {
                        if (!isWhitespace) {
                            startFound = true;
                        } else {
                            ++start;
                        }
                    } else {
                        if (!isWhitespace) {
                            break;
                        }
                        --end;
                    }
                }
                // Example: "  abc " gives start=2 and end=4, so subSequence(2, 5) is "abc". Empty
                // or all-whitespace input ends with start past end and yields "".
                String phone = content.subSequence(start, end + 1).toString();
                // Exactly 11 characters after trimming is enough for the highlight; nothing checks
                // that they are digits, so "12345abcdef" also qualifies.
                if (phone.length() == 11) {
                    if (getCodeView != null) {
                        getCodeView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                    }
                } else if (!codeSent) {
                    if (getCodeView != null) {
                        getCodeView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_4));
                    }
                }
            }
        });
        // Each button is null-checked, so a layout without one of these ids still opens and only
        // that button's action is unavailable.
        if (this.closeView != null) {
            this.closeView.setOnClickListener(new CloseClickListener(this));
        }
        if (this.getCodeView != null) {
            this.getCodeView.setOnClickListener(new BeautyDialog(this));
        }
        if (this.doneView != null) {
            doneView.setOnClickListener(new CacheControlInterceptor(this));
        }
    }

    @Override
    public int getMaxWidth() {
        // Caps the popup at 80 percent of the screen width, e.g. 864 px on a 1080 px wide screen;
        // the int cast truncates any fraction toward zero.
        return (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8);
    }

    /**
     * Callbacks the dialog's owner implements; this class itself calls only onShow, once per
     * onCreate.
     */
    public interface BindPhoneListener {
        void onPhoneChanged(String phone);

        void onBindPhone(String phone, String code);

        void onShow();
    }
}
