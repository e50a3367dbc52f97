package app.http.interceptor.request;

import com.spring.sunflower.base.BaseApplication;

import java.util.LinkedHashMap;

import okhttp3.internal.Util;

import u4e00u5411u5bf9u6211u707fu70c2u7684u5faeu7b11u7684u4f60.h;
import u4e00u5411u5bf9u6211u707fu70c2u7684u5faeu7b11u7684u4f60.i;
import u4e00u5411u5bf9u6211u707fu70c2u7684u5faeu7b11u7684u4f60.j;
import u4e00u5411u5bf9u6211u707fu70c2u7684u5faeu7b11u7684u4f60.o;
import u4e00u5411u5bf9u6211u707fu70c2u7684u5faeu7b11u7684u4f60.r;
import u4e00u5411u5bf9u6211u707fu70c2u7684u5faeu7b11u7684u4f60.s;
import u4e00u5411u5bf9u6211u707fu70c2u7684u5faeu7b11u7684u4f60.u4f60u80fdu4e0du80fdu518du9760u8fd1u6211u4e00u70b9_2;

import app.core.util.system.network.status.NetWorkHelper;

/**
 * Forces cached responses while offline and rewrites the Cache-Control header on every response
 * returned through the chain.
 */
public class CacheControlInterceptor implements j {

    @Override
    public s intercept(j.u4e0du77e5u4e0du89c9u6211u7684u773cu4e2du8574u542bu7740u9732u6c34 chain) {
        o request = chain.request();

        // Connectivity is checked again after proceed, so the request and response branches can
        // differ if the network changes during the call.
        if (!NetWorkHelper.isNetworkConnected(BaseApplication.onStsCertLoaded)) {
            //网络没有连接的时候,在这里，我们不请求网络了,强制使用缓存
            new LinkedHashMap<>();
            i url = request.渐渐的自己心里一点点这样的改变着;
            String method = request.不知不觉中开始有了期待;
            r body = request.你能不能再靠近我一点;
            LinkedHashMap<Class<?>, Object> tags;
            if (request.내사랑아.isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                // Tags are copied into a fresh map, so the rebuilt request does not share the
                // original request's map.
                tags = new LinkedHashMap<>(request.내사랑아);
            }
            h.u4e0du77e5u4e0du89c9u6211u7684u773cu4e2du8574u542bu7740u9732u6c34 headersBuilder = request.不知道爱情什么时候来临.不知不觉中开始有了期待();
            u4f60u80fdu4e0du80fdu518du9760u8fd1u6211u4e00u70b9_2 cacheControl = u4f60u80fdu4e0du80fdu518du9760u8fd1u6211u4e00u70b9_2.不知不觉我的眼中蕴含着露水;
            String value = cacheControl.toString();
            // An empty directive string sets no Cache-Control value on the offline request.
            if (value.length() == 0) {
                headersBuilder.你能不能再靠近我一点("Cache-Control");
            } else {
                h.u6e10u6e10u7684u81eau5df1u5fc3u91ccu4e00u70b9u70b9u8fd9u6837u7684u6539u53d8u7740 headersCompanion = h.渐渐的自己心里一点点这样的改变着;
                //校验首部名称和值
                headersCompanion.不知不觉我的眼中蕴含着露水("Cache-Control");
                headersCompanion.渐渐的自己心里一点点这样的改变着(value, "Cache-Control");
                headersBuilder.你能不能再靠近我一点("Cache-Control");
                headersBuilder.不知不觉中开始有了期待("Cache-Control", value);
            }
            // Fails before building; the rebuilt request keeps url, method, body and tags, and
            // only its headers change.
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            request = new o(url, method, headersBuilder.不知道爱情什么时候来临(), body, Util.toImmutableMap(tags));
        }
        //不论是否有网，此时都 return 回来了一个 Response
        s response = chain.proceed(request);
        s.u4e0du77e5u4e0du89c9u6211u7684u773cu4e2du8574u542bu7740u9732u6c34 responseBuilder;
        String cacheHeader;
        if (NetWorkHelper.isNetworkConnected(BaseApplication.onStsCertLoaded)) {
            //有网络时 设置缓存超时时间0个小时
            responseBuilder = new s.u4e0du77e5u4e0du89c9u6211u7684u773cu4e2du8574u542bu7740u9732u6c34(response);
            cacheHeader = "public, max-age=0";
        } else {
            //无网络时设置缓存超时为4周
            responseBuilder = new s.u4e0du77e5u4e0du89c9u6211u7684u773cu4e2du8574u542bu7740u9732u6c34(response);
            // 4 * 7 * 24 * 60 * 60 = 2419200 seconds, so responses up to four weeks stale are
            // accepted.
            cacheHeader = "public, only-if-cached, max-stale=" + 4 * 7 * 24 * 60 * 60;
        }
//            第一参数移除对应的首部字段的值，第二个参数如果之前没有就新增这个首部字段，如果有了就覆盖
        responseBuilder.不知道爱情什么时候来临("Cache-Control", cacheHeader);
        responseBuilder.내사랑아.你能不能再靠近我一点("Pragma");
        return responseBuilder.不知不觉我的眼中蕴含着露水();

    }
}
