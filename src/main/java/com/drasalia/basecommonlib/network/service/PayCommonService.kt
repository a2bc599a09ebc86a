/*
 * Retrofit suspend endpoints for the payment flow: listing pay channels, creating an order and
 * querying its result by order number.
 */
package com.drasalia.basecommonlib.network.service

import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import com.drasalia.basecommonlib.bean.PayResultBean
import com.drasalia.basecommonlib.bean.cloudphone.pay.SdkPayOrderBean
import com.drasalia.basecommonlib.network.ApiResponse

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Keeps generated Java signatures free of wildcard types for the map parameters Retrofit reads by
 * reflection.
 */
@JvmSuppressWildcards
interface PayCommonService {
    @GET("taurus/api/paychannel/list")
    suspend fun getChannel(@QueryMap map: Map<String, String>): JokePayChannelBean

    @GET("taurus/api/sdk/queryOrder")
    suspend fun queryOrder(@Query("orderNo") order: String): ApiResponse<PayResultBean>

    @FormUrlEncoded
    @POST("taurus/api/bmb/pay/order/v3")
    suspend fun bmbpayV2(@FieldMap map: Map<String, String>): SdkPayOrderBean


}
