/*
 * Recent-visitors screen that shows the user's avatar, today, yesterday and total visitor counts,
 * and a paged visitor list with pull-to-refresh and load-more. initView wires the views, starts
 * the stats request and asks for page 1. VisitorPresenter returns list pages through showVisitors
 * and counts through showVisitorNum. pageIndex is shared by onRefresh, onLoadMore and
 * showVisitors: it selects the page to request and decides whether a returned page replaces the
 * list or is appended.
 */
package com.spring.sunflower.conversation;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lsns.lian.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.spring.sunflower.bean.LatestVisitorBean;
import com.spring.sunflower.bean.LatestVisitorNumBean;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.login.view.net.RetrofitClient;
import app.core.mvp.topic.BaseEntry;
import app.core.mvp.topic.VisitorAdapter;
import app.core.mvp.topic.VisitorClickListener;
import app.core.mvp.topic.VisitorModel;
import app.core.mvp.topic.VisitorPresenter;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * 最近访客
 */
public final class LatestVisitorActivity extends BaseActivity implements
        BaseEntry, OnRefreshListener, OnLoadMoreListener {
    /**
     * 头像
     */
    public RoundedImageView avatarView;
    /**
     * 访客总数
     */
    public TextView totalView;
    /**
     * 昨日访客
     */
    public TextView yesterdayView;
    /**
     * 今日访客
     */
    public TextView todayView;
    /**
     * RecyclerView
     */
    public RecyclerView recyclerView;

    /**
     * 刷新
     */
    public SmartRefreshLayout refreshLayout;
    /**
     * 页码
     */
    public int pageIndex = 1;

    /**
     * data
     */
    public List<LatestVisitorBean.DatasBean> visitors = new ArrayList<>();
    public VisitorAdapter adapter;
    /**
     * The first page is INITIAL_PAGE + 1, which is 1, and showVisitors compares pageIndex against
     * that value.
     */
    public static final int INITIAL_PAGE = 0;


    @Override
    public void initView() {
        titleView.setText("最近访客");
        recyclerView = findViewById(R.id.rvRecyclerView);
        todayView = findViewById(R.id.tvTodayVisitor);
        totalView = findViewById(R.id.tvVisitorTotal);
        yesterdayView = findViewById(R.id.tvYesterdayVisitor);
        avatarView = findViewById(R.id.rivAvatar);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VisitorAdapter(R.layout.adapter_item_visitor, visitors);
        recyclerView.setAdapter(adapter);
        // Uses the avatar URL stored under the "PHOTO" preference, with an empty default, and
        // shows the placeholder until the image loads.
        Glide.with(this).load(getPreference("PHOTO", "")).placeholder(R.drawable.ic_placeholder).into(avatarView);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // The cast works because createPresenter returns a VisitorPresenter. The stats query goes
        // through VisitorModel, and its result reaches showVisitorNum.
        VisitorPresenter visitorPresenter = (VisitorPresenter) presenter;
        visitorPresenter.subscribe(RetrofitClient.getInstance().getApi().queryVisitorStatic(), new VisitorModel(visitorPresenter));
        ((VisitorPresenter) presenter).bindModel(String.valueOf(pageIndex), "kwd");
        // Taps on an item's avatar go to VisitorClickListener.
        adapter.addChildClickViewIds(R.id.rivAvatar);
        adapter.setOnItemChildClickListener(new VisitorClickListener(this));
    }

    @Override
    public BasePresenter createPresenter() {
        return new VisitorPresenter(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 before the request makes showVisitors replace the list rather than append
        // to it.
        this.pageIndex = INITIAL_PAGE + 1;
        ((VisitorPresenter) presenter).bindModel(String.valueOf(1), "kwd");
    }

    @Override
    public void showVisitors(List<? extends LatestVisitorBean.DatasBean> data) {
        // For example, after two load-mores pageIndex is 3, so the page is appended; after a
        // refresh it is 1, so the list is replaced.
        if (pageIndex == INITIAL_PAGE + 1) {
            adapter.setList(data);
        } else {
            adapter.addData(data);
        }
        // Both indicators are checked because this one callback serves refresh and load-more
        // results.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_latest_visitor;
    }

    /**
     * The pre-increment requests page 2 on the first load-more. pageIndex also changes before the
     * response arrives, so showVisitors appends that page.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        ((VisitorPresenter) presenter).bindModel(String.valueOf(++pageIndex), "kwd");
    }

    /**
     * Fills the three count views from the stats request started in initView.
     */
    @Override
    public void showVisitorNum(LatestVisitorNumBean.DatasBean data) {
        if (totalView != null) {
            totalView.setText(data.getTotalCount());
        }
        if (yesterdayView != null) {
            yesterdayView.setText(data.getYesterdayCount());
        }
        if (todayView != null) {
            todayView.setText(data.getTodayCount());
        }
    }
}
