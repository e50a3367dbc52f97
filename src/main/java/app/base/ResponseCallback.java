/*
 * Base for API callbacks: onNext and onError(Throwable) first end the screen's loading, then route
 * to onSuccess or to onError(code, msg), which falls through to onFailure unless a subclass
 * overrides it.
 */
package app.base;

import com.spring.sunflower.bean.BaseBean;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Unwraps the server's envelope: code 200 hands the whole bean to onSuccess, any other code its
 * code and message to onError, and a failed call code -1 with the failure's message.
 */
public abstract class ResponseCallback implements Observer<Object> {
    public static final int SUCCESS = 200;
    public ResultView view;

    public ResponseCallback() {
    }

    public ResponseCallback(ResultView view) {
        this.view = view;
    }

    public abstract void onSuccess(Object bean);

    public void onError(int code, String msg) {
        // A subclass overriding this method skips onFailure.
        onFailure(code, msg);
    }

    public void onFailure(int code, String msg) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object bean) {
        if (view != null) {
            view.dismissLoading();
        }
        // Answers that are not BaseBean count as success unchecked; a bean with code 500 and msg m
        // calls onError(500, m).
        if (bean instanceof BaseBean && ((BaseBean) bean).getCode() != SUCCESS) {
            onError(((BaseBean) bean).getCode(), ((BaseBean) bean).getMsg());
        } else {
            onSuccess(bean);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (view != null) {
            view.dismissLoading();
        }
        // String.valueOf turns a missing exception message into the text "null".
        onError(-1, String.valueOf(e.getMessage()));
    }

    @Override
    public void onComplete() {
    }
}
