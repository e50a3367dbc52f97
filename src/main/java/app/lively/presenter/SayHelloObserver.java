/*
 * Callback of a hello request. It keeps the screen it is given and calls onSendSuccess on it
 * directly on success, while a refusal only shows the server's message as a toast.
 */
package app.lively.presenter;

import app.base.ResponseCallback;
import app.common.util.toast.ToastUtils;
import app.lively.HeaderInterceptor;

/** Tells the home list that the hello went out; a refusal shows the server's message. */
public class SayHelloObserver extends ResponseCallback {
    private final HeaderInterceptor listView;

    public SayHelloObserver(LivelyPresenter presenter, HeaderInterceptor view) {
        super(view);
        this.listView = view;
    }

    @Override
    public void onSuccess(Object bean) {
        listView.onSendSuccess();
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.show(msg);
    }
}
