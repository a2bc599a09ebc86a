/*
 * Shows a server-opening schedule as a row of date tabs above a paged list of apps, and lets the
 * user toggle a calendar reminder on each list item. The fragment first loads the date tabs,
 * selects the first one and then loads page 1 of that date's list. Further pages arrive through
 * the adapter's load-more callback. The page counter, the chosen date, the load-more failure flag
 * and the clicked item's position are fields shared by these steps. Reminder clicks go through an
 * EasyPermissions calendar check, and both the direct path and the permission-granted path end in
 * changeReminderState.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.fragment.openService

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.lanberix.assistant.databinding.FragmentOpenServiceListBinding
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zaldetec.kaifaban.guagua.activity.bt.adapter.OpenServiceAdapter
import com.zaldetec.kaifaban.guagua.activity.bt.bean.openservice.OpenServiceTimeEntity
import com.zaldetec.kaifaban.guagua.activity.bt.vm.openservice.OpenServiceListVM
import com.drasalia.basecommonlib.ImageLoader.BmGlideUtils
import com.drasalia.basecommonlib.base.fragment.LazyVmFragment
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.basecommonlib.utils.BMToast
import com.drasalia.basecommonlib.utils.CalendarReminderUtils
import com.drasalia.basecommonlib.utils.ConvertUtils
import com.drasalia.basecommonlib.utils.PublicParamsUtils
import com.drasalia.basecommonlib.utils.TDBuilder
import com.drasalia.basecommonlib.view.CustomLoadMoreView
import com.drasalia.basecommonlib.view.dialog.BMDialogUtils
import com.drasalia.basecommonlib.view.dialog.BmCommonDialog

import pub.devrel.easypermissions.EasyPermissions

/**
 * 开服表列表页
 *
 */
