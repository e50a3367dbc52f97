/*
 * Runs the launch screen: it picks a logo or background image from the build channel, points the
 * network layer at the stored environment, then waits for privacy consent or a two-second delay.
 * onSplashReady either shows an environment picker or asks the presenter to log in. onLoginSuccess
 * stores the verify flag and starts a version request. showVersion and showNoVersion then choose
 * the next screen from that flag and the reply, and finish the splash.
 */
package com.spring.sunflower;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.lsns.lian.R;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupType;
import com.spring.sunflower.bean.VersionBean;
import com.spring.sunflower.dialog.EnvironmentChoiceDialog;
import com.spring.sunflower.dialog.PersonInfoIntroDialog;
import com.spring.sunflower.login.DoorActivity;
import com.spring.sunflower.login.LoginByPhoneFruitActivity;

import app.core.ui.EnvironmentListener;
import app.core.ui.PrivacyCallback;
import app.base.BaseActivity;
import app.base.BasePresenter;
import app.pay.util.AccountInfo;
import app.core.ui.manager.AppManager;
import app.core.ui.network.NetworkManager;
import app.login.view.net.RetrofitClient;
import app.login.view.widget.LoginCallback;
import app.login.view.widget.VersionCallback;
import app.login.view.widget.VersionView;
import app.text.format.join.Tool;
import app.util.channel.reader.apk.ChannelUtils;

public class SplashActivity extends BaseActivity implements VersionView {

    public String environment;

    public EnvironmentChoiceDialog environmentDialog;
    public ImageView logoView;
    public ImageView backgroundView;
    /**
     * Created on the main thread, so the delayed splash runnable runs there; onDestroy clears it.
     */
    public final Handler handler = new Handler();

    @Override
    public void initBeforeCreate() {

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏
        // 全屏显示
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    /**
     * 设置 layout
     *
     * @return layout id
     */
    @Override
    public int getLayoutId() {

        return R.layout.activity_splash;
    }

    /**
     * 初始化 UI
     */
    @Override
    public void initView() {

        // A second launcher tap while the app is already running would otherwise stack a new
        // splash on top of the existing task.
        if (!isTaskRoot()) {

            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) { //非任务栈根且由桌面图标启动时直接结束

                    finish();
                    return;
                }
            }
        }

        logoView = findViewById(R.id.ivLogo);
        backgroundView = findViewById(R.id.ivBackground);

        // Only one image view is shown per channel. For example, "sunflower_huawei" shows the logo
        // view with ic_sunflower_mi, and "cherry_x" shows the background view with bg_cherry.
        String channel = ChannelUtils.getChannel(this);
        boolean isChineseChannel = channel.equals("sunflower_xiaomi") || channel.equals("sunflower_huawei");

        if (isChineseChannel || channel.startsWith("strange") || channel.startsWith("si") || channel.startsWith("lian") || channel.equals("sunflower_baidu_ablo")) {
            logoView.setVisibility(View.VISIBLE);
            backgroundView.setVisibility(View.GONE);
        } else {
            logoView.setVisibility(View.GONE);
            backgroundView.setVisibility(View.VISIBLE);
        }

        // 判断属于哪种渠道
        if (isChineseChannel) {
            // Both channels counted by isChineseChannel share this one logo.
            logoView.setImageResource(R.mipmap.ic_sunflower_mi);
        } else {
            if (channel.startsWith("strange")) {
                logoView.setImageResource(R.mipmap.ic_strange);
            } else if (channel.startsWith("si")) {
                logoView.setImageResource(R.mipmap.ic_si);
            } else if (channel.equals("sunflower_baidu_ablo")) {
                logoView.setImageResource(R.mipmap.ic_launcher);
            } else if (channel.startsWith("lian")) {
                logoView.setImageResource(R.mipmap.ic_durian);
            } else {
                // "sunflower_baidu_ablo" and the two channels in isChineseChannel also start with
                // "sunflower", but the logo branch above catches them first, so they never reach
                // this line.
                if (channel.startsWith("sunflower")) {
                    backgroundView.setImageResource(R.drawable.ic_bg);
                } else if (channel.startsWith("cuke")) {
                    backgroundView.setImageResource(R.drawable.bg_cuke);
                } else if (channel.startsWith("cherry")) {
                    backgroundView.setImageResource(R.drawable.bg_cherry);
                } else if (channel.startsWith("durian")) {
                    backgroundView.setImageResource(R.drawable.bg_durian);
                } else if (channel.startsWith("loofah")) {
                    backgroundView.setImageResource(R.drawable.bg_loofah);
                } else if (channel.startsWith("eggplant")) {
                    backgroundView.setImageResource(R.drawable.bg_eggplant);
                } else {
                    backgroundView.setImageResource(R.drawable.ic_bg);
                }

            }
        }


        // The environment defaults to ENVIRONMENT_PRODUCT, and any other stored value selects the
        // second base URL. Writing it back stores the default on first launch.
        environment = getPreference("KEY_ENVIRONMENT", "ENVIRONMENT_PRODUCT");
        NetworkManager.baseUrl = environment.equals("ENVIRONMENT_PRODUCT") ? "https://app.api-host.example/" : "https://203.0.113.10:8088/";
        // Called only after baseUrl is set.
        RetrofitClient.reset();
        putPreference("KEY_ENVIRONMENT", environment);

