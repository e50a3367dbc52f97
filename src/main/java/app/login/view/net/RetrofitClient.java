/*
 * On the first getInstance it builds an OkHttpClient with a disk cache and its interceptors, then
 * a Retrofit with Gson and RxJava 3 adapters on that client, and keeps both. client is public, so
 * OssUploader sends raw requests through the same stack. The base URL and every request address
 * pass through NetworkManager.resolve. getInstance and reset are synchronized on the class, and
 * reset only clears the static, so holders of an earlier client keep using it.
 */
package app.login.view.net;

import com.spring.sunflower.base.BaseApplication;

import java.io.File;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import app.core.ui.network.NetworkManager;
import app.http.interceptor.request.ApiService;
import app.http.interceptor.request.CacheControlInterceptor;
import app.http.interceptor.request.HeaderInterceptor;
import app.http.interceptor.request.TrustAllManager;
import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit client of the app's ApiService, built on the base URL that
 * NetworkManager holds; reset() drops it so that the next call builds it on a new base URL.
 */
public class RetrofitClient {
    private static RetrofitClient instance;
    public final OkHttpClient client;
    private final ApiService api;

    private RetrofitClient() {
        TrustAllManager trustManager = new TrustAllManager();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cache(new Cache(new File(BaseApplication.context.getCacheDir(), "http"), 10 * 1024 * 1024))
                .addInterceptor(chain -> {
                    HttpUrl url = chain.request().url();
                    return chain.proceed(chain.request().newBuilder()
                            .url(NetworkManager.resolve(url.toString())).build());
                })
                .addInterceptor(new HeaderInterceptor(null))
                .addInterceptor(new CacheControlInterceptor())
                .addNetworkInterceptor(new CacheControlInterceptor());
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (GeneralSecurityException e) {
            // A TLS setup failure is rethrown unchecked, so getInstance throws rather than
            // returning a client built without it.
            throw new IllegalStateException(e);
        }
        api = new Retrofit.Builder()
                .baseUrl(NetworkManager.resolve(NetworkManager.baseUrl))
                .client(client = builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public static synchronized void reset() {
        instance = null;
    }

    public ApiService getApi() {
        return api;
    }
}
