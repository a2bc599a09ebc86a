/*
 * Loads a recharge gift list and claims a gift through the repository, collecting each Flow in
 * viewModelScope and posting results to LiveData for observers. Failures post null, except a claim
 * error carrying a message, which shows a toast and signals error instead.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.vm.appdetails

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.arouter.ArouterApplcation
import com.zaldetec.kaifaban.guagua.activity.bt.entity.RechargeGiftDetailsEntity
import com.zaldetec.kaifaban.guagua.activity.bt.entity.appdeta.RechargeGiftListEntity
import com.zaldetec.kaifaban.guagua.activity.bt.repo.AppRepo
import com.drasalia.basecommonlib.base.BaseViewModel
import com.drasalia.basecommonlib.network.ApiException
import com.drasalia.basecommonlib.utils.BMToast
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AppRechargeGiftVM:BaseViewModel(){
    /**
     * Null here means the list load failed, so observers must handle it as well as a list.
     */
    val rechargeGift=MutableLiveData<List<RechargeGiftListEntity>?>()
    val giftDetails=MutableLiveData<RechargeGiftDetailsEntity?>()
    /**
     * Fires only for a claim ApiException with a non-empty message; giftDetails keeps its previous
     * value then.
     */
    val error=MutableLiveData<Unit>()
    private val repo by lazy { AppRepo() }//懒加载

    fun rechargeBagList(map:Map<String,Any>){
        viewModelScope.launch {
            repo.rechargeBagList(map)
                .catch {
                    it.printStackTrace()
                    rechargeGift.postValue(null)
                }.collect{
                    rechargeGift.postValue(it)
                }
        }
    }

    fun receiveGift(map:Map<String,Any>){
        viewModelScope.launch {
            repo.receiveGift(map)
                .catch {
                    it.printStackTrace()
                    if (it is ApiException &&!TextUtils.isEmpty(it.errorMsg)){
                        BMToast.show(ArouterApplcation.getInstance() as Context?,it.errorMsg
                        )
                        error.postValue(Unit)
                    }else{
                        // Any other failure, including an ApiException with an empty message,
                        // clears the details with null.
                        giftDetails.postValue(null)
                    }
                }.collect{
                    giftDetails.postValue(it)
                }
        }

    }

}
