package support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.core.ui.network.NetworkManager;
import app.login.view.net.RetrofitClient;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import standin.server.ApiServer;

/**
 * Runs a test in Robolectric with the stand-in server started and the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected ApiServer server;
    /** Calls the app's presenters have subscribed whose answer the main thread has not yet handled. */
    private static final AtomicInteger unanswered = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        server = new ApiServer().start(0);
        System.setProperty(NetworkManager.SETTING, server.url());
        RetrofitClient.reset();
        unanswered.set(0);
        // The hook sees every Observable subscription; only LambdaObserver, made by subscribe with
        // lambda callbacks, is wrapped and counted, and other observers pass through unchanged.
        RxJavaPlugins.setOnObservableSubscribe((observable, observer) -> {
            if (!(observer instanceof LambdaObserver)) {
                return observer;
            }
            // The count rises at subscription and falls after the app's own onError or onComplete
            // returns, so answered turns true only once the app has handled the end of each call;
            // onNext alone leaves it counted.
            unanswered.incrementAndGet();
            @SuppressWarnings("unchecked")
            Observer<Object> app = (Observer<Object>) observer;
            return new Observer<Object>() {
                public void onSubscribe(Disposable d) {
                    app.onSubscribe(d);
                }

                public void onNext(Object value) {
                    app.onNext(value);
                }

                public void onError(Throwable e) {
                    app.onError(e);
                    unanswered.decrementAndGet();
                }

                public void onComplete() {
                    app.onComplete();
                    unanswered.decrementAndGet();
                }
            };
        });
    }

    @After
    public void stopServer() {
        server.stop();
        // Removes the hook so later tests in the same JVM are neither wrapped nor counted.
        RxJavaPlugins.reset();
        System.clearProperty(NetworkManager.SETTING);
        RetrofitClient.reset();
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    protected static void await(BooleanSupplier condition) {
        // Each round idles 10 ms of looper time and sleeps 10 ms, so the 10 s wall-clock limit
        // allows roughly 500 rounds.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the app has handled the answer to each call it made (not only the server's record of it). */
    protected static boolean answered() {
        return unanswered.get() == 0;
    }
}
