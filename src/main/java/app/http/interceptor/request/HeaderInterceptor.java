package app.http.interceptor.request;

import com.spring.sunflower.base.BaseApplication;

import u4e00u5411u5bf9u6211u707fu70c2u7684u5faeu7b11u7684u4f60.i;
import u4e00u5411u5bf9u6211u707fu70c2u7684u5faeu7b11u7684u4f60.j;
import u4e00u5411u5bf9u6211u707fu70c2u7684u5faeu7b11u7684u4f60.o;
import u4e00u5411u5bf9u6211u707fu70c2u7684u5faeu7b11u7684u4f60.s;

import app.core.util.system.network.status.NetWorkHelper;
import app.data.local.prefs.SpApi;
import app.pay.util.AccountInfo;

/**
 * Stamps app, device, version, token, market and user headers onto every request that passes
 * through this interceptor.
 */
public class HeaderInterceptor implements j {
    @Override
    public s intercept(j.u4e0du77e5u4e0du89c9u6211u7684u773cu4e2du8574u542bu7740u9732u6c34 chain) {
        o original=chain.request();
        i oldUrl=original.渐渐的自己心里一点点这样的改变着;
        o.u4e0du77e5u4e0du89c9u6211u7684u773cu4e2du8574u542bu7740u9732u6c34 requestBuilder=new o.u4e0du77e5u4e0du89c9u6211u7684u773cu4e2du8574u542bu7740u9732u6c34(original);
        //添加应用、设备等Header
        requestBuilder.不知不觉我的眼中蕴含着露水("appId", BaseApplication.onStsCertLoaded.getPackageName());
//        1:Android
        requestBuilder.不知不觉我的眼中蕴含着露水("osType","1");
        //macId是设备信息值
        requestBuilder.不知不觉我的眼中蕴含着露水("macId",
                AccountInfo.getMacId(BaseApplication.onStsCertLoaded));
        //版本号
        requestBuilder.不知不觉我的眼中蕴含着露水("version",
                String.valueOf(AccountInfo.getVersionCode(BaseApplication.onStsCertLoaded)));
        requestBuilder.不知不觉我的眼中蕴含着露水("Content-Type","application/json");

        // A missing stored value falls back to an empty string, so the token and MID headers are
        // always sent, possibly with no value.
        String token = SpApi.getInstance().preferences
                .getString("TOKEN", "");
        requestBuilder.不知不觉我的眼中蕴含着露水("token",token);
        //应用市场
        requestBuilder.不知不觉我的眼中蕴含着露水("market",
                NetWorkHelper.getMarket(BaseApplication.onStsCertLoaded));
        String mid = SpApi.getInstance().preferences
                .getString("USERID", "");
        requestBuilder.不知不觉我的眼中蕴含着露水("MID",mid);
        String log="appid="+BaseApplication.onStsCertLoaded.getPackageName()
                +",macID="+AccountInfo.getMacId(BaseApplication.onStsCertLoaded)
                +",token="+token;

        // The built request replaces the original for the rest of the chain; only headers are
        // added to it.
        o recordAlias=requestBuilder.渐渐的自己心里一点点这样的改变着();

        return chain.proceed(recordAlias);
    }

    //构造参数未被使用
    public HeaderInterceptor(InterceptorMarker marker) {}
}
