/*
 * Loads rebate-application data for a screen and submits batch rebate requests, exposing each
 * result through LiveData that the UI observes. Each method launches a coroutine in
 * viewModelScope, gets a Flow from the shared repository and posts every emitted value to its
 * LiveData. On a flow error the LiveData gets null, or false for submitStatus, along with a call
 * to handlerError, so observers must treat null as a failed load. Calls are independent and may
 * overlap.
 */
package com.lanberix.assistant.vm.rebate

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.arouter.ArouterApplcation
import com.lanberix.assistant.bean.ApplicableActivitiesBean
import com.lanberix.assistant.bean.GameCharacterInformationBean
import com.lanberix.assistant.bean.RebateApplyBean
import com.lanberix.assistant.bean.RebateApplyRecordNewBean
import com.lanberix.assistant.http.RebateApiRepo
import com.drasalia.basecommonlib.base.BaseViewModel
import com.drasalia.basecommonlib.utils.PublicParamsUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 *
 * @ClassName:   RebateApplyViewModel
 * @Description:   申请页
 */
class RebateApplyViewModel : BaseViewModel() {
    private val repo = RebateApiRepo.INSTANCE
    /**
     * Used only to build the public request parameters.
     */
    val context: Application = ArouterApplcation.getInstance()

    //保存返利申请数据
    val rebateApplyDataLiveData = MutableLiveData<List<RebateApplyRecordNewBean>>()

    //获取可申请的返利活动的数据
    val rebateApplyList = MutableLiveData<List<ApplicableActivitiesBean>>()

    //获取可申请的游戏角色信息
    val gameInfo = MutableLiveData<GameCharacterInformationBean>()

    //是否提交成功
    val submitStatus = MutableLiveData<Boolean>()

    //保存返利申请数据
    val rebateApplyDataOldLiveData = MutableLiveData<List<RebateApplyBean>>()

    fun getRebateApplyData() {
        viewModelScope.launch {
            val publicParams = PublicParamsUtils.getPublicParams(context)
            repo.canApply(publicParams).catch {
                // Posting null instead of keeping the last value lets observers tell a failed load
                // apart.
                rebateApplyDataLiveData.postValue(null)
                handlerError(it)
            }.collect { value ->
                rebateApplyDataLiveData.postValue(value)
            }
        }
    }

    //获取旧版返利申请数据
    fun getRebateApplyOldData() {
        viewModelScope.launch {
            val publicParams = PublicParamsUtils.getPublicParams(context)
            repo.getRebateApplyData(publicParams).catch {
                rebateApplyDataOldLiveData.postValue(null)
                handlerError(it)
            }.collect { value ->
                rebateApplyDataOldLiveData.postValue(value)
            }
        }
    }

    //获取可申请的返利活动的数据
    fun groupApplication() {
        // Unlike the two loaders above, the parameters are built on the calling thread when the
        // method is called, not inside the coroutine.
        val map = PublicParamsUtils.getPublicParams(context)
        viewModelScope.launch {
            repo.groupApplication(map).catch {
                it.printStackTrace()
                handlerError(it)
                rebateApplyList.postValue(null)
            }.collect {
                rebateApplyList.postValue(it)
            }
        }
    }

    //获取可申请的游戏角色信息
    fun getApplyGameRole(map: Map<String, Any?>) {
        // The caller's map goes to the repository unchanged; no public parameters are added here.
        viewModelScope.launch {
            repo.getApplyGameRole(map).catch {
                it.printStackTrace()
                handlerError(it)
                gameInfo.postValue(null)
            }.collect {
                gameInfo.postValue(it)
            }
        }
    }

    //批量申请返利
    fun batchApplyReward(map: Map<String, Any?>) {
        viewModelScope.launch {
            repo.batchApplyReward(map).catch {
                it.printStackTrace()
                handlerError(it)
                submitStatus.postValue(false)
            }.collect {
                // The emitted value is ignored, so any emission counts as success: two emissions
                // post true twice, and a flow that completes without emitting posts nothing.
                submitStatus.postValue(true)
            }
        }
    }


}
