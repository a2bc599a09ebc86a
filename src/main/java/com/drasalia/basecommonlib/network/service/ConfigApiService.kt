/*
 * Retrofit suspend endpoints for startup ads, upload info, config switches, app version checks and
 * update reports; each call suspends until the response body is parsed into its declared return
 * type.
 */
package com.drasalia.basecommonlib.network.service

import com.drasalia.basecommonlib.bean.AdvContentData
import com.drasalia.basecommonlib.bean.CommonSingleConfig
import com.drasalia.basecommonlib.bean.CommonSwitchContent
import com.drasalia.basecommonlib.bean.UpdateVersion
import com.drasalia.basecommonlib.bean.UploadInfo
import com.drasalia.basecommonlib.network.ApiResponse

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ConfigApiService {
    @GET("api/layout/pages/startPeacock")
    suspend fun advOpen(@QueryMap map: Map<String, String>): ApiResponse<AdvContentData>

    /**
     * 获取oss上传信息
     */
    @GET
    suspend fun getUploadInfo(@Url url: String?): ApiResponse<UploadInfo>


    /**
     * All keys are sent as one query value named keys, not as repeated parameters.
     */
    @GET("api/public/v1/config/list-by-keys")
    suspend fun getVowSwitch(@Query("keys") keys: String): ApiResponse<CommonSwitchContent>

    /**
     * Unlike its neighbours, the body is parsed straight into UpdateVersion with no ApiResponse
     * wrapper; the map adds further query parameters beside the three fixed ones.
     */
    @GET("api/platform/v1/package-version/get")
    suspend fun checkAppVersion(
        @Query("packageName") packageName: String,
        @Query("channel") channel: String,
        @Query("versionNo") versionNo: Int,
        @QueryMap map: Map<String, String>
    ): UpdateVersion


    /**
     * The map is sent as a form-encoded POST body rather than as query parameters.
     */
    @FormUrlEncoded
    @POST("api/temporary/v1/version-update/report")
    suspend fun versionUpdateReport(@FieldMap map: Map<String, String>): ApiResponse<String>

    /**
     * 获取单一配置
     * @param key 单一配置的键值
     */
    @GET("api/public/v1/config/key")
    suspend fun getCommonSingleConfig(@Query("key") key: String): ApiResponse<CommonSingleConfig>
}
