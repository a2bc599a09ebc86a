/*
 * A view model that requests rebate notices, rebate details and an app's activity list through a
 * lazily built repository and publishes each result to its own LiveData. Every method launches a
 * coroutine in viewModelScope, collects a repository flow and prints any error. Only askUpdate
 * gives the user feedback, through toasts. The calls share no state beyond the repository, so they
 * may run in any order.
 */
package com.lanberix.assistant.vm.appdetail

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.arouter.ArouterApplcation
import com.lanberix.assistant.bean.NoticeRebateBean
import com.zaldetec.kaifaban.guagua.activity.bt.repo.AppRepo
import com.drasalia.basecommonlib.base.BaseViewModel
import com.drasalia.basecommonlib.bean.GameActivityEntity
import com.drasalia.basecommonlib.bean.RebateDetailsEntity
import com.drasalia.basecommonlib.network.ApiException
import com.drasalia.basecommonlib.utils.BMToast
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AppDetailsTailVM : BaseViewModel() {
    val rebate = MutableLiveData<NoticeRebateBean>()
    val rebateDetails = MutableLiveData<RebateDetailsEntity>()
    val gameActivityList = MutableLiveData<List<GameActivityEntity>>()

    /**
     * The repository is created on first use, so a view model that never makes a request never
     * builds one.
     */
    private val repo by lazy {
        AppRepo()
    }

    fun getRebateUnreadInfo(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getRebateUnreadInfo(map).catch {
                it.printStackTrace()
            }.collect {
                // postValue lets the value be set off the main thread; several posts before the
                // main thread runs deliver only the last one.
                rebate.postValue(it)
            }
        }
    }

    fun updateReadMark(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.updateReadMark(map).catch {
                it.printStackTrace()
            }.collect {
                // The result is not needed; only the request itself matters.
            }
        }
    }

    fun askUpdate(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.askUpdate(map).catch {
                it.printStackTrace()
                // A server message is shown only for an ApiException with a non-empty errorMsg;
                // any other failure shows the fixed fallback text.
                if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                    BMToast.show(ArouterApplcation.getInstance(), it.errorMsg)
                } else {
                    BMToast.show(ArouterApplcation.getInstance(), "求更新失败，请稍后再试~")
                }
            }.collect {
                // One toast is shown per emitted value, so a flow that completes without emitting
                // shows none.
                BMToast.show(ArouterApplcation.getInstance(), "提交成功~")
            }
        }
    }

    fun rebateActivityDetails(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            // On failure nothing is posted, so observers keep the previous details.
            repo.rebateActivityDetails(map).catch {
                it.printStackTrace()
            }.collect {
                rebateDetails.postValue(it)
            }
        }
    }

    fun listActivityByAppId(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            repo.listActivityByAppId(map).catch {
                it.printStackTrace()
            }.collect {
                gameActivityList.postValue(it)
            }
        }
    }
}
