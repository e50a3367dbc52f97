/*
 * Shows a two-column grid of recommended members under a banner header, with paging driven by
 * pull-to-refresh and load-more. initView wires the views and click handlers, and initData fetches
 * banners and page 1 through LivelyPresenter. Results come back through setBanners and
 * showRecommend. The page field links the two directions: onRefresh and onLoadMore set it before
 * calling loadPage, and showRecommend reads it to decide whether to replace the list or append to
 * it. A greeting tap stores the tapped member in the other* fields, which startVideoCall later
 * reads to fill the call intent.
 */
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
    public RecyclerView recyclerView;
    public LivelyListAdapter bannerAdapter;
    public Banner bannerView;

    /**
     * Backing list handed to anchorAdapter at construction; click handlers index into it, so it
     * must stay in step with the adapter's rows.
     */
    public List<RecommendAnchorsBean.DatasBean> anchors = new ArrayList<>();
    public List<BannerBean.DatasBean> banners = new ArrayList<>();

    public LivelyAdapter anchorAdapter;
    /**
     * Last page requested, 1-based; showRecommend treats 1 as a replace and anything higher as an
     * append.
     */
    public int page = 1;

    /**
     * Member captured by the most recent greeting tap; startVideoCall reads these three, so they
     * reflect whichever row was tapped last.
     */
    public String userId;
    public String otherPhoto;
    public String otherId;
    public String otherNickname;

    @Override
    public void initView() {
        // Current user's id, looked up under USERID with an empty-string default; it is passed as
        // the caller in startCall.
        userId = getString("USERID", "");
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        recyclerView = mRootView.findViewById(R.id.rvRecyclerView);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        new ContextHolder(mActivity);

        anchorAdapter = new LivelyAdapter(R.layout.adapter_recommend_new_discover, anchors);
        // The header is inflated against the list's parent without attaching, so its layout params
        // resolve but the adapter alone places it as the first row.
        View headerView = getLayoutInflater().inflate(R.layout.header_lively, (ViewGroup) recyclerView.getParent(), false);
        bannerView = headerView.findViewById(R.id.banner);
        bannerAdapter = new LivelyListAdapter(mActivity, banners);
        bannerView.setAdapter(bannerAdapter);
        bannerView.setOnBannerListener(new LivelyBannerListener(this));
        anchorAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(anchorAdapter);

        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        anchorAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter,
                    View view, int position) {

                // Position is used as a direct index into anchors, the list the adapter was
                // built with.
                RecommendAnchorsBean.DatasBean recommendItem = anchors.get(position);

                Intent detail = new Intent(getActivity(), PersonalDetailActivity.class);
                detail.putExtra("TARGET_ID", String.valueOf(recommendItem.getMemberId()));
                startActivity(detail);
            }
        });
        // Only the ivHello view inside each row fires the child-click listener below; other taps
        // fall through to the item-click listener.
        anchorAdapter.addChildClickViewIds(R.id.ivHello);
        anchorAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter,
                    View child, int position) {
                RecommendAnchorsBean.DatasBean recommendItem = anchors.get(position);
                String status = recommendItem.getStatus();
                otherId = recommendItem.getMemberId();
                otherPhoto = recommendItem.getPhoto();
                otherNickname = recommendItem.getNickname();

                // Persisted before branching, so both the call path and the greeting path leave
                // the same target stored.
                putString("USERID_OTHER", otherId);
                putString("AVATAR_OTHER", otherPhoto);
                putString("NICKNAME_OTHER", otherNickname);

                // Status exactly "4" takes the video-call path; any other value sends a greeting,
                // and a null status would throw here.
                if (status.equals("4")) {
                    // The call starts at once only when both microphone and camera are already
                    // granted; if either is missing, the intro dialog explains both before asking.
                    if (com.hjq.permissions.XXPermissions.isGranted(mActivity,
                            "android.permission.RECORD_AUDIO")
                            && com.hjq.permissions.XXPermissions.isGranted(mActivity,
                            "android.permission.CAMERA")) {
                        ((LivelyPresenter) presenter).startCall(userId, otherId);
                    } else {
                        // titles and descriptions are paired by index, audio first and then
                        // camera, matching the order of the request below.
                        String[] titles = new String[]{
                                getString(R.string.permission_audio_title),
                                getString(R.string.permission_camera_title)
                        };
                        String[] descriptions = new String[]{
                                getString(R.string.permission_audio_desc),
                                getString(R.string.permission_camera_desc)
                        };
                        final ConfirmCallback confirmCallback = new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                com.hjq.permissions.XXPermissions permissionRequest = com.hjq.permissions.XXPermissions.with(mActivity);
                                permissionRequest.permission("android.permission.RECORD_AUDIO",
                                        "android.permission.CAMERA");
                                permissionRequest.request(new com.hjq.permissions.OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        // all is false when only part of the request was granted,
                                        // so a single missing permission still blocks the call and
                                        // shows the denial dialog.
                                        if (all) {
                                            ((LivelyPresenter) presenter).startCall(userId, otherId);
                                        } else {
                                            showDialog(getString(R.string.permission_denied_title), "无法正常进行视频通话", null);
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        showDialog(getString(R.string.permission_denied_title), "无法正常进行视频通话", null);
                                    }
                                });
                            }

                            // Cancelling the intro dialog does nothing: no request is made and no
                            // call starts.
                            @Override
                            public void onCancel() {

                            }
                        };
                        PermissionIntroDialog introDialog = new PermissionIntroDialog(mActivity, R.layout.dialog_permission_intro_list, confirmCallback);
                        introDialog.setOnCreateViewListener(new IntroDialogViewListener(LivelyFragment.this, introDialog, titles, descriptions));
                        com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
                        popupInfo.popupType = com.lxj.xpopup.enums.PopupType.Center;
                        // Touching outside cannot dismiss the dialog, so it closes only through
                        // confirm or cancel.
                        popupInfo.isDismissOnTouchOutside = false;
                        introDialog.popupInfo = popupInfo;
                        introDialog.show();
                    }
                } else {
                    // Greeting path: the presenter's sayHello request for otherId is observed by
                    // SayHelloObserver, which is given the presenter and its view.
                    LivelyPresenter livelyPresenter = (LivelyPresenter) presenter;
                    livelyPresenter.subscribe(livelyPresenter.apiService.sayHello(otherId),
                            new SayHelloObserver(livelyPresenter, livelyPresenter.view));
                }

            }
        });
    }

    @Override
    public void initData() {
        LivelyPresenter livelyPresenter = (LivelyPresenter) presenter;
        // Fails immediately if the presenter has no apiService, before any request is sent.
        Objects.requireNonNull(livelyPresenter.apiService);
        // Banners are fetched through the RetrofitClient singleton's API, not the presenter's
        // apiService, and delivered to setBanners by BannerObserver.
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
        // The adapter's own list is refilled in place rather than replaced, so the banner keeps
        // the same list reference; an empty result leaves the banner with no pages.
        bannerAdapter.mDatas.clear();
        bannerAdapter.mDatas.addAll(datas);
        bannerAdapter.notifyDataSetChanged();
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
        // The refresh indicator is closed right away, before loadPage returns, so it does not wait
        // for the results.
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) layout;
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        // page is reset before loading so that showRecommend, on seeing 1, clears the old rows
        // instead of appending to them.
        page = 1;
        ((LivelyPresenter) presenter).loadPage(page);
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) layout;
        if (smartRefreshLayout.isLoading()) {
            smartRefreshLayout.finishLoadMore();
        }
        // Each load-more moves to the next page: from 1, a pull requests 2, the next pull requests
        // 3, and each result is appended.
        page++;
        ((LivelyPresenter) presenter).loadPage(page);
    }

    @Override
    public void showRecommend(List<RecommendAnchorsBean.DatasBean> list) {

        // On page 1 the backing list is emptied and pushed to the adapter, so a refresh replaces
        // the old rows; on later pages the old rows stay and addData appends list after them.
        if (page == 1) {
            anchors.clear();
            anchorAdapter.setList(anchors);
        }
        anchorAdapter.addData(list);
    }

    @Override
    public void startVideoCall() {
        Intent intent = new Intent(mActivity, ChatVideoActivity.class);
        // isSelfDial marks this side as the caller; the other three extras carry the member
        // captured by the last greeting tap.
        intent.putExtra("isSelfDial", true);
        intent.putExtra("videoCallOtherId", otherId);
        intent.putExtra("videoCallOtherFaceUrl", otherPhoto);
        intent.putExtra("videoCallOtherNickname", otherNickname);
        startActivity(intent);
    }
}
