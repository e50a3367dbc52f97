package support.activity.result.contract;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts an activity for its result; BaseActivity.registerForActivityResult gives it its request
 * code and hands the result to the registered handler.
 */
public class ForResultContract {
    public Activity activity;
    public int requestCode;

    public void launch(Intent intent) {
        activity.startActivityForResult(intent, requestCode);
    }
}
