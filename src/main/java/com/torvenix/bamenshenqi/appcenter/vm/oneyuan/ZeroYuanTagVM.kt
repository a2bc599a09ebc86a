/*
 * Fetches paged app entries for a tag, built the same way as a column page, and also claims
 * vouchers. receiveVouchers collects the repository flow in viewModelScope and reports the outcome
 * as a string on receiveLD.
 */
package com.torvenix.bamenshenqi.appcenter.vm.oneyuan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.lanberix.assistant.R
import com.zaldetec.kaifaban.guagua.activity.bt.repo.ZeroYuanZoneRepo
import com.drasalia.basecommonlib.base.BasePageLoadViewModel
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.basecommonlib.bean.AppVoucherEntity
import com.drasalia.basecommonlib.network.ApiException
import com.drasalia.basecommonlib.utils.PublicParamsUtils

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ZeroYuanTagVM : BasePageLoadViewModel<AppInfoEntity>() {
    var dataId = 0

    val receiveLD = MutableLiveData<String>()

    private val repo: ZeroYuanZoneRepo by lazy { ZeroYuanZoneRepo() }

    fun receiveVouchers(voucherEntity: AppVoucherEntity?, params: Map<String, Any>) {
        viewModelScope.launch {
            repo.receiveVouchers(params)
                .catch {
                    if (it is ApiException) {
                        receiveLD.postValue(it.errorMsg)
                    } else {
                        receiveLD.postValue(context.getString(R.string.link_fail))
                    }
                }
                .collect {
                    receiveLD.postValue("success")
                }
        }
    }

    override suspend fun loadRequest(): Any {
        val params = PublicParamsUtils.getPublicParams(context)
        params["dataId"] = dataId
        params["pageNum"] = page.toString()
        params["pageSize"] = 10.toString()
        return repo.getCommonList(params)
    }
}
