/*
 * Fetches the user's VIP privilege data in a coroutine flow and works out the current VIP level
 * and the growth figures. It then reuses those figures when it builds the upgrade dialog.
 * allPrivilege fills the shared fields currentVipLevel, growthValue, userGrowthValue and
 * totalRechargeStr, and upgradeVip reads them. If upgradeVip runs before a fetch has finished, the
 * dialog shows the "0" defaults. currentVipLevelLiveData emits again each time the privilege bean
 * is posted.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.vm

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.example.arouter.ArouterApplcation
import com.torvenix.shahe.R
import com.drasalia.basecommonlib.base.BaseViewModel
import com.drasalia.basecommonlib.bean.VipPricilegeBean
import com.drasalia.basecommonlib.constant.BmConstants
import com.drasalia.basecommonlib.download.utils.CommonUtils
import com.drasalia.basecommonlib.download.utils.SystemUserCache
import com.drasalia.basecommonlib.network.TaurusDomainRetrofit
import com.drasalia.basecommonlib.network.service.VipCommonService
import com.drasalia.basecommonlib.utils.BMToast
import com.drasalia.basecommonlib.utils.PageJumpUtil
import com.drasalia.basecommonlib.utils.PublicParamsUtils
import com.drasalia.basecommonlib.utils.VipDayHandle
import com.drasalia.basecommonlib.view.dialog.UpgradeVipDialog
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class VipAllPrivilegeViewModel : BaseViewModel() {
    var currentVipLevel = 0
    internal val context = ArouterApplcation.getInstance()

    //成长值
    private var growthValue = "0"
    private var userGrowthValue = "0"
    private var totalRechargeStr = "0"
    val vipPricilegeBeanLiveData = MutableLiveData<VipPricilegeBean?>()
    /**
     * The mapper ignores the bean and reads the currentVipLevel field, so it relies on that field
     * being set before each postValue. After a failed fetch it posts null, and the level from the
     * previous fetch is emitted again.
     */
    val currentVipLevelLiveData: LiveData<Int> =
        Transformations.map(vipPricilegeBeanLiveData) { currentVipLevel }
    internal val taurusService =
        TaurusDomainRetrofit.getInstance().getApiService(VipCommonService::class.java)

    fun allPrivilege() {
        viewModelScope.launch {
            val systemUserCache = SystemUserCache.systemUserCache
            // Without a cached user, no request is made and no LiveData value is posted.
            systemUserCache?.let {
                val newParameter = PublicParamsUtils.getNewParameter(
                    context, systemUserCache
                )
                flow {
                    val response = taurusService.allPrivilege(newParameter)
                    emit(response?.data())
                }.catch {
                    it.printStackTrace()
                    handlerError(it)
                    // Posting null on failure lets observers tell a failed load apart from the
                    // absence of any value at all.
                    vipPricilegeBeanLiveData.postValue(null)
                }.collect {
                    it?.run {
                        var intValue = userExtend?.vipValue ?: 0
                        currentVipLevel = getCurrentVipLevel(intValue, userVipLevels)
                        getAllPrivilegeInfo(this)
                    }
                    // This posts only after the fields are updated, so the mapped level and the
                    // dialog values match this bean.
                    vipPricilegeBeanLiveData.postValue(it)
                }
            }
        }
    }

    /**
     * 获取所有vip特权信息
     */
    internal fun getAllPrivilegeInfo(vipPricilegeBean: VipPricilegeBean) {
        val format = DecimalFormat("#.##")
        var vipValue = 0 //用户的vip成长值
        // When userExtend is null, vipValue stays 0, but userGrowthValue and totalRechargeStr keep
        // their earlier values.
        if (vipPricilegeBean.userExtend != null) {
            vipValue = vipPricilegeBean.userExtend?.vipValue ?: 0
            userGrowthValue =
                format.format(BigDecimal.valueOf(vipValue.toLong()).divide(BigDecimal.valueOf(100), 2, 1))
            totalRechargeStr = vipPricilegeBean.userExtend?.totalRechargeStr ?: "0"
        }
        currentVipLevel = getCurrentVipLevel(vipValue, vipPricilegeBean.userVipLevels)
        // The level number is used directly as a list index. When it is at or beyond the list
        // size, growthValue is left unchanged.
        if (vipPricilegeBean.userVipLevels != null && currentVipLevel < vipPricilegeBean.userVipLevels?.size!!) {
            val neededAmount =
                vipPricilegeBean.userVipLevels!![currentVipLevel].neededAmount
            // 所需补齐的成长值 = 该等级所需成长值 - 当前成长值（均除以100）
            val currentGrowValue = BigDecimal.valueOf(vipValue.toLong()).divide(BigDecimal.valueOf(100), 2, 1)
            // With a neededAmount of 50000 and a vipValue of 12345, this gives 500.00 - 123.45 =
            // "376.55".
            growthValue = format.format(
                BigDecimal.valueOf(neededAmount.toLong())
                    .divide(BigDecimal.valueOf(100), 2, 1)
                    .subtract(currentGrowValue)
            )
        }
    }

    /**
     * 获取用户当前的vip等级
     */
    internal fun getCurrentVipLevel(vipValue: Int, userVipLevels: List<VipPricilegeBean.UserVipLevelsEntity>?): Int {
        // This picks the highest level whose neededAmount is at most vipValue, whatever the list
        // order. For levels (1, 1000) and (2, 5000), a vipValue of 3000 gives 1. A null list, an
        // empty list or no match gives 0.
        var currVipLevel = 0//当前vip等级
        if (userVipLevels != null) {
            for (userVipLevel in userVipLevels) {
                if (vipValue >= userVipLevel.neededAmount) {
                    if (currVipLevel < userVipLevel.level) {
                        currVipLevel = userVipLevel.level
                    }
                }
            }
        }
        return currVipLevel
    }

    /**
     * 升级vip
     */
    fun upgradeVip(context: Context) {
        val systemUserCache = SystemUserCache.systemUserCache
        // A missing cache counts as logged out. The toast then uses the application context, not
        // the dialog's context.
        if (systemUserCache != null && systemUserCache.loginStatus) {//如果用户已经登录
            //弹窗购卡
            val upgradeVipDialog = UpgradeVipDialog.Builder(context)
            val cache = SystemUserCache.systemUserCache
            cache?.let {
                upgradeVipDialog.setUserIcon(it.headUrl)
                    .setUserName(it.nikeName)
                    .setCumulativeRecharge(
                        CommonUtils.fromHtml(
                            context.getString(R.string.cumulative_recharge, totalRechargeStr, userGrowthValue)
                        ), userGrowthValue
                    )
                    .setUpgradeInstructions(context.getString(R.string.upgrade_vip), growthValue)
                    .setBuyCardListener { dialog, _ ->
                        PageJumpUtil.jumpToPage(context, BmConstants.PURCHASE_MONTHLY_CARD, null)
                        // The dialog is dismissed only after the jump to the monthly card page has
                        // been requested.
                        dialog.dismiss()
                    }.setRechargeListener { dialog, _ ->
                        dialog.dismiss()
                        val bundle = Bundle()
                        val vipDayHandle = VipDayHandle()
                        // While the VIP day activity runs, the amount comes from VipDayHandle,
                        // based on userGrowthValue. Otherwise the stored growthValue gap is used.
                        if (vipDayHandle.isActivityStart()) {
                            bundle.putString("growthValue", vipDayHandle.getNeedRecharge(userGrowthValue))
                        } else {
                            bundle.putString("growthValue", growthValue)
                        }
                    }.setCancelRechargeListener { dialog, _ -> dialog.dismiss() }
                    .create().show()
            }
        } else {
            BMToast.showSingleToast(this.context, this.context.getString(R.string.not_logged_in))
        }
    }


}
