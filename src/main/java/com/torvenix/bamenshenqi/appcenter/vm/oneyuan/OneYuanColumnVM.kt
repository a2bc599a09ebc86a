/*
 * Loads paged app lists for one column through ZeroYuanZoneRepo, and also fetches privilege lists
 * and gift codes from the same repo. loadRequest overrides the base paging hook and builds each
 * page query from public params plus dataId and the current page. allPrivilege returns its own
 * LiveData per call, while getCdk reports through the shared giftCdk field.
 */
package com.torvenix.bamenshenqi.appcenter.vm.oneyuan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.arouter.ArouterApplcation
import com.torvenix.shahe.R
import com.zaldetec.kaifaban.guagua.activity.bt.entity.AppGiftCdkEntity
import com.zaldetec.kaifaban.guagua.activity.bt.repo.ZeroYuanZoneRepo
import com.drasalia.basecommonlib.base.BasePageLoadViewModel
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.basecommonlib.bean.VipPricilegeBean
import com.drasalia.basecommonlib.network.ApiException
import com.drasalia.basecommonlib.utils.BMToast
import com.drasalia.basecommonlib.utils.PublicParamsUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 栏目详情 的activity 用到的VM
 */
class OneYuanColumnVM : BasePageLoadViewModel<AppInfoEntity>() {

    /**
     * Set this before any page loads, since loadRequest reads it on every request; left unset, 0
     * is sent.
     */
    var dataId: Int = 0 // 数据id

    /**
     * Only successful getCdk results are posted here; failures show a toast instead.
     */
    val giftCdk: MutableLiveData<AppGiftCdkEntity> = MutableLiveData()

    private val repo: ZeroYuanZoneRepo by lazy { ZeroYuanZoneRepo() }

    override suspend fun loadRequest(): Any? {
        val publicParams = PublicParamsUtils.getPublicParams(context).apply {
            this["dataId"] = dataId
            // Page number comes from the base class's current page and is sent as a string; the
            // page size is fixed at 10.
            this["pageNum"] = page.toString()
            this["pageSize"] = 10.toString()
        }
        return repo.getCommonList(publicParams)
    }


    /**
     * 所有特权类型列表
     */
    fun allPrivilege(param: MutableMap<String, String>): MutableLiveData<VipPricilegeBean> {
        // A new LiveData is made on each call, so each caller observes only its own result; an
        // error posts null.
        val privilegeBean = MutableLiveData<VipPricilegeBean>()
        viewModelScope.launch {
            repo.allPrivilege(param).catch { privilegeBean.postValue(null) }.collect { privilegeBean.postValue(it) }
        }
        return privilegeBean
    }

    fun getCdk(map: Map<String, Any?>) {
        viewModelScope.launch {
            // ApiException shows the server's errorMsg; any other error shows the generic network
            // string.
            repo.getCdk(map).catch { e ->
                e.printStackTrace()
                if (e is ApiException) {
                    BMToast.show(ArouterApplcation.getInstance(), e.errorMsg)
                } else {
                    BMToast.show(ArouterApplcation.getInstance(), R.string.network_err)
                }
            }
                .collect { giftCdk.postValue(it) }
        }
    }


}
