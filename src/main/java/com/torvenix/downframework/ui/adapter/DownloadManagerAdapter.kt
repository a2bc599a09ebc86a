/*
 * Backs a list of download tasks held in a LinkedList of AppInfo. It builds one BmDownloadItem per
 * app id and caches it in views, so progress and error updates can reach a visible row without a
 * full rebind. getView fills each row and wires its delete, redownload, icon and uninstall clicks
 * to the private actions. Those actions change AppCache and then ask the host to rebuild through
 * RefreshCallback. setLists replaces the data and drops the cached rows. Restarting checks the
 * network and Wi-Fi first and may ask for confirmation before the task is requeued.
 */
package com.torvenix.downframework.ui.adapter

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.download.utils.BmSetting
import com.torvenix.bamenshenqi.download.utils.SPUtils
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.manage.DownManage
import com.torvenix.downframework.ui.view.BmDownloadItem
import com.drasalia.basecommonlib.forum.event.NotifyProgressEvent
import com.drasalia.basecommonlib.utils.BMToast
import com.drasalia.basecommonlib.utils.PageJumpUtil
import com.drasalia.basecommonlib.utils.TDBuilder
import com.drasalia.basecommonlib.view.dialog.BMDialogUtils
import com.drasalia.basecommonlib.view.dialog.BmCommonDialog
import com.drasalia.downframework.data.entity.AppInfo

import org.greenrobot.eventbus.EventBus

import java.util.LinkedList

/**
 * 描述 : 下载任务适配器
 */
