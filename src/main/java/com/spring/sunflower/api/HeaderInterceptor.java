/*
 * Wraps one set of remote requests: blacklist lookups and updates, an STS credential fetch, Alipay
 * order creation, live chat applications, SMS codes, favorites, member updates, anchor details,
 * label dictionaries and daily task pages. Every method fetches the api from
 * RetrofitClient.getInstance() at call time rather than caching it. No state is shared between
 * methods, so they may be called in any order.
 */
package com.spring.sunflower.api;

import com.spring.sunflower.bean.AnchorDetailBean;
import com.spring.sunflower.bean.AuthCodeBean;
import com.spring.sunflower.bean.BlackHasBean;
import com.spring.sunflower.bean.CommonBean;
import com.spring.sunflower.bean.LabelBean;
import com.spring.sunflower.bean.LiveApplyChatBean;
import com.spring.sunflower.bean.STSCertBean;
import com.spring.sunflower.bean.TaskAwardDailyBean;
import com.spring.sunflower.bean.UserInfoUpdateBean;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

import app.login.view.net.RetrofitClient;
import com.toolkit.util.collection.MapUtil;

/**
 * Each method builds its parameters and hands them to the api from RetrofitClient.getInstance(),
 * returning what that api method gives back without further handling.
 */
public class HeaderInterceptor {
    /**
     * The class declares no other fields, so calls through this instance depend only on
     * RetrofitClient's state.
     */
    public static HeaderInterceptor instance = new HeaderInterceptor();

    public Observable<BlackHasBean> checkBlack(String blackMemberId, String operatorId) {

        HashMap hashMap=MapUtil.hashMapOf("blackMemberId",blackMemberId,"operatorId",operatorId);

        return RetrofitClient.getInstance().getApi().hasBlack(hashMap);
    }

    public Observable<BlackHasBean> getBlackStatus(String blackMemberId) {

        // Uses the same hasBlack endpoint as checkBlack, but sends only blackMemberId and no
        // operatorId.
        return RetrofitClient.getInstance().getApi().hasBlack(MapUtil.hashMapOf("blackMemberId", blackMemberId));
    }

    public Observable<STSCertBean> getStsCert() {

        return RetrofitClient.getInstance().getApi().getStsCert();
    }

    public Observable<CommonBean> generateAlipayOrder(String exchangeId) {

        // The channel value is fixed to "android" whatever the caller passes.
        HashMap hashMap=MapUtil.hashMapOf("channel","android","exchangeId",exchangeId);

        return RetrofitClient.getInstance().getApi().generateAlipayOrder(hashMap);
    }

    public Observable<LiveApplyChatBean> applyLiveChat(String mid,String anchorId) {

        // This key is upper-case "MID", unlike the camel-case keys elsewhere, and it must match
        // the server's parameter name exactly.
        HashMap hashMap=MapUtil.hashMapOf("MID",mid,"anchorId",anchorId);
        return RetrofitClient.getInstance().getApi().applyChat(hashMap);
    }

    public Observable<AuthCodeBean> getAuthCode(String mobile,String type) {

        HashMap hashMap=MapUtil.hashMapOf("mobile",mobile,"type",type);
        return RetrofitClient.getInstance().getApi().sendSmsCode(hashMap);
    }

    public Observable<LiveApplyChatBean> getLiveChatApply(String  id) {

        // The id goes to anchorApplyChat as a plain argument, not inside a map.
        return RetrofitClient.getInstance().getApi().anchorApplyChat(id);
    }

    public Observable<CommonBean> followAnchor(String  anchorId) {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("anchorId", anchorId);
        // Sends only anchorId to checkFavorite; changing a favorite with an explicit op goes
        // through operateAnchor and setFavorite instead.
        return RetrofitClient.getInstance().getApi().checkFavorite(hashMap);
    }

    public Observable<UserInfoUpdateBean> updateUserInfo(Map<String, String> params) {

        // The caller's map is handed on as is, so its keys must already be the ones updateMember
        // expects.
        return RetrofitClient.getInstance().getApi().updateMember(params);
    }

    public Observable<AnchorDetailBean> getAnchorDetail(String  targetId) {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("targetId", targetId);
        return RetrofitClient.getInstance().getApi().getAnchorDetail(hashMap);
    }

    public Observable<CommonBean> submitExchange(String exchangeId) {

        // Calls the same generateAlipayOrder endpoint as generateAlipayOrder above, but the map
        // has no channel entry.
        return RetrofitClient.getInstance().getApi().generateAlipayOrder(MapUtil.hashMapOf("exchangeId", exchangeId));
    }

    public Observable<LabelBean> getLabels(String  id) {

        // The id is passed directly as the dictionary type argument.
        return RetrofitClient.getInstance().getApi().getDictByType(id);
    }

    public Observable<TaskAwardDailyBean> getTaskAwardDaily(String taskType,String pageIndex) {

        // pageIndex travels as a String, so any paging arithmetic happens before this call.
        HashMap hashMap=MapUtil.hashMapOf("taskType",taskType,"pageIndex",pageIndex);
        return RetrofitClient.getInstance().getApi().queryDailyTasks(hashMap);
    }

    public Observable<CommonBean> operateAnchor(String  anchorId,String op) {

        HashMap hashMap=MapUtil.hashMapOf("anchorId",anchorId,"op",op);
        return RetrofitClient.getInstance().getApi().setFavorite(hashMap);
    }

    public Observable<CommonBean> blackMember(String  blackMemberId) {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("blackMemberId", blackMemberId);
        // Only blackMemberId is sent; unlike operateAnchor, no operation value travels with it.
        return RetrofitClient.getInstance().getApi().updateBlacklist(hashMap);
    }
}
