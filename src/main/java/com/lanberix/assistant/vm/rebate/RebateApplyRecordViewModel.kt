/*
 * Loads the user's rebate application records page by page and fetches related details on demand.
 * loadRequest gives the paging base class its request, adding the current page to the shared
 * public parameters. The other fetch methods each launch a coroutine in viewModelScope and post
 * the result to their own LiveData, so observers see values only after the request finishes.
 */
package com.lanberix.assistant.vm.rebate

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanberix.assistant.bean.GiftCdkEntity
import com.lanberix.assistant.bean.RewardDetailsEntity
import com.lanberix.assistant.http.RebateApiRepo
import com.lanberix.assistant.ui.activity.rebate.RebateGiftCodeActivity
import com.drasalia.basecommonlib.base.BasePageLoadViewModel
import com.lanberix.assistant.bean.RebateApplyRecordNewBean
import com.drasalia.basecommonlib.bean.CommonSingleConfig
import com.drasalia.basecommonlib.network.Api3DomainRetrofit
import com.drasalia.basecommonlib.network.service.ConfigApiService
import com.drasalia.basecommonlib.utils.PublicParamsUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class RebateApplyRecordViewModel : BasePageLoadViewModel<RebateApplyRecordNewBean>() {

    private val repo = RebateApiRepo.INSTANCE
    private val configRepo = Api3DomainRetrofit.getInstance().getApiService(
        ConfigApiService::class.java
    )

    val customerServiceLiveData = MutableLiveData<CommonSingleConfig?>()
    val rewardEntity = MutableLiveData<List<RewardDetailsEntity>>()
    val cdkList = MutableLiveData<List<GiftCdkEntity>>()

    /**
     * The page number comes from the base class, so each call asks for the page the base class is
     * currently on.
     */
    override suspend fun loadRequest() = repo.applicationRecord(
        PublicParamsUtils.getPublicParams(context).apply {
            put("pageNum", page)
        }
    )

    fun getCustomerService(key: String) {
        viewModelScope.launch {
            flow {
                // The safe call emits null instead of throwing when the response is null, so
                // observers receive null.
                emit(configRepo.getCommonSingleConfig(key)?.data())
            }.catch {
                // On failure the error goes to handlerError and customerServiceLiveData is left
                // unchanged.
                handlerError(it)
            }.collect {
                customerServiceLiveData.postValue(it)
            }
        }
    }

    fun tvGiftCode(view: View) {
        val context = view.context
        val intent = Intent(context, RebateGiftCodeActivity::class.java)
        // The intent carries no extras, so the gift code screen gets no application id from here.
        ContextCompat.startActivity(context, intent, null)
    }

    fun rewardDetails(applicationId: Int) {
        val params = PublicParamsUtils.getPublicParams(context).apply {
            put("applicationId", applicationId)
        }
        viewModelScope.launch {
            repo.rewardDetails(params).catch {
                it.printStackTrace()
                // Posts null on failure, so observers must handle null even though the LiveData is
                // typed as a non-null list.
                rewardEntity.postValue(null)
            }.collect {
                rewardEntity.postValue(it)
            }
        }
    }

    fun giftCdkList(applicationId: Int) {
        val params = PublicParamsUtils.getPublicParams(context).apply {
            put("applicationId", applicationId)
        }
        viewModelScope.launch {
            repo.giftCdkList(params).catch {
                it.printStackTrace()
                // Failure is handled the same way as in rewardDetails: the trace is printed and
                // null is posted to cdkList.
                cdkList.postValue(null)
            }.collect {
                cdkList.postValue(it)
            }
        }
    }
}
