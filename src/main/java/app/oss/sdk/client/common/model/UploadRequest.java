/*
 * An immutable pair built once per upload by OssUploader and handed back to the listener's
 * onProgress.
 */
package app.oss.sdk.client.common.model;

/** One upload to the storage: the key to store under and the local file. */
public class UploadRequest {
    public final String objectKey;
    public final String uploadFilePath;

    public UploadRequest(String objectKey, String uploadFilePath) {
        this.objectKey = objectKey;
        this.uploadFilePath = uploadFilePath;
    }
}
