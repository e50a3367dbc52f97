package com.spring.sunflower.userinfo;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lsns.lian.R;
import com.spring.sunflower.bean.VideoListBean;
import com.toolkit.util.collection.MapUtil;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.base.ResponseCallback;

/**
 * The member's videos (member-video/page-query), in its plainest form: their covers in a grid,
 * given back to the caller as "userVideoList". Its extras are the storage credentials.
 */
public class VideoShowListActivity extends BaseActivity {
    public final ArrayList<VideoListBean.DatasBean> videos = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_wall;
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    public void initView() {
        titleView.setText("我的视频");
        RecyclerView recycler = findViewById(R.id.rvPhoto);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        BaseQuickAdapter<VideoListBean.DatasBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<VideoListBean.DatasBean, BaseViewHolder>(R.layout.adapter_item_video_list, videos) {
                    @Override
                    protected void convert(BaseViewHolder holder, VideoListBean.DatasBean item) {
                        holder.setGone(R.id.ivAdd, true);
                        ImageView cover = holder.getView(R.id.ivCover);
                        Glide.with(cover).load(item.getVideoFirstPhotoUrl()).into(cover);
                    }
                };
        recycler.setAdapter(adapter);
        presenter.subscribe(presenter.apiService.queryVideoList(MapUtil.hashMapOf("pageIndex", "1")),
                new ResponseCallback(this) {
                    @Override
                    public void onSuccess(Object bean) {
                        adapter.setList(((VideoListBean) bean).getDatas());
                        setResult(RESULT_OK, new Intent().putExtra("userVideoList", videos));
                    }
                });
    }
}
