/*
 * Runs AppRepo calls for voucher lists and voucher claims in viewModelScope and hands their
 * results to LiveData that the screen observes. Each method collects one flow. The list calls post
 * the bean to gameVouchers, and the claim calls post false to flag. Errors print their stack trace
 * and go to errorLiveData or errorMsg.
 */
package com.lanberix.assistant.vm.task

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanberix.assistant.bean.GameVouchersBean
import com.zaldetec.kaifaban.guagua.activity.bt.repo.AppRepo
import com.drasalia.basecommonlib.base.BaseViewModel
import com.drasalia.basecommonlib.network.ApiException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class VoucherAcquisitionVM : BaseViewModel() {


    /**
     * Built on first use.
     */
    private val repo by lazy { AppRepo() }

    val errorLiveData = MutableLiveData<String>()
    val errorMsg = MutableLiveData<String>()
    val gameVouchers = MutableLiveData<GameVouchersBean>()
    val flag = MutableLiveData<Boolean>()


    fun exclusiveList(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.exclusiveList(map)
                .catch {
                    it.printStackTrace()
                    // Posts null, so observers learn that the call failed but get no message text.
                    errorLiveData.postValue(null)
                }
                .collect {
                    gameVouchers.postValue(it)
                }
        }
    }

    fun exclusiveListNotLogin(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.exclusiveListNotLogin(map)
                .catch {
                    it.printStackTrace()
                    errorLiveData.postValue(it.message)
                }
                .collect { gameVouchers.postValue(it) }
        }
    }


    /**
     * 领取代金券
     */
    fun receiveVouchers(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.receiveVouchers(map)
                .catch {
                    it.printStackTrace()
                    (it as? ApiException)?.run {
                        this@VoucherAcquisitionVM.errorMsg.postValue(errorMsg)
                    }
                }
                .collect { flag.postValue(false) }
        }
    }

    /**
     * 领取整包代金券
     */
    fun receiveWhole(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.receiveWhole(map)
                .catch {
                    it.printStackTrace()
                    (it as? ApiException)?.run {
                        this@VoucherAcquisitionVM.errorMsg.postValue(errorMsg)
                    }
                }
                .collect { flag.postValue(false) }
        }
    }

    val oneKeyCollectionLivData = MutableLiveData<Unit>()

    fun oneKeyCollection(view: View) {
        // Set with value rather than postValue, so this must run on the main thread, as a click
        // handler does.
        oneKeyCollectionLivData.value = Unit
    }
}
