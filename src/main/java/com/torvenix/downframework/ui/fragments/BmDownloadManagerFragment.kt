/*
 * Shows the user's download tasks as a sectioned list: pending install, in progress and installed.
 * Each refresh reads every task from AppCache in initData, corrects stale install and file states,
 * and splits the tasks into three sorted groups. Those groups are flattened with header rows into
 * one list that backs the adapter. Row taps and child button taps start, redownload or delete
 * tasks and then rebuild the list through refreshAdapterData. Progress and error callbacks update
 * single rows in place, while EventBus events and state changes that move a task to another
 * section trigger a full rebuild.
 */
package com.torvenix.downframework.ui.fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.download.utils.BmSetting
import com.torvenix.bamenshenqi.download.utils.SPUtils
import com.torvenix.bamenshenqi.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.data.BmDownloadSection
import com.torvenix.downframework.data.entity.DeletTaskResumDownloadEvent
import com.torvenix.downframework.data.entity.UnInstallAppEvent
import com.torvenix.downframework.manage.DownManage
import com.torvenix.downframework.ui.adapter.BmDownloadManagerAdapter
import com.torvenix.downframework.utils.AppUtil
import com.torvenix.downframework.utils.BuildAppInfoBiz
import com.torvenix.downframework.utils.DownUtil
import com.torvenix.downframework.utils.FileUtil
import com.torvenix.downloadframework.R
import com.torvenix.downloadframework.databinding.BmFragmentDownloadManagerBinding
import com.drasalia.basecommonlib.download.utils.CommonUtils
import com.drasalia.basecommonlib.download.view.DownloadBar
import com.drasalia.basecommonlib.event.InstallStatusEvent
import com.drasalia.basecommonlib.forum.event.NotifyProgressEvent
import com.drasalia.basecommonlib.forum.event.NotifyRestartDownloadEvent
import com.drasalia.basecommonlib.sandbox.SandBox32And64Util
import com.drasalia.basecommonlib.utils.BMToast
import com.drasalia.basecommonlib.utils.PageJumpUtil
import com.drasalia.basecommonlib.utils.TDBuilder
import com.drasalia.basecommonlib.view.dialog.BMDialogUtils
import com.drasalia.basecommonlib.view.dialog.BmCommonDialog
import com.drasalia.downframework.data.entity.AppInfo
import java.util.Collections
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Nothing is built until lazyInit creates the adapter. Every refresh path checks mAdapter first,
 * so events that arrive earlier do nothing.
 */
class BmDownloadManagerFragment : BaseObserverLazyFragment<BmFragmentDownloadManagerBinding>() {

