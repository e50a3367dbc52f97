/*
 * Edits the member's hobby labels as a grid of toggles. initView collects the ids of the hobbies
 * passed in, builds a three-column grid over labels and requests the hobby dictionary. When the
 * dictionary arrives, each label is checked if its id was passed in. A tap flips a label's checked
 * flag and redraws that cell. save collects the checked labels, sends their ids joined by commas,
 * and on success returns those labels and finishes.
 */
package com.spring.sunflower.userinfo;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lsns.lian.R;
import com.spring.sunflower.bean.AnchorDetailBean;
import com.spring.sunflower.bean.LabelBean;
import com.toolkit.util.collection.MapUtil;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.base.ResponseCallback;
import app.common.util.toast.ToastUtils;

/**
 * The hobby labels (system-dict/type "hobby"), in their plainest form: the member's own
 * ("hobbyLabel" extra) start checked, a tap checks or unchecks one, and "保存" saves them
 * (member/update hobbies) and gives the checked ones back as "hobbyLabel".
 */
public class HobbyLabelActivity extends BaseActivity {
    /**
     * The list the adapter was built on. Taps and save read it, not the adapter, for positions and
     * checked flags.
     */
    public final List<LabelBean.DatasBean> labels = new ArrayList<>();

    @Override
    public int getLayoutId() {
        // Reuses the photo wall layout, whose rvPhoto view holds the labels.
        return R.layout.activity_photo_wall;
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    public void initView() {
        titleView.setText("兴趣爱好");
        functionView.setText("保存");
        List<String> mine = new ArrayList<>();
        // The extra arrives as HobbiesListBean items, and only their ids are kept. Without the
        // extra, nothing starts checked.
        List<?> given = (List<?>) getIntent().getSerializableExtra("hobbyLabel");
        if (given != null) {
            for (Object hobby : given) {
                mine.add(((AnchorDetailBean.DatasBean.HobbiesListBean) hobby).getId());
            }
        }
        RecyclerView recycler = findViewById(R.id.rvPhoto);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        BaseQuickAdapter<LabelBean.DatasBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<LabelBean.DatasBean, BaseViewHolder>(R.layout.adapter_item_hobby_label, labels) {
                    @Override
                    protected void convert(BaseViewHolder holder, LabelBean.DatasBean item) {
                        holder.setText(R.id.tvLabel, item.getName());
                        // getColor must give hex digits without the "#", so "FF8800" becomes
                        // #FF8800. Unchecked labels are light grey.
                        holder.getView(R.id.tvLabel).setBackgroundColor(
                                item.isChecked() ? Color.parseColor("#" + item.getColor()) : Color.LTGRAY);
                    }
                };
        adapter.setOnItemClickListener((a, view, position) -> {
            // Flips the flag and redraws only that cell. Nothing is sent to the server until save.
            labels.get(position).setChecked(!labels.get(position).isChecked());
            a.notifyItemChanged(position);
        });
        recycler.setAdapter(adapter);
        presenter.subscribe(presenter.apiService.getDictByType("hobby"), new ResponseCallback(this) {
            @Override
            public void onSuccess(Object bean) {
                for (LabelBean.DatasBean label : ((LabelBean) bean).getDatas()) {
                    // Example: with passed-in ids ["2", "5"] and labels 1 to 6, only labels 2 and
                    // 5 start checked.
                    label.setChecked(mine.contains(label.getId()));
                }
                adapter.setList(((LabelBean) bean).getDatas());
            }
        });
        functionView.setOnClickListener(v -> save());
    }

    public void save() {
        ArrayList<LabelBean.DatasBean> checked = new ArrayList<>();
        // ids keeps the order of the checked labels, so checking 2 and 5 sends "2,5", and checking
        // none sends an empty string.
        List<String> ids = new ArrayList<>();
        for (LabelBean.DatasBean label : labels) {
            if (label.isChecked()) {
                checked.add(label);
                ids.add(label.getId());
            }
        }
        presenter.subscribe(presenter.apiService.updateMember(MapUtil.hashMapOf("hobbies", TextUtils.join(",", ids))),
                new ResponseCallback(this) {
                    @Override
                    public void onSuccess(Object bean) {
                        // The result holds LabelBean items, not the HobbiesListBean items that
                        // came in, so the caller reads a different type back.
                        setResult(RESULT_OK, new Intent().putExtra("hobbyLabel", checked));
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // On failure the screen stays open with the choices as they were.
                        ToastUtils.show(msg);
                    }
                });
    }
}
