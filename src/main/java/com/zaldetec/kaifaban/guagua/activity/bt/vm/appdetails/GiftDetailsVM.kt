/*
 * Exposes gift-related requests to the UI: each public method launches a coroutine in
 * viewModelScope, collects one repository Flow and posts the result to its own LiveData. Failures
 * handled in catch either post null to that LiveData or, for an ApiException with a non-empty
 * message, show a toast and signal error instead. A successful exchange also deducts the spent
 * points from the locally cached user.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.vm.appdetails

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.arouter.ArouterApplcation
import com.zaldetec.kaifaban.guagua.activity.bt.entity.AppGiftCdkEntity
import com.zaldetec.kaifaban.guagua.activity.bt.entity.BmdGiftCdkEntity
import com.zaldetec.kaifaban.guagua.activity.bt.entity.GiftDetailsEntity
import com.zaldetec.kaifaban.guagua.activity.bt.entity.RechargeGiftDetailsEntity
import com.zaldetec.kaifaban.guagua.activity.bt.repo.AppRepo
import com.drasalia.basecommonlib.base.BaseViewModel
import com.drasalia.basecommonlib.constant.BmConstants
import com.drasalia.basecommonlib.download.utils.SystemUserCache
import com.drasalia.basecommonlib.network.ApiException
import com.drasalia.basecommonlib.utils.BMToast
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 礼包详情 ViewModel
 */
class GiftDetailsVM : BaseViewModel() {

    /**
     * Observers of these four result LiveData must accept null, which is posted on failure.
     */
    val giftDetails = MutableLiveData<GiftDetailsEntity>()
    val rechargeGiftDetails = MutableLiveData<RechargeGiftDetailsEntity>()
    val giftCdk = MutableLiveData<AppGiftCdkEntity>()
    val bmdGiftCdk = MutableLiveData<BmdGiftCdkEntity>()
    /**
     * Carries no data; it only signals that a server error message was already shown as a toast.
     */
    val error = MutableLiveData<Unit>()
    private val repo: AppRepo by lazy { AppRepo() }

    fun giftDetails(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.giftDetails(map).catch {
                it.printStackTrace()
                // Unlike the other requests, any failure here posts null and no toast is shown.
                giftDetails.postValue(null)
            }.collect {
                giftDetails.postValue(it)
            }
        }
    }

    //充值送礼包
    fun receiveGift(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.receiveGift(map).catch {
                it.printStackTrace()
                // An ApiException whose message is empty falls through to the null-posting branch,
                // so error fires only when a toast was actually shown.
                if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                    BMToast.show(ArouterApplcation.getInstance(), it.errorMsg)
                    error.postValue(Unit)
                } else {
                    rechargeGiftDetails.postValue(null)
                }
            }.collect {
                rechargeGiftDetails.postValue(it)
            }
        }
    }

    /**
     * 获取礼包cdk
     * @param map 参数
     */
    fun getGiftCdk(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getCdk(map).catch {
                if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                    BMToast.show(ArouterApplcation.getInstance(), it.errorMsg)
                    error.postValue(Unit)
                } else {
                    giftCdk.postValue(null)
                }
            }.collect {
                giftCdk.postValue(it)
            }
        }
    }

    /**
     * 兑换CDK
     * @param map 参数
     * @param price 兑换所需积分
     */
    fun bmdExchange(map: Map<String, @JvmSuppressWildcards Any>, price: Int) {
        viewModelScope.launch {
            repo.bmdExchange(map).catch {
                if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                    BMToast.show(ArouterApplcation.getInstance(), it.errorMsg)
                    error.postValue(Unit)
                } else {
                    bmdGiftCdk.postValue(null)
                }
            }.collect {
                bmdGiftCdk.postValue(it)
                //更新本地缓存的积分
                val points = SystemUserCache.systemUserCache?.points
                // Without a cached user, BmConstants.COMMON_ZERO is used as the current balance.
                val lastPoints = points ?: BmConstants.COMMON_ZERO
                // Example: with 100 cached points and a price of 30, the cache becomes 70. With 20
                // points and a price of 30, the cache is left unchanged rather than going
                // negative.
                if (lastPoints >= price) {
                    SystemUserCache.putPoints(lastPoints - price)
                }
            }
        }
    }
}
