package com.lanberix.assistant.vm.appdetail

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.arouter.ArouterApplcation
import com.zaldetec.kaifaban.guagua.activity.bt.repo.AppRepo
import com.torvenix.downframework.utils.BuildAppInfoBiz
import com.drasalia.basecommonlib.base.BaseViewModel
import com.drasalia.basecommonlib.bean.GameInfoEntity
import com.drasalia.basecommonlib.constant.BmConstants
import com.drasalia.basecommonlib.download.utils.ACache
import com.drasalia.basecommonlib.utils.BMToast
import com.drasalia.basecommonlib.widget.DownloadPlugDialogFragment
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 应用详情：详情与周边信息、模块版本检查、新游预约
 */
class AppDetailVM : BaseViewModel() {
    /**
     * A failed request posts an entity without app data, which the page shows as its error state.
     */
    val gameInfo = MutableLiveData<GameInfoEntity>()

    /**
     * Posted once per successful subscribe or cancel; the page toggles its state on each value.
     */
    val appointment = MutableLiveData<String?>()

    /**
     * Created on first use, so a view model that never makes a request never builds a repository.
     */
    private val repo by lazy { AppRepo() }

    fun getAppInfo(params: Map<String, String>, surroundParams: Map<String, String>) {
        viewModelScope.launch {
            // Every call posts something: each value the flow emits or, on failure, an entity with
            // no app data, which reaches observers after handlerError.
            repo.getAppInfo(params, surroundParams).catch {
                handlerError(it)
                gameInfo.postValue(GameInfoEntity(null, null, null))
            }.collect {
                gameInfo.postValue(it)
            }
        }
    }

    /**
     * The module host's latest version is kept in the cache Mod64Utils.getMod64Info reads.
     */
    fun checkForUpdates(params: MutableMap<String, Any>) {
        viewModelScope.launch {
            // A failure is only printed, and the cached version info stays as it was.
            repo.checkForUpdates(params).catch {
                it.printStackTrace()
            }.collect {
                // A null result also leaves the earlier cached value in place.
                if (it != null) {
                    ACache.get(ArouterApplcation.getInstance()).put("mod_32_download_info", it)
                }
            }
        }
    }

    fun getNewGameAppointment(params: Map<String, Any>) {
        newGameAppointment("subscription", params)
    }

    fun cancelNewGameAppointment(params: Map<String, Any>) {
        newGameAppointment("subscription-cancel", params)
    }

    /**
     * Subscribe and cancel differ only in the request path. A failure posts nothing, so the page
     * keeps its current state.
     */
    private fun newGameAppointment(path: String, params: Map<String, Any>) {
        viewModelScope.launch {
            repo.getNewGameAppointment(path, params).catch {
                handlerError(it)
            }.collect {
                appointment.postValue(it)
            }
        }
    }

    /**
     * Offers the module host download (type 0) or update. Confirming downloads the package from
     * packageUrl; closing the prompt hands over to onSkip, which the page uses to go on with the
     * game when the update is not forced.
     */
    fun showDownload32Dialog(
        context: Context,
        fragmentManager: FragmentManager,
        packageUrl: String?,
        type: Int,
        updateContent: String?,
        onSkip: () -> Unit
    ) {
        val dialog = DownloadPlugDialogFragment.newInstance(type, updateContent)
        dialog.confirmListener = android.view.View.OnClickListener {
            // The dialog closes before the URL check, so an empty or null URL leaves only the
            // toast and starts no download.
            dialog.dismissAllowingStateLoss()
            if (TextUtils.isEmpty(packageUrl)) {
                BMToast.show(context, "插件下载地址获取失败，请稍后再试")
                return@OnClickListener
            }
            val appInfo = BuildAppInfoBiz.initAppInfo(
                0, packageUrl, "插件", "", 0, BmConstants.BM32_PACKAGENAME,
                "0", "", "0", "", ""
            )
            BuildAppInfoBiz.startDownload(context, appInfo, true)
        }
        dialog.closeListener = android.view.View.OnClickListener {
            dialog.dismissAllowingStateLoss()
            // onSkip runs only when the prompt is closed, never after confirming.
            onSkip()
        }
        dialog.show(fragmentManager, "DownloadPlugDialogFragment")
    }
}
