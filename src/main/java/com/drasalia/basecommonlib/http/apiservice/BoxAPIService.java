package com.drasalia.basecommonlib.http.apiservice;

import com.drasalia.basecommonlib.bean.*;
import com.drasalia.basecommonlib.entity.AppItemBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.entity.PayStatus;
import com.drasalia.basecommonlib.entity.ScriptBean;
import com.drasalia.basecommonlib.entity.response.BuyResponse;
import com.drasalia.basecommonlib.entity.response.VipCenterResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The user API (accounts, integral, VIP, groups, scripts, developer income) on the host picked at
 * start. Each path is the method name in kebab case under api/box/; reads are GET with the
 * parameters in the query, changes are form POSTs. Answers come in the DataObject envelope.
 */
public interface BoxAPIService {

    @FormUrlEncoded
    @POST("api/box/add-account")
    Flowable<DataObject<Object>> addAccount(@FieldMap Map<String, Object> params);

    @POST("api/box/add-script-buy")
    Flowable<DataObject<Object>> addScriptBuy(@Body RequestBody body);

    @FormUrlEncoded
    @POST("api/box/add-search")
    Flowable<DataObject<Object>> addSearch(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/box/authenticate")
    Flowable<DataObject<Object>> authenticate(@FieldMap Map<String, Object> params);

    /**
     * A raw DataObject with no type argument: the payload, if any, has no declared type.
     */
    @FormUrlEncoded
    @POST("api/box/bind-phone")
    Flowable<DataObject> bindPhone(@FieldMap Map<String, Object> params);

    /**
     * The three purchase calls share BuyResponse: an order number plus the page that takes the
     * payment.
     */
    @FormUrlEncoded
    @POST("api/box/buy-alone-script")
    Flowable<DataObject<BuyResponse>> buyAloneScript(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/box/buy-group-vip")
    Flowable<DataObject<BuyResponse>> buyGroupVip(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/box/buy-vip")
    Flowable<DataObject<BuyResponse>> buyVip(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/box/cancel-join-group")
    Flowable<DataObject<Object>> cancelJoinGroup(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/box/cancel-praise")
    Flowable<DataObject<Object>> cancelPraise(@FieldMap Map<String, Object> params);

    @GET("api/box/check-phone")
    Flowable<DataObject> checkPhone(@QueryMap Map<String, Object> params);

    @GET("api/box/check-verify-code")
    Flowable<DataObject> checkVerifyCode(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/box/exchange-code")
    Flowable<DataObject<ExchangeCodeBean>> exchangeCode(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/box/exchange-vip")
    Flowable<DataObject<ExchangeVipBean>> exchangeVip(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/box/feedback")
    Flowable<DataObject<Object>> feedback(@FieldMap Map<String, Object> params);

    /**
     * A form POST even though it returns a details bean, unlike the GET reads.
     */
    @FormUrlEncoded
    @POST("api/box/game-find-make-wish-details")
    Flowable<DataObject<MakeWishDetailsBean>> gameFindMakeWishDetails(@FieldMap Map<String, Object> params);

    /**
     * List payloads are declared as ArrayList on some calls and List on others; each return type
     * is fixed per call.
     */
    @GET("api/box/get-account-list")
    Flowable<DataObject<ArrayList<WithdrawAccountBean>>> getAccountList(@QueryMap Map<String, Object> params);

    @GET("api/box/get-account-page")
    Flowable<DataObject<WithdrawPageBean>> getAccountPage(@QueryMap Map<String, Object> params);

    @GET("api/box/get-activation-record")
    Flowable<DataObject<ArrayList<ActivationRecordBean>>> getActivationRecord(@QueryMap Map<String, Object> params);

    @GET("api/box/get-all-game")
    Flowable<DataObject<List<AppItemBean>>> getAllGame(@QueryMap Map<String, Object> params);

    @GET("api/box/get-all-script-new")
    Flowable<DataObject<List<AppItemBean>>> getAllScriptNew(@QueryMap Map<String, Object> params);

    @GET("api/box/get-alone-buy-script-record")
    Flowable<DataObject<List<AloneBuyScriptRecordBean>>> getAloneBuyScriptRecord(@QueryMap Map<String, Object> params);

    @GET("api/box/get-application-info")
    Flowable<DataObject<AppInfoBean>> getApplicationInfo(@QueryMap Map<String, Object> params);

    @GET("api/box/get-application-tool")
    Flowable<DataObject<List<DownloadBean>>> getApplicationTool(@QueryMap Map<String, Object> params);

    @GET("api/box/get-authenticate-info")
    Flowable<DataObject<AuthenticateInfoBean>> getAuthenticateInfo(@QueryMap Map<String, Object> params);

    @GET("api/box/get-banner-list")
    Flowable<DataObject<List<BannerBean>>> getBannerList(@QueryMap Map<String, Object> params);

    @GET("api/box/get-bill-all")
    Flowable<DataObject<BillAllBean>> getBillAll(@QueryMap Map<String, Object> params);

    @GET("api/box/get-bill-info")
    Flowable<DataObject<ArrayList<BillInfoBean>>> getBillInfo(@QueryMap Map<String, Object> params);

    @GET("api/box/get-buy-alone-script-detail")
    Flowable<DataObject<ArrayList<BuyAloneScriptDetailsBean>>> getBuyAloneScriptDetail(@QueryMap Map<String, Object> params);

    @GET("api/box/get-buy-script")
    Flowable<DataObject<ArrayList<ScriptBean>>> getBuyScript(@QueryMap Map<String, Object> params);

    @GET("api/box/get-developer-income")
    Flowable<DataObject<DeveloperIncomeBean>> getDeveloperIncome(@QueryMap Map<String, Object> params);

    @GET("api/box/get-developer-level")
    Flowable<DataObject<ArrayList<LevelBean>>> getDeveloperLevel(@QueryMap Map<String, Object> params);

    @GET("api/box/get-exchange-record")
    Flowable<DataObject<List<ExchangeRecordBean>>> getExchangeRecord(@QueryMap Map<String, Object> params);

    @GET("api/box/get-exchange-state")
    Flowable<DataObject<List<ExchangeStateBean>>> getExchangeState(@QueryMap Map<String, Object> params);

    /**
     * The payload is a plain Integer. Unboxing it to int throws if it is absent and left null.
     */
    @GET("api/box/get-game-authority")
    Flowable<DataObject<Integer>> getGameAuthority(@QueryMap Map<String, Object> params);

    @GET("api/box/get-game-detail")
    Flowable<DataObject<GameInfoBean>> getGameDetail(@QueryMap Map<String, Object> params);

    @GET("api/box/get-game-script")
    Flowable<DataObject<HotGameInfoBean>> getGameScript(@QueryMap Map<String, Object> params);

    @GET("api/box/get-giving-records")
    Flowable<DataObject<GivingRecordsBean>> getGivingRecords(@QueryMap Map<String, Object> params);

    @GET("api/box/get-group-config")
    Flowable<DataObject<GroupConfigBean>> getGroupConfig(@QueryMap Map<String, Object> params);

    @GET("api/box/get-group-info")
    Flowable<DataObject<GroupInfoBean>> getGroupInfo(@QueryMap Map<String, Object> params);

    @GET("api/box/get-group-pool")
    Flowable<DataObject<GroupPoolBean>> getGroupPool(@QueryMap Map<String, Object> params);

    @GET("api/box/get-group-record")
    Flowable<DataObject<List<JoinGroupRecordBean>>> getGroupRecord(@QueryMap Map<String, Object> params);

    @GET("api/box/get-help-list")
    Flowable<DataObject<List<HelpBean>>> getHelpList(@QueryMap Map<String, Object> params);

    @GET("api/box/get-hot-game")
    Flowable<DataObject<List<HotGameBean>>> getHotGame(@QueryMap Map<String, Object> params);

    @GET("api/box/get-hot-game-search-data")
    Flowable<DataObject<List<SearchBean>>> getHotGameSearchData(@QueryMap Map<String, Object> params);

    @GET("api/box/get-income-detail-list")
    Flowable<DataObject<IncomeDetailBean>> getIncomeDetailList(@QueryMap Map<String, Object> params);

    @GET("api/box/get-income-promote-list")
    Flowable<DataObject<List<IncomePromoteBean>>> getIncomePromoteList(@QueryMap Map<String, Object> params);

    @GET("api/box/get-integral")
    Flowable<DataObject<IntegralBean>> getIntegral(@QueryMap Map<String, Object> params);

    @GET("api/box/get-integral-card")
    Flowable<DataObject<IntegralCardBean>> getIntegralCard(@QueryMap Map<String, Object> params);

    @GET("api/box/get-integral-details")
    Flowable<DataObject<List<IntegralDetailBean>>> getIntegralDetails(@QueryMap Map<String, Object> params);

    @GET("api/box/get-integral-income")
    Flowable<DataObject<IntegralIncomeBean>> getIntegralIncome(@QueryMap Map<String, Object> params);

    @GET("api/box/get-integral-mall")
    Flowable<DataObject<IntegralMallBean>> getIntegralMall(@QueryMap Map<String, Object> params);

    @GET("api/box/get-integral-withdraw-page")
    Flowable<DataObject<IntegralWithdrawPageBean>> getIntegralWithdrawPage(@QueryMap Map<String, Object> params);

    @GET("api/box/get-integral-withdraw-record")
    Flowable<DataObject<WithdrawRecordBean>> getIntegralWithdrawRecord(@QueryMap Map<String, Object> params);

    @GET("api/box/get-make-wish-list")
    Flowable<DataObject<ArrayList<MakeWishListBean>>> getMakeWishList(@QueryMap Map<String, Object> params);

    @GET("api/box/get-make-wish-search")
    Flowable<DataObject<ArrayList<MakeWishListBean>>> getMakeWishSearch(@QueryMap Map<String, Object> params);

    @GET("api/box/get-me-group-info")
    Flowable<DataObject<GroupInfoBean>> getMeGroupInfo(@QueryMap Map<String, Object> params);

    @GET("api/box/get-menu-list")
    Flowable<DataObject<MenuCommonBean>> getMenuList(@QueryMap Map<String, Object> params);

    /**
     * payStatus 1 in the payload means paid; any other value, including a missing field read as 0,
     * does not.
     */
    @GET("api/box/get-order-status")
    Flowable<DataObject<PayStatus>> getOrderStatus(@QueryMap Map<String, Object> params);

    @GET("api/box/get-pay-channel-list")
    Flowable<DataObject<List<PayChannelBean>>> getPayChannelList(@QueryMap Map<String, Object> params);

    /**
     * A POST form despite the get- prefix, so the GET-for-reads rule in the interface doc doesn't
     * hold here.
     */
    @FormUrlEncoded
    @POST("api/box/get-pay-order")
    Flowable<DataObject<BuyResponse>> getPayOrder(@FieldMap Map<String, Object> params);

    @GET("api/box/get-promote-income")
    Flowable<DataObject<PromoteIncomeBean>> getPromoteIncome(@QueryMap Map<String, Object> params);

    /**
     * The payload is the link text itself, not a bean.
     */
    @GET("api/box/get-promote-link")
    Flowable<DataObject<String>> getPromoteLink(@QueryMap Map<String, Object> params);

    @GET("api/box/get-recent-script-list")
    Flowable<DataObject<ArrayList<ScriptBean>>> getRecentScriptList(@QueryMap Map<String, Object> params);

    @GET("api/box/get-release-script")
    Flowable<DataObject<ScriptBean>> getReleaseScript(@QueryMap Map<String, Object> params);

    @GET("api/box/get-reward-list")
    Flowable<DataObject<RewardInfoBean>> getRewardList(@QueryMap Map<String, Object> params);

    @GET("api/box/get-script-card")
    Flowable<DataObject<ScriptCardBean>> getScriptCard(@QueryMap Map<String, Object> params);

    @GET("api/box/get-script-card-info")
    Flowable<DataObject<List<VipCardBean>>> getScriptCardInfo(@QueryMap Map<String, Object> params);

    @GET("api/box/get-search-data")
    Flowable<DataObject<List<SearchBean>>> getSearchData(@QueryMap Map<String, Object> params);

    @GET("api/box/get-sign-in-record")
    Flowable<DataObject<SignInRecordBean>> getSignInRecord(@QueryMap Map<String, Object> params);

    @GET("api/box/get-sign-reward-in-detail")
    Flowable<DataObject<SignInRewardDetailBean>> getSignRewardInDetail(@QueryMap Map<String, Object> params);

    @GET("api/box/get-single-key-bean")
    Flowable<DataObject<SingleKeyBean>> getSingleKeyBean(@Query("key") String key);

    @GET("api/box/get-upload-info")
    Flowable<DataObject<UploadInfo>> getUploadInfo(@QueryMap Map<String, Object> params);

    @GET("api/box/get-user-income")
    Flowable<DataObject<UserIncomeBean>> getUserIncome(@QueryMap Map<String, Object> params);

    @GET("api/box/get-user-info")
    Flowable<DataObject<UserInfoBean>> getUserInfo(@QueryMap Map<String, Object> params);

    /**
     * Both lookups return the nested LoginBean.UserDetailBean, the same user detail type that
     * login replies carry.
     */
    @GET("api/box/get-user-info-by-phone-or-name")
    Flowable<DataObject<LoginBean.UserDetailBean>> getUserInfoByPhoneOrName(@QueryMap Map<String, Object> params);

    @GET("api/box/get-user-info-by-token")
    Flowable<DataObject<LoginBean.UserDetailBean>> getUserInfoByToken(@QueryMap Map<String, Object> params);

    @GET("api/box/get-version-info")
    Flowable<DataObject<VersionInfoBean>> getVersionInfo(@QueryMap Map<String, Object> params);

    @GET("api/box/get-vip-center-info")
    Flowable<DataObject<VipCenterResponse>> getVipCenterInfo(@QueryMap Map<String, Object> params);

    @GET("api/box/get-withdraw-record")
    Flowable<DataObject<WithdrawRecordBean>> getWithdrawRecord(@QueryMap Map<String, Object> params);

    @GET("api/box/get-wool-column")
    Flowable<DataObject<List<WoolColumnBean>>> getWoolColumn(@QueryMap Map<String, Object> params);

    @GET("api/box/get-wool-link")
    Flowable<DataObject<WoolLinkBean>> getWoolLink(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/box/integral-withdraw-apply")
    Flowable<DataObject<Object>> integralWithdrawApply(@FieldMap Map<String, Object> params);

    /**
     * login, loginByDevice, smsCaptcha and tokenLogin all reply with LoginBean, so one handler can
     * serve each of them.
     */
    @FormUrlEncoded
    @POST("api/box/login")
    Flowable<DataObject<LoginBean>> login(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/box/login-by-device")
    Flowable<DataObject<LoginBean>> loginByDevice(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/box/modify-avatar")
    Flowable<DataObject> modifyAvatar(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/box/modify-name-by-password")
    Flowable<DataObject> modifyNameByPassword(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/box/modify-nickname")
    Flowable<DataObject> modifyNickname(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/box/modify-password-by-old-password")
    Flowable<DataObject> modifyPasswordByOldPassword(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/box/modify-password-by-sms-captcha")
    Flowable<DataObject> modifyPasswordBySmsCaptcha(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/box/modify-username")
    Flowable<DataObject> modifyUsername(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/box/modify-username-password")
    Flowable<DataObject> modifyUsernamePassword(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/box/more-binding")
    Flowable<DataObject> moreBinding(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/box/praise")
    Flowable<DataObject<Object>> praise(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/box/refresh-token")
    Flowable<DataObject<RefreshTokenInfo>> refreshToken(@Field("platformId") int platformId, @Field("statisticsNo") String statisticsNo,
                                                       @Field("refreshToken") String refreshToken, @Field("terminal") String terminal);

    @FormUrlEncoded
    @POST("api/box/register-name")
    Flowable<DataObject> registerName(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/box/register-phone")
    Flowable<DataObject> registerPhone(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/box/remove-account")
    Flowable<DataObject<Object>> removeAccount(@FieldMap Map<String, Object> params);

    /**
     * The path string is what the server matches. Renaming the method doesn't change it, so keep
     * "scriptby" exactly as written.
     */
    @FormUrlEncoded
    @POST("api/box/request-scriptby-local-game")
    Flowable<DataObject<Map<String, AppItemBean>>> requestScriptbyLocalGame(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/box/reset-password-by-phone-with-sms-captcha")
    Flowable<DataObject> resetPasswordByPhoneWithSmsCaptcha(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/box/save-run-record")
    Flowable<DataObject<Object>> saveRunRecord(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/box/script-like")
    Flowable<DataObject<Object>> scriptLike(@FieldMap Map<String, Object> params);

    /**
     * The path is spelled "send2-mobile"; keep it exactly as it is.
     */
    @FormUrlEncoded
    @POST("api/box/send2-mobile")
    Flowable<DataObject> send2Mobile(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/box/set-account-default")
    Flowable<DataObject<Object>> setAccountDefault(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/box/set-password")
    Flowable<DataObject> setPassword(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/box/sign-in")
    Flowable<DataObject<SignIntegralBean>> signIn(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/box/sms-captcha")
    Flowable<DataObject<LoginBean>> smsCaptcha(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/box/submit-make-wish")
    Flowable<DataObject<Object>> submitMakeWish(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/box/token-login")
    Flowable<DataObject<LoginBean>> tokenLogin(@FieldMap Map<String, Object> params);

    /**
     * Raw body like addScriptBuy; the caller sets the content type.
     */
    @POST("api/box/update-vip-card")
    Flowable<DataObject<Object>> updateVipCard(@Body RequestBody body);

    @FormUrlEncoded
    @POST("api/box/update-vip-state")
    Flowable<DataObject<Object>> updateVipState(@FieldMap Map<String, Object> params);

    /**
     * A Boolean payload. If it is absent and left null, unboxing it to boolean throws, so check
     * for null first.
     */
    @GET("api/box/validation-equipment")
    Flowable<DataObject<Boolean>> validationEquipment(@QueryMap Map<String, Object> params);

    /**
     * Same Boolean payload rule as validationEquipment.
     */
    @GET("api/box/verify-join-group")
    Flowable<DataObject<Boolean>> verifyJoinGroup(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/box/withdraw-apply")
    Flowable<DataObject<Object>> withdrawApply(@FieldMap Map<String, Object> params);

}
