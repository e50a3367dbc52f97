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

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.base.ResponseCallback;

/**
 * The member's photos (member-photo/page-query), in its plainest form: shown in a grid, and given
 * back to the caller as "userPhotoList". Its extras are the storage credentials ali_key_id,
 * ali_key_secret and ali_security_token.
 */
public class PhotoWallActivity extends BaseActivity {
    public final ArrayList<PhotoListBean.DatasBean> photos = new ArrayList<>();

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
        RecyclerView recycler = findViewById(R.id.rvPhoto);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        BaseQuickAdapter<PhotoListBean.DatasBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<PhotoListBean.DatasBean, BaseViewHolder>(R.layout.adapter_item_photo_list, photos) {
                    @Override
                    protected void convert(BaseViewHolder holder, PhotoListBean.DatasBean item) {
                        holder.setGone(R.id.ivAdd, true);
                        ImageView photo = holder.getView(R.id.ivPhoto);
                        Glide.with(photo).load(item.getPhotoPath()).into(photo);
                    }
                };
        recycler.setAdapter(adapter);
        presenter.subscribe(presenter.apiService.queryPhotos(MapUtil.hashMapOf("pageIndex", "1")),
                new ResponseCallback(this) {
                    @Override
                    public void onSuccess(Object bean) {
                        adapter.setList(((PhotoListBean) bean).getDatas());
                        setResult(RESULT_OK, new Intent().putExtra("userPhotoList", photos));
                    }
                });
    }
}
