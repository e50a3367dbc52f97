/*
 * Lists the member's withdrawal records one server page at a time. initView builds the adapter and
 * asks RecordPresenter for page 1. Each load-more raises page and asks for the next one. The
 * presenter answers through showWithdrawRecords, which replaces the list on page 1 and appends
 * after that. page is the only paging state, and both paths share it.
 */
package com.spring.sunflower.common;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lsns.lian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.spring.sunflower.bean.WithdrawRecordBean;

import java.util.List;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.ui.page.pager.RecordPresenter;
import app.ui.page.pager.WithdrawRecordView;

/**
 * The withdrawal records: the pages RecordPresenter.loadRecords gives, newest first; the refresh
 * layout's load-more adds the next page.
 */
public class WithdrawRecordActivity extends BaseActivity implements WithdrawRecordView, OnLoadMoreListener {
    private BaseQuickAdapter<WithdrawRecordBean.DatasBean, BaseViewHolder> adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * The page last asked for. It starts at 1 and only grows, since nothing here resets it.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    public BasePresenter createPresenter() {
        return new RecordPresenter(this);
    }

    @Override
    public void initView() {
        titleView.setText("提现记录");
        RecyclerView recyclerView = findViewById(R.id.rvRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<WithdrawRecordBean.DatasBean, BaseViewHolder>(R.layout.adapter_withdraw_record) {
            @Override
            protected void convert(BaseViewHolder holder, WithdrawRecordBean.DatasBean item) {
                // The amount string is shown with "元" after it, so "50" becomes "50元".
                holder.setText(R.id.tvAmount, item.getAmount() + "元")
                        .setText(R.id.tvAccount, item.getAlipay())
                        .setText(R.id.tvTime, item.getCreateTime())
                        .setText(R.id.tvStatus, item.getStatusDesc());
            }
        };
        recyclerView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnLoadMoreListener(this);
        ((RecordPresenter) presenter).loadRecords(String.valueOf(page));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is raised before the request, so showWithdrawRecords sees a page above 1 when the
        // answer comes and appends it.
        page++;
        ((RecordPresenter) presenter).loadRecords(String.valueOf(page));
    }

    @Override
    public void showWithdrawRecords(List<WithdrawRecordBean.DatasBean> records) {
        // Example: the first answer arrives with page 1 and becomes the whole list. After one
        // load-more, page is 2 and those records are added after the first page's.
        if (page > 1) adapter.addData(records); else adapter.setList(records);
        // Ends the load-more spinner whether the answer held records or none.
        refreshLayout.finishLoadMore();
    }
}
