/*
 * Screen that shows a grid of up to four randomly chosen labels and lets the user keep at most two
 * of them checked. initView connects the grid to a LabelAdapter and asks the LabelPresenter for
 * the "visualizeLabel" dictionary, while pickRandomLabels fills the adapter and pre-checks its
 * first pick. The selectedLabels list is shared by the click handler and pickRandomLabels and is
 * kept in selection order so that the oldest entry can be evicted. Every branch and callback in
 * requestLocationPermission opens LocationActivity and finishes this screen, whatever the
 * permission result.
 */
package com.spring.sunflower.common;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.lsns.lian.R;
import com.spring.sunflower.bean.LabelBean;
import com.spring.sunflower.dialog.PermissionIntroDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.login.ConfirmCallback;
import app.ui.page.presenter.LabelPresenter;
import app.ui.page.presenter.VisualizeLabelCallback;
import app.ui.page.pager.LabelAdapter;
import app.ui.page.pager.LabelView;
import app.ui.page.view.SubmitClickListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

public final class TagSelectActivity extends BaseActivity implements LabelView {
    public GridView tagGrid;
    public String genderType;
    public LabelAdapter labelAdapter;
    public TextView nextStepView;
    public static final int DEFAULT_POSITION = 0;
    /**
     * Backs the adapter created in initView and is the list the click handler indexes by grid
     * position.
     */
    public final List<LabelBean.DatasBean> allLabels = new ArrayList<>();
    /**
     * Ordered oldest first, so index 0 is the label dropped when a third one is chosen.
     */
    public final List<LabelBean.DatasBean> selectedLabels = new ArrayList<>();

    @Override
    public void initView() {
        titleView.setText("选择标签");

        genderType = getIntent().getStringExtra("gender_type");

        String nicknameFemale = getPreference("REGISTER_NICKNAME_FEMALE", "");
        String nicknameMale = getPreference("REGISTER_NICKNAME", "");

        tagGrid = findViewById(R.id.gvTag);
        nextStepView = findViewById(R.id.tvNextStep);

        labelAdapter = new LabelAdapter(this, allLabels);
        tagGrid.setAdapter(labelAdapter);

        if(labelAdapter != null){
            // At most two labels can be selected; the oldest selection is replaced.
            labelAdapter.onItemClickListener = position -> {
                LabelBean.DatasBean label = allLabels.get(position);

                // Tapping an already checked label does nothing, so a label cannot be unchecked by
                // tapping it, and the grid is not redrawn.
                if(!selectedLabels.contains(label)){
                    if(selectedLabels.size() >= 2){
                        // With A and B selected, tapping C unchecks A (found by its position in
                        // allLabels), removes it from the front, and leaves [B, C].
                        int oldIndex = allLabels.indexOf(selectedLabels.get(0));
                        allLabels.get(oldIndex).setChecked(false);

                        selectedLabels.remove(0);
                        label.setChecked(true);
                        selectedLabels.add(label);
                    } else {
                        selectedLabels.add(label);
                        label.setChecked(true);
                    }

                    // One redraw covers both the unchecked cell and the newly checked one.
                    labelAdapter.notifyDataSetChanged();
                }
            };
        }

        if(nextStepView != null){
            nextStepView.setOnClickListener(new SubmitClickListener(this, nicknameMale, nicknameFemale));
        }

        // The cast holds because createPresenter returns a LabelPresenter.
        LabelPresenter labelPresenter = (LabelPresenter) presenter;
        // Fetches the "visualizeLabel" dictionary, and VisualizeLabelCallback receives the
        // response along with the presenter and its view.
        labelPresenter.subscribe(labelPresenter.apiService.getDictByType("visualizeLabel"),
                new VisualizeLabelCallback(labelPresenter, labelPresenter.view));
    }


    @Override
    public BasePresenter createPresenter() {
        return new LabelPresenter(this);
    }

    @Override
    public void pickRandomLabels(List<LabelBean.DatasBean> list) {
        Random random = new Random();
        List<LabelBean.DatasBean> randomLabels = new ArrayList<>();

        // Pick up to four distinct labels at random.
        while (randomLabels.size() < Math.min(4, list.size())){
            // Duplicate draws are simply retried, and the loop stops at the target count, which
            // never exceeds the list size. With ten labels it keeps four, with three it keeps all
            // three in random order, and with none it adds nothing.
            int index = random.nextInt(list.size());
            if(!randomLabels.contains(list.get(index))){
                randomLabels.add(list.get(index));
            }
        }

        // The first random pick starts out checked and counts toward the two-label limit enforced
        // by the click handler.
        if(randomLabels.size() > 0){
            LabelBean.DatasBean firstLabel = randomLabels.get(0);
            firstLabel.setChecked(true);
            selectedLabels.add(firstLabel);
        }

        if(labelAdapter != null){
            // Replaces the adapter's contents with the picks rather than appending to them.
            labelAdapter.dataList.clear();
            labelAdapter.dataList.addAll(randomLabels);
            labelAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
    }

    @Override
    public void requestLocationPermission() {
        // When location access is already granted, the intro dialog is skipped and the user goes
        // straight to LocationActivity.
        if(!XXPermissions.isGranted(this, "android.permission.ACCESS_FINE_LOCATION")){
            // The intro dialog comes before the system prompt. Confirming it triggers the request,
            // and cancelling skips the request.
            PermissionIntroDialog introDialog = new PermissionIntroDialog(this, R.layout.dialog_permission_intro_location,
                    new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            XXPermissions helper = XXPermissions.with(TagSelectActivity.this);
                            helper.permission("android.permission.ACCESS_FINE_LOCATION");
                            helper.request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    // Granted and denied lead to the same screen, so the
                                    // permission result does not block progress.
                                    startActivity(new Intent(TagSelectActivity.this, LocationActivity.class));
                                    finish();
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean isAlwaysDenied) {
                                    startActivity(new Intent(TagSelectActivity.this, LocationActivity.class));
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                            startActivity(new Intent(TagSelectActivity.this, LocationActivity.class));
                            finish();
                        }
                    });

            introDialog.show();
        } else {
            startActivity(new Intent(TagSelectActivity.this, LocationActivity.class));
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tag_select;
    }
}
