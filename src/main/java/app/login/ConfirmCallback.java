/*
 * onCancel has an empty default, so a caller that only needs the confirm answer implements
 * onConfirm alone.
 */
package app.login;

/**
 * Answer of a confirm or permission-explainer dialog.
 */
public interface ConfirmCallback {
    void onConfirm();

    default void onCancel() {
    }
}
