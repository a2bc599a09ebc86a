/*
 * Backs a paged list whose loadRequest sends the public parameters plus dataId and the page, and
 * offers subscribe and cancel calls. Each of these two calls returns a new LiveData that its
 * launched coroutine fills with the repository's string result.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.vm.newgame

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zaldetec.kaifaban.guagua.activity.bt.repo.AppRepo
import com.drasalia.basecommonlib.base.BasePageLoadViewModel
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.basecommonlib.utils.PublicParamsUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class NewGameAppointmentVM : BasePageLoadViewModel<AppInfoEntity>() {
    private val repo by lazy { AppRepo() }
    /**
     * A null value is sent as an empty string.
     */
    var dataId: String? = "0"

    fun getNewGameAppointment(map: Map<String, Any>): MutableLiveData<String> {
        // A fresh LiveData is made per call, so the caller must observe the returned instance to
        // see this request's result.
        val data = MutableLiveData<String>()
        viewModelScope.launch {
            repo.getNewGameAppointment(
                "subscription",
                map
            ).catch {
                // On failure the error goes to handlerError and nothing is posted, so the returned
                // LiveData stays empty.
                handlerError(it)
            }.collect {
                data.postValue(it)
            }
        }
        return data
    }

    fun cancelNewGameAppointment(map: Map<String, String>): MutableLiveData<String> {
        val data = MutableLiveData<String>()
        viewModelScope.launch {
            // This calls the same repository method as subscribing; only the action string
            // differs.
            repo.getNewGameAppointment(
                "subscription-cancel",
                map
            ).catch {
                handlerError(it)
            }.collect {
                data.postValue(it)
            }
        }
        return data
    }

    override suspend fun loadRequest(): Any? {
        val map = PublicParamsUtils.getPublicParams(context)
        map["dataId"] = dataId ?: ""
        map["pageNum"]=page.toString()
        // The page size is fixed at 10 per request.
        map["pageSize"]=10.toString()
        return repo.getNewTourBookingList(map)
    }

}
