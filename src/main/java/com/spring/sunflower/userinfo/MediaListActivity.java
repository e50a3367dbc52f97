/*
 * The shared flow for the member's media screens. A subclass supplies load, to show its list, and
 * release, to build the server call that registers an uploaded key. onActivityResult takes the
 * first picked file, maps its path on Android 10 and above, uploads it with the credentials from
 * the intent, and passes the resulting key to release. change then sends that call, or a delete,
 * and reloads the list on success.
 */
package com.spring.sunflower.userinfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;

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
 * The base of the member's photo and video screens: the file the picker gives is uploaded with the
 * storage credentials of the extras ali_key_id, ali_key_secret and ali_security_token and then
 * released; a release or delete that the server takes loads the list again.
 */
public abstract class MediaListActivity extends BaseActivity {
    /** Loads the member's items, with the add tile while there are fewer than eight. */
    public abstract void load();

    /** The release of the uploaded object key. */
    public abstract Observable<?> release(String objectKey);

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter<>(this);
    }

    /** Sends a release or delete; when the server takes it, the list is loaded again. */
    public void change(Observable<?> call) {
        showLoading();
        presenter.subscribe(call, new ResponseCallback(this) {
            @Override
            public void onSuccess(Object bean) {
                // Reloading after a success is what makes a released item appear or a deleted one
                // vanish. On failure the list is left as it was.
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
        // Results of other requests and cancelled picks are ignored.
        if (requestCode != PictureConfig.CHOOSE_REQUEST || resultCode != RESULT_OK) return;
        // Only the first picked file is used, even when several are returned.
        String path = PictureSelector.obtainMultipleResult(data).get(0).getPath();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10 and above, the path is parsed as a Uri and mapped to a real path
            // through AndroidUtils.getRealPath before the upload.
            path = AndroidUtils.getRealPath(this, Uri.parse(path));
        }
        // This loading indicator is hidden when the upload fails. On success it stays up while
        // change sends the release.
        showLoading();
        OssUploader.create(getIntent().getStringExtra("ali_key_id"), getIntent().getStringExtra("ali_key_secret"),
                getIntent().getStringExtra("ali_security_token")).upload(path, new UploadListener() {
            @Override
            public void onSuccess(Object result, String objectKey) {
                // The uploaded object's key goes to the subclass's release, and change sends the
                // call that release builds.
                change(release(objectKey));
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissLoading();
                ToastUtils.show(errorMsg);
            }

            // Upload progress is not shown; the loading indicator covers the whole upload.
            @Override
            public void onProgress(UploadRequest request, long currentSize, long totalSize) {
            }
        });
    }
}
