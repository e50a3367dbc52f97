/*
 * Builds the chat input bar as a fragment and wires it to the hosting chat screen. onCreateView
 * inflates the layout and uses the "isFromHelp" argument to pick a help-mode or normal look. It
 * then fills an EmotionKeyboard helper with the activity, input method manager, preferences, emoji
 * panel and edit text, and hands that helper to the emoji, topic, voice and gift listeners.
 * onClick handles only the image, video and send buttons, and treats emotionCallback as the
 * ChatActivity. The static showFragment swaps child fragments inside flContent, using
 * currentFragment to track which one is visible.
 */
package app.ui.core.emotion;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lsns.lian.R;
import com.spring.sunflower.conversation.ChatActivity;
import com.spring.sunflower.event.BaseChatEvent;

import java.util.Random;

import app.base.util.ui.view.helper.ViewUtils;
import app.common.util.toast.ToastUtils;
import com.hjq.permissions.XXPermissions;
import app.base.BaseFragment;
import app.data.record.store.model.entity.RecordBindingTwo;
import app.data.record.store.model.entity.RecordLinkTwo;
import app.ui.core.chat.TypingRunnable;
import app.ui.core.chat.VideoPermissionCallback;

public class EmotionFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Created in onCreateView and shared by every panel listener, so those listeners all act on
     * the same activity, input manager and edit text.
     */
    public EmotionKeyboard emotionKeyboard;

    public ImageView voiceButton;
    public ImageView imageButton;
    public ImageView emojiView;
    public ImageView videoButton;
    public ImageView giftButton;
    public TextView topicView;
    public ImageView sendButton;

    public RecordLinkTwo nicknameView;
    /**
     * Given to the keyboard helper as its view in onCreateView.
     */
    public View view;
    public RecordBindingTwo changeText;

    // 这是EditText控件
    public EditText inputEditText;
    /**
     * The emoji panel container, also handed to the keyboard helper so the helper can show or hide
     * it.
     */
    public LinearLayout emotionLayout;

    // 当前显示的子fragment
    public Fragment currentFragment;

    /**
     * Set from outside the fragment. While it is null, video and send clicks do nothing; when set,
     * onClick casts it to ChatActivity.
     */
    public EmotionCallback emotionCallback = null;

    /**
     * Static helper that keeps one child visible in flContent and does nothing if the target is
     * already current. For example, switching from A to a B not yet added hides A and adds B in
     * one transaction; switching back to A hides B and shows A.
     */
    public static void showFragment(EmotionFragment fragment, Fragment fragment2) {
        // 如果要显示的fragment不是当前的fragment
        if(fragment2!=fragment.currentFragment){
            // 如果要显示的fragment没有被添加
            if(!fragment2.isAdded()){
                // 隐藏当前的fragment(如果有),再添加要显示的fragment
                FragmentTransaction transaction;
                // On the first switch there is no current child, so the transaction only adds the
                // target.
                if (fragment.currentFragment != null) {
                    transaction = fragment.getChildFragmentManager().beginTransaction();
                    transaction.hide(fragment.currentFragment);
                } else {
                    transaction = fragment.getChildFragmentManager().beginTransaction();
                }
                // commit schedules the transaction rather than running it at once, but
                // currentFragment is updated straight away below.
                transaction.add(R.id.flContent, fragment2);
                transaction.commit();
            }else{
                // 如果要显示的fragment被添加过
                // 那么就隐藏当前的fragment,显示要显示的fragment
                FragmentManager fm = fragment.getChildFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.hide(fragment.currentFragment);
                FragmentManager mFragmentManager = fragment2.getFragmentManager();
                // This check is done by hand before the show: a fragment already
                // owned by a different FragmentManager must not be shown here, so it throws
                // instead.
                if (mFragmentManager != null && mFragmentManager != fm) {

                    throw new IllegalStateException("Cannot show Fragment attached to a different FragmentManager. Fragment "
                            + fragment2.toString() + " is already attached to a FragmentManager.");
                }
                // The show operation of androidx FragmentTransaction, so fragment2 is shown in
                // place through the same transaction.
                transaction.show(fragment2);
                transaction.commit();
            }
            // 更新当前的fragment为目标fragment
            fragment.currentFragment = fragment2;
        }
    }

    @Override
    public void onClick(View v) {
        // Drops a click that ViewUtils.isFastClick reports as a quick repeat, so a double tap
        // cannot start two calls or send twice.
        if(ViewUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ivVideo:
                if (emotionCallback != null) {
                    // emotionCallback must be a ChatActivity, or this cast throws a ClassCastException.
                    ChatActivity chatActivity = (ChatActivity) emotionCallback;
                    // The other party's id is read from the activity preference "USERID_OTHER",
                    // with an empty string as the default.
                    String targetUserId = chatActivity.getPreference("USERID_OTHER", "");
                    // The call starts directly only when both microphone and camera are granted;
                    // if either is missing, the permission dialog is shown instead.
                    if (XXPermissions.isGranted(chatActivity, "android.permission.RECORD_AUDIO") && XXPermissions.isGranted(chatActivity, "android.permission.CAMERA")) {
                        chatActivity.videoCall.start(chatActivity.callInfo, targetUserId);

                    } else {
                        // The titles and descriptions arrays are matched by index, audio first and
                        // camera second. VideoPermissionCallback receives the activity and target
                        // id so it can start the call afterwards.
                        String[] permissions = {chatActivity.getString(R.string.permission_audio_title), chatActivity.getString(R.string.permission_camera_title)};
                        String[] permissionDes = {chatActivity.getString(R.string.permission_audio_desc), chatActivity.getString(R.string.permission_camera_desc)};
                        chatActivity.showPermissionDialog(permissions, permissionDes, new VideoPermissionCallback(chatActivity, targetUserId));

                    }

                }
                break;
            case R.id.ivImage:
                // The image button is hidden in onCreateView; if it is clicked anyway, it only
                // shows a notice.
                ToastUtils.show("该功能待开放...");
                break;
            case R.id.ivSend:
                // Trimming means input made only of spaces counts as empty and takes the toast
                // branch.
                final String inputContent = inputEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(inputContent)) {
                    if (emotionCallback != null) {
                        ChatActivity activity = (ChatActivity) emotionCallback;
                        // Every message from this bar is sent with the type "word" and a fresh,
                        // empty BaseChatEvent.
                        activity.sendMessage(inputContent, "word", new BaseChatEvent<>());
                        // For the user id "10001", a typing indicator is simulated. nextInt(10)
                        // gives 0 to 9, so the delay is 0 to 4500 ms; for example, 7 gives 3500 ms
                        // before TypingRunnable runs on the current thread's looper.
                        if (ChatActivity.otherUserId.equals("10001")) {
                            int waitTime = new Random().nextInt(10);
                            activity.titleText.setText("对方正在输入...");
                            new Handler().postDelayed(new TypingRunnable(activity), waitTime * 500);
                        }
                        // The text is cleared only after a send, so with no callback the typed
                        // text stays.
                        inputEditText.setText("");
                    }
                } else {
                    ToastUtils.show("请输入聊天内容");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main_emotion, container, false);

        // Picks between help mode and the normal chat layout.
        boolean isFromHelp = getArguments().getBoolean("isFromHelp", false);
        LinearLayout llActionContainer = v.findViewById(R.id.llActionContainer);
        LinearLayout llTopContainer = v.findViewById(R.id.llTopContainer);
        voiceButton = v.findViewById(R.id.ivVoice);
        imageButton = v.findViewById(R.id.ivImage);
        // 隐藏语音和图片按钮
        voiceButton.setVisibility(View.GONE);
        imageButton.setVisibility(View.GONE);
        videoButton = v.findViewById(R.id.ivVideo);
        emojiView = v.findViewById(R.id.ivEmoji);
        giftButton = v.findViewById(R.id.ivGift);
        topicView = v.findViewById(R.id.tvTopic);
        inputEditText = v.findViewById(R.id.etEditInput);
        // Passes this fragment to InputLayoutListener, which runs on every global layout of the
        // edit text.
        inputEditText.getViewTreeObserver().addOnGlobalLayoutListener(new InputLayoutListener(this));
        sendButton = v.findViewById(R.id.ivSend);
        // Help mode hides the action row and topic, and uses margins of 10, 10, 15, 10 dp (left,
        // top, right, bottom). Normal mode uses 15, 10, 15, 5 dp.
        if (isFromHelp) {
            llActionContainer.setVisibility(View.GONE);
            topicView.setVisibility(View.GONE);
            inputEditText.setHint("请输入您的问题");
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llTopContainer.getLayoutParams();
            layoutParams.setMargins(ViewUtils.dp2px(context, 10.0F), ViewUtils.dp2px(context, 10.0F),
                    ViewUtils.dp2px(context, 15.0F), ViewUtils.dp2px(context, 10.0F));
            llTopContainer.setLayoutParams(layoutParams);
        } else {
            llActionContainer.setVisibility(View.VISIBLE);
            topicView.setVisibility(View.VISIBLE);
            inputEditText.setHint("想聊点什么？");
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llTopContainer.getLayoutParams();
            layoutParams.setMargins(ViewUtils.dp2px(context, 15.0F), ViewUtils.dp2px(context, 10.0F),
                    ViewUtils.dp2px(context, 15.0F), ViewUtils.dp2px(context, 5.0F));
            llTopContainer.setLayoutParams(layoutParams);
        }
        emotionLayout = v.findViewById(R.id.ll_emotion_layout);
        // The helper has no constructor arguments; every field it needs is assigned here, before
        // any listener that uses it is attached.
        Activity activity = getActivity();
        emotionKeyboard = new EmotionKeyboard();
        emotionKeyboard.activity = activity;
        emotionKeyboard.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Keyboard state is kept in a private preferences file named "EmotionKeyboard".
        emotionKeyboard.sharedPreferences = activity.getSharedPreferences("EmotionKeyboard", Context.MODE_PRIVATE);
        emotionKeyboard.emotionLayout = emotionLayout;
        emotionKeyboard.view = view;
        // This is the same view as inputEditText, looked up again by the same id.
        emotionKeyboard.inputEditText = v.findViewById(R.id.etEditInput);
        emotionKeyboard.inputEditText.requestFocus();

        // Touches on the input and clicks on emoji, topic, voice and gift go to helper listeners.
        // Only image, video and send are routed to this fragment's onClick below.
        emotionKeyboard.inputEditText.setOnTouchListener(new PreviewClickListener(emotionKeyboard));
        emojiView.setOnClickListener(new EmojiClickListener(emotionKeyboard, emojiView));
        topicView.setOnClickListener(new CloseClickListener(emotionKeyboard, topicView));
        voiceButton.setOnClickListener(new BeautyDialog(emotionKeyboard, voiceButton));
        giftButton.setOnClickListener(new GiftClickListener(emotionKeyboard, giftButton));


        // The soft keyboard starts hidden, and the window resizes instead of panning when the
        // keyboard opens. The explicit hide that follows closes any keyboard already showing.
        emotionKeyboard.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        emotionKeyboard.inputMethodManager.hideSoftInputFromWindow(emotionKeyboard.inputEditText.getWindowToken(), 0);

        // EmotionPanelListener receives this fragment so keyboard events can reach its views.
        emotionKeyboard.emotionListener = new EmotionPanelListener(this);

        imageButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // Stores the edit text in an activity-scoped holder so other code can reach the same input
        // through EmotionInputHolder.of(activity).
        EmotionInputHolder.of(getActivity()).editText = inputEditText;
        return v;
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so settings such as
     * isFromHelp must come through the arguments bundle.
     */
    public EmotionFragment() {
    }

}
