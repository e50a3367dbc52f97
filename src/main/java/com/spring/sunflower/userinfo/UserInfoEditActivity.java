/*
 * Shows and edits the signed-in user's profile. initView binds every row to onClick, builds the
 * height and weight choices, loads the bundled province and city list, and starts two requests
 * whose answers arrive through showAnchorDetail and onStsCertLoaded. Each picker-edited field is
 * shown at once and saved through UserInfoPresenter.updateInfo. The picker also records its field
 * key in currentLabelKey, so onSaveFailed can restore that field from anchorDetail. Nickname,
 * signature, hobbies, photos, videos and the voice signature are edited in child activities, which
 * are launched with request codes 10001 to 10006 and applied in onActivityResult. The storage
 * credentials are forwarded to the media editors and build the avatar uploader, while isPlaying,
 * playbackTimer and the shared VoicePlayer track voice playback.
 */
package com.spring.sunflower.userinfo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.lsns.lian.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BasePopupView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.spring.sunflower.bean.AnchorDetailBean;
import com.spring.sunflower.bean.CityJsonBean;
import com.spring.sunflower.bean.LabelBean;
import com.spring.sunflower.bean.PhotoListBean;
import com.spring.sunflower.bean.STSCertBean;
import com.spring.sunflower.bean.UserInfoUpdateBean;
import com.spring.sunflower.bean.VideoListBean;
import com.spring.sunflower.widget.UserInfoBirthdayDialog;
import com.spring.sunflower.widget.UserInfoBottomDialog;
import com.spring.sunflower.widget.UserInfoLocationDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;

import app.base.module.callback.OnSelectListener;
import app.ui.page.pager.UploadListener;
import app.base.module.contract.UserInfoEditView;
import app.pay.util.OssUploader;
import app.base.module.media.VoicePlayer;
import app.base.BaseActivity;
import app.base.BasePresenter;
import app.login.view.net.RetrofitClient;
import app.base.module.profile.InfoUpdateCallback;
import app.base.module.profile.LoadCallback;
import app.base.module.profile.OptionCallback;
import app.base.module.profile.OptionSelectListener;
import app.base.module.profile.PhotoAdapter;
import app.base.module.profile.PlayTimerTask;
import app.base.module.profile.SaveCallback;
import app.base.module.profile.UserInfoPresenter;
import app.base.module.profile.VideoAdapter;
import com.bumptech.glide.Glide;
import app.oss.sdk.client.common.model.UploadRequest;
import com.lxj.xpopup.core.PopupInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.tools.core.util.common.device.AndroidUtils;
import app.util.common.helper.ConstellationUtils;
import app.util.common.helper.LogUtils;
import app.common.util.toast.ToastUtils;
import com.toolkit.util.collection.MapUtil;
import androidx.core.content.ContextCompat;

/**
 * 编辑资料<br>
 */
public class UserInfoEditActivity extends BaseActivity implements UserInfoEditView, View.OnClickListener {

