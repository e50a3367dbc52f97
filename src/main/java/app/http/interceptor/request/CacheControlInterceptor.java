package app.http.interceptor.request;

import com.spring.sunflower.base.BaseApplication;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import app.core.util.system.network.status.NetWorkHelper;

public class CacheControlInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        if (!NetWorkHelper.isNetworkConnected(BaseApplication.context)) {
            //网络没有连接的时候,在这里，我们不请求网络了,强制使用缓存
            HttpUrl url = request.url();
            String method = request.method();
            RequestBody body = request.body();
            Headers.Builder headersBuilder = request.headers().newBuilder();
            // FORCE_CACHE renders as only-if-cached with a large max-stale, so it is never empty
            // and the else branch is the one taken.
            String value = CacheControl.FORCE_CACHE.toString();
            if (value.length() == 0) {
                headersBuilder.removeAll("Cache-Control");
            } else {
                //校验首部名称和值
                Headers.Companion.of("Cache-Control", value);
                headersBuilder.removeAll("Cache-Control");
                headersBuilder.add("Cache-Control", value);
            }
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            // Rebuilds the request with its original method and body but the replaced header set.
            request = request.newBuilder().method(method, body).headers(headersBuilder.build()).build();
        }
        //不论是否有网，此时都 return 回来了一个 Response
        Response response = chain.proceed(request);
        Response.Builder responseBuilder;
        String cacheHeader;
        // A fresh check rather than a reused result, so the network state after the call decides
        // this header.
        if (NetWorkHelper.isNetworkConnected(BaseApplication.context)) {
            //有网络时 设置缓存超时时间0个小时
            responseBuilder = response.newBuilder();
            cacheHeader = "public, max-age=0";
        } else {
            //无网络时设置缓存超时为4周
            responseBuilder = response.newBuilder();
            // 4 * 7 * 24 * 60 * 60 = 2419200 seconds of allowed staleness.
            cacheHeader = "public, only-if-cached, max-stale=" + 4 * 7 * 24 * 60 * 60;
        }
//            第一参数移除对应的首部字段的值，第二个参数如果之前没有就新增这个首部字段，如果有了就覆盖
        responseBuilder.header("Cache-Control", cacheHeader);
        responseBuilder.removeHeader("Pragma");
        return responseBuilder.build();

    }
}
