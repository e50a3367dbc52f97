/*
 * Lets the user pick an online mood from a list loaded by the presenter. initView sets up the
 * adapter and requests the onlineMood dictionary, whose items come back through showLabels. A tap
 * on an unchecked row stores its position in selectedIndex and sends updateOnlineMood with that
 * row's id. applySelection then checks only that row, saves its id under the onlineStatus
 * preference and shows a toast. showLabels reads that preference to mark the current mood the next
 * time the list loads.
 */
package com.spring.sunflower.common;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lsns.lian.R;
import com.spring.sunflower.bean.LabelBean;
import com.spring.sunflower.bean.OnlineStatusBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.base.BaseActivity;
import app.base.BasePresenter;
import app.core.ui.common.LabelsObserver;
import app.core.ui.common.RecordPairTwo;
import app.core.ui.common.UpdateStatusObserver;
import app.core.ui.common.setOptionalText;
import app.core.ui.common.stopVoicePlayback;
import app.login.view.net.RetrofitClient;
import app.common.util.toast.ToastUtils;

public class OnlineStatusActivity extends BaseActivity implements RecordPairTwo {
    public RecyclerView recyclerView;
    public setOptionalText adapter;
    public List<OnlineStatusBean> statusList = new ArrayList<>();
    /**
     * -1 means nothing has been picked yet; applySelection does nothing until a tap sets a real
     * position.
     */
    public int selectedIndex = -1;

    @Override
    public void initView() {
        titleView.setText("在线状态");
        recyclerView = findViewById(R.id.rvRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new setOptionalText(R.layout.adapter_online_status, statusList);
        recyclerView.setAdapter(adapter);
        // The cast holds because createPresenter returns a stopVoicePlayback.
        stopVoicePlayback presenter = (stopVoicePlayback) this.presenter;
        presenter.subscribe(presenter.apiService.getDictByType("onlineMood"),
                new LabelsObserver(presenter, presenter.view));

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
                OnlineStatusBean labelBean = statusList.get(position);
                // Tapping the row that is already checked sends no request and leaves
                // selectedIndex unchanged.
                if (!labelBean.isChecked()) {
                    selectedIndex = position;
                    stopVoicePlayback presenter = (stopVoicePlayback) OnlineStatusActivity.this.presenter;
                    // Throws NullPointerException right away if the presenter has no apiService,
                    // even though the request itself goes through RetrofitClient.
                    Objects.requireNonNull(presenter.apiService);
                    presenter.subscribe(RetrofitClient.getInstance()
                                    .getApi().updateOnlineMood(labelBean.getId()),
                            new UpdateStatusObserver(presenter, presenter.view));
                }
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return new stopVoicePlayback(this);
    }

    @Override
    public void applySelection() {
        // Example: with four rows and selectedIndex 2, row 2 is checked and its id is saved, while
        // rows 0, 1 and 3 are unchecked. The whole list is then redrawn.
        if (selectedIndex >= 0) {
            for (int i = 0; i < statusList.size(); i++) {
                if (selectedIndex == i) {
                    putPreference("onlineStatus", statusList.get(i).getId());
                    statusList.get(i).setChecked(true);
                } else {
                    statusList.get(i).setChecked(false);
                }
            }
            adapter.notifyDataSetChanged();
            ToastUtils.show("修改成功");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_status;
    }

    @Override
    public void showLabels(List<LabelBean.DatasBean> data) {
        List<OnlineStatusBean> labels = new ArrayList<>();
        String onlineStatus = getPreference("onlineStatus", "");
        for (int i = 0; i < data.size(); i++) {
            OnlineStatusBean labelBean = new OnlineStatusBean();
            //默认第一个选中
            if (TextUtils.isEmpty(onlineStatus) ? i == 0 : data.get(i).getId().equals(onlineStatus)) {
                labelBean.setChecked(true);
            } else {
                labelBean.setChecked(false);
            }
            labelBean.setColor(data.get(i).getColor());
            labelBean.setId(data.get(i).getId());
            labelBean.setName(data.get(i).getName());
            labels.add(labelBean);
        }
        adapter.setList(labels);
    }
}
