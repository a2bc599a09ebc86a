/*
 * Backs a voucher zone page: the base page-load class drives paged list loading through
 * loadRequest, while the other calls each start a coroutine on viewModelScope that collects a repo
 * flow and posts into LiveData. Status and privilege requests return a fresh LiveData per call,
 * and voucher claims report through the shared receiveLD.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.vm.oneyuan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanberix.assistant.R
import com.zaldetec.kaifaban.guagua.activity.bt.bean.ZeroYuanTabStatus
import com.zaldetec.kaifaban.guagua.activity.bt.repo.ZeroYuanZoneRepo
import com.drasalia.basecommonlib.base.BasePageLoadViewModel
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.basecommonlib.bean.AppVoucherEntity
import com.drasalia.basecommonlib.bean.VipPricilegeBean
import com.drasalia.basecommonlib.network.ApiException
import com.drasalia.basecommonlib.utils.PublicParamsUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

/**
 * @Description: 1元专区 viewmodel
 */
class ZeroYuanZoneVM : BasePageLoadViewModel<AppInfoEntity>() {
    /**
     * Sent as "dataId" with every page request, so it must be set before the first load.
     */
    var dataId = 0
    /**
     * Each claim attempt ends with one post here: either "success" or an error message.
     */
    val receiveLD = MutableLiveData<String>()
    val repo by lazy {
        ZeroYuanZoneRepo()
    }


    /**
     * 获取0元专区标签状态
     */
    fun getZeroYuanTabStatus(params: Map<String, Any>): MutableLiveData<ZeroYuanTabStatus> {
        // A new LiveData is made per call, so callers must observe the returned object; a failed
        // flow posts null instead of a value.
        val data = MutableLiveData<ZeroYuanTabStatus>()
        viewModelScope.launch {

            repo.getZeroYuanTabStatus(params)
                .catch {
                    data.postValue(null)
                }.collect {
                    data.postValue(it)
                }

        }
        return data
    }


    /**
     * 领取代金券
     */
    fun receiveVouchers(voucherEntity: AppVoucherEntity?, params: Map<String, Any>) {
        viewModelScope.launch {
            repo.receiveVouchers(params)
                .catch {
                    // Server errors pass their own message; any other failure falls back to the
                    // generic link_fail text.
                    if (it is ApiException) {
                        receiveLD.postValue(it.errorMsg)
                    } else {
                        receiveLD.postValue(context.getString(R.string.link_fail))
                    }
                }.collect {
                    //成功或失败都通过receiveLD通知
                    receiveLD.postValue("success")
                }
        }
    }

    override suspend fun loadRequest(): Any? {
        val publicParams = PublicParamsUtils.getPublicParams(context)
        publicParams["dataId"] = dataId
        // Page number comes from the base class; for page 2 this sends pageNum "2" with pageSize
        // "10".
        publicParams["pageNum"] = page.toString()
        // 每页条数
        publicParams["pageSize"] = 10.toString()
        return repo.getCommonList(publicParams)
    }


    fun allPrivilege(param: Map<String, String>): MutableLiveData<VipPricilegeBean> {
        // Same pattern as the status call: a fresh LiveData that receives null if the flow fails.
        val data = MutableLiveData<VipPricilegeBean>()
        viewModelScope.launch {
            repo.allPrivilege(param)
                .catch {
                    data.postValue(null)
                }.collect {
                    data.postValue(it)
                }
        }
        return data
    }


}
