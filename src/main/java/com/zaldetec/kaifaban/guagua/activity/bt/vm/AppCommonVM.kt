/*
 * A view model that fetches app lists, search-label suggestions and banners through a lazily
 * created BmSearchRepo and publishes them to LiveData. Each request runs in viewModelScope, casts
 * the repo result to a Flow and posts every emitted list. On error it passes the exception to
 * handlerError and posts null, so observers can tell failure from data. Paged loading goes through
 * loadRequest, which reuses appCommonParams with the current page written in.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zaldetec.kaifaban.guagua.activity.bt.repo.BmSearchRepo
import com.drasalia.basecommonlib.base.BasePageLoadViewModel
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.basecommonlib.bean.BannerBean
import com.drasalia.basecommonlib.bean.HomeSearchLabel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AppCommonVM : BasePageLoadViewModel<AppInfoEntity>() {
    /**
     * Shared by getCommonList and getAppSearchList, so whichever request posts last sets the
     * value.
     */
    val commonListLD = MutableLiveData<List<AppInfoEntity>?>()
    val searchLabelLD = MutableLiveData<List<HomeSearchLabel>?>()
    val bannerList = MutableLiveData<List<BannerBean?>?>()
    var indexPage: Int = 1
    var isShowError = false

    /**
     * app公共接口了
     */
    var appCommonParams: MutableMap<String, Any> = HashMap()
    private val repo by lazy { BmSearchRepo() }


    fun getCommonList(params: Map<String, Any>) {
        viewModelScope.launch {
            (repo.getCommonList(params) as Flow<List<AppInfoEntity>>).catch {
                handlerError(it)
                commonListLD.postValue(null)
            }.collect {
                commonListLD.postValue(it)
            }
        }
    }

    fun getAppSearchList(params: Map<String, Any>) {
        viewModelScope.launch {
            (repo.getAppSearchList(params) as Flow<List<AppInfoEntity>>).catch {
                handlerError(it)
                commonListLD.postValue(null)
            }.collect {
                commonListLD.postValue(it)
            }
        }
    }

    fun getBannerList(params: Map<String, Any>) {
        viewModelScope.launch {
            (repo.getBannerList(params) as Flow<List<BannerBean?>>).catch {
                handlerError(it)
                bannerList.postValue(null)
            }.collect {
                bannerList.postValue(it)
            }
        }
    }

    override suspend fun loadRequest(): Any? {
        // Overwrites pageNum in the shared map on each call, so callers fill appCommonParams once
        // and the page follows the base class's page counter; page 3 is sent as the string "3".
        appCommonParams["pageNum"] = page.toString()
        Log.w("getCommonList", "params22222: $appCommonParams")
        // Returns the repo result uncollected, leaving it to the base class.
        return repo.getCommonList(appCommonParams)

    }


    fun fuzzySearch(params: Map<String, Any>) {
        viewModelScope.launch {
            (repo.fuzzySearch(params) as Flow<List<HomeSearchLabel>?>).catch {
                handlerError(it)
                searchLabelLD.postValue(null)
            }.collect {
                searchLabelLD.postValue(it)
            }
        }
    }


}
