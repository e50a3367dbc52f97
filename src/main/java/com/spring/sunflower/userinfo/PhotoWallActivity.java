package com.spring.sunflower.userinfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lsns.lian.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.spring.sunflower.bean.PhotoListBean;
import com.toolkit.util.collection.MapUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.base.ResponseCallback;
import app.common.util.toast.ToastUtils;
import app.oss.sdk.client.common.model.UploadRequest;
import app.pay.util.OssUploader;
import app.tools.core.util.common.device.AndroidUtils;
import app.ui.page.pager.UploadListener;
import io.reactivex.rxjava3.core.Observable;

/**
 * The member's photos (member-photo/page-query), newest first, with an add tile while there are
 * fewer than eight: it picks an image, uploads it with the storage credentials of the extras
 * ali_key_id, ali_key_secret and ali_security_token, and releases it (member-photo/release), to be
 * shown under review. Tapping a photo deletes it (member-photo/delete) after a confirm. The list,
 * add tile included, is given back to the caller as "userPhotoList".
 */
public class PhotoWallActivity extends BaseActivity {
    public final ArrayList<PhotoListBean.DatasBean> photos = new ArrayList<>();
    public BaseQuickAdapter<PhotoListBean.DatasBean, BaseViewHolder> adapter;
    public OssUploader uploader;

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
        titleView.setText("我的相册");
        uploader = OssUploader.create(getIntent().getStringExtra("ali_key_id"),
                getIntent().getStringExtra("ali_key_secret"), getIntent().getStringExtra("ali_security_token"));
        RecyclerView recycler = findViewById(R.id.rvPhoto);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BaseQuickAdapter<PhotoListBean.DatasBean, BaseViewHolder>(R.layout.adapter_item_photo_list, photos) {
            @Override
            protected void convert(BaseViewHolder holder, PhotoListBean.DatasBean item) {
                holder.setGone(R.id.ivAdd, !item.isPlaceHolder());
                holder.setGone(R.id.tvVerify, !"0".equals(item.getIsVerify()));
                ImageView photo = holder.getView(R.id.ivPhoto);
                Glide.with(photo).load(item.getPhotoPath()).into(photo);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            PhotoListBean.DatasBean item = photos.get(position);
            if (item.isPlaceHolder()) {
                openImagePicker(this, false);
            } else {
                showConfirmDialog("提示", "删除照片", "确定删除这张照片吗？", "删除",
                        () -> change(presenter.apiService.deletePhoto(MapUtil.hashMapOf("id", item.getId()))));
            }
        });
        recycler.setAdapter(adapter);
        load();
    }

    public void load() {
        presenter.subscribe(presenter.apiService.queryPhotos(MapUtil.hashMapOf("pageIndex", "1")),
                new ResponseCallback(this) {
                    @Override
                    public void onSuccess(Object bean) {
                        List<PhotoListBean.DatasBean> list = new ArrayList<>(((PhotoListBean) bean).getDatas());
                        Collections.reverse(list);
                        if (list.size() < 8) {
                            PhotoListBean.DatasBean add = new PhotoListBean.DatasBean();
                            add.setPlaceHolder(true);
                            list.add(add);
                        }
                        adapter.setList(list);
                        setResult(RESULT_OK, new Intent().putExtra("userPhotoList", photos));
                    }
                });
    }

    /** Sends a release or delete; when the server takes it, the photos are loaded again. */
    public void change(Observable<?> call) {
        showLoading();
        presenter.subscribe(call, new ResponseCallback(this) {
            @Override
            public void onSuccess(Object bean) {
                load();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PictureConfig.CHOOSE_REQUEST || resultCode != RESULT_OK) return;
        String path = PictureSelector.obtainMultipleResult(data).get(0).getPath();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = AndroidUtils.getRealPath(this, Uri.parse(path));
        }
        showLoading();
        uploader.upload(path, new UploadListener() {
            @Override
            public void onSuccess(Object result, String objectKey) {
                change(presenter.apiService.releasePhoto(MapUtil.hashMapOf("photoPath", objectKey)));
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissLoading();
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onProgress(UploadRequest request, long currentSize, long totalSize) {
            }
        });
    }
}
