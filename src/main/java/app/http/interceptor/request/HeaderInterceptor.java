/*
 * Stamps each outgoing request with app, device, version, market and session headers, then passes
 * it on down the chain. Because header() replaces any existing value of the same name, these
 * values win over anything the caller set.
 */
package app.http.interceptor.request;

import com.spring.sunflower.base.BaseApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.core.util.system.network.status.NetWorkHelper;
import app.data.local.prefs.SpApi;
import app.pay.util.AccountInfo;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder requestBuilder=chain.request().newBuilder();
        //添加应用、设备等Header
        requestBuilder.header("appId", BaseApplication.context.getPackageName());
//        1:Android
        requestBuilder.header("osType","1");
        //macId是设备信息值
        requestBuilder.header("macId",
                AccountInfo.getMacId(BaseApplication.context));
        //版本号
        requestBuilder.header("version",
                String.valueOf(AccountInfo.getVersionCode(BaseApplication.context)));
        requestBuilder.header("Content-Type","application/json");

        // Read on every request, so a newly saved token applies without rebuilding the client; an
        // unsaved one is sent as an empty value.
        requestBuilder.header("token",SpApi.getInstance().preferences
                .getString("TOKEN", ""));
        //应用市场
        requestBuilder.header("market",
                NetWorkHelper.getMarket(BaseApplication.context));
        // Falls back to an empty value when no user id is stored.
        requestBuilder.header("MID",SpApi.getInstance().preferences
                .getString("USERID", ""));

        // Only the headers change; the URL, method and body pass through as built by the caller.
        return chain.proceed(requestBuilder.build());
    }

    //构造参数未被使用
    public HeaderInterceptor(InterceptorMarker marker) {}
}
