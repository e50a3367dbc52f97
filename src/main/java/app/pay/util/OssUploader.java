/*
 * create wraps one set of temporary credentials. Each upload makes a fresh object key, then starts
 * a new thread that reads the whole file, signs, PUTs it through RetrofitClient's shared
 * OkHttpClient and parses the JSON reply. The outcome is posted to the main thread through the
 * Handler, so listener methods don't run on the worker. A reply whose code equals
 * ResponseCallback.SUCCESS counts as success; any other reply, and any exception including a read
 * or network failure, ends in onFailure.
 */
package app.pay.util;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.base.ResponseCallback;
import app.core.ui.network.NetworkManager;
import app.login.view.net.RetrofitClient;
import app.oss.sdk.client.common.model.UploadRequest;
import app.ui.page.pager.UploadListener;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads files to the storage with the temporary (STS) credentials from sts-cert: a PUT of the
 * file's bytes to oss/upload under a new key, signed with the key secret (HMAC-SHA1) and carrying
 * the security token. Runs off the main thread; the listener hears on the main thread.
 */
public class OssUploader {
    private final String keyId;
    private final String keySecret;
    private final String securityToken;
    private final Handler main = new Handler(Looper.getMainLooper());

    private OssUploader(String keyId, String keySecret, String securityToken) {
        this.keyId = keyId;
        this.keySecret = keySecret;
        this.securityToken = securityToken;
    }

    public static OssUploader create(String keyId, String keySecret, String securityToken) {
        return new OssUploader(keyId, keySecret, securityToken);
    }

    public void upload(String path, UploadListener listener) {
        // String.valueOf turns a null path into the text "null", so getName doesn't throw here.
        // The file read inside the thread then throws and is reported through onFailure.
        String name = new File(String.valueOf(path)).getName();
        // The date uses the device's default time zone. A file clip.mp4 becomes
        // app/<yyyyMMdd>/<random UUID>.mp4, a.tar.gz keeps only ".gz", and a name without a dot
        // gets no extension.
        String key = "app/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + UUID.randomUUID()
                + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        UploadRequest request = new UploadRequest(key, path);
        new Thread(() -> {
            try {
                // The whole file is held in memory, and its length serves as both progress values.
                byte[] bytes = Files.readAllBytes(new File(path).toPath());
                Mac mac = Mac.getInstance("HmacSHA1");
                mac.init(new SecretKeySpec(String.valueOf(keySecret).getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
                // The signature is the Base64 of an HMAC-SHA1 over "PUT", a newline and the key,
                // keyed with the secret's UTF-8 bytes.
                String signature = Base64.getEncoder().encodeToString(
                        mac.doFinal(("PUT\n" + key).getBytes(StandardCharsets.UTF_8)));
                // The address is built from the raw baseUrl; the client's first interceptor still
                // passes it through NetworkManager.resolve.
                Request put = new Request.Builder()
                        .url(NetworkManager.baseUrl + "oss/upload?key=" + key)
                        .header("Authorization", "OSS " + keyId + ":" + signature)
                        .header("x-oss-security-token", String.valueOf(securityToken))
                        .put(RequestBody.create(bytes, MediaType.get("application/octet-stream")))
                        .build();
                // try-with-resources closes the response once the body has been read.
                try (Response response = RetrofitClient.getInstance().client.newCall(put).execute()) {
                    // Gson reads numbers in a raw Map as Double, hence the Number check and
                    // intValue below. A body that isn't a JSON object makes parsing throw, and
                    // that is reported as onFailure.
                    Map<?, ?> answer = new Gson().fromJson(response.body().string(), Map.class);
                    Object code = answer.get("code");
                    main.post(() -> {
                        if (code instanceof Number && ((Number) code).intValue() == ResponseCallback.SUCCESS) {
                            // Progress is reported once, as complete, and only on success; no
                            // partial progress is sent.
                            listener.onProgress(request, bytes.length, bytes.length);
                            listener.onSuccess(answer.get("datas"), key);
                        } else {
                            // String.valueOf means a reply without msg reports the text "null".
                            listener.onFailure(String.valueOf(answer.get("msg")));
                        }
                    });
                }
            } catch (Exception e) {
                // getMessage may be null, and the message then ends in "null".
                main.post(() -> listener.onFailure("上传失败: " + e.getMessage()));
            }
        }).start();
    }
}
