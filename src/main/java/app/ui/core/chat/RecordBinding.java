/*
 * Subscribes the apply-chat request through the chat screen's presenter, for the stored USERID
 * preference and the target. Only a successful answer builds the call intent, marking this side as
 * the dialer and copying the peer's face url and name from callInfo. A failure toasts the server
 * message and opens nothing.
 */
package app.ui.core.chat;

import android.content.Intent;
import android.os.Bundle;

import com.spring.sunflower.api.HeaderInterceptor;
import com.spring.sunflower.conversation.ChatActivity;
import com.spring.sunflower.conversation.ChatVideoActivity;

import app.base.ResponseCallback;
import app.common.util.toast.ToastUtils;

/**
 * Starts a video call from the chat: applies for it (live/apply-chat) and, once the server agrees,
 * opens the call screen, ChatVideoActivity, with the member of callInfo.
 */
public class RecordBinding {
    private final ChatActivity activity;

    public RecordBinding(ChatActivity activity) {
        this.activity = activity;
    }

    public void start(Bundle callInfo, String targetUserId) {
        activity.presenter.subscribe(HeaderInterceptor.instance.applyLiveChat(activity.getPreference("USERID", ""), targetUserId),
                new ResponseCallback(activity) {
                    @Override
                    public void onSuccess(Object bean) {
                        Intent intent = new Intent(activity, ChatVideoActivity.class);
                        // True because this side placed the call.
                        intent.putExtra("isSelfDial", true);
                        intent.putExtra("videoCallOtherId", targetUserId);
                        // callInfo is read when the answer arrives, so it must still hold
                        // c2c_face_url and c2c_show_name then; missing keys give null extras.
                        intent.putExtra("videoCallOtherFaceUrl", callInfo.getString("c2c_face_url"));
                        intent.putExtra("videoCallOtherNickname", callInfo.getString("c2c_show_name"));
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }
}
