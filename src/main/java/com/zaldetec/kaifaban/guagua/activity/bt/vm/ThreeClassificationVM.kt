/*
 * Exposes three repository queries to the UI as LiveData. Each call builds a fresh
 * MutableLiveData, starts a coroutine in viewModelScope that collects the repository's flow, and
 * returns the LiveData at once, before any value arrives. Each emitted list is posted to it, while
 * a failure goes to handlerError and posts null instead.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zaldetec.kaifaban.guagua.activity.bt.homepage.BmIndicatorChildEntity
import com.zaldetec.kaifaban.guagua.activity.bt.homepage.TagListEntity
import com.zaldetec.kaifaban.guagua.activity.bt.repo.ThreeClassificationRepo
import com.drasalia.basecommonlib.base.BaseViewModel
import com.drasalia.basecommonlib.bean.AppInfoEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ThreeClassificationVM:BaseViewModel() {

    private val repo:ThreeClassificationRepo by lazy {
        ThreeClassificationRepo()
    }

    /**
     * Repeated calls return separate LiveData objects, so an observer must attach to the one
     * returned by its own call.
     */
    fun getTabByCode(params: Map<String,Any>):MutableLiveData<List<TagListEntity>>{
        val tagListEntityLD = MutableLiveData<List<TagListEntity>>()
        viewModelScope.launch {
            repo.getTabByCode(params)
                .catch {
                    handlerError(it)
                    // Observers receive null on failure, so they must treat null as the error
                    // case.
                    tagListEntityLD.postValue(null)
                }
                .collect{
                    tagListEntityLD.postValue(it)
                    Log.w("initLoadService","collect")
                }
        }
        return tagListEntityLD
    }

    fun getClassifyByParentId(params: Map<String,Any>):
            MutableLiveData<List<BmIndicatorChildEntity>>{
        val childEntityLD = MutableLiveData<List<BmIndicatorChildEntity>>()
        // The coroutine is cancelled when the ViewModel is cleared, so a late result is never
        // posted.
        viewModelScope.launch {
            repo.getClassifyByParentId(params)
                .catch {
                    handlerError(it)
                    childEntityLD.postValue(null)
                }
                .collect {
                    childEntityLD.postValue(it)
                }
        }
        return childEntityLD
    }

    fun getInfiniteAppList(params: MutableMap<String,Any>): MutableLiveData<List<AppInfoEntity>>{
        val commonListLD = MutableLiveData<List<AppInfoEntity>>()
        viewModelScope.launch {
            repo.getCommonList(params)
                .catch {
                    handlerError(it)
                    commonListLD.postValue(null)
                }
                .collect {
                    commonListLD.postValue(it)
                }
        }
        return commonListLD
    }
}