    /**
     * The detail from the latest showAnchorDetail call. onSaveFailed reads it to restore a field,
     * so it must be set before any failed save is handled.
     */
    public AnchorDetailBean.DatasBean anchorDetail;
    // ========== 选择器数据 ==========
    public List<String> heightOptions = new ArrayList<>();
    /**
     * Holds "40kg" through "99kg". Every entry has a two-digit number, which is why the weight
     * picker keeps two characters: "65kg" is saved as "65".
     */
    public List<String> weightOptions = new ArrayList<>();
    /**
     * Provinces parsed from the bundled city asset. It is empty when the asset cannot be read or
     * parsed, and then the location dialog has nothing to offer.
     */
    public ArrayList<CityJsonBean> cityList;
    /**
     * Runs in parallel with cityDistricts: entry i of cityDistricts holds the city names of the
     * province at entry i here. This is the two-level shape the location dialog receives.
     */
    public List<String> cityNames = new ArrayList<>();
    public List<List<String>> cityDistricts = new ArrayList<>();
    // ========== 标签数据缓存 ==========
    public List<LabelBean.DatasBean> maritalStatusOptions;
    public List<String> maritalStatusNames = new ArrayList<>();
    public List<LabelBean.DatasBean> occupationOptions;
    public List<String> occupationNames = new ArrayList<>();
    public List<LabelBean.DatasBean> educationOptions;
    public List<String> educationNames = new ArrayList<>();
    public List<LabelBean.DatasBean> housingOptions;
    public List<String> housingNames = new ArrayList<>();
    public List<LabelBean.DatasBean> incomeOptions;
    public List<String> incomeNames = new ArrayList<>();
    /**
     * Visible while a new avatar awaits review. onClick refuses to open the image picker while it
     * is shown, and onSaveSuccess and showAnchorDetail set its visibility from the verify flag.
     */
    public TextView checkingView;
    /**
     * Its text doubles as state: onClick compares it with the under-review label to decide whether
     * a new voice signature may be recorded.
     */
    public TextView actionText;
    public TextView pictureActionView;
    public TextView videoActionView;
    public TextView nicknameView;
    public TextView genderView;
    public TextView birthdayView;
    public TextView constellationView;
    public TextView heightView;
    public TextView weightView;
    public TextView locationView;
    public TextView signatureView;
    public TextView educationView;
    public TextView jobView;
    public TextView emotionView;
    public TextView incomeView;
    public TextView labelView;
    public TextView housingView;
    public ImageView arrowVoice;
    public ImageView arrowVideo;
    public ImageView arrowPicture;
    public RecyclerView videoRecycler;
    public RecyclerView pictureRecycler;
    public RelativeLayout avatarLayout;
    public ProgressBar voiceProgress;
    public ImageView playButton;
    public TextView durationText;
    public PhotoAdapter photoAdapter;
    public VideoAdapter videoAdapter;
    /**
     * Initial backing lists for the two grids. setList in showAnchorDetail and onActivityResult
     * later hands the adapters other lists.
     */
    public List<AnchorDetailBean.DatasBean.PhotoVOListBean> photoList = new ArrayList<>();
    public List<AnchorDetailBean.DatasBean.VideoDetailVOListBean> videoList = new ArrayList<>();
    // ========== 最近一次修改的标签类型 ==========
    public String currentLabelKey = "";
    // ========== 当前处理的兴趣标签 ==========
    public LabelBean.DatasBean currentLabel;
    public FlexboxLayout hobbyLayout;
    /**
     * Starts empty. showAnchorDetail replaces it with the detail's own list, and a hobby result
     * rebuilds it in place. openHobbyLabel sends it as the editor's starting selection.
     */
    public List<AnchorDetailBean.DatasBean.HobbiesListBean> hobbyList = new ArrayList<>();
    public TextView authStatusView;
    public RoundedImageView avatarImage;
    /**
     * Stays null until onStsCertLoaded builds it. The image-pick branch checks for null and shows
     * a failure toast instead of uploading.
     */
    public OssUploader ossUploader;
    /**
     * Empty until the credential request answers. Until then the photo, video and voice editors
     * are launched with empty strings in these extras.
     */
    public String accessKeyId = "";
    public String accessKeySecret = "";
    public String securityToken = "";
    /**
     * Set true only by playVoice, which also creates playbackTimer. It is cleared by pause,
     * stopVoice and completion. While it is true, a timer exists, so the cancel calls guarded by
     * it have one to cancel.
     */
    public boolean isPlaying;
    /**
     * Pixel sizes derived from 10dp and 3dp in showAnchorDetail. Hobby chips built from a later
     * editor result reuse them for margins and padding.
     */
    public int hobbyHorizontalPadding;
    public int hobbyVerticalPadding;
    /**
     * Set from the voice recorder's result. On play it takes precedence over voiceSignatureUrl, so
     * a fresh recording is heard instead of the loaded one.
     */
    public UserInfoUpdateBean.DatasBean voiceSignBean;
    public String voiceDuration;
    public String voiceSignatureUrl;
    public VoicePlayer voicePlayer;
    public Timer playbackTimer;
    /**
     * Zero means playback starts from the beginning, and playVoice clears the progress bar only
     * then. Pausing leaves it unchanged, while stopVoice and completion reset it to zero.
     */
    public int playbackPosition;
    public String userId;
    public ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Registers an activity-result launcher. Registration must happen before the activity is
     * started, which the constructor satisfies. Its callback shows the nickname extra whenever a
     * result carries data, as the 10001 branch does, but without checking the result code.
     */
    public UserInfoEditActivity() {
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult o) {
                Intent data = o.getData();
                if (data != null) {
                    String nickName = data.getStringExtra("userNickname");
                    nicknameView.setText(nickName);
                }
            }
        });
        isPlaying = false;
    }

    /**
     * Shows the chosen name in the filled grey colour, then looks up the option id by parsing
     * position as an index into list. It sends a one-entry update keyed by type. For example,
     * position "2" with type "education" sends education mapped to the third option's id. The
     * elements of list must be LabelBean.DatasBean, and the position must lie inside it.
     */
    public static void applyLabelSelection(UserInfoEditActivity activity, String position, String name, String type,
                                           TextView view, List list) {
        view.setText(name);
        view.setTextColor(ContextCompat.getColor(activity, R.color.gray_6));
        String id = ((LabelBean.DatasBean) list.get(Integer.valueOf(position))).getId();
        HashMap<String, String> params = new HashMap<>();
        params.put(type, id);
        ((UserInfoPresenter) activity.presenter).updateInfo(params);
        // Recorded so onSaveFailed knows which field to roll back; each picker's save records
        // its own.
        activity.currentLabelKey = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info_edit;
    }

    @Override
    public void initView() {
        titleView.setText("个人资料");
        avatarLayout = findViewById(R.id.rlAvatar);
        checkingView = findViewById(R.id.tvAvatarChecking);
        avatarImage = findViewById(R.id.ivAvatar);
        authStatusView = findViewById(R.id.tvAuthStatus);
        actionText = findViewById(R.id.tvVoiceRecordAction);
        pictureActionView = findViewById(R.id.tvPictureAction);
        videoActionView = findViewById(R.id.tvVideoAction);
        nicknameView = this.findViewById(R.id.tvNickname);
        genderView = findViewById(R.id.tvGender);
        birthdayView = findViewById(R.id.tvAge);
        this.constellationView = findViewById(R.id.tvConstellation);
        heightView = findViewById(R.id.tvHeight);
        weightView = findViewById(R.id.tvWeight);
        locationView = findViewById(R.id.tvLocation);
        signatureView = findViewById(R.id.tvSelfIntro);
        educationView = findViewById(R.id.tvEducation);
        jobView = findViewById(R.id.tvJob);
        emotionView = findViewById(R.id.tvEmotion);
        incomeView = findViewById(R.id.tvIncome);
        labelView = findViewById(R.id.tvLabel);
        housingView = findViewById(R.id.tvHouse);
        arrowVoice = findViewById(R.id.ivArrowVoice);
        arrowVideo = findViewById(R.id.ivArrowVideo);
        arrowPicture = findViewById(R.id.ivArrowPicture);
        videoRecycler = findViewById(R.id.rvVideo);
        pictureRecycler = findViewById(R.id.rvPicture);
        voiceProgress = findViewById(R.id.pbVoice);
        playButton = findViewById(R.id.ivVoicePlay);
        durationText = findViewById(R.id.tvVoiceSeconds);
        hobbyLayout = findViewById(R.id.fblHobbyLabel);
        // All rows, arrows and icons route to onClick, which dispatches on the view id. Ids
        // without a branch there, such as the two recycler views and the progress bar, do nothing.
        avatarImage.setOnClickListener(this);
        actionText.setOnClickListener(this);
        pictureActionView.setOnClickListener(this);
        videoActionView.setOnClickListener(this);
        nicknameView.setOnClickListener(this);
        genderView.setOnClickListener(this);
        birthdayView.setOnClickListener(this);
        heightView.setOnClickListener(this);
        weightView.setOnClickListener(this);
        locationView.setOnClickListener(this);
        signatureView.setOnClickListener(this);
        educationView.setOnClickListener(this);
        jobView.setOnClickListener(this);
        emotionView.setOnClickListener(this);
        incomeView.setOnClickListener(this);
        labelView.setOnClickListener(this);
        housingView.setOnClickListener(this);
        arrowVoice.setOnClickListener(this);
        arrowVideo.setOnClickListener(this);
        arrowPicture.setOnClickListener(this);
        videoRecycler.setOnClickListener(this);
        pictureRecycler.setOnClickListener(this);
        voiceProgress.setOnClickListener(this);
        playButton.setOnClickListener(this);

        authStatusView.setOnClickListener(this);
        avatarLayout.setOnClickListener(this);

        // The player comes from VoicePlayer.getInstance and is shared through that accessor. The
        // stored user id defaults to an empty string and is sent as targetId for the detail
        // request.
        voicePlayer = VoicePlayer.getInstance();
        userId = getPreference("USERID", "");

        //获取详情
        UserInfoPresenter detailPresenter = (UserInfoPresenter) presenter;
        LogUtils.log(Log.WARN, "BasePresenter", "targetId=" + userId);
        // Two independent requests start here: the profile detail and the temporary storage
        // credentials. Their results arrive through the view callbacks in any
        // order.
        detailPresenter.subscribe(detailPresenter.apiService.getAnchorDetail(MapUtil.hashMapOf("targetId", userId)),
                new LoadCallback(detailPresenter, detailPresenter.view));
        UserInfoPresenter certPresenter = (UserInfoPresenter) presenter;
        certPresenter.subscribe(RetrofitClient.getInstance().getApi().getStsCert(),
                new SaveCallback(certPresenter, certPresenter.view));

        //身高
        for (int i = 0; i < 50; ++i) {
            heightOptions.add((i + 150) + "cm");
        }

        //体重
        for (int i = 0; i < 60; ++i) {
            weightOptions.add((i + 40) + "kg");
        }

        //城市
        StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(getAssets().open("city.json")))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        String jsonData = stringBuilder.toString();//获取assets目录下的json文件数据

        ArrayList<CityJsonBean> cityBeanList = new ArrayList<>();

        // Each array element is re-serialised and mapped by Gson to a CityJsonBean. Any failure,
        // including an empty input, is caught, and the list keeps the provinces added before the
        // failure.
        try {
            JSONArray jsonArray = new JSONArray(jsonData);
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                CityJsonBean cityBean = gson.fromJson(jsonArray.optJSONObject(i).toString(), CityJsonBean.class);
                cityBeanList.add(cityBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        cityList = cityBeanList;
        // Flattens the beans into the two parallel name lists the location dialog needs. A
        // province with three cities adds one name to cityNames and a three-name list to
        // cityDistricts.
        for (int i = 0; i < cityList.size(); i++) {
            //省份
            cityNames.add(cityList.get(i).getName());
            //        添加城市数据
            List<CityJsonBean.CityBean> provinceCities = cityList.get(i).getCityList();
            List<String> provinceCityNames = new ArrayList<>();
            //该省的城市列表（第二级）
            for (int j = 0; j < provinceCities.size(); j++) {
                provinceCityNames.add(provinceCities.get(j).getName());
            }
            cityDistricts.add(provinceCityNames);
        }

        // Both media grids show four tiles per row and are backed by the initial empty lists until
        // data arrives.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        pictureRecycler.setLayoutManager(gridLayoutManager);
        photoAdapter = new PhotoAdapter(R.layout.adapter_item_photo_list, photoList);
        pictureRecycler.setAdapter(photoAdapter);

        GridLayoutManager gridLayout = new GridLayoutManager(this, 4);
        videoRecycler.setLayoutManager(gridLayout);
        videoAdapter = new VideoAdapter(R.layout.adapter_item_video_list, videoList);
        videoRecycler.setAdapter(videoAdapter);

        // Tapping any tile, including the add placeholder, opens the full photo or video editor
        // rather than acting on that tile.
        photoAdapter.onItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int
                    position) {
                openPhotoWall();
            }
        };
        videoAdapter.onItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int
                    position) {
                openVideoList();
            }
        };
    }


    @Override
    public BasePresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.ivArrowPicture || vId == R.id.tvPictureAction) {
            openPhotoWall();
        } else if (vId == R.id.ivArrowVideo || vId == R.id.tvVideoAction) {
            openVideoList();
        } else if (vId == R.id.ivArrowVoice || vId == R.id.tvVoiceRecordAction) {
            // While audio is playing, it is paused and the timer cancelled first. playbackPosition
            // is not reset here, so the progress bar is not cleared on the next play.
            if (isPlaying) {
                if (voicePlayer.mediaPlayer != null) {
                    voicePlayer.mediaPlayer.pause();
                }
                isPlaying = false;
                playButton.setImageResource(R.drawable.ic_icon_play);
                playbackTimer.cancel();
            }
            // The under-review label is written by showAnchorDetail and the 10006 result. While it
            // shows, recording is blocked with a toast.
            if (actionText.getText().toString().equals("审核中")) {
                ToastUtils.show("审核中*^_^*");
            } else {
                stopVoice();
                // The recorder receives the storage credentials; its result comes back under code
                // 10006.
                Intent intent = new Intent(this, VoiceSignActivity.class);
                intent.putExtra("ali_key_id", accessKeyId);
                intent.putExtra("ali_key_secret", accessKeySecret);
                intent.putExtra("ali_security_token", securityToken);
                startActivityForResult(intent, 10006);
            }
        } else if (vId == R.id.ivAvatar || vId == R.id.rlAvatar) {
            // A pending avatar review blocks picking a new image. Otherwise playback stops and the
            // image picker opens, and its result arrives under PictureConfig.CHOOSE_REQUEST.
            if (checkingView.isShown()) {
                ToastUtils.show("审核中*^_^*");
            } else {
                stopVoice();
                openImagePicker(UserInfoEditActivity.this, true);
            }
        } else if (vId == R.id.ivVoicePlay) {
            // Play toggles with pause. The path comes from the newest recording if there is one,
            // otherwise from the loaded URL. With neither, the tap is ignored.
            if (isPlaying) {
                if (voicePlayer.mediaPlayer != null) {
                    voicePlayer.mediaPlayer.pause();
                }
                isPlaying = false;
                playButton.setImageResource(R.drawable.ic_icon_play);
                playbackTimer.cancel();
            } else {
                String voicePath;
                if (voiceSignBean != null) {
                    voicePath = voiceSignBean.getVoiceSignatureUrl();
                } else {
                    if (TextUtils.isEmpty(voiceSignatureUrl)) return;
                    voicePath = voiceSignatureUrl;
                }
                playVoice(voicePath);
            }
        } else if (vId == R.id.tvNickname) {
            // The nickname editor receives the current text and answers under 10001.
            Intent intent = new Intent(this, NicknameEditActivity.class);
            intent.putExtra("userNickname", nicknameView.getText().toString());
            startActivityForResult(intent, 10001);
        } else if (vId == R.id.tvAge) {
            // The birthday dialog closes on an outside touch. A pick saves birthday and
            // constellation in one update and records "birthday", so a failure restores both from
            // anchorDetail.
            PopupInfo popupConfig = new PopupInfo();
            popupConfig.isDismissOnTouchOutside = Boolean.TRUE;
            BasePopupView popupView = new UserInfoBirthdayDialog(UserInfoEditActivity.this,
                    new OnSelectListener() {
                        @Override
                        public void onSelect(String date, String constellation) {
                            birthdayView.setText(date);
                            constellationView.setVisibility(View.VISIBLE);
                            constellationView.setText(constellation);
                            HashMap<String, String> params = new HashMap<>();
                            params.put("birthday", date);
                            params.put("constellation", constellation);
                            ((UserInfoPresenter) presenter).updateInfo(params);
                            currentLabelKey = "birthday";
                        }
                    });
            popupView.popupInfo = popupConfig;
            popupView.show();
        } else if (vId == R.id.tvHeight) {
            PopupInfo popupConfig = new PopupInfo();
            BasePopupView popupView = new UserInfoBottomDialog(UserInfoEditActivity.this, heightOptions,
                    new OnSelectListener() {
                        @Override
                        public void onSelect(String content, String value) {
                            heightView.setText(value);
                            // The value is always one of heightOptions, whose numbers all have
                            // three digits. Its first three characters are therefore the bare
                            // number sent to the server.
                            String height = value.substring(0, 3);
                            HashMap<String, String> params = new HashMap<>();
                            params.put("height", height);
                            ((UserInfoPresenter) presenter).updateInfo(params);
                            currentLabelKey = "height";
                        }
                    });
            popupView.popupInfo = popupConfig;
            popupView.show();
        } else if (vId == R.id.tvWeight) {
            PopupInfo popupConfig = new PopupInfo();
            BasePopupView popupView = new UserInfoBottomDialog(UserInfoEditActivity.this, weightOptions,
                    new OnSelectListener() {
                        @Override
                        public void onSelect(String content, String value) {
                            weightView.setText(value);
                            // Every weightOptions entry has a two-digit number, so two characters
                            // give the bare value, for example "99kg" gives "99".
                            String weight = value.substring(0, 2);
                            HashMap<String, String> params = new HashMap<>();
                            params.put("weight", weight);
                            ((UserInfoPresenter) presenter).updateInfo(params);
                            currentLabelKey = "weight";
                        }
                    });
            popupView.popupInfo = popupConfig;
            popupView.show();
        } else if (vId == R.id.tvLocation) {
            PopupInfo popupConfig = new PopupInfo();
            // The location dialog receives the parallel province and city lists. It saves both
            // parts in one update under the "location" key, and a rollback shows province and city
            // from anchorDetail again.
            BasePopupView popupView = new UserInfoLocationDialog(UserInfoEditActivity.this,
                    cityNames, cityDistricts, new OnSelectListener() {
                @Override
                public void onSelect(String province, String city) {
                    locationView.setText(province + " " + city);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("nativeProvince", province);
                    params.put("nativeCity", city);
                    ((UserInfoPresenter) presenter).updateInfo(params);
                    currentLabelKey = "location";
                }
            });
            popupView.popupInfo = popupConfig;
            popupView.show();
        } else if (vId == R.id.tvSelfIntro) {
            // The signature editor receives the current text and answers under 10002.
            Intent intent = new Intent(this, SelfSignatureEditActivity.class);
            intent.putExtra("userSignature", signatureView.getText().toString());
            startActivityForResult(intent, 10002);
        } else if (vId == R.id.tvEducation) {
            // Each dictionary-backed row passes its cached options, display names and dictionary
            // type. The type string is also the key that updateInfo and onSaveFailed use for that
            // field.
            showLabelPicker(educationOptions, educationNames, "education");
        } else if (vId == R.id.tvJob) {
            showLabelPicker(occupationOptions, occupationNames, "occupation");
        } else if (vId == R.id.tvEmotion) {
            showLabelPicker(maritalStatusOptions, maritalStatusNames, "maritalStatus");
        } else if (vId == R.id.tvIncome) {
            showLabelPicker(incomeOptions, incomeNames, "income");
        } else if (vId == R.id.tvLabel) {
            openHobbyLabel();
        } else if (vId == R.id.tvHouse) {
            showLabelPicker(housingOptions, housingNames, "housing");
        } else if (vId == R.id.tvAuthStatus) {
            stopVoice();
            // Playback stops before leaving for the real-name authentication screen; no result is
            // expected from it.
            openActivity(AuthRealActivity.class);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if (requestCode == 10001) {
            if (data != null) {
                String nickName = data.getStringExtra("userNickname");
                nicknameView.setText(nickName);
            }
        } else if (requestCode == 10002) {
            if (data != null) {
                String signature = data.getStringExtra("userSignature");
                signatureView.setText(signature);
            }
        } else if (requestCode == 10003) {
            if (data != null) {
                // Replaces the hobby chips and hobbyList with the returned labels. Each chip also
                // reopens the hobby editor, and each label is copied into a detail hobby bean, so
                // the next openHobbyLabel starts from this selection. currentLabel ends as the
                // last label.
                List<LabelBean.DatasBean> labels = (List<LabelBean.DatasBean>) data.getSerializableExtra("hobbyLabel");
                hobbyLayout.removeAllViews();
                // hobbyList is the list object taken from the detail bean, so clearing it also
                // empties the detail's hobbies. It is empty until showAnchorDetail assigns it.
                hobbyList.clear();
                for (int i = 0; i < labels.size(); i++) {
                    TextView text = new TextView(this);
                    text.setTextColor(ContextCompat.getColor(this, R.color.white));
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(hobbyHorizontalPadding, 0, 0, 0);
                    text.setLayoutParams(layoutParams);
                    text.setPadding(hobbyHorizontalPadding, hobbyVerticalPadding, hobbyHorizontalPadding, hobbyVerticalPadding);
                    // mutate gives each chip its own drawable state. Without it, setColor on one
                    // chip could recolour every view sharing this background resource.
                    text.setBackground(getDrawable(R.drawable.ic_btn_bg_click_disable).mutate());
                    GradientDrawable drawable = (GradientDrawable) text.getBackground();
                    // Label colours are stored without the '#', so "FF8800" becomes "#FF8800"
                    // before parsing.
                    drawable.setColor(Color.parseColor("#" + labels.get(i).getColor()));
                    text.setText(labels.get(i).getName());
                    text.setTextSize(12f);
                    text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openHobbyLabel();
                        }
                    });
                    hobbyLayout.addView(text);
                    AnchorDetailBean.DatasBean.HobbiesListBean listBean = new AnchorDetailBean.DatasBean.HobbiesListBean();
                    currentLabel = labels.get(i);
                    listBean.setColor(currentLabel.getColor());
                    listBean.setId(currentLabel.getId());
                    listBean.setName(currentLabel.getName());
                    listBean.setType(currentLabel.getType());
                    listBean.setOrderId(currentLabel.getOrderId());
                    hobbyList.add(listBean);
                }
            }
        } else if (requestCode == 10004) {
            if (data != null) {
                // Converts the returned photo beans into the detail bean type, copying the
                // placeholder flag, and swaps the grid's data. No placeholder is appended here,
                // unlike in showAnchorDetail.
                List<PhotoListBean.DatasBean> list = (List<PhotoListBean.DatasBean>) data.getSerializableExtra("userPhotoList");
                List<AnchorDetailBean.DatasBean.PhotoVOListBean> listBeans = new ArrayList<>();
                for (PhotoListBean.DatasBean bean : list) {
                    AnchorDetailBean.DatasBean.PhotoVOListBean listBean = new AnchorDetailBean.DatasBean.PhotoVOListBean();
                    listBean.setCreateTime(bean.getCreateTime());
                    listBean.setHeight(bean.getHeight());
                    listBean.setId(bean.getId());
                    listBean.setIsVerify(bean.getIsVerify());
                    listBean.setMemberId(bean.getMemberId());
                    listBean.setPhotoPath(bean.getPhotoPath());
                    listBean.setWidth(bean.getWidth());
                    listBean.setPlaceHolder(bean.isPlaceHolder());
                    listBeans.add(listBean);
                }
                photoAdapter.setList(listBeans);
            }
        } else if (requestCode == 10005) {
            if (data != null) {
                // Converts the returned videos the same way, copying counters, cover URL, path and
                // placeholder flag, and replaces the grid's data.
                List<VideoListBean.DatasBean> list = (List<VideoListBean.DatasBean>) data.getSerializableExtra("userVideoList");
                List<AnchorDetailBean.DatasBean.VideoDetailVOListBean> listBeans = new ArrayList<>();
                for (VideoListBean.DatasBean bean : list) {
                    AnchorDetailBean.DatasBean.VideoDetailVOListBean listBean = new AnchorDetailBean.DatasBean.VideoDetailVOListBean();
                    listBean.setId(bean.getId());
                    listBean.setIsVerify(bean.getIsVerify());
                    listBean.setMemberId(bean.getMemberId());
                    listBean.setPlaceHolder(bean.isPlaceHolder());
                    listBean.setBrowseTotal(bean.getBrowseTotal());
                    listBean.setCity(bean.getCity());
                    listBean.setCommentTotal(bean.getCommentTotal());
                    listBean.setLikeTotal(bean.getLikeTotal());
                    listBean.setDescribe(bean.getDescribe());
                    listBean.setIsVerify(bean.getIsVerify());
                    listBean.setVideoFirstPhotoUrl(bean.getVideoFirstPhotoUrl());
                    listBean.setVideoPath(bean.getVideoPath());
                    listBeans.add(listBean);
                }
                videoAdapter.setList(listBeans);
            }
        } else if (requestCode == 10006) {
            if (data != null) {

                // Keeps the new recording for playback and marks the voice row as filled. The
                // progress bar is set full and the returned duration is shown with a '' suffix, so
                // 8 appears as 8''.
                voiceSignBean = (UserInfoUpdateBean.DatasBean) data.getSerializableExtra("userVoiceSign");
                playButton.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
                voiceProgress.setProgress(100);
                voiceDuration = voiceSignBean.getVoiceSignatureDuration();
                durationText.setText(voiceDuration + "''");
                durationText.setVisibility(View.VISIBLE);
                Boolean checked = voiceSignBean.getVoiceSignatureHasVerify();
                // A true verify flag shows the red under-review label, which onClick then uses to
                // block re-recording. Otherwise the primary-coloured re-record label is shown.
                actionText.setText(checked ? "审核中" : "重新录制");
                actionText.setTextColor(checked ? ContextCompat.getColor(this, R.color.red_1) :
                        ContextCompat.getColor(this, R.color.colorPrimary));
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果
            if (data != null) {
                // Only the first selected item is used. On Android Q and later the path is
                // resolved from its URI to a real path, and a cropped result overrides both, since
                // the crop is what should be uploaded.
                LocalMedia localMedia = PictureSelector.obtainMultipleResult(data).get(0);
                String path = localMedia.getPath();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    path = AndroidUtils.getRealPath(this, Uri.parse(path));
                }

                if (localMedia.isCut()) {
                    path = localMedia.getCutPath();
                }


                // The upload runs only after onStsCertLoaded has built the uploader from the
                // temporary credentials; until then the pick fails with a toast.
                if (ossUploader != null) {
                    showLoading();
                    // A loading indicator is shown before uploading. On success, the returned
                    // address is saved as the member's "photo" field through InfoUpdateCallback
                    // with true as its flag. On failure, the indicator is dismissed and the
                    // message is shown.
                    ossUploader.upload(path, new UploadListener() {
                        @Override
                        public void onSuccess(Object percentValue, String address) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("photo", address);
                            UserInfoPresenter userInfoPresenter = (UserInfoPresenter) UserInfoEditActivity.this.presenter;
                            userInfoPresenter.subscribe(userInfoPresenter.apiService.updateMember(params),
                                    new InfoUpdateCallback(userInfoPresenter, userInfoPresenter.view, true));
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            dismissLoading();
                            ToastUtils.show(errorMsg);
                        }

                        @Override
                        public void onProgress(UploadRequest request, long currentSize, long totalSize) {
                            // Multiplying by 1.0 forces floating-point division, so 512 of 2048
                            // bytes logs 0.25 rather than 0.
                            log("progress=" + ((currentSize * 1.0) / totalSize));
                        }
                    });
                } else {
                    ToastUtils.show("上传失败");
                }
            }
        }
    }

    /**
     * Fully stops playback and resets the position so the next play starts over. It does nothing
     * when not playing, which lets navigation paths and onDestroy call it without checking.
     */
    public final void stopVoice() {
        if (isPlaying) {
            voicePlayer.stop();
            isPlaying = false;
            playbackPosition = 0;
            playbackTimer.cancel();
        }
    }

    /**
     * Shows the avatar from the returned photo and sets the review badge from its verify flag,
     * which in turn gates the next avatar change.
     */
    @Override
    public void onSaveSuccess(UserInfoUpdateBean.DatasBean data, boolean isAvatar) {
        ToastUtils.show("更新成功");
        Glide.with(this).load(data.getPhoto()).into(avatarImage);
        checkingView.setVisibility(data.getPhotoHasVerify() ? View.VISIBLE : View.GONE);
    }

    /**
     * Stops playback and opens the photo editor with the storage credentials. The edited list
     * returns under 10004.
     */
    public final void openPhotoWall() {
        stopVoice();
        Intent intent = new Intent(this, PhotoWallActivity.class);
        intent.putExtra("ali_key_id", accessKeyId);
        intent.putExtra("ali_key_secret", accessKeySecret);
        intent.putExtra("ali_security_token", securityToken);
        startActivityForResult(intent, 10004);
    }

    /**
     * Stops playback and opens the video editor with the storage credentials. The edited list
     * returns under 10005.
     */
    public final void openVideoList() {
        stopVoice();
        Intent intent = new Intent(this, VideoShowListActivity.class);
        intent.putExtra("ali_key_id", accessKeyId);
        intent.putExtra("ali_key_secret", accessKeySecret);
        intent.putExtra("ali_security_token", securityToken);
        startActivityForResult(intent, 10005);
    }

    @Override
    public void onOptionsLoaded(List<LabelBean.DatasBean> options, String type) {
        List<String> names = new ArrayList<>();
        switch (type) {
            case "education":
                educationOptions = options;
                educationNames.clear();
                for (LabelBean.DatasBean item : options) educationNames.add(item.getName());
                names = educationNames;
                break;
            case "maritalStatus":
                maritalStatusOptions = options;
                maritalStatusNames.clear();
                for (LabelBean.DatasBean item : options) maritalStatusNames.add(item.getName());
                names = maritalStatusNames;
                break;
            case "occupation":
                occupationOptions = options;
                occupationNames.clear();
                for (LabelBean.DatasBean item : options) occupationNames.add(item.getName());
                names = occupationNames;
                break;
            case "housing":
                housingOptions = options;
                housingNames.clear();
                for (LabelBean.DatasBean item : options) housingNames.add(item.getName());
                names = housingNames;
                break;
            case "income":
                incomeOptions = options;
                incomeNames.clear();
                for (LabelBean.DatasBean item : options) incomeNames.add(item.getName());
                names = incomeNames;
                break;
        }
        PopupInfo popupConfig = new PopupInfo();
        BasePopupView popupView = new UserInfoBottomDialog(UserInfoEditActivity.this, names,
                new OptionSelectListener(UserInfoEditActivity.this, type, options));
        popupView.popupInfo = popupConfig;
        popupView.show();
    }

    /**
     * A null options list means the dictionary for this type has not been fetched yet. The request
     * goes out with an OptionCallback carrying the type, and onOptionsLoaded is the view method
     * that takes such a typed list and opens the picker. Otherwise the cached lists are shown
     * directly.
     */
    public final void showLabelPicker(List<LabelBean.DatasBean> options, List<String> names, String type) {
        if (options == null) {
            UserInfoPresenter userInfoPresenter = (UserInfoPresenter) presenter;
            userInfoPresenter.subscribe(userInfoPresenter.apiService.getDictByType(type),
                    new OptionCallback(userInfoPresenter, userInfoPresenter.view, type));
        } else {
            PopupInfo popupConfig = new PopupInfo();
            BasePopupView popupView = new UserInfoBottomDialog(UserInfoEditActivity.this, names,
                    new OptionSelectListener(UserInfoEditActivity.this, type, options));
            popupView.popupInfo = popupConfig;
            popupView.show();
        }
    }

    @Override
    public void onSaveSuccessSimple(UserInfoUpdateBean.DatasBean data) {
        ToastUtils.show("更新成功");
    }

    /**
     * Rolls the last edited field back to the value from the detail load, not to the previous local
     * choice. This requires anchorDetail to be set, so the detail request must have returned
     * first.
     */
    @Override
    public void onSaveFailed() {
        // Only keys recorded by the pickers are restored here. The five dictionary fields take the
        // first entry of their detail list or fall back to the incomplete label. A key without a
        // case, such as an avatar save, shows only the failure toast.
        if (currentLabelKey != "") {
            switch (currentLabelKey) {
                case "maritalStatus":
                    if (anchorDetail.getMaritalStatusV().size() > 0) {
                        String name = anchorDetail.getMaritalStatusV().get(0).getName();
                        setInfoText(name, emotionView, "");
                    } else {
                        markIncomplete(emotionView);
                    }
                    break;
                case "education":
                    if (anchorDetail.getEducationV().size() > 0) {
                        String name = anchorDetail.getEducationV().get(0).getName();
                        setInfoText(name, educationView, "");
                    } else {
                        markIncomplete(educationView);
                    }
                    break;
                case "occupation":
                    if (anchorDetail.getOccupationV().size() > 0) {
                        String name = anchorDetail.getOccupationV().get(0).getName();
                        setInfoText(name, jobView, "");
                    } else {
                        markIncomplete(jobView);
                    }
                    break;
                case "housing":
                    if (anchorDetail.getHousingV().size() > 0) {
                        String name = anchorDetail.getHousingV().get(0).getName();
                        setInfoText(name, housingView, "");
                    } else {
                        markIncomplete(housingView);
                    }
                    break;
                case "income":
                    if (anchorDetail.getIncomeV().size() > 0) {
                        String name = anchorDetail.getIncomeV().get(0).getName();
                        setInfoText(name, incomeView, "");
                    } else {
                        markIncomplete(incomeView);
                    }
                    break;
                case "birthday":
                    Calendar birth = Calendar.getInstance();
                    // The detail stores the birthday as epoch milliseconds in a string. Both the
                    // date and the constellation are rebuilt from it, with Calendar.MONTH shifted
                    // to 1-based for ConstellationUtils.of.
                    birth.setTimeInMillis(Long.valueOf(anchorDetail.getBirthday()));
                    birthdayView.setText(new SimpleDateFormat("yyyy-MM-dd").format(birth.getTime()));
                    constellationView.setText(ConstellationUtils.of(birth.get(Calendar.MONTH) + 1,
                            birth.get(Calendar.DAY_OF_MONTH)));
                    break;
                case "height":
                    // Height, weight and location reuse setInfoText, so an empty stored value
                    // shows the incomplete label rather than a bare unit.
                    setInfoText(anchorDetail.getHeight(), heightView, "cm");
                    break;
                case "weight":
                    setInfoText(anchorDetail.getWeight(), weightView, "kg");
                    break;
                case "location":
                    setInfoText(anchorDetail.getNativeProvince() + " " + anchorDetail.getNativeCity(), locationView, "");
                    break;
                default:
                    break;
            }
            ToastUtils.show("更新失败:(");
        }
    }

    /**
     * Stops playback and sends the current hobby list as the editor's starting selection. The
     * chosen labels return under 10003.
     */
    public final void openHobbyLabel() {
        stopVoice();
        Intent intent = new Intent(this, HobbyLabelActivity.class);
        intent.putExtra("hobbyLabel", (Serializable) hobbyList);
        startActivityForResult(intent, 10003);
    }

    @Override
    public void showAnchorDetail(AnchorDetailBean.DatasBean data) {
        anchorDetail = data;
        AnchorDetailBean.DatasBean.VerifyVOBean verifyVo = data.getVerifyVO();
        String authenticate = data.getAuthenticate();
        // Only the value "1" changes the badge, relabelling it as verified and making its
        // background transparent. Any other value leaves the layout's default.
        GradientDrawable drawable = (GradientDrawable) authStatusView.getBackground();
        if ("1".equals(authenticate)) {
            authStatusView.setText("认证成功");
            drawable.setColor(Color.parseColor("#00000000"));
        }
        checkingView.setVisibility(verifyVo.getPhotoHasVerify() ? View.VISIBLE : View.GONE);
        String photoUrl = verifyVo.getPhoto();
        if (!TextUtils.isEmpty(photoUrl)) {
            Glide.with(this).load(photoUrl).into(avatarImage);
        } else {
            Glide.with(this).load(data.getPhoto()).into(avatarImage);
        }
        // The first branch uses a pending recording that is under review; there voiceChecked is
        // true, so the label is always the red under-review one. The second branch hides the
        // duration when review is pending without a URL or no published voice exists. The third
        // shows the published voice with the re-record label.
        voiceSignatureUrl = verifyVo.getVoiceSignatureUrl();
        Boolean voiceChecked = verifyVo.getVoiceSignatureHasVerify();
        if (!TextUtils.isEmpty(voiceSignatureUrl) && voiceChecked) {
            playButton.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
            voiceProgress.setProgress(100);
            voiceDuration = verifyVo.getVoiceSignatureDuration();
            durationText.setText(voiceDuration + "''");
            durationText.setVisibility(View.VISIBLE);
            actionText.setText(voiceChecked ? "审核中" : "重新录制");
            actionText.setTextColor(voiceChecked ? ContextCompat.getColor(this, R.color.red_1) :
                    ContextCompat.getColor(this, R.color.colorPrimary));
        } else if (voiceChecked || TextUtils.isEmpty(data.getVoiceSignature())) {
            durationText.setVisibility(View.INVISIBLE);
        } else {
            voiceSignatureUrl = data.getVoiceSignature();
            playButton.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
            voiceProgress.setProgress(100);
            voiceDuration = data.getVoiceSignatureDuration();
            durationText.setText(data.getVoiceSignatureDuration() + "''");
            durationText.setVisibility(View.VISIBLE);
            actionText.setText("重新录制");
            actionText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }

        nicknameView.setText(data.getNickname());
        // An empty sex value shows the male label; otherwise "1" shows male and any other value
        // female.
        String sex = data.getSex();
        if (TextUtils.isEmpty(sex)) {
            genderView.setText("男");
        } else {
            genderView.setText("1".equals(sex) ? "男" : "女");
        }
        long birthdayTime = Long.valueOf(data.getBirthday());
        Calendar birthCalendar = Calendar.getInstance();
        birthCalendar.setTime(new Date(birthdayTime));
        int month = birthCalendar.get(Calendar.MONTH) + 1;
        int day = birthCalendar.get(Calendar.DAY_OF_MONTH);
        // CONSTELLATION_NAMES is indexed by month: monthIndex picks the constellation that starts
        // in this month, and (month + 10) % 12, which is month - 2 wrapped into 0..11, picks the
        // previous month's. January (month 1) before its limit day gives (1 + 10) % 12 = 11.
        int monthIndex = month - 1;
        // 日期早于当月分界日时属于上一个星座
        String constellation = ConstellationUtils.CONSTELLATION_NAMES[
                day < ConstellationUtils.DAY_LIMITS[monthIndex] ? (month + 10) % 12 : monthIndex];
        constellationView.setText(constellation);
        // The birth date, formatted as yyyy-MM-dd.
        birthdayView.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.valueOf(data.getBirthday()))));
        // Empty values fall back to the incomplete label through setInfoText. An empty province
        // and city still yields a one-space string, which counts as content.
        setInfoText(data.getHeight(), heightView, "cm");
        setInfoText(data.getWeight(), weightView, "kg");
        setInfoText(data.getNativeProvince() + " " + data.getNativeCity(), locationView, "");
        setInfoText(data.getSignature(), signatureView, "");
        // Each dictionary field shows the first entry of its list. An empty list shows the
        // incomplete label, the same fallback onSaveFailed uses.
        if (data.getMaritalStatusV().size() > 0) {
            String name = data.getMaritalStatusV().get(0).getName();
            setInfoText(name, emotionView, "");
        } else {
            markIncomplete(emotionView);
        }
        if (data.getEducationV().size() > 0) {
            String name = data.getEducationV().get(0).getName();
            setInfoText(name, educationView, "");
        } else {
            markIncomplete(educationView);
        }
        if (data.getOccupationV().size() > 0) {
            String name = data.getOccupationV().get(0).getName();
            setInfoText(name, jobView, "");
        } else {
            markIncomplete(jobView);
        }

        if (data.getIncomeV().size() > 0) {
            String name = data.getIncomeV().get(0).getName();
            setInfoText(name, incomeView, "");
        } else {
            markIncomplete(incomeView);
        }
        if (data.getHousingV().size() > 0) {
            String name = data.getHousingV().get(0).getName();
            setInfoText(name, housingView, "");
        } else {
            markIncomplete(housingView);
        }
        // With any hobbies, the row shows a grey edit prompt while the chips below list them. With
        // none, the row is marked incomplete.
        if (data.getHobbiesList().size() > 0) {
            labelView.setText("编辑");
            labelView.setTextColor(ContextCompat.getColor(this, R.color.gray_6));
        } else {
            markIncomplete(labelView);
        }

        // Photos are shown in reverse of the order received. While there are fewer than 8, an add
        // placeholder is appended: 3 photos give 4 tiles with the placeholder last, and 8 or more
        // give none. Videos below follow the same rule.
        List<AnchorDetailBean.DatasBean.PhotoVOListBean> photoVOList = data.getPhotoVOList();
        Collections.reverse(photoVOList);
        photoAdapter.setList(photoVOList);
        if (photoVOList.size() < 8) {
            AnchorDetailBean.DatasBean.PhotoVOListBean listBean = new AnchorDetailBean.DatasBean.PhotoVOListBean();
            listBean.setPlaceHolder(true);
            photoAdapter.addData(listBean);
        }

        List<AnchorDetailBean.DatasBean.VideoDetailVOListBean> videoVOList = data.getVideoDetailVOList();
        Collections.reverse(videoVOList);
        videoAdapter.setList(videoVOList);
        if (videoVOList.size() < 8) {
            AnchorDetailBean.DatasBean.VideoDetailVOListBean listBean = new AnchorDetailBean.DatasBean.VideoDetailVOListBean();
            listBean.setPlaceHolder(true);
            videoAdapter.addData(listBean);
        }

        // hobbyList now refers to the detail's own list, so a later hobby result that clears and
        // refills it changes anchorDetail's hobbies too.
        hobbyList = data.getHobbiesList();

        // Converted once here and reused by the chips built from hobby editor results, which read
        // these fields.
        hobbyHorizontalPadding = AndroidUtils.dpToPx(this, 10);
        hobbyVerticalPadding = AndroidUtils.dpToPx(this, 3);
        // One chip per hobby, built exactly as in the hobby result handler: white 12sp text on a
        // per-chip coloured background, with a left margin. Tapping a chip reopens the hobby
        // editor.
        for (int i = 0; i < hobbyList.size(); i++) {
            TextView text = new TextView(this);
            text.setTextColor(ContextCompat.getColor(this, R.color.white));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(hobbyHorizontalPadding, 0, 0, 0);
            text.setLayoutParams(layoutParams);
            text.setPadding(hobbyHorizontalPadding, hobbyVerticalPadding, hobbyHorizontalPadding, hobbyVerticalPadding);
            text.setBackground(getDrawable(R.drawable.ic_btn_bg_click_disable).mutate());
            GradientDrawable labelDrawable = (GradientDrawable) text.getBackground();
            labelDrawable.setColor(Color.parseColor("#" + hobbyList.get(i).getColor()));
            text.setText(hobbyList.get(i).getName());
            text.setTextSize(12f);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openHobbyLabel();
                }
            });
            hobbyLayout.addView(text);
        }
    }


    /**
     * Shows the value with its suffix in the filled grey colour, or the incomplete label when it
     * is empty. For example, "172" with "cm" shows "172cm", while "" shows the incomplete label
     * instead of a lone "cm".
     */
    public final void setInfoText(String content, TextView view, String suffix) {
        if (TextUtils.isEmpty(content)) {
            markIncomplete(view);
        } else {
            view.setText(content + suffix);
            view.setTextColor(ContextCompat.getColor(this, R.color.gray_6));
        }
    }

    /**
     * The incomplete label uses the primary colour, distinct from the grey that filled values use,
     * so unfilled rows stand out.
     */
    public final void markIncomplete(TextView view) {
        view.setText("待完善");
        view.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }


    /**
     * The pause icon and isPlaying are set before the player starts. On completion the state
     * returns to idle with position zero and the timer is cancelled, so the next play starts with
     * a cleared progress bar.
     */
    public final void playVoice(String voicePath) {
        isPlaying = true;
        if (playbackPosition == 0) {
            voiceProgress.setProgress(0);
        }
        playButton.setImageResource(R.drawable.ic_icon_pause);
        voicePlayer.play(voicePath, new VoicePlayer.PlayListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                isPlaying = false;
                playButton.setImageResource(R.drawable.ic_icon_play);
                playbackPosition = 0;
                playbackTimer.cancel();
            }

            @Override
            public void onPrepared(MediaPlayer mp) {

            }
        });
        // A fresh timer is created for each play, because a cancelled Timer cannot be rescheduled.
        // PlayTimerTask receives this activity and first runs after one second, then every second.
        playbackTimer = new Timer();
        playbackTimer.schedule(new PlayTimerTask(this), 1000, 1000L);
    }


    @Override
    public void onStsCertLoaded(STSCertBean.DatasBean data) {
        accessKeyId = data.getAccessKeyId();
        accessKeySecret = data.getAccessKeySecret();
        securityToken = data.getSecurityToken();
        ossUploader = OssUploader.create(accessKeyId, accessKeySecret, securityToken);
    }

    @Override
    public void onDestroy() {
        stopVoice();
        super.onDestroy();
    }

    @Override
    public void onUploadStart(boolean head) {

    }

    @Override
    public void onUploadEnd(boolean head) {

    }
}
