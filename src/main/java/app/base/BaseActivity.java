/*
 * Gives every screen a fixed creation order and shared services: a subclass supplies its layout
 * and initView, optionally a presenter and a pre-create hook, and gets preferences through SpApi,
 * dialogs, a reused loading dialog and toasts. Presenter answers arrive through ResultView, whose
 * loading, message and error methods are implemented here; the presenter is detached when the
 * activity is destroyed. logoutAll removes the stored session keys and restarts the app's launch
 * activity in a fresh task.
 */
package app.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.lsns.lian.R;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import app.common.util.toast.ToastUtils;
import app.data.local.prefs.SpApi;
import app.login.ConfirmCallback;

/**
 * The screens' base: runs initBeforeCreate(), sets getLayoutId(), makes the presenter from
 * createPresenter(), finds the title bar (if the layout has one) and calls initView(). It keeps
 * the session preferences, the confirm and permission-explainer dialogs and the loading, and
 * toasts the messages its presenters hand it.
 */
public abstract class BaseActivity extends AppCompatActivity implements ResultView {
    /**
     * Log tag that log() uses for every screen.
     */
    public static final String TAG = "Sunflower";
    /**
     * Raw type; null unless a subclass overrides createPresenter, which is why onDestroy checks
     * it.
     */
    public BasePresenter presenter;
    /**
     * findViewById returns null when the layout has no tvTitle, and functionView likewise for
     * tvFunction, so subclasses check before use.
     */
    public TextView titleView;
    public TextView functionView;
    public Context context;
    /**
     * Created lazily by showLoading and reused for every later call.
     */
    private ProgressDialog loadingDialog;

    public abstract int getLayoutId();

    public abstract void initView();

    public BasePresenter createPresenter() {
        return null;
    }

    public void initBeforeCreate() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before the layout is set, so whatever a subclass does
        // here is in place before the activity is created.
        initBeforeCreate();
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        // Made after setContentView and before initView, so initView can use both the views and
        // the presenter.
        presenter = createPresenter();
        titleView = findViewById(R.id.tvTitle);
        functionView = findViewById(R.id.tvFunction);
        View backView = findViewById(R.id.ivBack);
        if (backView != null) {
            // The back arrow only exists in some layouts; where it does, it finishes the screen.
            backView.setOnClickListener(v -> finish());
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        // Dismissed first so the dialog is not left attached to a window that is going away.
        dismissLoading();
        if (presenter != null) {
            // detachView disposes pending calls and drops the view, so no answer reaches this
            // destroyed screen.
            presenter.detachView();
        }
        super.onDestroy();
    }

    public void openActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    public String getPreference(String key, String defValue) {
        return SpApi.getInstance().getString(key, defValue);
    }

    public void putPreference(String key, String value) {
        SpApi.getInstance().putString(key, value);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return SpApi.getInstance().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        SpApi.getInstance().putBoolean(key, value);
    }

    public void log(String message) {
        Log.d(TAG, message);
    }

    @Override
    public void showLoading() {
        // Only one dialog per screen; a second showLoading shows the same instance again.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        // Does nothing when no dialog exists or it is already hidden, so onDestroy and
        // ResponseCallback may call it at any time.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** The message a presenter hands the screen (the server's refusal) is shown as a toast. */
    @Override
    public void onMessageText(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onError(int code, String msg) {
        // The code is not shown; only msg reaches the toast, for both this and onImError.
        onMessageText(msg);
    }

    @Override
    public void onImError(int code, String msg) {
        onMessageText(msg);
    }

    /**
     * The confirm dialog: the title above, the head title and content in the message, and the
     * confirm button; cancelling calls onCancel.
     */
    public void showConfirmDialog(String title, String headTitle, String content, String confirmText,
                                  ConfirmCallback callback) {
        // Head title and content share the message, separated by a newline; with a null callback
        // both buttons only close the dialog.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(headTitle + "\n" + content)
                .setPositiveButton(confirmText, (dialog, which) -> {
                    if (callback != null) callback.onConfirm();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    if (callback != null) callback.onCancel();
                })
                .show();
    }

    /**
     * The permission explainer: why each permission is asked for, before it is asked.
     */
    public void showPermissionDialog(String[] titles, String[] descs, ConfirmCallback callback) {
        StringBuilder message = new StringBuilder();
        for (int i = 0; i < titles.length; i++) {
            // Titles drive the count and each gets the desc at the same index or a blank line;
            // titles {"A","B"} with descs {"x"} give "A\nx\nB\n\n".
            message.append(titles[i]).append('\n').append(i < descs.length ? descs[i] : "").append('\n');
        }
        new AlertDialog.Builder(this)
                .setTitle("权限申请")
                .setMessage(message.toString().trim())
                .setPositiveButton("去开启", (dialog, which) -> {
                    if (callback != null) callback.onConfirm();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    if (callback != null) callback.onCancel();
                })
                .show();
    }

    public void showPermissionDialog(String title, String desc, ConfirmCallback callback) {
        // The single-permission form wraps both strings into one-element arrays.
        showPermissionDialog(new String[]{title}, new String[]{desc}, callback);
    }

    /**
     * Clears the stored session and returns to the start.
     */
    public void logoutAll() {
        // Removes only the three session keys in one edit; other SpApi values survive, and apply()
        // writes asynchronously.
        SpApi.getInstance().preferences.edit().remove("TOKEN").remove("USERID").remove("MOBILE").apply();
        // When the package has no launch intent nothing is started and the screen only finishes.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            // NEW_TASK with CLEAR_TASK drops every activity in the task, so Back cannot return to
            // a signed-in screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // Runs in both cases, so this activity always closes.
        finish();
    }

    /** Opens the image picker for one image (cropped when crop is true); the result comes to
     *  onActivityResult with PictureConfig.CHOOSE_REQUEST (188). */
    public void openImagePicker(Activity activity, boolean crop) {
        // Uses the activity argument rather than this, so the result goes to that activity's
        // onActivityResult; at most one image can be chosen.
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).maxSelectNum(1)
                .isEnableCrop(crop).forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
