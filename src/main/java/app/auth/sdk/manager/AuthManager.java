// Part of the one-key sign-in SDK under the app's own names, written for this project with the
// members the app calls (the SDK isn't served here). It asks the carrier's sign-in service
// (com.cmic.sso.sdk.auth.AuthnHelper) for a one-key token; there is no auth page of its own.
package app.auth.sdk.manager;

import android.os.Handler;
import android.os.Looper;

import com.cmic.sso.sdk.auth.AuthnHelper;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

import app.auth.login.DelayedLoginTask;
import app.auth.login.HideLoadingTask;
import app.auth.login.LoginResultTask;
import app.auth.login.LoginView;
import app.auth.sdk.LoginState;
import app.auth.sdk.core.AuthPageLauncher;
import app.auth.sdk.core.AuthUiConfig;
import app.auth.sdk.listener.CloseClickListener;
import app.auth.sdk.listener.PreviewClickListener;
import app.auth.sdk.util.DeviceUtils;
import app.sso.common.result.AuthResults;

/**
 * The SDK's manager: runs its events and posts their results to the main thread, the init's to
 * the init listener and the one-key login's to the one-key listener (app.auth.login's tasks).
 */
public class AuthManager extends LoginView {
    /** The SDK's request count, started over with the init. */
    public static final AtomicInteger counter = new AtomicInteger();
    /**
     * Eager singleton; LoginManager.init fills its context, authnHelper and initListener before
     * events run.
     */
    private static final AuthManager instance = new AuthManager();
    public AuthnHelper authnHelper;
    public boolean uiShowed;
    public PreviewClickListener previewClickListener;
    public CloseClickListener closeClickListener;
    public AuthUiConfig uiConfig;
    public AuthUiConfig extraUiConfig;
    public AuthUiConfig customUiConfig;

    public static AuthManager getInstance() {
        return instance;
    }

    /** Runs an event on a worker thread: 2 initialises the SDK, 3 asks for the one-key token. */
    public void handleEvent(int event, Object arg, long uptime, long time) {
        // Each event gets its own new thread, so the caller never waits and two events may run at
        // once; event numbers other than 2 and 3 do nothing.
        new Thread(() -> {
            if (event == 2) {
                // The delayed task runs inline on this worker thread and finishes before the
                // launcher's context and the init flag are set.
                new DelayedLoginTask(this, event).run();
                AuthPageLauncher.getInstance().context = context;
                LoginState.preInitDone.set(true);
                // Init always reports code 1022 with type 2, which reportResult posts as
                // app.auth.login.PreviewClickListener on the main thread.
                reportResult(1022, DeviceUtils.getOperator(context), 2, "1", "0",
                        AuthResults.build(1022, "初始化成功", "初始化成功"), String.valueOf(time),
                        0L, 0L, "1022", "初始化成功", true, true);
            } else if (event == 3) {
                // Counted when the token is asked for, before any answer, so failed requests count
                // too.
                counter.incrementAndGet();
                // authnHelper must already be set by LoginManager.init; the answer is handled on
                // whatever thread the helper calls back on.
                authnHelper.loginAuth("", "", answer -> {
                    // Only a resultCode equal to "103000" counts as signed in; optString gives an
                    // empty string for a missing code, which fails.
                    boolean signedIn = "103000".equals(answer.optString("resultCode"));
                    // Success maps to 1000, every other answer to 1023.
                    int code = signedIn ? 1000 : 1023;
                    String desc = answer.optString("desc");
                    // On success the result is a JSON object holding only the token, quoted so its
                    // characters are escaped: token abc gives {"token":"abc"}; on failure
                    // AuthResults builds it from the code and the answer's desc.
                    String result = signedIn ? "{\"token\":" + JSONObject.quote(answer.optString("token")) + "}"
                            : AuthResults.build(code, desc, desc);
                    // Type 3 makes reportResult post LoginResultTask, the one-key listener's
                    // delivery.
                    reportResult(code, DeviceUtils.getOperator(context), 3, "1", "0", result,
                            String.valueOf(time), 0L, 0L, String.valueOf(code), desc, true, true);
                });
            }
        }).start();
    }

    /**
     * Posts a result of the given type (2: init, 3: one-key login) to the registered listeners.
     * Of the SDK's report fields the stand-in keeps the code, the type and the result.
     */
    public void reportResult(int code, String operator, int type, String status, String step, String result,
                             String time, long duration, long delay, String innerCode, String innerDesc,
                             boolean report, boolean done) {
        // A new Handler on the main looper, so both tasks run on the main thread whichever thread
        // reports.
        Handler main = new Handler(Looper.getMainLooper());
        // Posted first; the main looper runs posts in order, so the loading is hidden before the
        // result task runs.
        main.post(new HideLoadingTask(this, code, result));
        // Type 2 goes to app.auth.login.PreviewClickListener, every other type to LoginResultTask,
        // each given only this manager, the code and the result.
        main.post(type == 2 ? new app.auth.login.PreviewClickListener(this, code, result)
                : new LoginResultTask(this, code, result));
    }
}
