/*
 * Login screen that requires the agreement checkbox before either phone-number login or one-key
 * carrier login. initView reads the stored user id and environment, wires the click handlers,
 * initialises the analytics and web SDKs, prepares the shared one-key auth singletons and their
 * page style, and picks the network base URL from the environment. onClick then routes each tap:
 * phone login opens another screen, one-key login registers this activity on the auth manager and
 * tries to launch the auth page, and the agreement links open a web view. A finished one-key login
 * comes back through onLoginSuccess, which picks the next screen and closes this one.
 */
package com.spring.sunflower.login;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lsns.lian.R;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupType;
import com.spring.sunflower.MainActivity;
import com.spring.sunflower.common.WebViewActivity;
import com.spring.sunflower.dialog.EnvironmentChoiceDialog;
import com.spring.sunflower.userinfo.GenderSelectActivity;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.login.view.widget.LoginController;
import app.login.view.widget.EnvironmentChoiceListener;
import app.pay.util.StatusBarUtils;
import app.pay.util.AccountInfo;
import app.base.BasePresenter;
import app.base.ResultView;
import app.base.BaseActivity;
import app.core.ui.network.NetworkManager;
import app.auth.sdk.LoginManager;
import app.auth.sdk.LoginState;
import app.auth.sdk.core.AuthConfigHolder;
import app.auth.sdk.core.AuthPageLauncher;
import app.auth.sdk.core.AuthUiConfig;
import app.auth.sdk.util.PrefUtils;
import app.auth.sdk.util.DeviceUtils;
import app.auth.sdk.listener.InitListener;
import app.auth.sdk.listener.PreviewClickListener;
import app.auth.sdk.listener.CloseClickListener;
import app.auth.sdk.manager.AuthManager;
import app.auth.listener.OneKeyLoginListener;
import app.common.util.toast.ToastUtils;
import common.click.ClickUtils;
import app.sso.common.result.AuthResults;
import androidx.core.content.ContextCompat;

public class LoginActivity extends BaseActivity implements ResultView, View.OnClickListener, OneKeyLoginListener {

    /**
     * Loaded from the USERID preference with an empty-string default; it is only read in initView.
     */
    public String userId;

    public TextView agreementView;
    public TextView privacyView;
    public TextView loginByPhoneView;
    public LinearLayout loginByPhoneLayout;
    public TextView oneKeyLoginView;
    public CheckBox agreementCheckBox;
    public ImageView iconView;

    /**
     * Created lazily on the fifth icon tap, so it stays null until then.
     */
    public EnvironmentChoiceDialog environmentDialog;
    /**
     * Holds the stored environment key; only the exact value ENVIRONMENT_PRODUCT selects the
     * production base URL, and any other value selects the alternate one.
     */
    public String environment;
    /**
     * Counts taps on the icon. Only the tap that brings it to exactly 5 opens the environment
     * dialog, and this class never resets it.
     */
    public int clickCount = 0;

