/*
 * Declares the HTTP endpoints of the app's backend as a Retrofit interface, where each method
 * becomes one POST request whose path, fields and response type come from its annotations and
 * signature. Methods with parameters are form-encoded, so their arguments become the body: single
 * @Field values are sent under the given name, and @FieldMap entries are sent as they are. Methods
 * without parameters send a POST with no form body. Paths with a leading slash resolve from the
 * host root rather than under the base URL's path, and the two WeChat H5 pay methods give absolute
 * URLs that replace the base URL entirely.
 */
package app.http.interceptor.request;

import com.spring.sunflower.bean.AccountBean;
import com.spring.sunflower.bean.AccountMoneyBean;
import com.spring.sunflower.bean.AnchorDetailBean;
import com.spring.sunflower.bean.AnchorGiftReceivedBean;
import com.spring.sunflower.bean.AuthCodeBean;
import com.spring.sunflower.bean.BalanceBean;
import com.spring.sunflower.bean.BannerBean;
import com.spring.sunflower.bean.BillBean;
import com.spring.sunflower.bean.BillListBean;
import com.spring.sunflower.bean.BlackHasBean;
import com.spring.sunflower.bean.BlackListBean;
import com.spring.sunflower.bean.CallRecordBean;
import com.spring.sunflower.bean.ChatGiftBean;
import com.spring.sunflower.bean.ChatPeopleBean;
import com.spring.sunflower.bean.CheckApplyFaceVerifyBean;
import com.spring.sunflower.bean.CommonBean;
import com.spring.sunflower.bean.FaceAuthStatusBean;
import com.spring.sunflower.bean.FansBean;
import com.spring.sunflower.bean.GiveGiftBean;
import com.spring.sunflower.bean.HelloBean;
import com.spring.sunflower.bean.IncomeChatBean;
import com.spring.sunflower.bean.IncomeGiftBean;
import com.spring.sunflower.bean.IncomeVideoChatBean;
import com.spring.sunflower.bean.LabelBean;
import com.spring.sunflower.bean.LatestVisitorBean;
import com.spring.sunflower.bean.LatestVisitorNumBean;
import com.spring.sunflower.bean.LiveAcceptChatBean;
import com.spring.sunflower.bean.LiveApplyChatBean;
import com.spring.sunflower.bean.LoginByAuthCodeBean;
import com.spring.sunflower.bean.NearbyBean;
import com.spring.sunflower.bean.NewGiftBagBean;
import com.spring.sunflower.bean.PhotoListBean;
import com.spring.sunflower.bean.PhotoListReleaseBean;
import com.spring.sunflower.bean.RecommendAnchorsBean;
import com.spring.sunflower.bean.STSCertBean;
import com.spring.sunflower.bean.SignInBean;
import com.spring.sunflower.bean.TalkRepositoryBean;
import com.spring.sunflower.bean.TaskAwardDailyBean;
import com.spring.sunflower.bean.TaskAwardSignBean;
import com.spring.sunflower.bean.TaskBean;
import com.spring.sunflower.bean.UserAuthBean;
import com.spring.sunflower.bean.UserInfoUpdateBean;
import com.spring.sunflower.bean.VersionBean;
import com.spring.sunflower.bean.VideoListBean;
import com.spring.sunflower.bean.VideoPlayBean;
import com.spring.sunflower.bean.VideoShowReleaseBean;
import com.spring.sunflower.bean.WeChatH5Bean;
import com.spring.sunflower.bean.WeChatH5PayResultBean;
import com.spring.sunflower.bean.WithdrawRecordBean;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.rxjava3.core.Observable;

public interface ApiService {

    /**
     * 获取STS 信息
     *
     * @return 返回STS临时凭证
     */
    @POST("sts-cert")
    Observable<STSCertBean> getStsCert();

    /**
     * 获取话术库
     */
    @POST("im/talkRepository")
    Observable<TalkRepositoryBean> getTalkRepository();

    @POST("gift/query-all")
    Observable<ChatGiftBean> queryAllGifts();

    /**
     * 上传用户坐标点
     */
    @FormUrlEncoded
    @POST("member/update-location")
    Observable<CommonBean> updateLocation(@FieldMap Map<String, String> map);

    /**
     * 生成支付宝订单
     */
    @FormUrlEncoded
    @POST("pay-order/alipay-generate")
    Observable<CommonBean> generateAlipayOrder(@FieldMap Map<String, String> map);

    /**
     * 获取Banner
     */
    @POST("banner/all")
    Observable<BannerBean> getBanners();

    /**
     * 获取标签
     */
    @FormUrlEncoded
    @POST("system-dict/type")
    Observable<LabelBean> getDictByType(@Field("type") String type);