        // Once the agreement is accepted, later launches skip the dialog and wait 2000 ms. Before
        // that, the privacy dialog holds the user until PrivacyCallback acts.
        if (this.getBoolean("key_agreement", false)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onSplashReady(SplashActivity.this);
                }
            }, 2000);
        } else {
            BasePopupView dialog = new PersonInfoIntroDialog(this,
                    R.layout.dialog_user_info_private_intro, new PrivacyCallback(this), true);
            PopupInfo settings = new PopupInfo();
            settings.popupType = PopupType.Center;
            // Back press and outside taps are both disabled, so the dialog cannot be skipped.
            settings.isDismissOnBackPressed = settings.isDismissOnTouchOutside = false;
            settings.autoDismiss = false;
            dialog.popupInfo = settings;
            dialog.show();
        }
    }

    /**
     * Static and takes the activity explicitly, so the delayed runnable and outside callbacks can
     * both call it.
     */
    public static void onSplashReady(SplashActivity activity) {

        @SuppressLint("ResourceType") Animation animation = AnimationUtils.loadAnimation(activity, R.anim.animation_fadeout);
        animation.setFillAfter(true);

        // Forcing not-fullscreen undoes the FLAG_FULLSCREEN set in initBeforeCreate before the
        // next screen appears.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        // When the switchEnvironmentDialogShow flag is set, the environment picker replaces the
        // login request. The cast to LoginCallback holds because createPresenter always returns
        // one.
        if (activity.getBoolean("switchEnvironmentDialogShow", false)) {
            activity.environmentDialog = new EnvironmentChoiceDialog(activity, new EnvironmentListener(activity));
            PopupInfo settings = new PopupInfo();
            settings.popupType = PopupType.Center;
            settings.autoDismiss = false;
            settings.isDismissOnBackPressed = settings.isDismissOnTouchOutside = false;
            activity.environmentDialog.popupInfo = settings;
            activity.environmentDialog.show();
        } else {
            ((LoginCallback) activity.presenter).requestLogin();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A splash left within the two seconds goes no further.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void showLoading() {
    }

    /**
     * Starts empty, so a version reply that arrives before onLoginSuccess routes to MainActivity,
     * not DoorActivity.
     */
    public String verifyStatus = "";

    @Override
    public void onLoginSuccess(String verify) {

        // Kept for showVersion and showNoVersion, which read it when the version reply arrives.
        verifyStatus = verify;
        LoginCallback loginCallback = (LoginCallback) presenter;
        // Passes the installed version, and the VersionCallback gets the presenter and its view
        // for reporting back.
        loginCallback.requestVersion(AppManager.getInstance().getAppInfo().getVersion(),
                new VersionCallback(loginCallback, loginCallback.view));

    }

    @Override
    public void showVersion(VersionBean.DatasBean info) {

        String status = info.getIsVerify();
        String version = info.getVersion();
        String versionCode = info.getVersionCode();
        // The key is the package name, "_", and the channel. For channel "cuke" it is the package
        // name followed by "_cuke", and it must equal the server's version field.
        String versionKey = Tool.buildKey(getPackageName(), "_", ChannelUtils.getChannel(SplashActivity.this));
        long localVersionCode = AccountInfo.getLongVersionCode(this);

        // When the key differs, no screen is started and the splash only finishes.
        if (versionKey.equals(version)) {

            // Long.valueOf throws on a null or non-numeric versionCode. A differing code goes
            // straight to MainActivity.
            if (localVersionCode == Long.valueOf(versionCode)) {
                // Status "0" routes by the login's verify flag: "0" opens DoorActivity, and
                // anything else, including the initial empty value, opens MainActivity.
                if ("0".equals(status)) {

                    Intent intent = "0".equals(verifyStatus) ? new Intent(this, DoorActivity.class) : new Intent(this, MainActivity.class);
                    startActivity(intent);
                } else {

                    NetworkManager.agreed = true;
                    String phone = getPreference("MOBILE", "");
                    boolean isClickLogout = getBoolean("hasClickLogout", false);
                    boolean isFirstLogin = getBoolean("isFirstLogin", true);

                    // isFirstLogin defaults to true, so a missing flag also sends the user to
                    // phone login, as do an empty stored MOBILE or a recorded logout.
                    if (TextUtils.isEmpty(phone) || isClickLogout || isFirstLogin) {
                        openActivity(LoginByPhoneFruitActivity.class);
                    } else {
                        startActivity(new Intent(this, MainActivity.class));
                    }
                }
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
        }

        // Runs on every path, so the splash never stays in the back stack.
        finish();
    }

    @Override
    public BasePresenter createPresenter() {
        return new LoginCallback(this);
    }

    @Override
    public void showNoVersion() {
        // Same routing as status "0" in showVersion.
        this.startActivity("0".equals(verifyStatus) ? new Intent(this, DoorActivity.class) : new Intent(this, MainActivity.class));
        finish();
    }
}
