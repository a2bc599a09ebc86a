/*
 * Exposes the rebate and gift-code endpoints as coroutine Flows from one shared repository
 * instance. Each method except modifyContact passes its parameter map unchanged to a
 * RebateApiService call and hands that call to the inherited flowWrapper, which decides how the
 * response becomes the returned Flow. modifyContact instead builds its own Flow against a
 * different Retrofit domain.
 */
package com.lanberix.assistant.http

import com.lanberix.assistant.bean.ApplicableActivitiesBean
import com.lanberix.assistant.bean.GameCharacterInformationBean
import com.lanberix.assistant.bean.GiftCdkEntity
import com.lanberix.assistant.bean.RebateApplyBean
import com.lanberix.assistant.bean.RebateApplyGameInfosBean
import com.lanberix.assistant.bean.RebateApplyRecordBean
import com.lanberix.assistant.bean.RebateApplyRecordNewBean
import com.lanberix.assistant.bean.RebateGiftCodeBean
import com.lanberix.assistant.bean.RebateRecordGameInfosBean
import com.lanberix.assistant.bean.RewardDetailsEntity
import com.drasalia.basecommonlib.base.BaseHttpFlowRepo
import com.drasalia.basecommonlib.network.Api3DomainRetrofit
import com.drasalia.basecommonlib.network.BmUserDomanRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The private constructor leaves INSTANCE as the only way to obtain a repository.
 */
class RebateApiRepo private constructor(): BaseHttpFlowRepo() {
    companion object {
        /**
         * Built on first access; the synchronized lazy mode keeps concurrent first callers on a
         * single instance.
         */
        val INSTANCE by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { RebateApiRepo() }
    }
    /**
     * Created once per repository against the Api3DomainRetrofit domain and shared by every method
     * except modifyContact.
     */
    private val apiService = Api3DomainRetrofit.getInstance().getApiService(RebateApiService::class.java)

    suspend fun applicationRecord(map: MutableMap<String, Any>): Flow<List<RebateApplyRecordNewBean>> {
        return flowWrapper { apiService.applicationRecord(map) }
    }


    suspend fun rewardDetails(map: MutableMap<String, Any>): Flow<List<RewardDetailsEntity>> {
        return flowWrapper { apiService.rewardDetails(map) }
    }

    suspend fun giftCdkList(map: MutableMap<String, Any>): Flow<List<GiftCdkEntity>> {
        return flowWrapper { apiService.giftCdkList(map) }
    }

    /**
     * Unlike the MutableMap methods, this one and the other Map<String, Any?> methods accept null
     * values in the request parameters.
     */
    suspend fun getRebateApplyData(map: Map<String, Any?>): Flow<List<RebateApplyBean>> {
        return flowWrapper { apiService.getRebateApplyData(map) }
    }

    suspend fun groupApplication(map: MutableMap<String, Any>): Flow<List<ApplicableActivitiesBean>> {
        return flowWrapper { apiService.groupApplication(map) }
    }

    suspend fun getApplyGameRole(map: Map<String, Any?>):Flow<GameCharacterInformationBean> {
        return flowWrapper { apiService.getApplyGameRole(map) }
    }

    /**
     * 批量申请
     */
    suspend fun batchApplyReward(map: Map<String, Any?>): Flow<String>{
        return flowWrapper {
            apiService.batchApplyReward(map)
        }
    }

    suspend fun canApply(map: MutableMap<String, Any>): Flow<List<RebateApplyRecordNewBean>> {
        return flowWrapper { apiService.canApply(map) }
    }

    suspend fun getRebateRecordData(map: Map<String, Any?>): Flow<List<RebateApplyRecordBean>> {
        return flowWrapper { apiService.getRebateRecordData(map) }
    }

    suspend fun getRebateApplyGameInfo(map: MutableMap<String, Any>): Flow<RebateApplyGameInfosBean> {
        return flowWrapper { apiService.getRebateApplyGameInfo(map) }
    }

    /**
     * Typed as Flow<Any>, so callers get no typed response body and can only tell whether the
     * submission completed.
     */
    suspend fun requestApplySubmit(map: MutableMap<String, Any>): Flow<Any> {
        return flowWrapper {
            apiService.requestApplySubmit(map)
        }
    }

    suspend fun getRebateRecordGameInfo(params: MutableMap<String, Any>): Flow<RebateRecordGameInfosBean> {
        return flowWrapper { apiService.getRebateRecordGameInfo(params) }
    }

    suspend fun requestReApplySubmit(params: MutableMap<String, Any>): Flow<Any> {
        return flowWrapper { apiService.requestReApplySubmit(params) }
    }

    suspend fun getRebateGiftCodeData(map: Map<String, Any?>): Flow<List<RebateGiftCodeBean>> {
        return flowWrapper {
            apiService.getRebateGiftCodeData(map)
        }
    }
    /**
     * This cold Flow does nothing until it is collected, and it skips flowWrapper, so any error
     * handling that wrapper adds does not apply here.
     */
    suspend fun modifyContact(map: Map<String, Any>): Flow<String> = flow {
        // The service is looked up on each collection rather than cached, and it targets the user
        // domain instead of the shared apiService.
        val apiService =
            BmUserDomanRetrofit.getInstance1().getApiService(
                RebateApiService::class.java
            )
        // Emits the single value returned by data(); nothing here catches a failed call, so its
        // exception reaches the collector, while flowOn runs this block on the IO dispatcher.
        emit(apiService.modifyContact(map).data())
    }.flowOn(Dispatchers.IO)
}