    /**
     * 提交用户收藏
     */
    @FormUrlEncoded
    @POST("member-favorite/set")
    Observable<CommonBean> setFavorite(@FieldMap Map<String, String> map);

    /**
     * 搜索附近的主播
     */
    @FormUrlEncoded
    @POST("anchors/query-nearby")
    Observable<NearbyBean> queryNearby(@Field("pageIndex") int pageIndex);

    /**
     * 检查用户收藏状态
     */
    @FormUrlEncoded
    @POST("member-favorite/check")
    Observable<CommonBean> checkFavorite(@FieldMap Map<String, String> map);

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("sms-send")
    Observable<AuthCodeBean> sendSmsCode(@FieldMap Map<String, String> map);

    /**
     * 登录接口
     */
    @FormUrlEncoded
    @POST("member/login")
    Observable<LoginByAuthCodeBean> login(@FieldMap Map<String, String> map);

    /**
     * 注册个人账号
     */
    @FormUrlEncoded
    @POST("member/register-personal")
    Observable<LoginByAuthCodeBean> registerPersonal(@FieldMap Map<String, String> map);

    /**
     * 发起通话申请
     */
    @FormUrlEncoded
    @POST("live/apply-chat")
    Observable<LiveApplyChatBean> applyChat(@FieldMap Map<String, String> map);

    /**
     * 用户取消呼叫
     */
    @FormUrlEncoded
    @POST("live/cancel-chat-member")
    Observable<CommonBean> cancelLiveChatMember(@FieldMap Map<String, String> map);

    /**
     * 删除账号
     */
    @POST("member/accountDelete")
    Observable<CommonBean> deleteAccount();

    /**
     * 接受通话
     */
    @FormUrlEncoded
    @POST("live/accept-chat")
    Observable<LiveAcceptChatBean> acceptChat(@FieldMap Map<String, String> map);

    /**
     * 主播结束通话
     */
    @FormUrlEncoded
    @POST("live/stop-chat-anchor")
    Observable<CommonBean> stopChatAnchor(@Field("roomId") String roomId);

    /**
     * 用户结束通话
     */
    @FormUrlEncoded
    @POST("live/stop-chat-member")
    Observable<CommonBean> stopChatMember(@Field("roomId") String roomId);

    /**
     * 主播取消通话
     */
    @FormUrlEncoded
    @POST("live/cancel-chat-anchor")
    Observable<CommonBean> cancelChatAnchor(@FieldMap Map<String, String> map);

    /**
     * 完善个人资料
     */
    @FormUrlEncoded
    @POST("member/update")
    Observable<UserInfoUpdateBean> updateMember(@FieldMap Map<String, String> map);

    /**
     * 提交申请
     */
    @POST("member/apply")
    Observable<BlackHasBean> applyAnchor();

    /**
     * 提交举报信息
     */
    @FormUrlEncoded
    @POST("member-report")
    Observable<CommonBean> reportMember(@FieldMap Map<String, String> map);

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("member/bind-mobile")
    Observable<BlackHasBean> bindMobile(@FieldMap Map<String, String> map);

    /**
     * 获取最新版本
     */
    @POST("app/version")
    Observable<VersionBean> getVersion();

    /**
     * 设备注册
     */
    @POST("member/deviceRegister")
    Observable<LoginByAuthCodeBean> registerDevice();

    /**
     * 活跃在线
     */
    @POST("member-online/keep")
    Observable<CommonBean> keepOnline();

    /**
     * 一键打招呼
     */
    @FormUrlEncoded
    @POST("member/sayHello")
    Observable<BlackHasBean> sayHello(@Field("anchorIdList") String anchorIdList);

    /**
     * 查询是否已拉黑
     */
    @FormUrlEncoded
    @POST("blacklist/has-black")
    Observable<BlackHasBean> hasBlack(@FieldMap Map<String, String> map);

    /**
     * 移除黑名单名单
     */
    @FormUrlEncoded
    @POST("blacklist/remove")
    Observable<CommonBean> removeBlacklist(@Field("blackId") String blackId);

    /**
     * 添加黑名单
     */
    @FormUrlEncoded
    @POST("blacklist")
    Observable<CommonBean> updateBlacklist(@FieldMap Map<String, String> map);

    /**
     * 查询黑名单名单
     */
    @FormUrlEncoded
    @POST("blacklist/page-query")
    Observable<BlackListBean> queryBlacklist(@FieldMap Map<String, String> map);

    /**
     * 查询当前真人认证状态
     */
    @POST("/member/checkApplyCertified")
    Observable<CheckApplyFaceVerifyBean> checkApplyCertified();

    /**
     * 查询真实人的认证状态
     */
    @POST("member/checkApplyCertified")
    Observable<UserAuthBean> checkUserAuth();

