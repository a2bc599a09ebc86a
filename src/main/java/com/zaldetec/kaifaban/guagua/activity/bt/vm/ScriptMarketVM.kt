/*
 * Loads a search list from the repository in the view model's coroutine scope and posts it to
 * searchList. On any error it prints the trace, shows a toast only for an ApiException with a
 * non-empty message, and posts null.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.vm

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.arouter.ArouterApplcation
import com.zaldetec.kaifaban.guagua.activity.bt.repo.ScriptMarketRepo
import com.drasalia.basecommonlib.base.BaseViewModel
import com.drasalia.basecommonlib.bean.SearchBean
import com.drasalia.basecommonlib.network.ApiException
import com.drasalia.basecommonlib.utils.BMToast
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ScriptMarketVM : BaseViewModel() {
    val searchList = MutableLiveData<List<SearchBean>>()
    /**
     * The repository is created on first access of repo.
     */
    val repo by lazy { ScriptMarketRepo() }
    var indexPage = 2

    fun getSearchList(map: Map<String, Any?>) {
        viewModelScope.launch {
            repo.getSearchList(map).catch {
                it.printStackTrace()
                if (it is ApiException) {
                    if (!TextUtils.isEmpty(it.errorMsg)) {
                        BMToast.show(ArouterApplcation.getInstance() as Context, it.errorMsg)
                    }
                }
                // Observers get null on failure, so they must treat a null list as a failed
                // request.
                searchList.postValue(null)
            }.collect {
                // If several values are posted before the main thread runs, observers see only the
                // latest.
                searchList.postValue(it)
            }
        }
    }
}
