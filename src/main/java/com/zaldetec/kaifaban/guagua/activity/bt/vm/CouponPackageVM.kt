/*
 * Loads the coupon-package page's settings and card/voucher data, and handles its navigation
 * buttons. manage and cardVoucher each start a coroutine in viewModelScope that collects a
 * MineRepo flow and posts the result to a LiveData field. On failure they print the error, show a
 * toast for an ApiException with a message, and post null. goBuyCard and goVoucher record a
 * tracking event and open a page.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.vm

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.arouter.ArouterApplcation
import com.lanberix.assistant.R
import com.zaldetec.kaifaban.guagua.activity.bt.repo.MineRepo
import com.drasalia.basecommonlib.base.BaseViewModel
import com.drasalia.basecommonlib.bean.CardWrapBean
import com.drasalia.basecommonlib.bean.PageSwitchBean
import com.drasalia.basecommonlib.constant.BmConstants
import com.drasalia.basecommonlib.download.utils.SystemUserCache
import com.drasalia.basecommonlib.network.ApiException
import com.drasalia.basecommonlib.utils.BMToast
import com.drasalia.basecommonlib.utils.PageJumpUtil
import com.drasalia.basecommonlib.utils.TDBuilder
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CouponPackageVM : BaseViewModel(){

    /**
     * Holds the result of manage, or null after a failed load, so observers must handle null.
     */
    val switch = MutableLiveData<PageSwitchBean>()

    val cardWrap = MutableLiveData<CardWrapBean>()

    var flag : MutableLiveData<String> = MutableLiveData()

    val status = MutableLiveData<Boolean>()

    /**
     * The repository is created lazily on first use and shared by both loaders.
     */
    val repo by lazy { MineRepo() }

    //页面配置
    fun manage(map: Map<String, Any>){
        viewModelScope.launch {
            // catch only handles errors raised upstream of it in the flow, and the toast appears
            // only for an ApiException with a non-empty errorMsg. Any other error is just printed.
            repo.manage(map).catch {
                it.printStackTrace()
                if (it is ApiException) {
                    if (!TextUtils.isEmpty(it.errorMsg)) {
                        BMToast.show(ArouterApplcation.getInstance(), it.errorMsg)
                    }
                }
                switch.postValue(null)
            }.collect {
                switch.postValue(it)
            }
        }
    }

    //获取券（卡）
    fun cardVoucher(map: Map<String, Any>){
        viewModelScope.launch {
            repo.cardVoucher(map).catch {
                it.printStackTrace()
                if (it is ApiException) {
                    if (!TextUtils.isEmpty(it.errorMsg)) {
                        BMToast.show(ArouterApplcation.getInstance(), it.errorMsg)
                    }
                }
                cardWrap.postValue(null)
            }.collect {
                // A null emission is skipped, so cardWrap keeps its last value. Only a failed load
                // posts null.
                if (it != null){
                    cardWrap.postValue(it)
                }
            }
        }
    }

    //去购卡
    fun goBuyCard(view : View){
        val systemUserCache = SystemUserCache.systemUserCache
        // The buy path runs only when a cached user exists with discountPlan equal to COMMON_ZERO.
        // A missing cache goes to the exchange center instead.
        if (systemUserCache != null && systemUserCache.discountPlan == BmConstants.COMMON_ZERO){
            //TD埋点
            TDBuilder.onEvent(view.context, "我的-卡券包", "去买卡")
            val bundle = Bundle()
            bundle.putString("url", BmConstants.BMB_URL)
            bundle.putString("title", "八门币商城")
            PageJumpUtil.goNewWebView(view.context, bundle)
        }else{
            TDBuilder.onEvent(view.context, "我的-卡券包", "去兑卡")
            PageJumpUtil.jumpToPage(view.context, BmConstants.CARD_EXCHANGE_CENTER, null)
        }
    }

    //去兑券
    fun goVoucher(view : View){
        //TD埋点
        TDBuilder.onEvent(view.context, "我的-卡券包", "去兑券")
        // Builds the same title and url bundle as goBuyCard, but takes the title from a string
        // resource.
        val bundle = Bundle()
        bundle.putString("title", view.context.resources.getString(R.string.syvimex_mall))
        bundle.putString("url", BmConstants.BMDOU_URL)
        PageJumpUtil.goNewWebView(view.context, bundle)
    }

    //卡可使用
    fun goCardHave(view : View){
        //TD埋点
        TDBuilder.onEvent(view.context, "我的-卡券包", "八门币卡可使用全部")
    }
    //券可使用
    fun goCouponHave(view : View){
        //TD埋点
        TDBuilder.onEvent(view.context, "我的-卡券包", "代金券可使用全部")
    }
}
