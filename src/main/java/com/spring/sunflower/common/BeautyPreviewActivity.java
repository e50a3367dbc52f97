/*
 * Shows a portrait, full-screen front-camera preview with a beauty adjustment panel on top. Each
 * onResume checks camera permission and either calls startBeautyPreview directly or first shows an
 * explanation dialog and a permission request; refusal at any step shows a toast and finishes the
 * activity. startBeautyPreview takes the shared TRTCCloud, starts local preview into previewView,
 * loads the saved or default beauty config, saves it back and opens the dialog bound to the SDK's
 * beauty manager. onPause destroys the shared SDK instance and drops the dialog, so every resume
 * builds both again.
 */
package com.spring.sunflower.common;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.lsns.lian.R;
import com.spring.sunflower.bean.BeautyConfigBean;
import com.spring.sunflower.conversation.beauty.model.BeautyInfo;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;

import java.util.List;

import app.common.util.toast.ToastUtils;
import core.media.beauty.config.loader.util.BeautyConfigUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import app.base.BaseActivity;
import app.login.ConfirmCallback;
import core.ui.base.config.BeautySettings;
import core.ui.base.listener.PreviewClickListener;
import core.ui.base.widget.beauty.dialog.BeautyDialog;

/**
 * 美颜预览
 */
public final class BeautyPreviewActivity extends BaseActivity {

    /**
     * Set in startBeautyPreview and set back to null in onPause.
     */
    public TRTCCloud trtcCloud;
    public TXCloudVideoView previewView;
    /**
     * Null means no panel exists; startBeautyPreview only builds one in that state.
     */
    public BeautyDialog beautyDialog;

    public static final int DEFAULT_INT = 0;
    /**
     * Preference key under which the full beauty config JSON string is stored.
     */
    private static final String CACHE_KEY = "BEAUTY_CONFIG";
    /**
     * Stays at 1 when no config was saved; otherwise replaced by the value read from the saved
     * config.
     */
    public int filterIndex = 1;

    /**
     * 开启本地预览，加载美颜配置并弹出美颜面板
     */
    public final void startBeautyPreview() {
        trtcCloud = TRTCCloud.sharedInstance(this);

        // The true argument asks for the front camera; previewView is found in initView.
        trtcCloud.startLocalPreview(true, previewView);

        String lastConfig = getPreference(CACHE_KEY, "");
        String tmpConfig;

        // A missing or empty saved value falls back to the bundled default JSON, and filterIndex
        // keeps its current value.
        if (TextUtils.isEmpty(lastConfig)) {
            tmpConfig = BeautyConfigUtils.readAsset("default_beauty_data.json");
        } else {
            tmpConfig = lastConfig;
            // Reads the filter selection from the second entry (index 1) of the saved config's tab
            // list.
            filterIndex = new Gson().fromJson(tmpConfig, BeautyConfigBean.class).getBeautyTabList().get(1)
                    .getCurrentSelectFilterIndex();
        }

        // Publishes the config through a static field and saves it, so the next start takes the
        // saved-config branch.
        BeautySettings.lastConfig = tmpConfig;
        putPreference(CACHE_KEY, tmpConfig);

        BeautyInfo beautyInfo = BeautyConfigUtils.parseBeautyInfo(tmpConfig);

        // onPause sets this to null, so a panel is built and shown on every resume.
        if (beautyDialog == null) {
            beautyDialog = new BeautyDialog(this);
            beautyDialog.setBeautyInfo(beautyInfo);
            beautyDialog.setBeautyManager(trtcCloud.getBeautyManager());
            beautyDialog.setFilterIndex(filterIndex);
            beautyDialog.setLevel(DEFAULT_INT);
            if (!beautyDialog.isShowing()) {
                beautyDialog.show();
            }
        }
    }

    @Override
    public void initBeforeCreate() {
        // Runs before the layout is set, so orientation and window flags are in place before the
        // preview view appears.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_beauty_preview;
    }

    @Override
    public void initView() {
        previewView = findViewById(R.id.txLocalVideoView);
        if (previewView != null) {
            previewView.setOnClickListener(new PreviewClickListener(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        log("BeautyPreview onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();

        // The next startBeautyPreview gets a new instance through sharedInstance, and the new
        // panel is given that instance's beauty manager.
        trtcCloud = null;
        TRTCCloud.destroySharedInstance();

        if (beautyDialog != null) beautyDialog.dismiss();
        beautyDialog = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, including the resume after the system permission screen closes.
        if (!XXPermissions.isGranted(this, Manifest.permission.CAMERA)) {
            showPermissionDialog(new String[]{getString(R.string.permission_camera_title)},
                    new String[]{"您当前正在进行美颜预览，该功能需要打开手机摄像头才能使用，" +
                            "如拒绝该权限，将退出页面"},
                    new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            XXPermissions permissionHelper = XXPermissions.with(BeautyPreviewActivity.this);
                            permissionHelper.permission(Manifest.permission.CAMERA);
                            permissionHelper.request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean isAllGranted) {
                                    // A partial grant counts as failure, so the page closes.
                                    if (isAllGranted) {
                                        startBeautyPreview();
                                    } else {
                                        ToastUtils.show("无法美颜预览");
                                        finish();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean isNeverAsk) {
                                    ToastUtils.show("无法美颜预览");
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                            // Cancelling the explanation dialog closes the page without requesting
                            // permission.
                            ToastUtils.show("已退出美颜预览");
                            finish();
                        }
                    }
            );
        } else {
            startBeautyPreview();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        log("BeautyPreview onStop");
    }
}
