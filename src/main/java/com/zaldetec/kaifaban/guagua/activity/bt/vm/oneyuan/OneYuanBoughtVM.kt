/*
 * Requests a one-yuan gift bag through ZeroYuanZoneRepo on viewModelScope. It reports the outcome
 * through LiveData: the entity goes to receiveLD and a failure code to failLD.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.vm.oneyuan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zaldetec.kaifaban.guagua.activity.bt.entity.OneYuanGiftBagEntity
import com.zaldetec.kaifaban.guagua.activity.bt.repo.ZeroYuanZoneRepo
import com.drasalia.basecommonlib.base.BaseViewModel
import com.drasalia.basecommonlib.network.ApiException

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class OneYuanBoughtVM : BaseViewModel() {
    internal val repo by lazy { ZeroYuanZoneRepo() }
    val receiveLD = MutableLiveData<OneYuanGiftBagEntity>()
    val failLD = MutableLiveData<Int>()

    fun getOneYuanGiftBag(params: Map<String, Any>) {
        viewModelScope.launch {
            // Flow errors become a code: an ApiException gives its statusCode and any other error
            // gives -1.
            repo.oneYuanGiftBag(params).catch {
                if (it is ApiException) {
                    failLD.postValue(it.statusCode)
                } else {
                    failLD.postValue(-1)
                }
            }.collect {
                // Each emitted entity is posted, so observers see every value the flow delivers.
                receiveLD.postValue(it)
            }
        }
    }
}
