/*
 * Shows the current user's blacklist as a paged list and lets entries be opened or removed.
 * initView reads USERID and asks the presenter for page 1. Each load-more raises the page and
 * requests the next one, and showBlackList replaces the list for page 1 and appends for later
 * pages. Tapping a row opens its detail screen, while tapping its btnChat child sends a remove
 * request and remembers the row, so onRemoveBlackSuccess can drop it. updateEmptyState swaps the
 * list for the empty label after every load and removal.
 */
package com.spring.sunflower.common;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lsns.lian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.spring.sunflower.anchor.PersonalDetailActivity;
import com.spring.sunflower.bean.BlackListBean;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.common.util.toast.ToastUtils;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.base.BaseActivity;
import app.base.BasePresenter;
import app.ui.page.pager.BlackListAdapter;
import app.ui.page.pager.BlackListPresenter;
import app.ui.page.pager.BlackListView;
import app.ui.page.pager.RemoveBlackObserver;

public class BlackListActivity extends BaseActivity implements BlackListView, OnLoadMoreListener {

    public RecyclerView recyclerView;

    public SmartRefreshLayout refreshLayout;
    public TextView emptyView;

    public BlackListAdapter adapter;

    /**
     * Passed to the adapter; the click handlers read rows from it by position and updateEmptyState
     * checks its size.
     */
    public List<BlackListBean.DatasBean> dataList = new ArrayList<>();

    public String userId;

    /**
     * 1-based page number sent to the presenter as a string; it also decides replace versus append
     * in showBlackList.
     */
    public int page =1;

    // position of the entry whose removal is pending, -1 if none
    public int selectedPosition = -1;
    @Override
    public BasePresenter createPresenter() {
        return new BlackListPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    public void initView() {
        titleView.setText("黑名单");
        recyclerView = findViewById(R.id.rvRecyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        emptyView = findViewById(R.id.tvEmpty);
        adapter = new BlackListAdapter(R.layout.adapter_item_black_list,dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Read once here and reused for every later page request.
        userId = getPreference("USERID","");
        ((BlackListPresenter) presenter).loadBlackList(userId,String.valueOf(page));
        refreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                BlackListBean.DatasBean datasBean = dataList.get(position);
                Intent intent = new Intent(BlackListActivity.this, PersonalDetailActivity.class);
                // The member id goes to the detail screen as a string extra under TARGET_ID.
                intent.putExtra("TARGET_ID", String.valueOf(datasBean.getBlackMemberId()));
                startActivity(intent);
            }
        });
        // Registers btnChat so that taps on it reach the child-click listener below.
        adapter.addChildClickViewIds(R.id.btnChat);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                BlackListBean.DatasBean datasBean = dataList.get(position);
                BlackListPresenter blackListPresenter = (BlackListPresenter) presenter;
                // The remove request runs through the presenter's subscribe, with a
                // RemoveBlackObserver that is given the presenter and its view.
                blackListPresenter.subscribe(blackListPresenter.apiService.removeBlacklist(datasBean.getBlackMemberId()),
                        new RemoveBlackObserver(blackListPresenter, blackListPresenter.view));
                // onRemoveBlackSuccess removes this row; a newer tap overwrites the remembered
                // position.
                selectedPosition = position;
            }
        });
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
         // The page is raised before the request, so the first load-more asks for page 2.
         page++;
         ((BlackListPresenter) presenter).loadBlackList(userId,String.valueOf(page));
    }

    @Override
    public void showBlackList(List<BlackListBean.DatasBean> data) {
        // Page 1 replaces the whole list and later pages append, so page 3 adds its rows after
        // those of pages 1 and 2.
        if (page > 1) adapter.addData(data); else adapter.setList(data);
        updateEmptyState();
        // Ends the load-more animation only if one is running, because the first load comes from
        // initView, not from the refresh layout.
        if(this.refreshLayout.isLoading()){
            this.refreshLayout.finishLoadMore();
        }

    }

    @Override
    public void clearSelection() {
        selectedPosition = -1;
    }

    @Override
    public void onRemoveBlackSuccess() {
        // With no remembered row (-1), nothing is removed and no toast shows, but the empty state
        // is still refreshed.
        if(selectedPosition>=0){
            adapter.removeAt(selectedPosition);
            // Reset so that a repeated success callback cannot remove a second row.
            selectedPosition =-1;
            ToastUtils.show("解除成功");
        }
        updateEmptyState();
    }

    public void updateEmptyState() {
        // When the list is empty, for example after its last entry is removed, the whole refresh
        // layout is hidden and the tvEmpty label is shown.
        if (dataList.size() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

}
