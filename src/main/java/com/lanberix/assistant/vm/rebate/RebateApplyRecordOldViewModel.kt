/*
 * Loads rebate application records page by page through the shared page-load base class, sending
 * public request parameters with the current page number to the rebate repository. It also fetches
 * one customer-service config entry by key into observable LiveData, and opens the gift code
 * screen from a click handler.
 */
package com.lanberix.assistant.vm.rebate

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanberix.assistant.http.RebateApiRepo
import com.lanberix.assistant.ui.activity.rebate.RebateGiftCodeActivity
import com.drasalia.basecommonlib.base.BasePageLoadViewModel
import com.lanberix.assistant.bean.RebateApplyRecordBean
import com.drasalia.basecommonlib.bean.CommonSingleConfig
import com.drasalia.basecommonlib.network.Api3DomainRetrofit
import com.drasalia.basecommonlib.network.service.ConfigApiService
import com.drasalia.basecommonlib.utils.PublicParamsUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class RebateApplyRecordOldViewModel : BasePageLoadViewModel<RebateApplyRecordBean>() {

    private val repo = RebateApiRepo.INSTANCE

    private val configRepo = Api3DomainRetrofit.instance.getApiService(ConfigApiService::class.java)

    val customerServiceLiveData = MutableLiveData<CommonSingleConfig?>()

    override suspend fun loadRequest(): Any? {
        // Public parameters are built fresh for each request, and the cast throws unless the base
        // class context holds a Context when a load runs.
        val params = PublicParamsUtils.getPublicParams(context as Context)
        params["pageNum"] = page
        return repo.getRebateRecordData(params)

    }


    fun getCustomerService(key: String) {
        viewModelScope.launch {

            flow {
                // A null response gives a null emission, so observers receive null rather than no
                // update.
                val data = configRepo.getCommonSingleConfig(key)?.data()
                emit(data)
            }.catch {
                // A thrown request error goes to handlerError, and then nothing is posted to
                // customerServiceLiveData.
                handlerError(it)
            }.collect {
                customerServiceLiveData.postValue(it)
            }
        }
    }

    /**
     * 点击礼包码跳转页面
     */

    fun tvGiftCode(view: View) {
        val intent = Intent(view.context, RebateGiftCodeActivity::class.java)
        ContextCompat.startActivity(view.context, intent, null)
    }


}