    /**
     * Time of the last accepted action-button click, used with FAST_CLICK_DELAY_TIME to drop
     * repeated taps.
     */
    var mLastClickTime: Long = 0
    /**
     * Flattened list of header rows and task rows handed to the adapter; initData clears and
     * refills it on each refresh.
     */
    private var mAappItemLists: MutableList<BmDownloadSection>? = null
    /**
     * Snapshot of the in-progress group from the latest initData; the header button's bulk delete
     * reads it, so it is only as fresh as the last refresh.
     */
    var mOriginal: List<BmDownloadSection>? = null
    /**
     * Snapshot of the pending-install group (state 5) from the latest initData, used by that
     * section's bulk delete.
     */
    var mInstall: List<BmDownloadSection>? = null
    /**
     * Snapshot of the installed group (appstatus 2) from the latest initData, used by that
     * section's bulk delete.
     */
    var mStart: List<BmDownloadSection>? = null
    private var mAdapter: BmDownloadManagerAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.bm_fragment_download_manager
    }

    /**
     * The adapter must exist before refreshAdapterData runs, because that method returns at once
     * while mAdapter is null.
     */
    override fun lazyInit() {
        mAappItemLists = ArrayList()
        // The adapter gets a header layout, an item layout and the shared list that initData later
        // fills.
        mAdapter = mAappItemLists?.let {
            BmDownloadManagerAdapter(
                R.layout.bm_item_download_manager_head,
                R.layout.bm_item_download_manager,
                it
            )
        }
        initAdapter()
        baseBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        baseBinding?.recyclerView?.adapter = mAdapter
        refreshAdapterData()
    }

    private fun initAdapter() {
        // Child clicks are delivered to the listener below only for the view ids registered here.
        mAdapter?.addChildClickViewIds(
            R.id.down_app_item_header_button,
            R.id.item_download_list_action,
            R.id.item_download_list_icon,
            R.id.item_download_redownload,
            R.id.item_download_delete
        )

        //recyclerview点击事件
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val bmDownloadSection = adapter.data[position] as BmDownloadSection?
            if (bmDownloadSection != null && bmDownloadSection.appInfo != null) {
                (activity)?.let {
                    TDBuilder.onEvent(
                        it,
                        "下载管理器-被点击应用",
                        bmDownloadSection.appInfo.appname ?: ""
                    )
                }
                val bottomContainer =
                    view.findViewById<LinearLayout>(R.id.item_download_bottom_container)
                val arrowUp = view.findViewById<ImageView>(R.id.item_arrow_up)
                val arrowDown = view.findViewById<ImageView>(R.id.item_arrow_down)
                val redownload = view.findViewById<TextView>(R.id.item_download_redownload)
                val delete = view.findViewById<TextView>(R.id.item_download_delete)
                // Any state other than VISIBLE counts as collapsed, so the first tap on a row with
                // a hidden panel expands it.
                if (bottomContainer.visibility == View.VISIBLE) {
                    bottomContainer.visibility = View.GONE
                    arrowDown.visibility = View.VISIBLE
                    arrowUp.visibility = View.GONE
                } else {
                    bottomContainer.visibility = View.VISIBLE
                    arrowDown.visibility = View.GONE
                    arrowUp.visibility = View.VISIBLE
                }

                val mStatus = bmDownloadSection.appInfo.appstatus
                val mState = bmDownloadSection.appInfo.state
                // The delete button is shown for every task, but redownload is offered only when
                // DownUtil reports the task as not startable.
                val isStartable = DownUtil.isStartable(mState, mStatus)
                delete.visibility = View.VISIBLE
                if (isStartable) {
                    redownload.visibility = View.GONE
                } else {
                    redownload.visibility = View.VISIBLE
                }
            }
        }

        //recyclerview子控件点击事件
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val id = view.id
            val bmDownloadSection = adapter.data[position] as BmDownloadSection?
            bmDownloadSection?.let {
                if (id == R.id.item_download_list_icon) { //头像和名字点击事件

                    it.appInfo?.let { appInfo ->
                        val apppackagename = appInfo.apppackagename
                        // The target page URL is looked up by package name; an empty string is
                        // passed when the package name is null.
                        val pageUrl: String = SPUtils.getJumpUrl(apppackagename ?: "", "")
                        val bundle = Bundle()
                        // The page gets modDetailsId only when state is 5, modListId is non-zero
                        // and modDetailsId is non-zero; every other case sends appid.
                        if (it.appInfo.state == 5 && it.appInfo.modListId != 0L) {
                            if (it.appInfo.modDetailsId != 0L) {
                                bundle.putString("appId", it.appInfo.modDetailsId.toString())
                            } else {
                                bundle.putString("appId", it.appInfo.appid.toString())
                            }
                        } else {
                            bundle.putString("appId", it.appInfo.appid.toString())
                        }
                        PageJumpUtil.jumpToPage(context, pageUrl, bundle)

                    }

                } else if (id == R.id.item_download_list_action) {
                    // Debounce: with a 2000 ms window, a click at 10000 ms is accepted, one at
                    // 11500 ms is ignored (a gap of 1500), and one at 12000 ms is accepted again.
                    if (System.currentTimeMillis() - mLastClickTime >= FAST_CLICK_DELAY_TIME) {
                        mLastClickTime = System.currentTimeMillis()
                        val isNetworkAvailable = BmNetWorkUtils.isNetworkAvailable()
                        // With no network, the progress bar's status and size text are cleared,
                        // but the code still goes on to the permission check and start logic
                        // below.
                        if (!isNetworkAvailable) {
                            //刷新ui
                            val viewHolder =
                                baseBinding?.recyclerView?.findViewHolderForAdapterPosition(position) as BaseViewHolder?
                            if (viewHolder != null) {
                                val progressBar =
                                    viewHolder.getViewOrNull<DownloadBar>(R.id.item_download_list_progressbar)
                                if (progressBar != null) {
                                    progressBar.setStatus("")
                                    progressBar.setSize("")
                                }

                            }
                        }
                        context?.let {
                            if (EasyPermissions.hasPermissions(
                                    it,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                            ) {
                                if (bmDownloadSection.appInfo != null) {

                                    // When sign is "3", the start is handed off as an
                                    // InstallStatusEvent on EventBus; every other task starts
                                    // directly through BuildAppInfoBiz.
                                    if (TextUtils.equals(bmDownloadSection.appInfo.sign, "3")) {
                                        EventBus.getDefault().post(
                                            activity?.let { act ->
                                                InstallStatusEvent(
                                                    act,
                                                    childFragmentManager,
                                                    bmDownloadSection.appInfo
                                                )
                                            }
                                        )
                                    } else {
                                        BuildAppInfoBiz.startDownload(
                                            it,
                                            bmDownloadSection.appInfo,
                                            true
                                        )
                                    }
                                }
                            } else {
                                // no storage permission: point the user to the app settings
                                val act = it as Activity
                                val permissions = it.getString(R.string.permission_requirements);
                                val settingsDlgBuilder =
                                    AppSettingsDialog.Builder(act).setRationale(permissions)
                                        .setTitle(it.getString(R.string.permission_requirements))
                                        .setNegativeButton(
                                            it.getString(R.string.permission_requirements_hint)
                                        )
                                settingsDlgBuilder.setPositiveButton(it.getString(R.string.setting))
                                settingsDlgBuilder.setNegativeButton(it.getString(R.string.no))
                                // Request code 125 is passed to the settings dialog so the
                                // returning activity result can be matched to it.
                                val mSettingsDialog = settingsDlgBuilder.setRequestCode(125)
                                    .build()
                                mSettingsDialog.show()
                            }
                        }
                    }
                } else if (id == R.id.item_download_redownload) {
                    if (bmDownloadSection.appInfo != null) {
                        redownload(bmDownloadSection.appInfo)
                    }
                } else if (id == R.id.item_download_delete) {
                    if (bmDownloadSection.appInfo != null) {
                        delete(bmDownloadSection.appInfo)
                    }
                } else if (id == R.id.down_app_item_header_button) {
                    // Section headers are matched by their title strings, so these labels must
                    // stay identical to the ones initData adds.
                    when ((adapter.data[position] as BmDownloadSection).header) {
                        "待安装" -> {
                            (activity)?.let {
                                BMDialogUtils.getDialogTwoBtn(it
                                    , "删除任务将同时删除已下载的本地文件,确定删除？"
                                ) { dialog, which ->
                                    if (which == BmCommonDialog.RIGHT_VIEW) {
                                        oneClickDelete(mInstall)
                                    }
                                }.show()
                            }
                        }
                        "进行中" -> {
                            (activity)?.let {
                                BMDialogUtils.getDialogTwoBtn(it
                                    , "删除任务将同时删除已下载的本地文件,确定删除？"
                                ) { dialog, which ->
                                    if (which == BmCommonDialog.RIGHT_VIEW) {
                                        oneClickDelete(mOriginal)
                                    }
                                }.show()
                            }
                        }
                        "已安装" -> {
                            // The installed section is cleared at once, with no confirmation
                            // dialog.
                            oneClickDelete(mStart)
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes every task in the given section snapshot, then rebuilds the list a single time. A
     * null or empty list does nothing.
     */
    fun oneClickDelete(clickInfo: List<BmDownloadSection>?) {
        if (clickInfo != null && clickInfo.size > 0) {
            for (dInfo: BmDownloadSection in clickInfo) {
                val myStatus = dInfo.appInfo.appstatus
                val isStartable = DownUtil.isStartable(dInfo.appInfo.state, myStatus)
                AppCache.deleteDownloadInfo(dInfo.appInfo)
                // Only tasks that DownUtil reports as not startable get their in-memory state
                // reset to -1 and progress to 0 after their cache entry is removed.
                if (!isStartable) {
                    dInfo.appInfo.state = -1
                    dInfo.appInfo.progress = 0
                }
            }
            refreshAdapterData()
        }
    }

    /**
     * Startable tasks are removed silently and only if AppCache still holds their id. Other tasks
     * need confirmation, because their downloaded files are removed too.
     */
    fun delete(clickInfo: AppInfo) {
        val mStatus = clickInfo.appstatus
        val mState = clickInfo.state
        val isStartable = DownUtil.isStartable(mState, mStatus)
        if (isStartable) {
            if (AppCache.isContainId(clickInfo.appid)) {
                AppCache.deleteDownloadInfo(clickInfo)
            }
            refreshAdapterData()
        } else {
            activity?.let {
                BMDialogUtils.getDialogTwoBtn(
                    it,
                    "删除任务将同时删除已下载的本地文件,确定删除？"
                ) { dialog, which ->
                    if (which == BmCommonDialog.RIGHT_VIEW) {
                        TDBuilder.onEvent(it, "下载管理器-删除", clickInfo.appname ?: "")
                        AppCache.deleteDownloadInfo(clickInfo)
                        // The list is rebuilt before state and progress are reset. The reset
                        // AppInfo is then posted as a sticky NotifyProgressEvent, so subscribers
                        // that register later still receive it.
                        refreshAdapterData()
                        clickInfo.state = -1
                        clickInfo.progress = 0
                        val notifyProgressEvent = NotifyProgressEvent(clickInfo)
                        EventBus.getDefault().postSticky(notifyProgressEvent)
                    }

                }.show()
            }
        }
    }

    /**
     * 重新下载
     */
    fun redownload(appInfo: AppInfo) {
        activity?.let {
            TDBuilder.onEvent(it, "下载管理器-重新下载", appInfo.appname ?: "")
        }
        // Three outcomes: no network shows a toast; Wi-Fi restarts at once; any other connection
        // goes through the mobile-data dialogs in restartShow.
        val isNetworkAvailable = BmNetWorkUtils.isNetworkAvailable()
        if (isNetworkAvailable) {
            if (isWifi(context)) {
                // For states 5, 4, 3, -1 and 8, the cache entry is reset and a new download starts
                // now. Any other state only marks the task with isDelSucceed and resets the cache
                // entry, without calling restartDownload.
                if (appInfo.state == 5 || appInfo.state == 4 || appInfo.state == 3 || appInfo.state == -1 || appInfo.state == 8) {
                    AppCache.restartDownloadInfo(appInfo)
                    restartDownload(appInfo)
                } else {
                    appInfo.isDelSucceed = true
                    AppCache.restartDownloadInfo(appInfo)
                }
            } else {
                restartShow(appInfo)
            }
        } else {
            BMToast.show(context, "网络还没准备好，请先连接网络")
        }
    }

    /**
     * Takes the AppInfo returned by AppCache.updateAppInfoDownStatus, sets its appstatus to 0,
     * hands it to DownManage, then rebuilds the list.
     */
    fun restartDownload(appInfo: AppInfo?) {
        val info = AppCache.updateAppInfoDownStatus(appInfo)
        info?.appstatus = 0
        DownManage.getInstance().down(context, info, true)
        refreshAdapterData()
    }

    /**
     * Rebuilds the sections from AppCache. If no rows result, an empty-page view is shown instead
     * of the list.
     */
    fun refreshAdapterData() {
        if (mAdapter == null) return
        initData()
        if ((mAappItemLists?.size ?: 0) > 0) {
            mAdapter?.setList(mAappItemLists)
        } else {
            val inflater = LayoutInflater.from(activity)
            // The layout is inflated against the RecyclerView's parent for layout params only
            // (attachToRoot is false); the adapter attaches it as its empty view.
            val view: View = inflater.inflate(
                R.layout.view_default_page_downloadlist_empty,
                baseBinding?.recyclerView?.parent as ViewGroup,
                false
            )
            setEmptyView(view)
        }
    }

    //数据处理
    private fun initData() {
        //所有任务缓存
        val allMap: Map<Long, AppInfo> = AppCache.getCache()
        // Tasks are first copied out of the cache map and ordered by state ascending, so a task
        // with state -1 comes before one with state 5. The per-section sorts below then reorder
        // each group.
        val mAppInfos: MutableList<AppInfo> = java.util.ArrayList(allMap.values)
        Collections.sort(mAppInfos) { lhs, rhs -> lhs.state - rhs.state }

        //进行中
        var mOriginalTemp: MutableList<BmDownloadSection>? = null
        //待安装
        var mInstallTemp: MutableList<BmDownloadSection>? = null
        //已安装
        var mStartTemp: MutableList<BmDownloadSection>? = null

        val size: Int = mAppInfos.size
        for (i in 0 until size) {
            val appInfo: AppInfo = mAppInfos[i]
            // Tasks with these two package names are skipped and appear in no section.
            if (appInfo.apppackagename == "com.android.vending" || appInfo.apppackagename == "com.google.android.gms") {
                continue
            }
            // A task marked installed (appstatus 2) whose package is found neither on the device
            // nor in the sandbox drops back to appstatus 0. This check runs only while the
            // fragment is attached to an activity.
            if (appInfo.appstatus == 2) {
                activity?.run {
                    if (!TextUtils.isEmpty(appInfo.apppackagename)) {
                        if (!AppUtil.isInstalled(
                                activity,
                                appInfo.apppackagename
                            ) && !SandBox32And64Util.isAppInstalled(appInfo.apppackagename)
                        ) appInfo.appstatus = 0
                    }
                }
                // 应用已不在本机或沙盒中，重置为未安装状态
            }
            // 判断APK是否存在  如果不存在就重置为未安装状态
            if (DownUtil.isDownloaded(
                    appInfo.state,
                    appInfo.appstatus
                ) && !FileUtil.exists(appInfo.apksavedpath)
            ) {
                // A download that DownUtil reports as finished but whose APK file no longer exists
                // is set to appstatus 0 and state 8, and the change is written back to the cache.
                appInfo.apply {
                    appstatus = 0
                    state = 8
                }
                //重置状态
                AppCache.updateAppStatus(appInfo)
            }
            // An appstatus of 1 is always reset to 0 and persisted before the task is grouped.
            if (appInfo.appstatus == 1) {
                appInfo.appstatus = 0
                AppCache.updateAppStatus(appInfo)
            }
            val myStatus = appInfo.appstatus
            val myState = appInfo.state

            // Grouping priority: appstatus 2 goes to installed, otherwise state 5 goes to pending
            // install, and everything else goes to in progress. A task with appstatus 2 and state
            // 5 therefore lands in installed.
            if (myStatus == 2) {   //已安装 2

                // Installed tasks whose modListId is 1, 2 or 3 are left out of every section.
                when (mAppInfos[i].modListId) {
                    1L -> {
                        continue
                    }
                    2L -> {
                        continue
                    }
                    3L -> {
                        continue
                    }
                }

                if (mStartTemp == null) {
                    mStartTemp = java.util.ArrayList()
                }
                mStartTemp.add(BmDownloadSection(mAppInfos[i]))

            } else if (myState == 5) {  //未安装   状态码等于 5
                if (mInstallTemp == null) {
                    mInstallTemp = java.util.ArrayList<BmDownloadSection>()
                }
                mInstallTemp.add(BmDownloadSection(mAppInfos[i]))
            } else { //下载中

                // The in-progress list is created even when its only task is filtered out below,
                // so it can be non-null and empty; the checks further down test size as well as
                // null.
                if (mOriginalTemp == null) {
                    mOriginalTemp = java.util.ArrayList<BmDownloadSection>()
                }
                // Tasks with appstatus 3 together with state 7 are excluded from the in-progress
                // section.
                if (!(myStatus == 3 && myState == 7)) {
                    mOriginalTemp.add(BmDownloadSection(mAppInfos[i]))
                }


            }

        }

        // Each group is sorted in place before the snapshots are stored, so the bulk delete
        // snapshots share this order.
        originalSort(mOriginalTemp)
        installSort(mInstallTemp)
        startSort(mStartTemp)

        // 跟新进行中的个数
        if (mOriginalTemp != null) {
            // The host activity's in-progress counter gets the size of the filtered in-progress
            // list, or 0 when no such list was created.
            val activity = activity as DownloadManagerActivity?
            activity?.notifyNum(mOriginalTemp.size)
        } else {
            val activity = activity as DownloadManagerActivity?
            activity?.notifyNum(0)
        }

        // These fields hold the same list objects that are added to the flattened list below.
        mOriginal = mOriginalTemp
        mInstall = mInstallTemp
        mStart = mStartTemp

        /**
         * 拼接三个集合添加到 同一个集合中
         * */
        mAappItemLists?.let {
            // 先清空，否则数据会一直叠加
            mAappItemLists?.clear()
            //判断添加三个分类，不为空才添加
            //待安装
            if (mOriginalTemp != null && mOriginalTemp.size != 0 && mInstallTemp != null && mInstallTemp.size != 0 && mStartTemp != null && mStartTemp.size != 0) {
                // The seven branches cover every non-empty combination of the three groups.
                // Sections always appear in the order pending install, in progress, installed, and
                // only the installed header is built with a third argument of true. When all three
                // groups are empty, the list stays empty.
                mAappItemLists?.add(BmDownloadSection(true, "待安装", false))
                mAappItemLists?.addAll(mInstallTemp)
                mAappItemLists?.add(BmDownloadSection(true, "进行中", false))
                mAappItemLists?.addAll(mOriginalTemp)
                //已安装
                mAappItemLists?.add(BmDownloadSection(true, "已安装", true))
                mAappItemLists?.addAll(mStartTemp)
            } else if (mOriginalTemp != null && mOriginalTemp.size != 0 && mInstallTemp != null && mInstallTemp.size != 0) {
                mAappItemLists?.add(BmDownloadSection(true, "待安装", false))
                mAappItemLists?.addAll(mInstallTemp)
                mAappItemLists?.add(BmDownloadSection(true, "进行中", false))
                mAappItemLists?.addAll(mOriginalTemp)
            } else if (mOriginalTemp != null && mOriginalTemp.size != 0 && mStartTemp != null && mStartTemp.size != 0) {
                mAappItemLists?.add(BmDownloadSection(true, "进行中", false))
                mAappItemLists?.addAll(mOriginalTemp)
                //已安装
                mAappItemLists?.add(BmDownloadSection(true, "已安装", true))
                mAappItemLists?.addAll(mStartTemp)
            } else if (mInstallTemp != null && mInstallTemp.size != 0 && mStartTemp != null && mStartTemp.size != 0) {
                mAappItemLists?.add(BmDownloadSection(true, "待安装", false))
                mAappItemLists?.addAll(mInstallTemp)

                //已安装
                mAappItemLists?.add(BmDownloadSection(true, "已安装", true))
                mAappItemLists?.addAll(mStartTemp)
            } else if (mOriginalTemp != null && mOriginalTemp.size != 0) {
                mAappItemLists?.add(BmDownloadSection(true, "进行中", false))
                mAappItemLists?.addAll(mOriginalTemp)
            } else if (mInstallTemp != null && mInstallTemp.size != 0) {
                mAappItemLists?.add(BmDownloadSection(true, "待安装", false))
                mAappItemLists?.addAll(mInstallTemp)
            } else if (mStartTemp != null && mStartTemp.size != 0) {

                //已安装
                mAappItemLists?.add(BmDownloadSection(true, "已安装", true))
                mAappItemLists?.addAll(mStartTemp)
            }
        }

    }

    /**
     * 进行中降序排序
     */
    private fun originalSort(mOriginal: List<BmDownloadSection>?) {
        // A null group is skipped; an empty group sorts without effect.
        if (mOriginal == null) {
            return
        }
        // In-progress rows are ordered by gameId, read as a number through collectionsSort,
        // largest first.
        Collections.sort(mOriginal, object : Comparator<BmDownloadSection> {
            override fun compare(lhs: BmDownloadSection?, rhs: BmDownloadSection?): Int {
                return collectionsSort(
                    lhs?.appInfo?.gameId, rhs?.appInfo?.gameId
                )
            }
        })

    }

    /**
     * 未安装对应的数据排序
     */
    private fun installSort(mInstall: List<BmDownloadSection>?) {
        if (mInstall == null) {
            return
        }
        // Pending-install rows are ordered by gameName, read as a number through collectionsSort,
        // largest first.
        Collections.sort(mInstall, object : Comparator<BmDownloadSection> {
            override fun compare(lhs: BmDownloadSection?, rhs: BmDownloadSection?): Int {
                return collectionsSort(
                    lhs?.appInfo?.gameName, rhs?.appInfo?.gameName
                )
            }
        })

    }

    /**
     * 已安装对应的数据排序
     */
    private fun startSort(mStart: List<BmDownloadSection>?) {
        if (mStart == null) {
            return
        }
        // Installed rows are ordered by iconUrl through the same numeric descending comparison.
        Collections.sort(mStart, object : Comparator<BmDownloadSection> {
            override fun compare(lhs: BmDownloadSection?, rhs: BmDownloadSection?): Int {
                return collectionsSort(
                    lhs?.appInfo?.iconUrl, rhs?.appInfo?.iconUrl
                )
            }
        })

    }

    /**
     * Parses both strings to long, with 0 passed as the fallback, and orders them descending. For
     * example, "12" against "5" gives an offset of 7, so the result is -1 and "12" sorts first.
     * Equal values return 0.
     */
    private fun collectionsSort(lhs: String?, rhs: String?): Int {
        val lhsTime = CommonUtils.getStringToLong(lhs, 0)
        val rhsTime = CommonUtils.getStringToLong(rhs, 0)
        val offset = lhsTime - rhsTime
        // The sign of the difference is mapped to -1, 0 or 1 instead of being returned directly,
        // because the difference is a Long and compare must return an Int.
        return if (offset > 0) (-1) else if (offset == 0L) 0 else 1
    }

    /**
     * The adapter's current rows are cleared and redrawn before the empty view is set, so no stale
     * rows stay on screen.
     */
    private fun setEmptyView(view: View) {
        mAdapter?.let {
            it.data?.clear()
            it.notifyDataSetChanged()
            it.setEmptyView(view)
        }
    }

    /**
     * Progress callback for one task. It always returns 0 and ignores tasks that are no longer in
     * AppCache.
     */
    override fun updateProgress(obj: Any?): Int {
        val info: AppInfo = obj as AppInfo
        if (!AppCache.isContainId(info.appid)) {
            return 0
        }

        // Reaching 100 progress or state 5 moves the task into another section, so the whole list
        // is rebuilt rather than one row.
        if (info.progress == 100 || info.state == 5) {
            refreshAdapterData()
        } else if (info.progress == 0 && info.appstatus == 3 && info.modListId != 0L) {
            refreshAdapterData()
        } else {
            // Otherwise only the matching row is updated. The AppInfo is passed as the payload so
            // the adapter can redraw just that item; rows with no AppInfo, such as headers, never
            // match.
            val index = mAdapter?.data?.indexOfFirst { info.appid == it.appInfo?.appid } ?: -1
            if (index != -1) {
                val bmDownloadSection: BmDownloadSection? = mAdapter?.data?.get(index)
                bmDownloadSection?.appInfo = info
                mAdapter?.notifyItemChanged(index, bmDownloadSection)
            }
        }
        return 0
    }

    /**
     * Error callback: it replaces the matching row's AppInfo and redraws only that row, without
     * changing sections.
     */
    override fun handleExcption(obj: Any?) {
        val info: AppInfo = obj as AppInfo
        if (!AppCache.isContainId(info.appid)) {
            return
        }
        val index = mAdapter?.data?.indexOfFirst { info.appid == it.appInfo?.appid } ?: -1
        if (index != -1) {
            val bmDownloadSection: BmDownloadSection? = mAdapter?.data?.get(index)
            bmDownloadSection?.appInfo = info
            mAdapter?.notifyItemChanged(index, bmDownloadSection)
        }
    }

    /**
     * Both subscribers below use EventBus's default thread mode and only rebuild the list.
     */
    @Subscribe
    fun onRestart(event: NotifyRestartDownloadEvent) {
        refreshAdapterData()
    }

    @Subscribe
    fun onUnInstallApp(installApp: UnInstallAppEvent?) {
        refreshAdapterData()
    }

    /**
     * 下载管理器里重下
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeletResumDownloadEvent(event: DeletTaskResumDownloadEvent?) {
        // Handles a redownload request for a deleted task. The task is reset to state -1 and
        // isDelSucceed false, flagged with isIs4GDownload when on mobile data, then restarted
        // through restartDownload; before lazyInit it is ignored.
        if (event?.obj != null) {
            val info: AppInfo = event.obj as AppInfo
            if (mAdapter != null) {
                info.isDelSucceed = false
                info.state = -1
                if (BmNetWorkUtils.isMobileData()) {
                    info.isIs4GDownload = true
                }
                restartDownload(info)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(paramsBundle: Bundle?): BmDownloadManagerFragment {
            // The bundle is stored as the fragment's arguments; null is allowed.
            return BmDownloadManagerFragment().apply {
                arguments = paramsBundle
            }
        }

        /**
         * 是否wifi连接
         */
        private fun isWifi(mContext: Context?): Boolean {
            // Reports Wi-Fi only when an active network exists and its type is TYPE_WIFI.
            val connectivityManager = mContext
                ?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetInfo = connectivityManager.activeNetworkInfo
            return activeNetInfo != null && activeNetInfo.type == ConnectivityManager.TYPE_WIFI
        }

        /**
         * Milliseconds a second action-button click must wait before it is accepted.
         */
        private const val FAST_CLICK_DELAY_TIME = 2000 // 快速点击间隔
    }

    /**
     * Mobile-data restart path. The dialog depends on whether the wifi-only download setting is
     * on, but both dialogs restart the task the same way when confirmed.
     */
    private fun restartShow(appInfo: AppInfo) {
        activity?.let { activity ->
            if (BmSetting.getIsOnlyWifiDown(activity)) {
                BMDialogUtils.getDialogTwoBtn(
                    activity,
                    "目前处于非WIFI状态,您已开启只允许WIFI下载,是否关闭此开关,并允许数据流量继续下载?"
                ) { dialog, which ->
                    when (which) {
                        // Declining leaves the task waiting and clears both the restart flag and
                        // the mobile-data flag.
                        BmCommonDialog.MIDDLE_VIEW -> {
                            appInfo.isRestartDownload = false
                            appInfo.isIs4GDownload = false
                        }
                        BmCommonDialog.RIGHT_VIEW -> {
                            TDBuilder.onEvent(activity, "下载管理器-4G网络重新下载", appInfo.appname ?: "")
                            // Confirming in this dialog also turns off the wifi-only setting, so
                            // later downloads also use mobile data.
                            BmSetting.setIsOnlyWifiDown(activity, false)
                            appInfo.isRestartDownload = true
                            // Same state split as redownload: states 5, 4, 3, -1 and 8 restart now
                            // with the mobile-data flag set, and any other state only marks
                            // isDelSucceed and resets the cache entry.
                            if (appInfo.state == 5 || appInfo.state == 4 || appInfo.state == 3 || appInfo.state == -1 || appInfo.state == 8) {
                                AppCache.restartDownloadInfo(appInfo)
                                appInfo.isIs4GDownload = true
                                restartDownload(appInfo)
                            } else {
                                appInfo.isDelSucceed = true
                                AppCache.restartDownloadInfo(appInfo)
                            }
                        }
                    }
                }.show()
            } else {
                // Here the wifi-only setting is already off, so the dialog only warns about data
                // use and offers to wait for WLAN or continue.
                BMDialogUtils.getDialogTwoBtn(
                    activity,
                    "检测到当前处于移动网络,继续下载将消耗流量,是否继续?",
                    "等待WLAN",
                    "继续"
                ) { dialog, which ->
                    when (which) {
                        BmCommonDialog.MIDDLE_VIEW -> {
                            appInfo.isRestartDownload = false
                            appInfo.isIs4GDownload = false
                        }
                        BmCommonDialog.RIGHT_VIEW -> {
                            TDBuilder.onEvent(activity, "下载管理器-4G网络重新下载", appInfo.appname ?: "")
                            appInfo.isRestartDownload = true
                            // As in the branch above, only states 5, 4, 3, -1 and 8 call
                            // restartDownload; other states just mark isDelSucceed and reset the
                            // cache entry.
                            if (appInfo.state == 5 || appInfo.state == 4 || appInfo.state == 3 || appInfo.state == -1 || appInfo.state == 8) {
                                AppCache.restartDownloadInfo(appInfo)
                                appInfo.isIs4GDownload = true
                                restartDownload(appInfo)
                            } else {
                                appInfo.isDelSucceed = true
                                AppCache.restartDownloadInfo(appInfo)
                            }

                        }
                    }
                }.show()
            }
        }
    }
}
