/*
 * Shows the member's videos in a three-column grid whose data is the `videos` list: the adapter
 * draws from it and the click handler looks items up in it by position. `initView` builds the
 * adapter and calls `load()`. `load` walks the server's pages recursively and hands the finished
 * list to the adapter in a single `setList` call, then returns it to the caller. Tapping the
 * trailing add tile opens the video picker; tapping any other tile asks before deleting that
 * video. `release` overrides the `MediaListActivity` step that turns an uploaded file's storage
 * key into the release request.
 */
package com.spring.sunflower.userinfo;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lsns.lian.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.spring.sunflower.bean.VideoListBean;
import com.toolkit.util.collection.MapUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.base.ResponseCallback;
import io.reactivex.rxjava3.core.Observable;

/**
 * The member's videos (member-video/page-query, every page), newest first, with an add tile while
 * there are fewer than eight: it picks a video, uploads it with the storage credentials of the
 * extras, and releases it (member-video/release), to be shown under review. Tapping a video
 * deletes it (member-video/delete) after a confirm. The list, add tile included, is given back to
 * the caller as "userVideoList".
 */
public class VideoShowListActivity extends MediaListActivity {
    /**
     * The adapter's data list, so a click position indexes straight into it. It is also the list
     * put into the result intent, which means the add tile can be part of what the caller gets
     * back.
     */
    public final ArrayList<VideoListBean.DatasBean> videos = new ArrayList<>();
    public BaseQuickAdapter<VideoListBean.DatasBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_show_list;
    }

    @Override
    public void initView() {
        titleView.setText("我的视频");
        RecyclerView recycler = findViewById(R.id.rvVideo);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BaseQuickAdapter<VideoListBean.DatasBean, BaseViewHolder>(R.layout.adapter_item_video_list, videos) {
            @Override
            protected void convert(BaseViewHolder holder, VideoListBean.DatasBean item) {
                // The placeholder item is the add tile, so only it shows `ivAdd` and only it hides
                // the play icon. `tvVerify` appears only when `getIsVerify()` is exactly "0"; any
                // other value, null included, hides it.
                holder.setGone(R.id.ivAdd, !item.isPlaceHolder());
                holder.setGone(R.id.tvVerify, !"0".equals(item.getIsVerify()));
                holder.setGone(R.id.ivPlay, item.isPlaceHolder());
                ImageView cover = holder.getView(R.id.ivCover);
                Glide.with(cover).load(item.getVideoFirstPhotoUrl()).into(cover);
            }
        };
        // The position comes from the adapter and is used directly on `videos`, which holds the
        // same items in the same order.
        adapter.setOnItemClickListener((a, view, position) -> {
            VideoListBean.DatasBean item = videos.get(position);
            if (item.isPlaceHolder()) {
                // The gallery is limited to videos and to a single pick. The choice comes back
                // through the activity result under `PictureConfig.CHOOSE_REQUEST`.
                PictureSelector.create(this).openGallery(PictureMimeType.ofVideo()).maxSelectNum(1)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            } else {
                // The delete request is built only inside the confirm action, so cancelling the
                // dialog sends nothing. `change` is given the request for this item's id.
                showConfirmDialog("提示", "删除视频", "确定删除这个视频吗？", "删除",
                        () -> change(presenter.apiService.deleteVideo(MapUtil.hashMapOf("id", item.getId()))));
            }
        });
        recycler.setAdapter(adapter);
        load();
    }

    @Override
    public void load() {
        // Every full reload starts again from page 1 with an empty accumulator, so earlier results
        // are never mixed in.
        load(1, new ArrayList<>());
    }

    /** Loads page after page into loaded until an empty one, then shows them all. */
    public void load(int page, List<VideoListBean.DatasBean> loaded) {
        // Each response either appends its page and requests `page + 1`, or, when it is empty,
        // ends the walk. For example, pages of 5 and 2 items followed by an empty page 3 make
        // three requests and 7 items in total.
        presenter.subscribe(presenter.apiService.queryVideoList(MapUtil.hashMapOf("pageIndex", String.valueOf(page))),
                new ResponseCallback(this) {
                    @Override
                    public void onSuccess(Object bean) {
                        List<VideoListBean.DatasBean> datas = ((VideoListBean) bean).getDatas();
                        if (!datas.isEmpty()) {
                            loaded.addAll(datas);
                            load(page + 1, loaded);
                            return;
                        }
                        // The reverse runs before the add tile is appended, so the tile always
                        // ends up last. With 7 videos the grid shows 8 cells; with 8 or more there
                        // is no tile.
                        Collections.reverse(loaded);
                        if (loaded.size() < 8) {
                            VideoListBean.DatasBean add = new VideoListBean.DatasBean();
                            add.setPlaceHolder(true);
                            loaded.add(add);
                        }
                        adapter.setList(loaded);
                        // The result is set again after every load, so the caller always gets the
                        // latest list, even after a delete triggers a reload.
                        setResult(RESULT_OK, new Intent().putExtra("userVideoList", videos));
                    }
                });
    }

    @Override
    public Observable<?> release(String objectKey) {
        // The storage key of the uploaded file is sent as `videoPath`; no other field goes with
        // the release request.
        return presenter.apiService.releaseVideo(MapUtil.hashMapOf("videoPath", objectKey));
    }
}
