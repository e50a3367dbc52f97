package app.lively.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lsns.lian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.spring.sunflower.anchor.PersonalDetailActivity;
import com.spring.sunflower.bean.BannerBean;
import com.spring.sunflower.bean.RecommendAnchorsBean;
import com.spring.sunflower.conversation.ChatVideoActivity;
import com.spring.sunflower.dialog.PermissionIntroDialog;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.base.IntroDialogViewListener;
import app.lively.HeaderInterceptor;
import app.lively.adapter.LivelyAdapter;
import app.lively.adapter.LivelyListAdapter;
import app.lively.presenter.BannerObserver;
import app.lively.presenter.LivelyPresenter;
import app.lively.presenter.SayHelloObserver;
import app.login.ConfirmCallback;
import app.login.view.net.RetrofitClient;
import app.util.ContextHolder;

/**
 * Grid list of recommended members with a banner header. The list is paged: onRefresh reloads from
 * page 1 and onLoadMore fetches the next page.
 */
public class LivelyFragment extends BaseFragment
        implements HeaderInterceptor,
        com.scwang.smart.refresh.layout.listener.OnRefreshListener,
        com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {

    public static final int REQUEST_CODE = 0;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView DEFAULT_POSITION;
    public LivelyListAdapter changeText;
    public Banner submitText;

    public List<RecommendAnchorsBean.DatasBean> avatarImage = new ArrayList<>();
    public List<BannerBean.DatasBean> pictureActionView = new ArrayList<>();

    public LivelyAdapter actionText;
    /**
     * Page number of the last request. Value 1 makes showRecommend replace the list instead of
     * appending to it.
     */
    public int nicknameView = 1;

    public String genderView;
    public String heightView;
    public String ageView;
    public String labels;

    @Override
    public void initView() {
        // The value stored under "USERID" is later passed as the first argument to startCall.
        genderView = getString("USERID", "");
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        DEFAULT_POSITION = mRootView.findViewById(R.id.rvRecyclerView);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        DEFAULT_POSITION.setLayoutManager(gridLayoutManager);

        // The instance is not kept, so only what its constructor does has any effect.
        new ContextHolder(mActivity);

        actionText = new LivelyAdapter(R.layout.adapter_recommend_new_discover, avatarImage);
        // The header is inflated against the list's parent so its layout params resolve. With
        // attachToRoot false it is only placed through the adapter below.
        View headerView1 = getLayoutInflater().inflate(R.layout.header_lively, (ViewGroup) DEFAULT_POSITION.getParent(), false);
        submitText = headerView1.findViewById(R.id.banner);
        changeText = new LivelyListAdapter(mActivity, pictureActionView);
        submitText.setAdapter(changeText);
        submitText.setOnBannerListener(new LivelyBannerListener(this));
        actionText.addHeaderView(headerView1);
        DEFAULT_POSITION.setAdapter(actionText);

        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> galleryAdapter = actionText;
        galleryAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter,
                    View view, int position) {

                // Position is used as a direct index into avatarImage, the list the adapter was
                // built with.
                RecommendAnchorsBean.DatasBean recommendItem = avatarImage.get(position);

                Intent detail = new Intent(getActivity(), PersonalDetailActivity.class);
                detail.putExtra("TARGET_ID", String.valueOf(recommendItem.getMemberId()));
                startActivity(detail);
            }
        });
        galleryAdapter.addChildClickViewIds(R.id.ivHello);
        actionText.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter,
                    View child, int position) {
                // These fields are read again by startVideoCall. The call can only be placed after
                // this click handler has filled them.
                RecommendAnchorsBean.DatasBean recommendItem = avatarImage.get(position);
                String gender = recommendItem.getStatus();
                ageView = recommendItem.getMemberId();
                heightView = recommendItem.getPhoto();
                labels = recommendItem.getNickname();

                putString("USERID_OTHER", ageView);
                putString("AVATAR_OTHER", heightView);
                putString("NICKNAME_OTHER", labels);

                // Only status "4" leads to a video call. Any other status sends a greeting
                // instead.
                if (gender.equals("4")) {
                    // A call starts at once only if both RECORD_AUDIO and CAMERA are already
                    // granted. Otherwise an intro dialog is shown first.
                    if (com.hjq.permissions.XXPermissions.isGranted(mActivity,
                            "android.permission.RECORD_AUDIO")
                            && com.hjq.permissions.XXPermissions.isGranted(mActivity,
                            "android.permission.CAMERA")) {
                        ((LivelyPresenter) presenter).startCall(genderView, ageView);
                    } else {
                        // Titles and descriptions are paired by index, with audio at 0 and camera
                        // at 1. Both arrays must keep the same order and length.
                        String[] titles = new String[]{
                                getString(R.string.permission_audio_title),
                                getString(R.string.permission_camera_title)
                        };
                        String[] descriptions = new String[]{
                                getString(R.string.permission_audio_desc),
                                getString(R.string.permission_camera_desc)
                        };
                        // Confirming asks for both permissions. Cancelling does nothing, so no
                        // call is started.
                        final ConfirmCallback recordAlias = new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                com.hjq.permissions.XXPermissions permissionRequest = com.hjq.permissions.XXPermissions.with(mActivity);
                                permissionRequest.permission("android.permission.RECORD_AUDIO",
                                        "android.permission.CAMERA");
                                permissionRequest.request(new com.hjq.permissions.OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        // The call starts only when every requested permission was
                                        // granted. A partial grant shows the denied dialog.
                                        if (all) {
                                            ((LivelyPresenter) presenter).startCall(genderView, ageView);
                                        } else {
                                            showDialog(getString(R.string.permission_denied_title), "无法正常进行视频通话", null);
                                        }
                                    }

                                    // The same denied dialog is shown whether or not the user
                                    // chose never to be asked again.
                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        showDialog(getString(R.string.permission_denied_title), "无法正常进行视频通话", null);
                                    }
                                });
                            }

                            @Override
                            public void onCancel() {

                            }
                        };
                        PermissionIntroDialog noConfirmIntroDialog = new PermissionIntroDialog(mActivity, R.layout.dialog_permission_intro_list, recordAlias);
                        noConfirmIntroDialog.setOnCreateViewListener(new IntroDialogViewListener(LivelyFragment.this, noConfirmIntroDialog, titles, descriptions));
                        com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
                        popupInfo.popupType = com.lxj.xpopup.enums.PopupType.Center;
                        popupInfo.isDismissOnTouchOutside = false;
                        noConfirmIntroDialog.popupInfo = popupInfo;
                        noConfirmIntroDialog.show();
                    }
                } else {
                    // The greeting goes to the member id captured above. Success comes back
                    // through SayHelloObserver and ends in onSendSuccess.
                    LivelyPresenter livelyPresenter = (LivelyPresenter) presenter;
                    String memberId = ageView;
                    livelyPresenter.subscribe(livelyPresenter.apiService.sayHello(memberId),
                            new SayHelloObserver(livelyPresenter, livelyPresenter.view));
                }

            }
        });
    }

    @Override
    public void initData() {
        LivelyPresenter livelyPresenter = (LivelyPresenter) presenter;
        // Fails fast with a NullPointerException before any request is subscribed if the presenter
        // has no model.
        Objects.requireNonNull(livelyPresenter.apiService);
        // The banner request and the first page are sent independently. Either may return first,
        // since banners fill the header and the page fills the grid.
        livelyPresenter.subscribe(RetrofitClient.getInstance().getApi().getBanners(),
                new BannerObserver(livelyPresenter));
        ((LivelyPresenter) presenter).loadPage(1);
    }

    @Override
    public BasePresenter createPresenter() {
        return new LivelyPresenter(this);
    }

    @Override
    public void setBanners(List<BannerBean.DatasBean> datas) {
        // Replaces the banner data instead of appending to it, so repeated calls never duplicate
        // entries.
        changeText.mDatas.clear();
        changeText.mDatas.addAll(datas);
        changeText.notifyDataSetChanged();
    }

    @Override
    public void onSendSuccess() {
        app.common.util.toast.ToastUtils.show("打招呼成功");
    }

    @Override
    public void initArguments() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lively;
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        // This cast assumes the callback is only ever given a SmartRefreshLayout.
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) layout;
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        // The page is reset before loading so that showRecommend treats the result as a fresh
        // list.
        nicknameView = 1;
        ((LivelyPresenter) presenter).loadPage(nicknameView);
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        // This cast assumes the callback is only ever given a SmartRefreshLayout.
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) layout;
        if (smartRefreshLayout.isLoading()) {
            smartRefreshLayout.finishLoadMore();
        }
        // The page advances before the request is sent. Starting from 1, the first call loads page
        // 2 and the second loads page 3.
        nicknameView++;
        ((LivelyPresenter) presenter).loadPage(nicknameView);
    }

    @Override
    public void showRecommend(List<RecommendAnchorsBean.DatasBean> list) {

        // Page 1 clears the shared list before new items are added. An empty page 1 therefore
        // leaves the grid empty.
        if (nicknameView == 1) {
            avatarImage.clear();
            actionText.setList(avatarImage);
        }
        actionText.addData(list);
    }

    @Override
    public void startVideoCall() {
        // Uses the id, photo and nickname from the most recent child click. isSelfDial true marks
        // this side as the one dialling.
        Intent intent = new Intent(mActivity, ChatVideoActivity.class);
        intent.putExtra("isSelfDial", true);
        intent.putExtra("videoCallOtherId", ageView);
        intent.putExtra("videoCallOtherFaceUrl", heightView);
        intent.putExtra("videoCallOtherNickname", labels);
        startActivity(intent);
    }
}
