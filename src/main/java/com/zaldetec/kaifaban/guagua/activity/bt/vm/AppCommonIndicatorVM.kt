/*
 * Exposes two repository lookups to the UI as LiveData. Each call makes a new MutableLiveData,
 * collects the repository flow in viewModelScope, and posts every emitted value. Both calls pass
 * errors to handlerError, but only the indicator lookup also posts null.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zaldetec.kaifaban.guagua.activity.bt.homepage.BmIndicatorEntity
import com.zaldetec.kaifaban.guagua.activity.bt.homepage.TagListEntity
import com.zaldetec.kaifaban.guagua.activity.bt.repo.AppCommonIndicatorRepo
import com.drasalia.basecommonlib.base.BaseViewModel
import com.drasalia.basecommonlib.utils.PublicParamsUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class AppCommonIndicatorVM : BaseViewModel(){
    /**
     * Built on the first lookup, then reused by later calls.
     */
    private val repo : AppCommonIndicatorRepo by lazy{ AppCommonIndicatorRepo() }

    fun getTagsList(context: Context,tagId:Int,): MutableLiveData<List<TagListEntity>> {
        val data = MutableLiveData<List<TagListEntity>>()
        val paramsMap = PublicParamsUtils.getPublicParamsString(context)
        paramsMap.put("id",tagId.toString())

        viewModelScope.launch {
            repo.getTagsList(paramsMap)
                .catch {
                    handlerError(it)
                }.collect{
                    // postValue lets the flow emit off the main thread; if values arrive quickly,
                    // observers may see only the latest.
                    data.postValue(it)
                }
        }
        return data
    }

    fun getTabIndicatorList(pageCode: String): MutableLiveData<BmIndicatorEntity> {
        val data = MutableLiveData<BmIndicatorEntity>()

        viewModelScope.launch {
            repo.getTabIndicatorList(pageCode)
                .catch {
                    handlerError(it)
                    // Posts null so observers learn of the failure, so they must null-check the
                    // value.
                    data.postValue(null)
                }
                .collect{
                    data.postValue(it)
                }
        }
        return data
    }
}
