/*
 * Loads today's open-service list from AppRepo's flow and exposes it to callers as LiveData. Each
 * call makes a new LiveData and collects the flow in viewModelScope, so the work is cancelled with
 * the ViewModel.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.vm.openservice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zaldetec.kaifaban.guagua.activity.bt.bean.openservice.OpenServiceTodayEntity
import com.zaldetec.kaifaban.guagua.activity.bt.repo.AppRepo
import com.drasalia.basecommonlib.base.BaseViewModel

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class OpenServiceTodayVM : BaseViewModel() {

    private val repo by lazy {
        AppRepo()
    }

    fun getOpenServiceTodayList(map:Map<String,Any>): MutableLiveData<OpenServiceTodayEntity?> {
        val data = MutableLiveData<OpenServiceTodayEntity?>()

        viewModelScope.launch {
            repo.getOpenServiceTodayList(map).catch {
                handlerError(it)
                // Null is posted so that observers are told of a failure as well as of a success.
                data.postValue(null)
            }.collect {
                data.postValue(it)
            }
        }
        return data
    }


}
