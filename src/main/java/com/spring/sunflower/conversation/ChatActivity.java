/*
 * Sets up a conversation screen from the intent extras and shows sent messages on this screen.
 * initView reads the member's id, name and avatar, and keeps the id both in a static field and as
 * a preference. It then titles the screen with the name, builds the message list and adds
 * EmotionFragment as the input bar in flInput, with this screen as its callback and the message
 * list as its view. sendMessage appends each text to that list.
 */
package com.spring.sunflower.conversation;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lsns.lian.R;
import com.spring.sunflower.event.BaseChatEvent;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.base.ResultView;
import app.ui.core.chat.RecordBinding;
import app.ui.core.emotion.EmotionCallback;
import app.ui.core.emotion.EmotionFragment;

/**
 * The conversation with the member the extras name (c2c_user_id, c2c_show_name, c2c_face_url):
 * the messages sent here above the input bar, EmotionFragment. No IM service is part of the app,
 * so a sent message is shown in the conversation only.
 */
public class ChatActivity extends BaseActivity implements EmotionCallback {
    /** The id of the member this conversation is with. */
    public static String otherUserId = "";
    /** The title: the member's name, or the typing notice. */
    public TextView titleText;
    /**
     * The name from c2c_show_name, or "" when the extra is missing.
     */
    public String showName;
    /** The member a video call goes to: the extras this screen was opened with. */
    public Bundle callInfo;
    public RecordBinding videoCall;
    /**
     * The message texts, one string per sent message, in the order they were sent.
     */
    private BaseQuickAdapter<String, BaseViewHolder> messages;
    private RecyclerView messageList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter<ResultView>(this);
    }

    @Override
    public void initView() {
        // Falls back to an empty Bundle when the screen is opened without extras, so the getString
        // calls below return their "" defaults instead of failing on a null Bundle.
        callInfo = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        String userId = callInfo.getString("c2c_user_id", "");
        // The field is static, so it holds the member of the last conversation opened and is
        // shared by every instance.
        otherUserId = userId;
        showName = callInfo.getString("c2c_show_name", "");
        // The member's id, avatar and name are stored under the *_OTHER keys, each as "" when its
        // extra is missing.
        putPreference("USERID_OTHER", userId);
        putPreference("AVATAR_OTHER", callInfo.getString("c2c_face_url", ""));
        putPreference("NICKNAME_OTHER", showName);
        // titleText is the same view as the base class's titleView, so setting either one changes
        // the title shown.
        titleText = titleView;
        titleText.setText(showName);
        videoCall = new RecordBinding(this);
        messageList = findViewById(R.id.rvMessages);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        messages = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_chat_message) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                holder.setText(R.id.tvMessage, item);
            }
        };
        messageList.setAdapter(messages);
        EmotionFragment input = new EmotionFragment();
        Bundle arguments = new Bundle();
        // The argument, the callback and the view are all set before the transaction commits, so
        // they are in place once the fragment is attached.
        arguments.putBoolean("isFromHelp", false);
        input.setArguments(arguments);
        input.emotionCallback = this;
        input.view = messageList;
        getSupportFragmentManager().beginTransaction().add(R.id.flInput, input).commit();
    }

    /** Shows the sent message at the end of the conversation. */
    public void sendMessage(String text, String type, BaseChatEvent<?> event) {
        messages.addData(text);
        // Scrolls to the last index after the add, so with 5 items it goes to position 4 and the
        // new message is in view.
        messageList.scrollToPosition(messages.getItemCount() - 1);
    }
}
