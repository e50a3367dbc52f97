/*
 * Walks the app screen by screen for 300 ticks: each tick builds any activity the last screen
 * started, runs 50 ms of looper time, prints the screen's description when it differs from the
 * last one printed and taps tvAgree while it is shown. main runs Start under JUnitCore, prints
 * failure traces to stderr and exits 0 only when the run passed.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lsns.lian.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The run command: starts the app in Robolectric from its launcher with the stand-in server and
 * prints each screen it reaches (the activity and the texts it shows), agreeing to the privacy
 * notice on the way. Not a test: main runs Start through JUnit for Robolectric's sandbox.
 */
public class RunApp {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    public static class Start extends StandInTest {
        @Test
        @SuppressWarnings("unchecked")
        public void run() throws Exception {
            // After the launch intent, intent holds the next activity the current screen started,
            // or null to keep the current screen.
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity screen = null;
            String shown = "";
            for (int tick = 0; tick < 300; tick++) {
                if (intent != null) {
                    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                    // setup takes the new activity through create, start and resume to visible
                    // before it is described.
                    screen = Robolectric.buildActivity(type, intent).setup().get();
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                // The real-time sleep lets replies from other threads land before the next tick;
                // 300 ticks give about 15 s of looper time.
                Thread.sleep(10);
                List<String> texts = new ArrayList<>();
                texts(screen.getWindow().getDecorView(), texts);
                String now = screen.getClass().getSimpleName() + (screen.isFinishing() ? " (finished)" : "") + " " + texts;
                if (!now.equals(shown)) {
                    System.out.println("screen: " + now);
                    shown = now;
                }
                View agree = screen.findViewById(R.id.tvAgree);
                if (agree != null && agree.isShown()) {
                    System.out.println("tap: " + ((TextView) agree).getText());
                    agree.performClick();
                }
                // Removes the next recorded started intent, if any; null leaves screen as it is
                // for the next tick.
                intent = shadowOf(screen).getNextStartedActivity();
            }
        }

        /**
         * Skips every subtree that is not shown, and takes an empty EditText's hint instead so
         * blank fields still appear in the description.
         */
        private static void texts(View view, List<String> into) {
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                if (text.length() == 0 && view instanceof EditText) {
                    text = ((EditText) view).getHint();
                }
                if (text != null && text.length() > 0) {
                    into.add(text.toString());
                }
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts(((ViewGroup) view).getChildAt(i), into);
                }
            }
        }
    }
}
