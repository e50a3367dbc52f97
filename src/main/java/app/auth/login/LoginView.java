// Part of the one-key sign-in SDK under the app's own names, written for this project with the
// members the app calls (the SDK isn't served here); app.auth.sdk.manager.AuthManager runs it.
package app.auth.login;

import android.content.Context;
import android.view.View;

import app.auth.listener.LoadingCallback;
import app.auth.listener.OneKeyLoginListener;
import app.auth.sdk.listener.InitListener;

/**
 * What the tasks the SDK posts (in this package) read: the context and the listeners the app
 * registered. The SDK's manager, app.auth.sdk.manager.AuthManager, is one.
 */
public class LoginView {
    /**
     * Volatile because AuthManager's worker threads read it after LoginManager.init sets it from
     * the caller's thread.
     */
    public volatile Context context;
    /**
     * The listeners and clickableView are plain fields; each stays null until something assigns
     * it.
     */
    public InitListener initListener;
    public OneKeyLoginListener oneKeyLoginListener;
    /** The view made clickable again once a one-key result is delivered. */
    public View clickableView;
    public LoadingCallback loadingCallback;
}
