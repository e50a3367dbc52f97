/*
 * Shows the member's photos in a three-column grid with an add tile at the end, and lets photos be
 * added or deleted. load fetches the first page, reverses it, appends the tile when there are
 * fewer than eight photos, and sets the result. A tap on the tile opens the picker;
 * MediaListActivity uploads the picked file and passes its key to release. A tap on a photo asks
 * for a confirm and then deletes through change. Each successful change calls load again, which
 * refreshes both the grid and the result handed back.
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
import com.spring.sunflower.bean.PhotoListBean;
import com.toolkit.util.collection.MapUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.base.ResponseCallback;
import io.reactivex.rxjava3.core.Observable;

/**
 * The member's photos (member-photo/page-query), newest first, with an add tile while there are
 * fewer than eight: it picks an image, uploads it with the storage credentials of the extras
 * ali_key_id, ali_key_secret and ali_security_token, and releases it (member-photo/release), to be
 * shown under review. Tapping a photo deletes it (member-photo/delete) after a confirm. The list,
 * add tile included, is given back to the caller as "userPhotoList".
 */
public class PhotoWallActivity extends MediaListActivity {
    /**
     * The list the adapter was built on, and the one handed back as the result.
     */
    public final ArrayList<PhotoListBean.DatasBean> photos = new ArrayList<>();
    public BaseQuickAdapter<PhotoListBean.DatasBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_wall;
    }

    @Override
    public void initView() {
        titleView.setText("我的相册");
        RecyclerView recycler = findViewById(R.id.rvPhoto);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BaseQuickAdapter<PhotoListBean.DatasBean, BaseViewHolder>(R.layout.adapter_item_photo_list, photos) {
            @Override
            protected void convert(BaseViewHolder holder, PhotoListBean.DatasBean item) {
                // The add icon shows only on the tile, and tvVerify only when isVerify is "0".
                holder.setGone(R.id.ivAdd, !item.isPlaceHolder());
                holder.setGone(R.id.tvVerify, !"0".equals(item.getIsVerify()));
                ImageView photo = holder.getView(R.id.ivPhoto);
                Glide.with(photo).load(item.getPhotoPath()).into(photo);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            PhotoListBean.DatasBean item = photos.get(position);
            if (item.isPlaceHolder()) {
                // Tapping the tile calls openImagePicker. The base class's onActivityResult
                // handles the CHOOSE_REQUEST result.
                openImagePicker(this, false);
            } else {
                // Deletion waits for the confirm. The item is captured here, so the id sent is
                // that of the tapped photo.
                showConfirmDialog("提示", "删除照片", "确定删除这张照片吗？", "删除",
                        () -> change(presenter.apiService.deletePhoto(MapUtil.hashMapOf("id", item.getId()))));
            }
        });
        recycler.setAdapter(adapter);
        load();
    }

    @Override
    public void load() {
        // Only page 1 is asked for, so photos beyond the first page are not shown.
        presenter.subscribe(presenter.apiService.queryPhotos(MapUtil.hashMapOf("pageIndex", "1")),
                new ResponseCallback(this) {
                    @Override
                    public void onSuccess(Object bean) {
                        List<PhotoListBean.DatasBean> list = new ArrayList<>(((PhotoListBean) bean).getDatas());
                        // The server's order is reversed before the tile is added, so the tile,
                        // when present, always ends the list.
                        Collections.reverse(list);
                        // Example: 5 photos give 6 cells with the tile last. 8 or more give no
                        // tile, so no more photos can be added from here.
                        if (list.size() < 8) {
                            PhotoListBean.DatasBean add = new PhotoListBean.DatasBean();
                            add.setPlaceHolder(true);
                            list.add(add);
                        }
                        adapter.setList(list);
                        // The result is set again on every load, so the caller gets the latest
                        // list, with the tile included when it is present.
                        setResult(RESULT_OK, new Intent().putExtra("userPhotoList", photos));
                    }
                });
    }

    @Override
    public Observable<?> release(String objectKey) {
        // The object key goes out as photoPath. A success reloads the list through change.
        return presenter.apiService.releasePhoto(MapUtil.hashMapOf("photoPath", objectKey));
    }
}
