/*
 * Retrofit endpoint that fetches all VIP privileges, with every query parameter supplied by the
 * caller's map.
 */
package com.drasalia.basecommonlib.network.service

import com.drasalia.basecommonlib.bean.VipPricilegeBean
import com.drasalia.basecommonlib.network.ApiResponse

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.GET
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface VipCommonService {
    @GET("taurus/api/vip/allPrivilege")
    suspend fun allPrivilege(@QueryMap parameter: Map<String, String>): ApiResponse<VipPricilegeBean>

}
