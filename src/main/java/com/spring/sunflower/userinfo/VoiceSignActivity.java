/*
 * Lets the user read a randomly chosen prompt aloud, record it as an AMR file in the cache
 * directory, play it back, and submit it as their voice signature. Four boolean flags drive one
 * record button through idle, recording, recorded and playing states, and show or hide the
 * re-record and submit controls to match. Recording goes through the shared AudioRecorder's
 * MediaRecorder, while a Timer task is scheduled once per second during recording. Submitting
 * first uploads the file with an OssUploader built from credentials in the launching intent. It
 * then sends the returned object key and the duration to updateMember, and on success returns the
 * result to the caller and finishes.
 */
package com.spring.sunflower.userinfo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lsns.lian.R;
import com.spring.sunflower.bean.LabelBean;
import com.spring.sunflower.bean.UserInfoUpdateBean;
import com.spring.sunflower.widget.ProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import app.ui.page.pager.UploadListener;
import app.ui.page.pager.VoiceSignView;
import app.login.ConfirmCallback;
import app.base.BaseActivity;
import app.base.BasePresenter;
import app.base.core.presenter.PlaybackListener;
import app.base.core.presenter.PresenterCallback;
import app.base.core.presenter.RecordTimerTask;
import app.base.core.presenter.SubmitCallback;
import app.base.core.presenter.VoiceSignPresenter;
import app.pay.util.AudioRecorder;
import app.pay.util.OssUploader;
import common.click.ClickUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import app.oss.sdk.client.common.model.UploadRequest;
import app.common.util.toast.ToastUtils;

public class VoiceSignActivity extends BaseActivity implements VoiceSignView, View.OnClickListener {

