/*
 * Once the user confirms, requests RECORD_AUDIO and CAMERA together through XXPermissions. Only
 * when all are granted does it start activity.videoCall with the chat's callInfo and the target
 * id; with only some granted, nothing happens.
 */
package app.ui.core.chat;

import android.Manifest;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.spring.sunflower.conversation.ChatActivity;

import java.util.List;

import app.login.ConfirmCallback;

/**
 * After the permission explainer: asks for the microphone and the camera, and with both granted
 * hands the video call to the member over.
 */
public class VideoPermissionCallback implements ConfirmCallback {
    private final ChatActivity activity;
    private final String targetUserId;

    public VideoPermissionCallback(ChatActivity activity, String targetUserId) {
        this.activity = activity;
        this.targetUserId = targetUserId;
    }

    @Override
    public void onConfirm() {
        XXPermissions.with(activity).permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false when only some were granted, e.g. the microphone without
                        // the camera; the call then does not start.
                        if (all) {
                            activity.videoCall.start(activity.callInfo, targetUserId);
                        }
                    }
                });
    }
}