    /**
     * 提交真人认证
     */
    @FormUrlEncoded
    @POST("/member/authenticate")
    Observable<BlackHasBean> authenticate(@Field("authPhotoPath") String authPhotoPath,
                                       @Field("photoPath") String photoPath);

    /**
     * 查询任务
     */
    @POST("/member/queryTask")
    Observable<TaskBean> queryTask();

    /**
     * 查询申请状态
     */
    @POST("member/apply-status")
    Observable<FaceAuthStatusBean> getApplyStatus();

    /**
     * 获取成员信息
     */
    @FormUrlEncoded
    @POST("member/show-detail")
    Observable<AnchorDetailBean> getAnchorDetail(@FieldMap Map<String, String> map);

    /**
     * 向主播发起通话
     */
    @FormUrlEncoded
    @POST("member/sking/chat/anchorMemberChat")
    Observable<LiveAcceptChatBean> anchorMemberChat(@Field("anchorId") String anchorId);

    /**
     * 主动取消呼叫
     */
    @FormUrlEncoded
    @POST("member/sking/chat/cancelChatByToMember")
    Observable<CommonBean> cancelChatByToMember(@Field("anchorId") String anchorId);

    /**
     * 取消与用户的通话
     */
    @FormUrlEncoded
    @POST("member/sking/chat/cancelChatMember")
    Observable<CommonBean> cancelChatMember(@Field("memberId") String memberId);

    /**
     * 快速登录
     */
    @FormUrlEncoded
    @POST("member/quickLogin")
    Observable<LoginByAuthCodeBean> quickLogin(@FieldMap Map<String, String> map);

    /**
     * 查询签到记录
     */
    @POST("member/querySignInRecord")
    Observable<SignInBean> querySignInRecord();

    /**
     * 查询签到
     */
    @FormUrlEncoded
    @POST("member/pageQuerySignIn")
    Observable<TaskAwardSignBean> querySignInPage(@Field("pageIndex") String pageIndex);