class DownloadManagerAdapter @JvmOverloads constructor(
    private val context: Context?,
    private var lists: LinkedList<AppInfo>? = null
) : BaseAdapter() {

    // 使用HashMap存储BmDownloadItem视图
    private val views = HashMap<Long, BmDownloadItem>()

    /**
     * Positions that show a section heading; the heading text for a position is found in strings
     * at the same index that position has here.
     */
    private var integers: List<Int>? = null
    private var strings: Array<String>? = null
    var callback: RefreshCallback? = null

    /**
     * The adapter never reloads its own list; every action that changes AppCache calls
     * refreshCallAdapgter so the host can reload the data and call setLists.
     */
    interface RefreshCallback {
        fun refreshCallAdapgter()
    }

    fun getLists(): List<AppInfo>? {
        return lists
    }

    /**
     * Clearing views forces every row to be rebuilt for the new data, so updateProgress and
     * showException only reach rows created after this call.
     */
    fun setLists(lists: LinkedList<AppInfo>?, integers: List<Int>?, strings: Array<String>) {
        // 设置新数据时，清空已有的存储视图
        views.clear()
        this.lists = lists
        this.integers = integers
        this.strings = strings
    }

    override fun getCount(): Int = lists?.size ?: 0

    override fun getItem(position: Int): Any? = lists?.get(position)

    /**
     * The id is the row position, not the app id, so it changes when rows move.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * convertView is ignored. Rows are reused by app id from views, so each app keeps its own view
     * object, and a row whose info is null is built fresh and never cached.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val info = lists?.get(position)
        // 获取或创建 item
        val item = info?.let { views[it.appid] } ?: BmDownloadItem(context).also { created ->
            if (info != null) {
                views[info.appid] = created
            }
        }
        // 设置图标
        item.setIcon(info?.icon)
        // 设置标题
        when {
            // Sign "1" and sign "3" each add their own label in front of the app name; any other
            // sign shows the bare name.
            TextUtils.equals("1", info?.sign) -> item.setTitle("(变速版)${info?.appname}")
            TextUtils.equals("3", info?.sign) -> item.setTitle("(脚本版)${info?.appname}")
            else -> item.setTitle(info?.appname)
        }
        // 设置状态信息

        info?.let {
            item.setRate(it)
        }

        // 设置导入标题
        if (integers != null && integers!!.contains(position)) {
            // The heading's action deletes from the last index back down to this position; for
            // example, with 8 rows and a heading at 5, indices 7, 6 and 5 are removed.
            item.setHead(strings?.get(integers!!.indexOf(position)) ?: "") {
                clean((lists?.size ?: 0) - 1, position)
            }
        }

        // 设置按钮监听器
        item.setButtonListener(info)
        // 设置删除按钮点击事件
        item.setButtonDeleteListener(View.OnClickListener {
            info?.let {
                delete(it)
            }
        })

        // 设置应用图标点击监听器
        item.setIconListener(View.OnClickListener {
            val packageName = info?.apppackagename ?: ""
            val jumpUrl = SPUtils.getJumpUrl(packageName, "")
            val bundle = Bundle()

            // Only a state-5 task with a nonzero modListId can open with modDetailsId, and only
            // when that is nonzero; every other case passes appid to the page found by the
            // package's jump URL.
            if (info?.state == 5 && info?.modListId != 0L) {
                if (info?.modDetailsId != 0L) {
                    bundle.putString("appId", info?.modDetailsId.toString())
                    PageJumpUtil.jumpToPage(context, jumpUrl, bundle)
                } else {
                    bundle.putString("appId", info?.appid.toString())
                    PageJumpUtil.jumpToPage(context, jumpUrl, bundle)
                }
            } else {
                bundle.putString("appId", info?.appid.toString())
                PageJumpUtil.jumpToPage(context, jumpUrl, bundle)
            }
        })

        // 设置重新下载监听器
        item.setRedownloadListener(View.OnClickListener {
            info?.let {
                redownload(it)
            }
        })

        // 设置进度条
        if (info?.appstatus == 2) {
            item.setProgressBar(100)
        } else {
            info?.progress?.let {
                item.setProgressBar(it)
            }
        }
        // 设置手动卸载点击事件
        item.setUninstallListener(View.OnClickListener {
            // The cache record is removed only when AppCache still has this id, but the host is
            // asked to refresh either way.
            if (info != null && AppCache.isContainId(info.appid)) {
                AppCache.deleteDownloadInfo(info)
            }
            callback?.refreshCallAdapgter()
        })
        // 设置分割线可见性
        if (lists != null) {
            // The bottom spacer shows only under the last row, and only when there are more than
            // five rows.
            if (lists!!.indexOf(info) == lists!!.size - 1 && lists!!.size > 5) {
                item.viewHeight?.visibility = View.VISIBLE
            } else {
                item.viewHeight?.visibility = View.GONE
            }
        } else {
            item.viewHeight?.visibility = View.GONE
        }
        return item
    }

    /**
     * 删除下载任务
     */
    private fun delete(clickInfo: AppInfo) {
        // Without a context no dialog is shown and nothing is deleted.
        context?.let { ctx ->
            BMDialogUtils.getDialogTwoBtn(ctx, "删除任务将同时删除已下载的本地文件,确定删除？", BmCommonDialog.OnDialogClickListener { dialog, which ->
                if (which == BmCommonDialog.RIGHT_VIEW) {
                    TDBuilder.onEvent(context, "下载管理器-删除", clickInfo.appname ?: "")
                    AppCache.deleteDownloadInfo(clickInfo)
                    callback?.refreshCallAdapgter()
                    // The reset state -1 and progress 0 go out as a sticky event, so subscribers
                    // that register later still receive this task's cleared status.
                    clickInfo.state = -1
                    clickInfo.progress = 0
                    EventBus.getDefault().postSticky(NotifyProgressEvent(clickInfo))
                }
            }).show()
        }
    }

    /**
     * 重新下载
     */
    private fun redownload(clickInfo: AppInfo) {
        restart(clickInfo)
    }

    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
    }

    /**
     * A cached row is updated in place; if none exists yet, the host is asked to refresh so that
     * one gets built.
     */
    fun updateProgress(info: AppInfo) {
        // 直接从 views 中获取对应的 BmDownloadItem 进行更新
        val item = views[info.appid]
        item?.updateProgress(info) ?: run {
            // 如果对应的 item 不存在，通知刷新
            callback?.refreshCallAdapgter()
        }
    }


    /**
     * If no row is cached for this app id, the error is not shown.
     */
    fun showException(info: AppInfo) {
        // 获取对应的 BmDownloadItem 并调用它的 showException 方法
        val item = views[info.appid]
        item?.showException(info)
    }

    // 从 pos 倒序删除到 first 的下载任务
    private fun clean(pos: Int, first: Int) {
        lists?.let {
            var index = pos
            while (index >= first) {
                AppCache.deleteDownloadInfo(it[index])
                index--
            }
        }
        callback?.refreshCallAdapgter()
    }


    /**
     * The AppInfo returned by AppCache, not the argument, gets appstatus 0 and is handed to
     * DownManage.
     */
    fun restartDownload(appInfo: AppInfo?) {
        val info = AppCache.updateAppInfoDownStatus(appInfo)
        info?.appstatus = 0
        DownManage.getInstance().down(context, info, true)
        callback?.refreshCallAdapgter();
    }

    private fun restart(appInfo: AppInfo) {
        context?.let {
            TDBuilder.onEvent(it, "下载管理器-重新下载", appInfo.appname ?: "")
        }

        // With no network only a toast is shown. On Wi-Fi the task restarts at once; on any other
        // network restartShow asks first.
        if (BmNetWorkUtils.isNetworkAvailable()) {
            if (isWifi(context)) {
                // States other than 5, 4, 3, -1 and 8 only set isDelSucceed and update AppCache
                // without calling DownManage. Only those five states also go through
                // restartDownload. The same split is repeated in both dialogs below.
                if (appInfo.state != 5 && appInfo.state != 4 && appInfo.state != 3 && appInfo.state != -1 && appInfo.state != 8) {
                    appInfo.isDelSucceed = true
                    AppCache.restartDownloadInfo(appInfo)
                } else {
                    AppCache.restartDownloadInfo(appInfo)
                    restartDownload(appInfo)
                }
            } else {
                restartShow(appInfo)
            }
        } else {
            BMToast.show(context, "网络还没准备好，请先连接网络")
        }
    }

    /**
     * If the only-Wi-Fi setting is on, confirming also switches it off; otherwise the dialog just
     * warns about mobile data. The right button continues and sets isRestartDownload, and the
     * middle button clears both restart flags.
     */
    private fun restartShow(appInfo: AppInfo) {
        context?.let {
            if (BmSetting.getIsOnlyWifiDown(it)) {
                BMDialogUtils.getDialogTwoBtn(context, "目前处于非WIFI状态,您已开启只允许WIFI下载,是否关闭此开关,并允许数据流量继续下载?", BmCommonDialog.OnDialogClickListener { dialog, which ->
                    if (which == BmCommonDialog.RIGHT_VIEW) {
                        TDBuilder.onEvent(context, "下载管理器-4G网络重新下载", appInfo.appname ?: "")
                        BmSetting.setIsOnlyWifiDown(context, false)
                        appInfo.isRestartDownload = true
                        if (appInfo.state != 5 && appInfo.state != 4 && appInfo.state != 3 && appInfo.state != -1 && appInfo.state != 8) {
                            appInfo.isDelSucceed = true
                            AppCache.restartDownloadInfo(appInfo)
                        } else {
                            AppCache.restartDownloadInfo(appInfo)
                            // isIs4GDownload is set only on the branch that actually calls
                            // DownManage.
                            appInfo.isIs4GDownload = true
                            restartDownload(appInfo)
                        }
                    } else if (which == BmCommonDialog.MIDDLE_VIEW) {
                        appInfo.isRestartDownload = false
                        appInfo.isIs4GDownload = false
                    }
                }).show()
            } else {
                BMDialogUtils.getDialogTwoBtn(
                    context,
                    "检测到当前处于移动网络,继续下载将消耗流量,是否继续?",
                    "等待WLAN",
                    "继续",
                    BmCommonDialog.OnDialogClickListener { dialog, which ->
                        if (which == BmCommonDialog.RIGHT_VIEW) {
                            TDBuilder.onEvent(context, "下载管理器-4G网络重新下载", appInfo.appname ?: "")
                            appInfo.isRestartDownload = true
                            if (appInfo.state != 5 && appInfo.state != 4 && appInfo.state != 3 && appInfo.state != -1 && appInfo.state != 8) {
                                appInfo.isDelSucceed = true
                                AppCache.restartDownloadInfo(appInfo)
                            } else {
                                AppCache.restartDownloadInfo(appInfo)
                                appInfo.isIs4GDownload = true
                                restartDownload(appInfo)
                            }
                        } else if (which == BmCommonDialog.MIDDLE_VIEW) {
                            appInfo.isRestartDownload = false
                            appInfo.isIs4GDownload = false
                        }
                    }).show()
            }
        }
    }

    companion object {
        private fun isWifi(mContext: Context?): Boolean {
            // When there is no active network, activeNetworkInfo is null and this returns false.
            val connectivityManager = mContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetInfo = connectivityManager.activeNetworkInfo
            return activeNetInfo != null && activeNetInfo.type == ConnectivityManager.TYPE_WIFI
        }
    }
}
