/*
 * Callbacks a presenter makes on its screen; all default to doing nothing, so a screen overrides
 * only the ones it needs, as BaseActivity does for loading, messages and errors.
 */
package app.base;

/**
 * What a presenter reports back to its screen. Every answer does nothing unless the screen
 * overrides it.
 */
public interface ResultView {
    default void showLoading() {
    }

    default void dismissLoading() {
    }

    default void onLoginSuccess(String message) {
    }

    default void onEmptyHook() {
    }

    default void onError(int code, String msg) {
    }

    default void onMessageText(String message) {
    }

    default void onSendCodeSuccess() {
    }

    default void onImError(int code, String msg) {
    }
}