    /**
     * 查询日常任务奖励
     */
    @FormUrlEncoded
    @POST("member/pageQueryTask")
    Observable<TaskAwardDailyBean> queryDailyTasks(@FieldMap Map<String, String> map);

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("member/fruitBindMobile")
    Observable<BlackHasBean> bindMobileByFruit(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * 推荐主播列表
     */
    @FormUrlEncoded
    @POST("anchors/fruitPageQuery")
    Observable<RecommendAnchorsBean> queryRecommendAnchors(@Field("pageIndex") String pageIndex);

    /**
     * 通过订单号查询订单
     */
    @FormUrlEncoded
    @POST("pay-order/queryOrderInfo")
    Observable<WeChatH5PayResultBean> queryOrderInfo(@Field("orderNo") String orderNo);

    /**
     * 查询充值兑换列表
     */
    @FormUrlEncoded
    @POST("pay-order/exchange-list")
    Observable<BalanceBean> queryExchangeList(@Field("type") String type);

    /**
     * 赠送礼物
     */
    @FormUrlEncoded
    @POST("gift/give")
    Observable<GiveGiftBean> giveGift(@FieldMap Map<String, String> map);

    /**
     * 新人礼包
     */
    @POST("member/newcomerGift")
    Observable<NewGiftBagBean> getNewcomerGift();

    /**
     * 修改在线心情
     */
    @FormUrlEncoded
    @POST("member/onlineMood")
    Observable<CommonBean> updateOnlineMood(@Field("onlineMood") String onlineMood);

    /**
     * 查询账户信息
     */
    @POST("/member/queryMemberAccount")
    Observable<AccountBean> queryMemberAccount();

    /**
     * 申请提现
     */
    @FormUrlEncoded
    @POST("anchor-cash/apply")
    Observable<BlackHasBean> applyWithdraw(@FieldMap Map<String, String> map);

    /**
     * 账户钱包
     */
    @FormUrlEncoded
    @POST("anchor-cash/account-info")
    Observable<AccountMoneyBean> getAccountMoney(@Field("MID") String MID);

    /**
     * 提现记录
     */
    @FormUrlEncoded
    @POST("anchor-cash/page-query")
    Observable<WithdrawRecordBean> queryWithdrawRecords(@FieldMap Map<String, String> map);

    /**
     * 签到
     */
    @POST("/member/signIn")
    Observable<SignInBean> signIn();

    /**
     * 查询是否有人打招呼
     */
    @POST("member/querySayHelloMember")
    Observable<HelloBean> querySayHelloMembers();

    /**
     * 聊天收入记录
     */
    @FormUrlEncoded
    @POST("im/pageQuery")
    Observable<IncomeChatBean> queryIncomeChat(@Field("pageIndex") String pageIndex);

    /**
     * 礼物记录
     */
    @FormUrlEncoded
    @POST("gift-log/page-query")
    Observable<IncomeGiftBean> queryGiftLogs(@Field("pageIndex") String pageIndex);

    /**
     * 账单记录
     */
    @FormUrlEncoded
    @POST("member/pageQueryBill")
    Observable<BillBean> queryBills(@Field("pageIndex") String pageIndex);

    /**
     * 音视频通话入账记录
     */
    @FormUrlEncoded
    @POST("live-room/page-query-consumed")
    Observable<IncomeVideoChatBean> queryConsumedCalls(@Field("pageIndex") String pageIndex);

    /**
     * 主播呼叫用户
     */
    @FormUrlEncoded
    @POST("live/anchor-apply-chat")
    Observable<LiveApplyChatBean> anchorApplyChat(@Field("memberId") String memberId);

    /**
     * 通话记录
     */
    @FormUrlEncoded
    @POST("live-room/page-query")
    Observable<CallRecordBean> queryCallRecords(@Field("pageIndex") String pageIndex);

    /**
     * 订单记录
     */
    @FormUrlEncoded
    @POST("pay-order/page-query")
    Observable<BillListBean> queryOrders(@FieldMap Map<String, String> map);

    /**
     * 请求微信H5支付
     */
    @FormUrlEncoded
    @POST("https://www.vendor-alt.example/pay-order/wxH5Pay-generate")
    Observable<WeChatH5Bean> generateWeChatH5PayAlt(@FieldMap Map<String, String> map);

    /**
     * 请求微信H5支付
     */
    @FormUrlEncoded
    @POST("https://app.vendor.example/pay-order/wxH5Pay-generate")
    Observable<WeChatH5Bean> generateWeChatH5Pay(@FieldMap Map<String, String> map);

    /**
     * 收藏列表
     */
    @FormUrlEncoded
    @POST("member-favorite/page-query")
    Observable<FansBean> queryFavorites(@FieldMap Map<String, String> map);

    /**
     * 访客记录
     */
    @FormUrlEncoded
    @POST("memberVisitLog/pageQuery")
    Observable<LatestVisitorBean> queryVisitors(@FieldMap Map<String, String> map);

    /**
     * 新的来访统计
     */
    @POST("memberVisitLog/visitorStatic")
    Observable<LatestVisitorNumBean> queryVisitorStatic();

    /**
     * 主播在线校验
     */
    @FormUrlEncoded
    @POST("live/online-verifyAnchor")
    Observable<CommonBean> verifyAnchor(@Field("roomId") String roomId);

    /**
     * 用户在线校验
     */
    @FormUrlEncoded
    @POST("live/online-verifyMember")
    Observable<CommonBean> verifyMember(@Field("roomId") String roomId);

    /**
     * 查询关联会话成员
     */
    @POST("im/queryImRelated")
    Observable<ChatPeopleBean> queryChatPeople();

    /**
     * 删除照片
     */
    @FormUrlEncoded
    @POST("member-photo/delete")
    Observable<CommonBean> deletePhoto(@FieldMap Map<String, String> map);

    /**
     * 删除视频
     */
    @FormUrlEncoded
    @POST("member-video/delete")
    Observable<CommonBean> deleteVideo(@FieldMap Map<String, String> map);

    /**
     * 查询播放视频
     */
    @FormUrlEncoded
    @POST("/member-video/page-query")
    Observable<VideoPlayBean> queryVideoPlay(@FieldMap Map<String, String> map);

    /**
     * 查询视频列表
     */
    @FormUrlEncoded
    @POST("/member-video/page-query")
    Observable<VideoListBean> queryVideoList(@FieldMap Map<String, String> map);

    /**
     * 查询图片列表
     */
    @FormUrlEncoded
    @POST("/member-photo/page-query")
    Observable<PhotoListBean> queryPhotos(@FieldMap Map<String, String> map);

    /**
     * 图片发布
     */
    @FormUrlEncoded
    @POST("member-photo/release")
    Observable<PhotoListReleaseBean> releasePhoto(@FieldMap Map<String, String> map);

    /**
     * 视频发布
     */
    @FormUrlEncoded
    @POST("member-video/release")
    Observable<VideoShowReleaseBean> releaseVideo(@FieldMap Map<String, String> map);

    /**
     * 收到的礼物记录
     */
    @FormUrlEncoded
    @POST("/gift-log/page-query/received")
    Observable<AnchorGiftReceivedBean> queryReceivedGifts(@FieldMap Map<String, String> map);

    /**
     * 提交反馈
     */
    @FormUrlEncoded
    @POST("memberFeedback")
    Observable<CommonBean> sendFeedback(@FieldMap Map<String, String> map);

}
