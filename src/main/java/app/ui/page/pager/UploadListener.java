/*
 * onProgress passes two sizes whose ratio is the share uploaded so far; for example, 512 of 2048
 * means a quarter.
 */
package app.ui.page.pager;

import app.oss.sdk.client.common.model.UploadRequest;

/** Told how an OssUploader upload goes; told on the main thread. */
public interface UploadListener {
    /** Stored: result is the storage's answer, objectKey the key it is stored under. */
    void onSuccess(Object result, String objectKey);

    void onFailure(String errorMsg);

    void onProgress(UploadRequest request, long currentSize, long totalSize);
}
