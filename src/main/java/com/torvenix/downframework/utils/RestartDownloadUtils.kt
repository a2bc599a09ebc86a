/*
 * Restarts a download for an AppInfo after checking connectivity: on Wi‑Fi it restarts at once, on
 * a mobile network it first asks the user through a two-button dialog, and with no network it
 * shows a toast. Every path that goes ahead calls AppCache.restartDownloadInfo. Only entries whose
 * state is 5, 4, 3, -1 or 8 then reach restartDownload, which re-queues the task through
 * DownManage and posts NotifyRestartDownloadEvent. Other states are only flagged isDelSucceed and
 * recorded in AppCache.
 */
package com.torvenix.downframework.utils

import android.content.Context
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.download.utils.BmSetting
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.manage.DownManage
import com.drasalia.basecommonlib.forum.event.NotifyRestartDownloadEvent
import com.drasalia.basecommonlib.utils.BMToast
import com.drasalia.basecommonlib.utils.TDBuilder
import com.drasalia.basecommonlib.view.dialog.BMDialogUtils
import com.drasalia.basecommonlib.view.dialog.BmCommonDialog
import com.drasalia.downframework.data.entity.AppInfo
import org.greenrobot.eventbus.EventBus

object RestartDownloadUtils {

    fun redownload(context: Context?, appInfo: AppInfo) {
        // A null context ends the call silently, before any network check.
        context
                ?: return
        if (BmNetWorkUtils.isNetworkAvailable()) {//移动网络和wifi
            if (BmNetWorkUtils.isWifiConnected()) {
                // Example: state 4 restarts now, while state 1 only gets isDelSucceed set and its
                // cache entry updated, with no new download started.
                if (appInfo.state == 5 || appInfo.state == 4 || appInfo.state == 3 || appInfo.state == -1 || appInfo.state == 8) {
                    AppCache.restartDownloadInfo(appInfo)
                    restartDownload(context, appInfo)
                } else {
                    appInfo.isDelSucceed = true
                    AppCache.restartDownloadInfo(appInfo)
                }
            } else {
                restartShow(context, appInfo)
            }
        } else {
            BMToast.show(context, "网络还没准备好，请先连接网络")
        }
    }

    fun restartDownload(context: Context, appInfo: AppInfo?) {
        // AppCache may return null, and that null is still handed to DownManage.down; the event is
        // posted either way.
        val newappInfo: AppInfo? = AppCache.updateAppInfoDownStatus(appInfo)
        // appstatus is reset to 0 before queuing, so the restarted task does not carry its
        // previous app status into the download.
        newappInfo?.appstatus = 0
        DownManage.getInstance().down(context, newappInfo, true)
        EventBus.getDefault().post(NotifyRestartDownloadEvent())
    }

    private fun restartShow(context: Context, appInfo: AppInfo) {
        // With the Wi‑Fi-only setting on, accepting also switches that setting off. Otherwise the
        // dialog only warns about mobile data and sets its own button labels.
        if (BmSetting.getIsOnlyWifiDown(context)) {
            BMDialogUtils.getDialogTwoBtn(context, "目前处于非WIFI状态,您已开启只允许WIFI下载,是否关闭此开关,并允许数据流量继续下载?",
                    object : BmCommonDialog.OnDialogClickListener {
                        override fun onViewClick(dialog: BmCommonDialog?, sum: Int) {
                            // The right button goes ahead. isRestartDownload is set first, and
                            // isIs4GDownload is set only for the restartable states, just before
                            // restartDownload.
                            if (sum == BmCommonDialog.RIGHT_VIEW) {
                                TDBuilder.onEvent(context, "下载管理器-4G网络重新下载", appInfo.appname ?: "")
                                BmSetting.setIsOnlyWifiDown(context, false)
                                appInfo.isRestartDownload = true
                                if (appInfo.state == 5 || appInfo.state == 4 || appInfo.state == 3 || appInfo.state == -1 || appInfo.state == 8) {
                                    AppCache.restartDownloadInfo(appInfo)
                                    appInfo.isIs4GDownload = true
                                    restartDownload(context, appInfo)
                                } else {
                                    appInfo.isDelSucceed = true
                                    AppCache.restartDownloadInfo(appInfo)
                                }
                            } else if (sum == BmCommonDialog.MIDDLE_VIEW) {
                                appInfo.isRestartDownload = false
                                appInfo.isIs4GDownload = false
                            }
                        }
                    }).show()
        } else {
            BMDialogUtils.getDialogTwoBtn(context, "检测到当前处于移动网络,继续下载将消耗流量,是否继续?", "等待WLAN", "继续", object : BmCommonDialog.OnDialogClickListener {
                override fun onViewClick(dialog: BmCommonDialog?, sum: Int) {
                    // Same handling as the Wi‑Fi-only dialog above, except that the setting is
                    // left unchanged.
                    if (sum == BmCommonDialog.RIGHT_VIEW) {
                        TDBuilder.onEvent(context, "下载管理器-4G网络重新下载", appInfo.appname ?: "")
                        appInfo.isRestartDownload = true
                        if (appInfo.state == 5 || appInfo.state == 4 || appInfo.state == 3 || appInfo.state == -1 || appInfo.state == 8) {
                            AppCache.restartDownloadInfo(appInfo)
                            appInfo.isIs4GDownload = true
                            restartDownload(context, appInfo)
                        } else {
                            appInfo.isDelSucceed = true
                            AppCache.restartDownloadInfo(appInfo)
                        }
                    } else if (sum == BmCommonDialog.MIDDLE_VIEW) {
                        appInfo.isRestartDownload = false
                        appInfo.isIs4GDownload = false
                    }
                }
            }
            ).show()
        }
    }

}
