/*
 * Exposes two open-server-table queries as LiveData. Each call creates a new MutableLiveData and
 * launches a coroutine in viewModelScope that collects the matching AppRepo flow. It posts each
 * emitted list, or null after passing the error to handlerError. The lazily created repository is
 * the only state the calls share.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.vm.openservice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zaldetec.kaifaban.guagua.activity.bt.bean.openservice.OpenServiceTimeEntity
import com.zaldetec.kaifaban.guagua.activity.bt.repo.AppRepo
import com.drasalia.basecommonlib.base.BaseViewModel
import com.drasalia.basecommonlib.bean.AppInfoEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class OpenServiceListVM : BaseViewModel() {
    /**
     * Created on first use and reused by both queries.
     */
    private val repo: AppRepo by lazy { AppRepo() }
    /**
     * 开服表的Tab
     */
    fun getOpenServiceDateTab(map: Map<String, Any>) =
        MutableLiveData<List<OpenServiceTimeEntity>>().apply {
            // The coroutine is cancelled when the ViewModel is cleared, so a result arriving later
            // is never posted.
            viewModelScope.launch {
                repo.getOpenServiceDateTab(map).catch {
                    handlerError(it)
                    // Posting null gives observers a definite failure value instead of leaving
                    // them without any update.
                    postValue(null)
                }.collect {
                    // Each emission replaces the previous value, and rapid successive posts may
                    // reach observers only as the latest one.
                    postValue(it)
                }
            }
        }
    /**
     * 开服表的列表
     */
    fun getOpenServiceList(map: Map<String, Any>) =
        MutableLiveData<List<AppInfoEntity>>().apply {
            viewModelScope.launch {
                // This follows the same collect-or-post-null path as the tab query.
                repo.getOpenServiceList(map).catch {
                    handlerError(it)
                    postValue(null)
                }.collect {
                    postValue(it)
                }
            }
        }
}