    /**
     * Parses s as JSON and shows a toast only when it has an innerDesc key. If s is malformed, the
     * JSONException is printed and nothing is shown.
     */
    public static void showInnerDesc(LoginActivity activity, String s) {
        try {
            JSONObject object = new JSONObject(s);
            if (object.has("innerDesc")) {
                ToastUtils.show(object.getString("innerDesc"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // 读取保存的用户 ID
        userId = getPreference("USERID", "");
        // 获取保存的环境，默认为生产环境
        environment = getPreference("KEY_ENVIRONMENT", "ENVIRONMENT_PRODUCT");
        // 初始化控件
        iconView = findViewById(R.id.ivIcon);

        loginByPhoneView = findViewById(R.id.tvLoginByPhone);
        loginByPhoneLayout = findViewById(R.id.llLoginByPhone);
        oneKeyLoginView = findViewById(R.id.tvOneKeyLogin);
        agreementCheckBox = findViewById(R.id.checkBox);
        agreementView = findViewById(R.id.tvAgreement);
        privacyView = findViewById(R.id.tvPrivateAgreement);

        // Done after the views are bound, so the layout is already in place when the status bar
        // turns translucent.
        StatusBarUtils.setTranslucentStatus(this);

        // A method reference to onClick behaves the same as passing this, so both agreement links
        // go through the same debounce and id dispatch.
        agreementView.setOnClickListener(this::onClick);
        privacyView.setOnClickListener(this::onClick);
        loginByPhoneView.setOnClickListener(this);
        oneKeyLoginView.setOnClickListener(this);
        loginByPhoneLayout.setOnClickListener(this);


        // 图标连续点击 5 次弹出环境选择对话框
        iconView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                clickCount++;
                if (clickCount == 5) {
                    // 显示选择对话框
                    environmentDialog = new EnvironmentChoiceDialog(LoginActivity.this, new EnvironmentChoiceListener(LoginActivity.this));
                    PopupInfo popupConfig = new PopupInfo();
                    popupConfig.popupType = PopupType.Center;
                    // The dialog cannot be closed with the back key or dismissed automatically, so
                    // the user has to pick an environment in it.
                    popupConfig.isDismissOnBackPressed = false;
                    popupConfig.autoDismiss = Boolean.FALSE;
                    environmentDialog.popupInfo = popupConfig;
                    environmentDialog.show();
                }

            }
        });


        //TBS优化
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", Boolean.TRUE);
        map.put("use_dexloader_service", Boolean.TRUE);
        QbSdk.initTbsSettings(map);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        AccountInfo.init(this);

        // 初始化一键登录
        LoginManager.getInstance();
        // Registers an empty init listener. The shared config holder then takes the same context
        // and authn helper as the auth manager and starts at state 0, so the later launcher and
        // auth calls work on one shared setup.
        AuthManager authManager = AuthManager.getInstance();
        authManager.initListener = new InitListener() {};
        AuthConfigHolder configHolder = AuthConfigHolder.getInstance();
        Context context = authManager.context;
        configHolder.context = context;
        configHolder.authnHelper = authManager.authnHelper;
        configHolder.state = 0;
        // When the device check fails, the init event and the permission checks are both skipped.
        if (DeviceUtils.isAvailable(context)) {
            authManager.handleEvent(2, null, SystemClock.uptimeMillis(), System.currentTimeMillis());
            String[] permissions = {
                    android.Manifest.permission.ACCESS_NETWORK_STATE,
                    android.Manifest.permission.ACCESS_WIFI_STATE,
                    android.Manifest.permission.CHANGE_NETWORK_STATE,
                    android.Manifest.permission.CHANGE_WIFI_STATE,
                    android.Manifest.permission.READ_PHONE_STATE,
            };
            Context permissionContext = authManager.context;
            // 依次检查权限，出现异常时停止
            for (String permission : permissions) {
                try {
                    DeviceUtils.checkPermission(permissionContext, permission);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        }

        // 配置授权页界面
        LoginManager.getInstance();
        // Builds the look of the one-key auth page and stores it on the auth manager singleton,
        // which the later one-key launch uses; the extra and custom UI configs are cleared.
        AuthUiConfig.Builder builder = new AuthUiConfig.Builder();
        builder.loginButtonBackground = getResources().getDrawable(R.drawable.ic_btn_bg_click_enable);
        builder.checkedImage = getResources().getDrawable(R.drawable.ic_checkbox_checked);
        builder.uncheckedImage = getResources().getDrawable(R.drawable.ic_checkbox_unchecked);
        builder.checkBoxWidth = 20;
        builder.checkBoxHeight = 20;
        builder.privacyOffsetY = 10;
        builder.privacyOffsetBottomY = -1;
        builder.privacyOffsetX = 0;
        builder.privacyMarginRight = 0;
        builder.privacyGravity = 0;
        builder.privacyMode = 2;
        builder.navReturnImage = getResources().getDrawable(R.drawable.ic_back_material_dark);
        builder.navReturnSize = 10;
        builder.navColor = ContextCompat.getColor(this, R.color.colorPrimary);
        builder.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary);
        builder.navTextColor = ContextCompat.getColor(this, R.color.white);
        builder.privacyNavReturnImage = getResources().getDrawable(R.drawable.ic_back_material_light);
        builder.privacyNavReturnSize = 10;
        // 设置隐私协议文字颜色
        builder.privacyBaseColor = ContextCompat.getColor(this, R.color.gray_4);
        builder.privacyLinkColor = ContextCompat.getColor(this, R.color.colorPrimary);
        AuthUiConfig uiConfig = builder.build();
        AuthManager uiAuthManager = AuthManager.getInstance();
        uiAuthManager.uiConfig = uiConfig;
        uiAuthManager.extraUiConfig = null;
        uiAuthManager.customUiConfig = null;
        // 根据环境设置接口地址
        NetworkManager.baseUrl = environment.equals("ENVIRONMENT_PRODUCT") ? "https://app.example/" : "https://203.0.113.10:8088/";
        // 保存当前环境
        putPreference("KEY_ENVIRONMENT", environment);

    }

    @Override
    public BasePresenter createPresenter() {
        // The presenter given to the base activity is a LoginController bound to this view.
        return new LoginController(this);
    }

    @Override
    public void onClick(View v) {
        // 防抖处理
        if (ClickUtils.isFastClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.tvLoginByPhone|| id == R.id.llLoginByPhone) {
            // Phone login requires the agreement checkbox to be ticked; otherwise only a toast
            // appears.
            if (agreementCheckBox.isChecked()) {
                openActivity(LoginByPhoneActivity.class);
            } else {
                ToastUtils.show("请勾选同意协议");
            }
        } else if (id == R.id.tvOneKeyLogin) {
            if (agreementCheckBox.isChecked()) {
                LoginManager.getInstance();
                PreviewClickListener mPreviewClickListener = new PreviewClickListener() {};
                CloseClickListener mCloseClickListener = new CloseClickListener() {};
                AuthManager authManager = AuthManager.getInstance();
                // These assignments must happen before the launch below, because the auth manager
                // reports the result to oneKeyLoginListener and uses clickableView. Both preview
                // and close listeners are empty.
                authManager.uiShowed = true;
                authManager.previewClickListener = mPreviewClickListener;
                authManager.closeClickListener = mCloseClickListener;
                // 一键登录的结果回到本页 (app.auth.login.LoginResultTask)
                authManager.oneKeyLoginListener = this;
                authManager.clickableView = oneKeyLoginView;
                // If the device check fails, the tap does nothing beyond the listener setup above.
                if (DeviceUtils.isAvailable(authManager.context)) {
                    AuthPageLauncher launcher = AuthPageLauncher.getInstance();
                    if (launcher.context != null) {
                        long start = SystemClock.uptimeMillis();
                        long currentTimeMillis = System.currentTimeMillis();
                        try {
                            // The minimum gap in seconds is read from the authPageFlag preference,
                            // with a default of 2. Suppose the last launch was at 10,000 ms. A tap
                            // at 11,500 ms gives an elapsed time of 1,500, which is under 2,000,
                            // so the request counts as too frequent. A tap at 12,500 ms gives
                            // 2,500, which is allowed.
                            long interval = PrefUtils.getLong(launcher.context, "authPageFlag", 2L);
                            long currentTime = System.currentTimeMillis();
                            long elapsedTime = currentTime - AuthResults.lastAuthPageTime;
                            // 距上次拉起授权页未超过间隔时视为请求频繁
                            boolean isWithinExpiry = elapsedTime < interval * 1000L && elapsedTime >= 0L;
                            // The timestamp is updated only for a tap outside the window. Rejected
                            // taps therefore do not extend the wait.
                            if (!isWithinExpiry) {
                                AuthResults.lastAuthPageTime = currentTime;
                            }
                            // The auth page opens only when the gap has passed and pre-init has
                            // completed. Start times are recorded first, and the loading flag is
                            // cleared.
                            if (!isWithinExpiry && LoginState.preInitDone.get()) {
                                LoginState.startUptime = SystemClock.uptimeMillis();
                                LoginState.startTime = System.currentTimeMillis();
                                AuthManager.getInstance().handleEvent(3, null, start, currentTimeMillis);
                                LoginState.authPageLoading = false;
                                return;
                            }
                            // This path reports failure 1031 with the too-frequent message. It
                            // runs both for rapid taps and for taps allowed by timing while
                            // pre-init has not completed.
                            launcher.reportFailure(1031, DeviceUtils.getOperator(launcher.context),
                                    AuthResults.build(1031, "拉起授权页请求频繁", "拉起授权页请求频繁"), 3, "1031",
                                    "拉起授权页请求频繁", SystemClock.uptimeMillis(), start, currentTimeMillis);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            String operator = DeviceUtils.getOperator(launcher.context);
                            String simpleName = e.getClass().getSimpleName();
                            launcher.reportFailure(1014, operator,
                                    AuthResults.build(1014, simpleName, "openLoginAuthMethod--Exception_e=" + e),
                                    3, "1014", e.getClass().getSimpleName(), SystemClock.uptimeMillis(), start, currentTimeMillis);
                            return;
                        }
                    }
                    // Reached only when the launcher has no context. It reports 1014 as not
                    // initialised, with an unknown operator and zero timings.
                    AuthManager.getInstance().reportResult(1014, "Unknown_Operator", 3, "1", "0",
                            AuthResults.build(1014, "未初始化", "未初始化"),
                            "" + System.currentTimeMillis(), 0L, 0L, "1014", "未初始化", true, true);
                }
            } else {
                ToastUtils.show("请勾选同意协议");
            }
        } else if (id == R.id.tvAgreement) {
            // Opens the registration agreement page in the in-app web view, passing the title and
            // URL as extras.
            Intent intent1 = new Intent(this, WebViewActivity.class);
            intent1.putExtra("webView_title", "用户协议");
            String url = "http://203.0.113.10:8090/agreement?appId=YOUR_APP_ID&type=register";
            intent1.putExtra("webView_url", url);
            startActivity(intent1);
        } else {
            // The privacy link opens the privacy agreement page the same way. Any other view id is
            // ignored.
            if (id == R.id.tvPrivateAgreement) {
                Intent intent2 = new Intent(this, WebViewActivity.class);
                intent2.putExtra("webView_title", "隐私协议");
                String url = "http://203.0.113.10:8090/agreement?appId=YOUR_APP_ID&type=privacy";
                intent2.putExtra("webView_url", url);
                startActivity(intent2);
            }
        }

    }

    @Override
    public void onLoginSuccess(String s) {
        // The result string "0" leads to gender selection, and any other value, including null,
        // leads to the main screen. finish() then removes the login screen from the back stack.
        if ("0".equals(s))
            startActivity(new Intent(this, GenderSelectActivity.class));
        else
            startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
