package com.drasalia.basecommonlib.http.apiservice;

import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneInfo;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneRechargeInfo;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneStatusInfo;
import com.drasalia.basecommonlib.bean.cloudphone.MessagePageInfo;
import com.drasalia.basecommonlib.bean.cloudphone.MessageUnreadInfo;
import com.drasalia.basecommonlib.bean.cloudphone.MyOrderListInfo;
import com.drasalia.basecommonlib.bean.cloudphone.OrderDetailInfo;
import com.drasalia.basecommonlib.bean.cloudphone.PushMessageDetailInfo;
import com.drasalia.basecommonlib.bean.cloudphone.ddy.DdyConnectInfo;
import com.drasalia.basecommonlib.bean.cloudphone.pay.PayResultBean;
import com.drasalia.basecommonlib.bean.cloudphone.pay.SdkPayOrderBean;
import com.drasalia.basecommonlib.entity.DataObject;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The cloud phone service (BmCloudPhoneClient): devices, orders and payment, messages.
 */
public interface BmCloudPhoneService {

    /**
     * 云手机列表
     */
    @GET("api/cloudphone/phone/list")
    Flowable<CloudPhoneInfo> getCloudPhoneInfo(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Paths are relative with no leading slash; Retrofit resolves them against the client's base
     * URL, which must end in '/'. postType and phoneIds go in the query here, but as form fields
     * for restart and reset.
     */
    @GET("api/cloudphone/phone/status")
    Flowable<CloudPhoneStatusInfo> getCloudPhoneStatusInfo(@Query("postType") int postType, @Query("phoneIds") String phoneIds);

    /**
     * 重启
     */
    @FormUrlEncoded
    @POST("api/cloudphone/phone/restart")
    Flowable<DataObject> reBootPhone(@Field("postType") int postType, @Field("phoneIds") String phoneIds);

    /**
     * 恢复出厂
     */
    @FormUrlEncoded
    @POST("api/cloudphone/phone/reset")
    Flowable<DataObject> reSetPhone(@Field("postType") int postType, @Field("phoneIds") String phoneIds);

    @FormUrlEncoded
    @POST("api/cloudphone/phone/update-phone-name")
    Flowable<DataObject> modifyPhoneName(@Field("phoneName") String phoneName, @Field("cloudPhoneId") long cloudPhoneId);

    /**
     * 第三方工具连接信息
     */
    @GET("api/cloudphone/phone/ddyConnect")
    Flowable<DataObject<DdyConnectInfo>> getDdyConnectInfo(@Query("cloudPhoneId") long cloudPhoneId);

    /**
     * 免费试用
     */
    @FormUrlEncoded
    @POST("api/cloudphone/phone/freeTrial")
    Flowable<DataObject> freeTrial(@Field("cloudPhoneId") long cloudPhoneId);

    /**
     * 上传个推clientId
     */
    @FormUrlEncoded
    @POST("api/cloudphone/push/clientId")
    Flowable<DataObject> uploadClientId(@Field("clientId") String clientId, @Field("packageName") String packageName,
                                        @Field("statisticsNo") String statisticsNo, @Field("versionName") String versionName);

    /**
     * uniqueId is sent as a long query value.
     */
    @GET("api/cloudphone/push/message")
    Flowable<PushMessageDetailInfo> getPushMessageDetailInfo(@Query("uniqueId") long uniqueId);

    @GET("api/cloudphone/message/unread")
    Flowable<MessageUnreadInfo> getMessageUnreadInfo();

    /**
     * Paging parameters are sent by name, so their order differing from the phone and order lists
     * has no effect on the request.
     */
    @GET("api/cloudphone/message/list")
    Flowable<MessagePageInfo> getMessage(@Query("type") int type, @Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    /**
     * 已读：uniqueId 一条，type 该类全部
     */
    @FormUrlEncoded
    @POST("api/cloudphone/message/read")
    Flowable<DataObject<Integer>> readMessage(@FieldMap Map<String, String> params);

    /**
     * 套餐（续费时带 renewalPhoneId）
     */
    @POST("api/cloudphone/recharge/package")
    Flowable<CloudPhoneRechargeInfo> rechargeCloudPhone(@Body HashMap<String, Object> params);

    @POST("api/cloudphone/order/generate-order")
    Flowable<SdkPayOrderBean> createRechargeOrder(@Body HashMap<String, Object> params);

    /**
     * Status 1 in this reply only means the query worked; whether the order is paid is read from
     * content.
     */
    @GET("api/cloudphone/order/status")
    Flowable<PayResultBean> checkOrderStatus(@Query("orderNo") String orderNo);

    @GET("api/cloudphone/order/list")
    Flowable<MyOrderListInfo> getMyOrderList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Same paging parameters and reply type as the paid order list.
     */
    @GET("api/cloudphone/order/freeList")
    Flowable<MyOrderListInfo> getFreeOrderList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("api/cloudphone/order/detail")
    Flowable<OrderDetailInfo> getOrderDetailInfo(@Query("orderNo") String orderNo);

    /**
     * 第三方工具运行统计
     */
    @FormUrlEncoded
    @POST("api/cloudphone/ddy/stats")
    Flowable<DataObject<Object>> ddyStats(@FieldMap Map<String, Object> params);
}