class OpenServiceListFragment :
    LazyVmFragment<FragmentOpenServiceListBinding>(),
    EasyPermissions.PermissionCallbacks {
    /**
     * Page sent to the server. It starts at 1, refresh resets it to 1, and loadMore advances it
     * only when the previous load-more did not fail.
     */
    private var mPageNum = 1
    private var mAdapter: OpenServiceAdapter? = null
    /**
     * Set by loadMoreFail and cleared by every successful, empty or end result, so that the next
     * loadMore asks for the same page again instead of skipping it.
     */
    private var isLoadMoreFail = false

    // 开服表日期数据
    private var mOpenServiceDateIndex = 0
    /**
     * Text of the selected date tab, sent as the "date" parameter. While it is null, requestData
     * sends an empty string.
     */
    private var mOpenServiceDate: String? = null

    // 添加提醒
    private var mOpenServiceType = 2 // 默认取即将开服，历史开服传1，即将开服传2
    /**
     * Adapter position of the last reminder click. It is kept in a field because
     * changeReminderState may run later from onPermissionsGranted, after the permission dialog,
     * and must still find the same item.
     */
    private var mCurrAppPosition = 0
    /**
     * initView must run first, because it reads the type argument and creates the adapter that the
     * date-tab request and the later list loads rely on.
     */
    override fun lazyInit() {
        initView()
        getOpenServiceDateTab()
    }

    /**
     * The view model is stored in a nullable field; if it is not set, both requests are silently
     * skipped by the safe calls.
     */
    override fun initViewModel() {
        openServiceListVM = getFragmentViewModel(OpenServiceListVM::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_open_service_list
    }

    fun initView() {
        val bundle = arguments
        // This overwrites the field's initial 2 with the argument put in by newInstance, falling
        // back to 1 when there are no arguments or no such key.
        mOpenServiceType = bundle?.getInt("open_service_type", 1) ?: 1
        val openServiceTypeStr = if (mOpenServiceType == 1) "历史开服" else "即将开服"
        mAdapter = OpenServiceAdapter(context, null, openServiceTypeStr)
        // Registers the reminder button as a child click view; without this the item-child
        // listener below never fires for it.
        mAdapter?.addChildClickViewIds(R.id.tv_reminder)
        mAdapter?.loadMoreModule?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                loadMore()
            }
        })
        mAdapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()

        // 添加提醒点击事件监听，添加开服日历提醒的权限requestCode = 125，请求权限回调
        mAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            // Child clicks on any id other than tv_reminder are ignored.
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val viewId: Int = view.id
                when (viewId) {
                    R.id.tv_reminder -> {
                        mCurrAppPosition = position
                        val appInfoEntity: AppInfoEntity?
                        appInfoEntity = mAdapter?.let { it.data }?.get(mCurrAppPosition)
                        // Items with openServiceStatus 1 get no reminder action. For any other
                        // status, a granted calendar permission toggles the reminder at once;
                        // otherwise the request is made with RC_CALENDAR_PERM and the result comes
                        // back through onPermissionsGranted or onPermissionsDenied.
                        if (appInfoEntity == null || appInfoEntity!!.openServiceStatus == 1) return
                        if (CalendarReminderUtils.hasCalendarPermission(context)) {
                            // 有权限
                            changeReminderState()
                        } else {
                            // 申请权限：读写日历权限
                            EasyPermissions.requestPermissions(
                                this@OpenServiceListFragment,
                                "提醒需要读写日历权限，否则无法提醒",
                                RC_CALENDAR_PERM,
                                *CalendarReminderUtils.CALENDAR_PERM

                            )
                        }
                    }
                    else -> {
                    }
                }
            }
        })

        baseBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        baseBinding?.recyclerView?.adapter = mAdapter
        // A pull-to-refresh reloads page 1 of the currently selected date.
        baseBinding?.refreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                refresh()
            }
        })
    }

    /**
     * 获取开服表日期Tab数据
     */
    private fun getOpenServiceDateTab() {
        // Asks only for the date tabs of the current type. The list itself is not requested here;
        // it is requested once getOpenServiceDate has selected a tab.
        val paramsMap: MutableMap<String, Any> = PublicParamsUtils.getPublicParams(context)
        paramsMap["type"] = mOpenServiceType
        openServiceListVM?.getOpenServiceDateTab(paramsMap)
            ?.observe(
                this,
                object : Observer<List<OpenServiceTimeEntity?>> {
                    // A null list and an empty list both end in the no-data view. In that case no
                    // tab exists, so no list request is ever made.
                    override fun onChanged(openServiceTimeEntities: List<OpenServiceTimeEntity?>?) {
                        if (openServiceTimeEntities == null) {
                            showNoDataView()
                        } else if (openServiceTimeEntities.size > 0) {
                            // 成功
                            getOpenServiceDate(openServiceTimeEntities)
                        } else {
                            // 1. 数据为空
                            showNoDataView()
                        }
                    }
                }
            )
    }

    /**
     * Load-more is disabled while page 1 reloads, so a scroll to the bottom cannot start a second
     * page request in the middle of a refresh.
     */
    private fun refresh() {
        mPageNum = 1
        mAdapter?.loadMoreModule?.isEnableLoadMore = false
        requestData()
    }

    /**
     * Example: page 2 fails, so the flag is set. The next loadMore keeps mPageNum at 2 and retries
     * it. After a success it moves on to 3.
     */
    private fun loadMore() {
        if (!isLoadMoreFail) {
            mPageNum = mPageNum + 1
        }
        mAdapter?.loadMoreModule?.isEnableLoadMore = true
        requestData()
    }

    private var openServiceListVM: OpenServiceListVM? = null
    /**
     * Each call observes the LiveData returned for this request. The observer closes over this
     * call's paramsMap, so the page checks below use the page that was actually requested, not the
     * mutable mPageNum.
     */
    private fun requestData() {
        val paramsMap: MutableMap<String, Any> = PublicParamsUtils.getPublicParams(context)
        paramsMap["type"] = mOpenServiceType
        paramsMap["date"] = if (mOpenServiceDate == null) "" else mOpenServiceDate!!
        paramsMap["pageNum"] = mPageNum.toString() // 从1开始
        paramsMap["pageSize"] = PAGE_SIZE.toString()
        openServiceListVM?.getOpenServiceList(paramsMap)
            ?.observe(
                this,
                object : Observer<List<AppInfoEntity>> {
                    override fun onChanged(appInfoEntities: List<AppInfoEntity>?) {
                        // A null result counts as a service error. On page 1 the whole list is
                        // replaced by the error view; on a later page only the load-more footer
                        // shows failure, and the items already loaded stay.
                        if (appInfoEntities == null) {
                            // 3. 服务错误
                            if (TextUtils.equals(1.toString(), paramsMap["pageNum"].toString())) {
                                // 第一页（有空数据页）
                                showErrorView()
                            } else {
                                loadMoreFail()
                            }
                        } else {
                            // 成功
                            if (TextUtils.equals(1.toString(), paramsMap["pageNum"].toString())) {
                                // 第一页（有空数据页）
                                if (appInfoEntities.size > 0) {
                                    // A non-empty page 1 replaces the adapter data. An empty page
                                    // 1 shows the no-data view. On later pages an empty result
                                    // means the last page was passed, so loading stops.
                                    getOpenServiceList(true, appInfoEntities)
                                } else {
                                    // 1. 数据为空
                                    showNoDataView()
                                }
                            } else {
                                // 不是第一页（上拉加载）
                                if (appInfoEntities.size > 0) {
                                    getOpenServiceList(false, appInfoEntities)
                                } else {
                                    // 2. 上拉加载,到达最后一页
                                    loadMoreEnd()
                                }
                            }
                        }
                    }
                }
            )
    }

    /**
     * 1. 加载中
     */
    fun showLoadingView() {
        // The layout is inflated against the RecyclerView's parent only for its layout params and
        // is not attached. setEmptyView then clears the list so the adapter shows this view.
        val view = baseBinding?.recyclerView
        if (view != null) {
            val content = view.parent as ViewGroup
            val loadingView = layoutInflater.inflate(com.torvenix.shahe.R.layout.view_default_page_loading, content, false)
            setEmptyView(loadingView)
        }
    }

    /**
     * 2. 无数据
     */
    fun showNoDataView() {
        // The flag is reset and the refresh spinner stopped before the early return, so they take
        // effect even when the view is not inflated.
        isLoadMoreFail = false
        baseBinding?.refreshLayout?.finishRefresh(true)

        // 判断是否存活
        if (BmGlideUtils.checkContext(activity)) {
            return
        }
        val view = baseBinding?.recyclerView
        if (view != null) {
            val noDataView = LayoutInflater.from(activity)
                .inflate(com.torvenix.shahe.R.layout.view_default_page_no_data, view.parent as ViewGroup, false)
            setEmptyView(noDataView)
        }
    }

    /**
     * 3. 服务错误,第一页进入的页面加载失败，点重试
     */
    fun showErrorView() {
        // The refresh is finished as failed before the context check, so the spinner stops even if
        // no error view is shown.
        baseBinding?.refreshLayout?.finishRefresh(false)

        // 判断是否存活
        if (BmGlideUtils.checkContext(activity)) {
            return
        }
        val view = baseBinding?.recyclerView
        if (view != null) {
            val errorView: View
            // When there is no connection, the network-error layout is used; otherwise the generic
            // load-failure layout is used. The retry text view is looked up under the same id in
            // whichever one was inflated.
            if (!BmNetWorkUtils.isConnected()) {
                errorView = LayoutInflater.from(activity)
                    .inflate(com.torvenix.shahe.R.layout.view_default_page_net_work_error, view.parent as ViewGroup, false)
            } else {
                errorView = LayoutInflater.from(activity)
                    .inflate(com.torvenix.shahe.R.layout.view_default_page_load_failure, view.parent as ViewGroup, false)
            }
            setEmptyView(errorView)
            // Retry shows the loading view and reloads page 1 of the selected date.
            val reTryTv = errorView.findViewById<TextView>(com.torvenix.shahe.R.id.id_tv_defaultPage_loadFailure_reTry)
            reTryTv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    showLoadingView()
                    refresh()
                }
            })
        }
    }

    /**
     * 4.上拉加载失败
     */
    fun loadMoreFail() {
        // Only the footer is marked failed. The list keeps its items, and the flag makes the next
        // loadMore repeat the same page.
        isLoadMoreFail = true
        baseBinding?.refreshLayout?.finishRefresh(false)
        mAdapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * 5. 加载更多的最后结束
     */
    fun loadMoreEnd() {
        // No more pages: the footer switches to its end state and later scrolls do not trigger
        // loadMore.
        isLoadMoreFail = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        mAdapter?.loadMoreModule?.loadMoreEnd()
    }

    // 6.不同状态统一调这个
    private fun setEmptyView(view: View) {
        // Shared by the loading, no-data and error states. It empties the adapter data so the
        // empty view becomes visible. It then re-enables load-more, which refresh had turned off.
        mAdapter?.let { adapter ->
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            adapter.setEmptyView(view)
            adapter.loadMoreModule?.isEnableLoadMore = true
        }
    }

    /**
     * 处理开服列表数据
     */
    fun getOpenServiceList(isRefresh: Boolean, data: List<AppInfoEntity>) {
        // Successful data clears the load-more failure flag and stops the refresh spinner before
        // the adapter is updated.
        isLoadMoreFail = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        mAdapter.let {
            if (it == null) return
            if (isRefresh) {
                // A refresh replaces the whole list with this page, so switching dates never mixes
                // items from two dates.
                mAdapter?.setNewInstance(data as MutableList<AppInfoEntity>)
            } else {
                if (data.size > 0) {
                    it.addData(data)
                }
            }
            val size = data.size
            // A short first page ends paging right away, and true is passed to loadMoreEnd.
            // Example with PAGE_SIZE 10: a page 1 with 7 items ends paging. A full page 1, or any
            // later page, calls loadMoreComplete instead, even a later page with 3 items. In that
            // case the next request returns an empty list and requestData then calls loadMoreEnd.
            if (isRefresh && size < PAGE_SIZE) {
                mAdapter?.loadMoreModule?.loadMoreEnd(isRefresh)
            } else {
                mAdapter?.loadMoreModule?.loadMoreComplete()
            }
        }
    }

    /**
     * 处理开服日期Tab数据
     */
    fun getOpenServiceDate(timeEntities: List<OpenServiceTimeEntity?>?) {
        // If BmGlideUtils.checkContext reports true for the context, nothing is built. Both null
        // and empty lists show the no-data view.
        if (context.let { BmGlideUtils.checkContext(it) }) return
        if (timeEntities == null || timeEntities.isEmpty()) {
            showNoDataView()
            return
        }
        val padding8 = context?.let { ConvertUtils.dp2px(it, 8f) } ?: 0
        val padding4 = context?.let { ConvertUtils.dp2px(it, 4f) } ?: 0
        // Null entries are skipped, so a tab's child index can differ from its index in
        // timeEntities. For this reason the click handler stores indexOfChild rather than i.
        val timeEntitySize = timeEntities!!.size
        for (i in 0 until timeEntitySize) {
            if (timeEntities[i] == null) continue
            val textView = TextView(context)
            val layoutParams = LinearLayout.LayoutParams(-2, -2)
            layoutParams.rightMargin = padding8
            textView.layoutParams = layoutParams
            textView.setPadding(padding8, padding4, padding8, padding4)
            textView.textSize = 12f
            context?.let { ctx ->
                textView.setTextColor(ContextCompat.getColor(ctx, com.torvenix.shahe.R.color.color_909090))
                textView.background = ContextCompat.getDrawable(ctx, R.drawable.bm_shape_bg_stroke_c4c4c4_r13)
            }
            textView.text = timeEntities?.get(i)?.openServiceDate
            textView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Resets the previously selected tab (found by its stored child index) to the
                    // grey style, then highlights the clicked tab. The clicked tab's text becomes
                    // the date that requestData sends.
                    val lastTV = baseBinding?.llDateTab?.getChildAt(mOpenServiceDateIndex) as TextView
                    context?.let {
                        lastTV.setTextColor(ContextCompat.getColor(it, com.torvenix.shahe.R.color.color_909090))
                        lastTV.background = ContextCompat.getDrawable(it, R.drawable.bm_shape_bg_stroke_c4c4c4_r13)
                    }

                    // 更新状态
                    val currTV = v as TextView
                    // The index falls back to 0 if the binding is gone.
                    mOpenServiceDateIndex = baseBinding?.llDateTab?.indexOfChild(currTV) ?: 0
                    mOpenServiceDate = currTV.text.toString()
                    context?.let {
                        currTV.setTextColor(ContextCompat.getColor(it, com.torvenix.shahe.R.color.main_color))
                        currTV.background = ContextCompat.getDrawable(it, R.drawable.bm_shape_bg_stroke_theme_r13)
                    }
                    showLoadingView()
                    refresh()
                }
            })
            baseBinding?.llDateTab?.addView(textView)
        }
        // After building the tabs, the first tab is selected by default and page 1 is loaded for
        // its date. This is the first list request the fragment makes.
        if ((baseBinding?.llDateTab?.childCount ?: 0) > 0) {
            val firstTV = baseBinding?.llDateTab?.getChildAt(0) as TextView
            context?.let { firstTV.setTextColor(ContextCompat.getColor(it, com.torvenix.shahe.R.color.main_color)) }
            context?.let { firstTV.background = ContextCompat.getDrawable(it, R.drawable.bm_shape_bg_stroke_theme_r13) }
            mOpenServiceDateIndex = 0
            mOpenServiceDate = firstTV.text.toString()
            showLoadingView()
            refresh()
        }
    }

    /**
     * Hands the raw result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied on this fragment.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * 更改提醒状态
     */
    private fun changeReminderState() {
        // Takes the view holder at the stored position. If that row is not currently laid out, the
        // holder or its tv_reminder view is null and the method returns without changing anything.
        val viewHolder = baseBinding?.recyclerView?.findViewHolderForAdapterPosition(
            mCurrAppPosition
        ) as BaseViewHolder?
        val reminderTv = viewHolder?.getViewOrNull<TextView>(R.id.tv_reminder)
        if (mAdapter == null || reminderTv == null) return
        val appInfoEntity: AppInfoEntity?
        appInfoEntity = mAdapter?.let { it.data }?.get(mCurrAppPosition)

        // The status-1 check is repeated because this method is also reached from
        // onPermissionsGranted, after the permission dialog.
        if (appInfoEntity == null || appInfoEntity!!.openServiceStatus == 1) return

        // A missing app gives an empty name, which suppresses the analytics event. A missing kaifu
        // gives an empty start time for the reminder.
        val app = if (appInfoEntity!!.app != null) appInfoEntity!!.app?.name else ""
        val kaifu = if (appInfoEntity!!.kaifu != null) appInfoEntity!!.kaifu?.startTime else ""
        // 日历提醒描述
        var des = CalendarReminderUtils.generateAppDesc(appInfoEntity!!)
        // Status 3 means a reminder is set and the button reads "取消提醒". Clicking it switches the
        // item to status 2 and removes the calendar event. Any other status switches to 3 and adds
        // the event. The status is changed on the item in place, so it persists as long as the
        // adapter keeps the item.
        if (appInfoEntity!!.openServiceStatus == 3) {
            appInfoEntity!!.openServiceStatus = 2
            // UI状态，取消提醒
            reminderTv.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)
            reminderTv.text = "添加提醒"

            // 事件上报
            if (!BmGlideUtils.checkContext(context) && !TextUtils.isEmpty(app)) {
                context?.let { TDBuilder.onEvent(it, "开服表-删除提醒", des) }
            }
            // The calendar event is removed by matching on app name and description.
            if (app != null) CalendarReminderUtils.removeCalendarReminder(context, app, des)
            if (!BmGlideUtils.checkContext(context)) {
                BMToast.showToast(context, "已取消提醒")
            }
        } else {
            appInfoEntity!!.openServiceStatus = 3
            // UI状态，添加提醒
            reminderTv.text = "取消提醒"
            reminderTv.setBackgroundResource(R.drawable.bm_shape_bg_c4c4c4_r14)

            // 事件上报
            if (!BmGlideUtils.checkContext(context) && !TextUtils.isEmpty(app)) {
                context?.let { TDBuilder.onEvent(it, "开服表-添加提醒", des) }
            }

            // 日历提醒
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The calendar event is added only on Android O and above, with 5 passed alongside
                // the kaifu start time; the toast below quotes 5 minutes before the server opens.
                CalendarReminderUtils.addCalendarReminder(context, app, des, kaifu, 5)
            }
            if (!BmGlideUtils.checkContext(context)) {
                BMToast.showToast(context, "添加成功，开服前5分钟会收到提醒")
            }
        }
    }

    /**
     * The reminder is toggled only for the calendar request code, using the position stored at
     * click time.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == RC_CALENDAR_PERM) {
            changeReminderState()
        }
    }

    /**
     * For a calendar denial, shows a two-button dialog, unless BmGlideUtils.checkContext reports
     * true for the context.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (!BmGlideUtils.checkContext(context)) {
            if (requestCode == RC_CALENDAR_PERM) {
                context?.let {
                    BMDialogUtils.getDialogTwoBtn(
                        it,
                        "权限拒绝提醒",
                        "读写日历权限已被拒绝，无法进行游戏开服提醒。可前往应用权限设置页进行《读写日历权限》的授权后重试。",
                        "取消授权",
                        "前往授权",
                        object : BmCommonDialog.OnDialogClickListener {
                            override fun onViewClick(bmCommonDialog: BmCommonDialog?, sum: Int) {
                                // The right button opens the system app-details settings page for
                                // this package, so the user can grant the calendar permission
                                // there.
                                if (sum == BmCommonDialog.RIGHT_VIEW) {
                                    val intent = Intent()
                                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                    val uri = Uri.parse("package:" + context?.packageName)
                                    intent.data = uri
                                    startActivity(intent)
                                }
                            }
                        }
                    ).show()
                }
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = 10
        /**
         * The type is stored under the same "open_service_type" key that initView reads.
         */
        fun newInstance(openServiceType: Int): OpenServiceListFragment {
            val openServiceListFragment = OpenServiceListFragment()
            val bundle = Bundle()
            bundle.putInt("open_service_type", openServiceType)
            openServiceListFragment.arguments = bundle
            return openServiceListFragment
        }

        // 日历添加权限请求码
        private const val RC_CALENDAR_PERM = 125
    }
}