    public TextView changeText, contentText, actionText, rerecordText, submitText, tipText;
    public ProgressView progressView;
    public ImageView recordButton, rerecordButton, submitButton;
    public AudioRecorder recorder;
    public List<LabelBean.DatasBean> labels = new ArrayList<>();
    /**
     * Together these flags pick the record button's branch in onClick: all false means idle,
     * isRecording means recording, hasRecording without isPlaying means ready to play, and
     * isPlaying means playback is running.
     */
    public boolean isRecording = false, hasRecording = false, isPlaying = false, playbackStopped = false;
    public String recordPath;
    /**
     * Reset to 0 by startRecording and sent as the voiceSignatureDuration string on submit.
     */
    public int recordSeconds;
    public Timer timer;
    public static final int DEFAULT_POSITION = 0;
    public OssUploader uploader;
    public String aliKeyId, aliKeySecret, securityToken;

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_sign;
    }

    @Override
    public BasePresenter createPresenter() {
        return new VoiceSignPresenter(this);
    }

    @Override
    public void initView() {

        // 初始化阿里云上传器
        Intent intent = getIntent();
        // The three credentials come from the launching intent, so the uploader is built from
        // whatever the caller passed before any click can reach the submit path.
        aliKeyId = intent.getStringExtra("ali_key_id");
        aliKeySecret = intent.getStringExtra("ali_key_secret");
        securityToken = intent.getStringExtra("ali_security_token");
        uploader = OssUploader.create(aliKeyId, aliKeySecret, securityToken);

        titleView.setText("语音签名");

        changeText = findViewById(R.id.tvChange);
        contentText = findViewById(R.id.tvContent);
        actionText = findViewById(R.id.tv_voice_play);
        rerecordText = findViewById(R.id.tv_voice_rerecord);
        submitText = findViewById(R.id.tv_voice_submit);
        tipText = findViewById(R.id.tvVoiceTip);
        progressView = findViewById(R.id.pvProgress);
        progressView.setVisibility(View.GONE);

        rerecordButton = findViewById(R.id.iv_voice_rerecord);
        recordButton = findViewById(R.id.iv_voice_record);
        submitButton = findViewById(R.id.iv_voice_submit);

        // 初始化状态
        actionText.setText("点击录制");
        recordButton.setImageResource(R.drawable.ic_voice_record);
        actionText.setText("点击录制");
        // The re-record and submit controls stay hidden until a recording exists.
        hideRecordControls();

        changeText.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        rerecordButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // initView must run before any click, since onClick, startRecording and onDestroy all use
        // this recorder and the uploader created above.
        recorder = AudioRecorder.getInstance();

        // 加载标签列表
        VoiceSignPresenter voicePresenter = (VoiceSignPresenter) presenter;
        // Requests the dictionary entries of type "voiceSignatureTxtInfo" through the presenter.
        voicePresenter.subscribe(voicePresenter.apiService.getDictByType("voiceSignatureTxtInfo"),
                new PresenterCallback(voicePresenter, voicePresenter.view));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvChange) {
            // The size check matters because Random.nextInt(0) throws. With 3 labels, nextInt(3)
            // returns 0, 1 or 2, so every label can be shown.
            if (labels.size() > 0) {
                Random random = new Random();
                int index = random.nextInt(labels.size());
                contentText.setText(labels.get(index).getName());
            }
        } else if (id == R.id.iv_voice_record) {
            // 未录制状态：开始录制
            if (!isRecording && !hasRecording && !isPlaying && !playbackStopped) {
                // Without the microphone permission, an explanation dialog is shown first.
                // Recording starts only from the grant callback, and the return below keeps this
                // tap from also starting it.
                if (!XXPermissions.isGranted(this, Manifest.permission.RECORD_AUDIO)) {
                    showPermissionDialog(getString(R.string.permission_audio_title),getString(R.string.permission_audio_desc),  new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            XXPermissions permissionHelper = XXPermissions.with(VoiceSignActivity.this);
                            permissionHelper.permission(Manifest.permission.RECORD_AUDIO);
                            permissionHelper.request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> granted, boolean all) {
                                    // 权限已授予，开始录制
                                    startRecording();
                                }
                                
                                @Override
                                public void onDenied(List<String> denied, boolean permanentDenied) {
                                    showPermissionDialog(VoiceSignActivity.this.getString(R.string.permission_denied_title), "无法进行录音", null);
                                }
                            });
                        }
                        
                        @Override
                        public void onCancel() {
                            showPermissionDialog(VoiceSignActivity.this.getString(R.string.permission_denied_title), "无法进行录音", null);
                        }
                    });
                    return;
                }
                // 权限已授予，可以开始录制
                startRecording();
            } 
            // 录制中状态：停止录制
            else if (isRecording) {
                stopRecording();
            } 
            // 已录制状态：开始试听
            else if (hasRecording && !isPlaying) {
                isPlaying = true;
                isRecording = false;
                actionText.setText("暂停");
                recordButton.setImageResource(R.drawable.ic_voice_pause);
                hideRecordControls();
                // The PlaybackListener gets this activity.
                recorder.play(recordPath, new PlaybackListener(this));
            } 
            // 试听中状态：停止试听
            else if (isPlaying) {
                isPlaying = false;
                actionText.setText("试听");
                recordButton.setImageResource(R.drawable.ic_voice_play);
                recorder.stopPlay();
                // playbackStopped is cleared only by the re-record button.
                playbackStopped = true;
                showRecordControls();
            }
        } else if (id == R.id.iv_voice_rerecord) {
            // 重新录制功能
            playbackStopped = false;
            startRecording();
        } else if (id == R.id.iv_voice_submit) {

            // Ignores taps that come too quickly after the previous one, so a double tap does not
            // open two confirm dialogs.
            if (ClickUtils.isFastClick()) return;
            
            // 确认提交弹窗
            showConfirmDialog("温馨提示", "确定提交审核吗", "提交后将退出该页面，并等待审核", "确定", new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    
                    // 开始上传到阿里云
                    showLoading();
                    uploader.upload(recordPath, new UploadListener() {
                        @Override
                        public void onSuccess(Object result, String objectKey) {

                            // The server gets the duration in whole seconds as a string, for
                            // example "7", and the object key the upload returned in place of the
                            // local path.
                            HashMap params = new HashMap<>();
                            // 语音时长
                            params.put("voiceSignatureDuration", recordSeconds + "");
                            // 文件路径
                            params.put("voiceSignature", objectKey);
                            VoiceSignPresenter voicePresenter = (VoiceSignPresenter) presenter;
                            voicePresenter.subscribe(voicePresenter.apiService.updateMember(params),
                                    new SubmitCallback(voicePresenter, voicePresenter.view));
                        }
                        
                        @Override
                        public void onFailure(String message) {
                            dismissLoading();
                            ToastUtils.show(message);
                        }

                        @Override
                        public void onProgress(UploadRequest progressInfo, long uploadedSize, long totalSize) {

                        }
                    });
                }
                
                @Override
                public void onCancel() {

                }
            });
        }
    }

    public final void startRecording() {
        isRecording = true;
        actionText.setText("录制中...");
        recordButton.setImageResource(R.drawable.ic_voice_recording);
        // A millisecond timestamp names the file, so each take writes a new file, and recordPath
        // always points at the latest one.
        String path = this.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".amr";
        recordPath = path;
        // The recorder is created and configured each time, in the order MediaRecorder requires:
        // source, output format, encoder, settings, output file, prepare, then start.
        try {
            recorder.mediaRecorder = new MediaRecorder();
            recorder.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.mediaRecorder.setAudioSamplingRate(44100);
            recorder.mediaRecorder.setAudioEncodingBitRate(16);
            recorder.mediaRecorder.setOutputFile(path);
            recorder.mediaRecorder.prepare();
            recorder.mediaRecorder.start();
        } catch (Exception e) {
            recorder.release();
            isRecording = hasRecording = false;
            actionText.setText("点击录制");
            recordButton.setImageResource(R.drawable.ic_voice_record);
            hideRecordControls();
            ToastUtils.show("无法进行录音");
            return;
        }

        progressView.setVisibility(View.VISIBLE);
        // The duration count restarts at zero. The task first fires after one second and then
        // every second until stopRecording cancels it.
        recordSeconds = 0;
        timer = new Timer();
        timer.schedule(new RecordTimerTask(this), 1000, 1000);

        hideRecordControls();
    }

    /**
     * Called when the record button is tapped during recording.
     */
    public final void stopRecording() {
        // 停止录制
        hasRecording = true;
        isRecording = false;
        // Releasing the recorder ends the take, so the file at recordPath becomes ready for
        // playback or upload.
        recorder.release();
        actionText.setText("试听");
        recordButton.setImageResource(R.drawable.ic_voice_play);
        showRecordControls();
        tipText.setVisibility(View.INVISIBLE);

        if (timer != null) {
            timer.cancel();
            // Clearing the reference lets onDestroy tell whether a timer is still running.
            timer = null;
        }
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A recording or playback left running ends with the page.
        if (timer != null) {
            timer.cancel();
        }
        // The recorder is released and playback stopped whether or not either is active when the
        // page closes.
        recorder.release();
        recorder.stopPlay();
    }

    @Override
    public void showLabels(List<LabelBean.DatasBean> data) {
        // The received list replaces the current one, and one of its names is shown as the first
        // prompt. An empty list leaves the prompt text unchanged.
        labels = data;
        if (labels.size() > 0) {
            Random random = new Random();
            int index = random.nextInt(labels.size());
            contentText.setText(labels.get(index).getName());
        }
    }

    @Override
    public void onSubmitSuccess(UserInfoUpdateBean.DatasBean result) {
        dismissLoading();
        ToastUtils.show("提交成功");
        // The updated member data is returned under "userVoiceSign" with RESULT_OK. finish then
        // closes the page, as the confirm dialog warns.
        Intent intent = new Intent(VoiceSignActivity.this, VoiceSignActivity.class);
        intent.putExtra("userVoiceSign", result);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSubmitFailed() {
        // Only the loading indicator is dismissed, so the recording stays and the user can submit
        // again.
        dismissLoading();
    }

    /**
     * INVISIBLE rather than GONE keeps the layout from shifting when these controls appear.
     */
    public final void hideRecordControls() {
        rerecordButton.setVisibility(View.INVISIBLE);
        submitButton.setVisibility(View.INVISIBLE);
        rerecordText.setVisibility(View.INVISIBLE);
        submitText.setVisibility(View.INVISIBLE);
    }

    public final void showRecordControls() {
        rerecordButton.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.VISIBLE);
        rerecordText.setVisibility(View.VISIBLE);
        submitText.setVisibility(View.VISIBLE);
    }
}
