/*
 * Shows today's open-server list as a time-tab strip above a sticky-header RecyclerView, loaded
 * once from OpenServiceTodayVM when the fragment first becomes visible. refresh builds the tabs
 * from openTimeVoList before handing openServiceVoList to the adapter, because selecting the
 * initial tab relies on the tabs already existing. Tabs and list rows are matched by parsing their
 * "HH:mm" text into LocalTime: clicking a tab scrolls the list, and scrolling the list moves the
 * highlighted tab. mOpenServiceDateIndex is the shared record of which tab is highlighted. Tapping
 * a row's reminder button adds or removes a calendar reminder, requesting calendar permission
 * through EasyPermissions first when needed.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.fragment.openService

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat.getColor
import androidx.core.content.ContextCompat.getDrawable
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.lanberix.assistant.databinding.FragmentOpenServiceTodayBinding
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.zaldetec.kaifaban.guagua.activity.bt.adapter.OpenServiceAdapter
import com.zaldetec.kaifaban.guagua.activity.bt.bean.openservice.OpenServiceTimeEntity
import com.zaldetec.kaifaban.guagua.activity.bt.vm.openservice.OpenServiceTodayVM
import com.drasalia.basecommonlib.ImageLoader.BmGlideUtils
import com.drasalia.basecommonlib.base.fragment.LazyVmFragment
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.basecommonlib.utils.BMToast
import com.drasalia.basecommonlib.utils.CalendarReminderUtils
import com.drasalia.basecommonlib.utils.ConvertUtils
import com.drasalia.basecommonlib.utils.PublicParamsUtils
import com.drasalia.basecommonlib.utils.TDBuilder
import com.drasalia.basecommonlib.view.dialog.BMDialogUtils
import com.drasalia.basecommonlib.view.dialog.BmCommonDialog
import com.drasalia.basecommonlib.widget.StickyDecoration

import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

import pub.devrel.easypermissions.EasyPermissions

/**
 * 开服表-今日开服
 */
class OpenServiceTodayFragment : LazyVmFragment<FragmentOpenServiceTodayBinding>(),
    EasyPermissions.PermissionCallbacks {
    private var openServiceTodayVM: OpenServiceTodayVM? = null
    var mAdapter: OpenServiceAdapter? = null
    /**
     * Request code for the calendar permission request; onPermissionsGranted and
     * onPermissionsDenied only act when the returned code matches it.
     */
    private val RC_CALENDAR_PERM = 124
    /**
     * Adapter position of the last tapped reminder button, saved before any permission request so
     * changeReminderState acts on the same row after the permission callback.
     */
    private var mCurrAppPosition = 0
    /**
     * Index of the highlighted tab in llDateTab. Every path that changes it first restores the old
     * tab's grey style, then applies the theme style to the new one.
     */
    var mOpenServiceDateIndex = 0
    /**
     * Parses both tab labels and each item's openServiceDate as 24-hour times, so "09:30" becomes
     * 09:30 and a text such as "9:30" fails to parse.
     */
    val mFormatter = DateTimeFormatter.ofPattern("HH:mm")

    companion object {
        fun newInstance(): OpenServiceTodayFragment {
            return OpenServiceTodayFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_open_service_today
    }

    override fun initViewModel() {
        openServiceTodayVM = getFragmentViewModel(OpenServiceTodayVM::class.java)
    }

    /**
     * initView must run first: showLoadingView goes through setEmptyView, which does nothing while
     * mAdapter is still null.
     */
    override fun lazyInit() {
        initView()
        showLoadingView()
        refresh()
    }

    /**
     * 初始化视图
     */
    fun initView() {
        // The adapter starts with no data; refresh supplies the rows later through setNewInstance.
        mAdapter = OpenServiceAdapter(context, null, "今日开服")
        // Registers tv_reminder so taps on it reach the child-click listener below.
        mAdapter?.addChildClickViewIds(R.id.tv_reminder)
        baseBinding?.todayRecyclerView?.layoutManager = LinearLayoutManager(context)
        baseBinding?.todayRecyclerView?.adapter = mAdapter
        // Pull-to-refresh and load-more are both off because the whole day's list arrives in a
        // single request.
        baseBinding?.todayRefreshLayout?.setEnableRefresh(false) //不刷新
        mAdapter?.loadMoreModule?.isEnableLoadMore = false
        mAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                if (view.id == R.id.tv_reminder) {
                    val data = mAdapter?.data
                    val appInfo: AppInfoEntity? = data?.get(position)
                    mCurrAppPosition = position
                    // Rows with openServiceStatus 1 ignore the tap; changeReminderState repeats
                    // the same check before it changes anything.
                    if (appInfo != null && appInfo.openServiceStatus != 1) {
                        if (CalendarReminderUtils.hasCalendarPermission(context)) {
                            changeReminderState()
                        } else {
                            EasyPermissions.requestPermissions(
                                this@OpenServiceTodayFragment, "提醒需要读写日历权限，否则无法提醒", RC_CALENDAR_PERM,
                                *CalendarReminderUtils.CALENDAR_PERM
                            )
                        }
                    }
                }
            }
        })

        // The header text for each row is its openServiceDate, and "" when the position is out of
        // range or the date is empty, so rows with the same time share one sticky header.
        baseBinding?.todayRecyclerView?.addItemDecoration(object : StickyDecoration(context) {
            override fun getStickyHeaderName(position: Int): String {
                var stickyName = ""
                if (mAdapter != null && (mAdapter?.data?.size ?: 0) > position) {
                    val appInfo: AppInfoEntity? = mAdapter?.data?.get(position)
                    if (!TextUtils.isEmpty(appInfo?.openServiceDate) && appInfo?.openServiceDate != null) {
                        stickyName = appInfo.openServiceDate ?: ""
                    }
                }
                return stickyName
            }
        })
        // Keeps the tab strip in step with the list: each scroll reads the first visible row's
        // time and highlights the first tab at or after it.
        baseBinding?.todayRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                val firstVisiblePosition = layoutManager?.findFirstVisibleItemPosition() ?: return
                val listSize = mAdapter?.data?.size ?: 0
                if (listSize > 0) {
                    val mVisibleFirstData: AppInfoEntity? = mAdapter?.data?.get(firstVisiblePosition)
                    // If the row has no parsable time, the listener returns and the current tab
                    // stays highlighted.
                    var selectedDate = try {
                        LocalTime.parse(mVisibleFirstData?.openServiceDate, mFormatter)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                    if (mOpenServiceDateIndex < (baseBinding?.llDateTab?.childCount ?: 0)) {
                        // The tab update is posted to the container, so the index bound was
                        // checked before the post and mOpenServiceDateIndex is read again when the
                        // block runs.
                        baseBinding?.hsvDateTabContainer?.post {
                            val view = baseBinding?.llDateTab?.getChildAt(mOpenServiceDateIndex) as TextView
                            context?.apply {
                                view.setTextColor(getColor(this, com.torvenix.shahe.R.color.color_909090))
                                view.background = getDrawable(this, R.drawable.bm_shape_bg_stroke_c4c4c4_r13)
                            }
                            // Example: with tabs 10:00, 14:00 and 18:00, a first visible row at
                            // 12:30 selects index 1, and the strip scrolls that tab's left edge to
                            // its start.
                            mOpenServiceDateIndex = scrollToDatePosition(selectedDate, mFormatter)
                            var currView = baseBinding?.llDateTab?.getChildAt(mOpenServiceDateIndex) as TextView
                            context?.apply {
                                currView.setTextColor(getColor(this, com.torvenix.shahe.R.color.main_color))
                                currView.background = getDrawable(this, R.drawable.bm_shape_bg_stroke_theme_r13)
                            }
                            baseBinding?.hsvDateTabContainer?.scrollTo(currView.left, 0)
                        }
                    }
                }
            }
        })
    }

    private fun refresh() {
        val timestamp = PublicParamsUtils.getPublicParams(context)
        // A null result shows the error view. Otherwise tabs are rebuilt only when openTimeVoList
        // has entries, and the list is filled or replaced by the no-data view. Each call registers
        // a new observer on the LiveData that the view model returns.
        openServiceTodayVM?.getOpenServiceTodayList(timestamp)?.observe(this, Observer {
            if (it == null) {
                showErrorView()
            } else {
                // Tabs have to be built before getOpenServiceTodayList runs, because that method
                // picks and parses a tab to decide where the list starts.
                if ((it.openTimeVoList?.size ?: 0) > 0) { //时间tab
                    getOpenServiceTodayDate(it.openTimeVoList)
                }
                if ((it.openServiceVoList?.size ?: 0) > 0) { //列表
                    getOpenServiceTodayList(it.openServiceVoList)
                } else {
                    showNoDataView()
                }
            }
        })
    }

    /**
     * The loading view is inflated against the RecyclerView's parent so it gets layout params
     * without being attached.
     */
    fun showLoadingView() {
        baseBinding?.todayRecyclerView?.let {
            val empty: View =
                layoutInflater.inflate(com.torvenix.shahe.R.layout.view_default_page_loading, it.parent as ViewGroup, false)
            setEmptyView(empty)
        }
    }

    /**
     * 没有数据
     */
    fun showNoDataView() {
        //刷新成功，无数据
        baseBinding?.todayRefreshLayout?.finishRefresh(true)
        // Leaves the no-data view out whenever BmGlideUtils.checkContext reports true for the
        // activity; the refresh layout has already been finished.
        if (BmGlideUtils.checkContext(activity)) {
            return
        }
        baseBinding?.todayRefreshLayout?.let {
            val empty: View =
                LayoutInflater.from(activity)!!.inflate(com.torvenix.shahe.R.layout.view_default_page_no_data, it.parent as ViewGroup, false)
            setEmptyView(empty)
        }
    }

    /**
     * 加载失败
     */
    fun showErrorView() {
        //刷新失败
        baseBinding?.todayRefreshLayout?.finishRefresh(false)
        if (BmGlideUtils.checkContext(activity)) {
            return
        }
        // No network shows the network-error page; any other failure shows the load-failure page.
        // Either page must contain the retry TextView looked up below.
        baseBinding?.todayRecyclerView?.let {
            val defaultPageLoadFailre: View
            defaultPageLoadFailre = if (!BmNetWorkUtils.isConnected()) {
                LayoutInflater.from(activity)!!.inflate(com.torvenix.shahe.R.layout.view_default_page_net_work_error, it.parent as ViewGroup, false)
            } else {
                LayoutInflater.from(activity)!!.inflate(com.torvenix.shahe.R.layout.view_default_page_load_failure, it.parent as ViewGroup, false)
            }
            setEmptyView(defaultPageLoadFailre)
            val reLoad: TextView = defaultPageLoadFailre.findViewById(com.torvenix.shahe.R.id.id_tv_defaultPage_loadFailure_reTry)
            reLoad.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Retry runs the same sequence as the first load: loading view, then refresh.
                    showLoadingView()
                    refresh()
                }
            })
        }
    }

    /**
     * Clears the rows and notifies the adapter before setting the empty view, so no stale rows
     * stay visible next to it.
     */
    private fun setEmptyView(testEmptyView: View) {
        mAdapter?.data?.clear()
        mAdapter?.notifyDataSetChanged()
        mAdapter?.setEmptyView(testEmptyView)
        mAdapter?.loadMoreModule?.isEnableLoadMore = true
    }

    /**
     * Loads the rows, then highlights the tab for the current time and scrolls the list to that
     * tab. Example: at 13:05, with tabs 10:00 and 14:00, index 1 is highlighted and the list jumps
     * to the first row at or after 14:00.
     */
    fun getOpenServiceTodayList(data: List<AppInfoEntity>?) {
        baseBinding?.todayRefreshLayout?.finishRefresh(true)
        mAdapter?.setNewInstance(data?.toMutableList())
        // Only true once getOpenServiceTodayDate has added at least one tab; with no tabs, the
        // rows are shown without any selection or scrolling.
        if (mOpenServiceDateIndex < (baseBinding?.llDateTab?.childCount ?: 0)) {
            val view = baseBinding?.llDateTab?.getChildAt(mOpenServiceDateIndex) as TextView
            context?.let {
                view.setTextColor(getColor(it, com.torvenix.shahe.R.color.color_909090))
                view.background = getDrawable(it, R.drawable.bm_shape_bg_stroke_c4c4c4_r13)
            }
            // When no tab is at or after the current time, scrollToDatePosition returns 0, so the
            // first tab is chosen.
            mOpenServiceDateIndex = scrollToDatePosition(LocalTime.now(), mFormatter)
            var currView = baseBinding?.llDateTab?.getChildAt(mOpenServiceDateIndex) as TextView
            context?.let {
                currView.setTextColor(getColor(it, com.torvenix.shahe.R.color.main_color))
            }
            context?.let {
                currView.background = getDrawable(it, R.drawable.bm_shape_bg_stroke_theme_r13)
            }
            // Posted because the new tab has not been laid out yet, and its left coordinate is
            // only valid after layout.
            baseBinding?.hsvDateTabContainer?.post {
                baseBinding?.hsvDateTabContainer?.scrollTo(currView.left, 0)
            }
            val currDate = currView.text
            // The list is positioned by the tab's own time rather than by LocalTime.now(), so it
            // lands on the first row of that time slot.
            var selectedDate = LocalTime.parse(currDate, mFormatter)
            scrollToListPosition(selectedDate, mFormatter)
        }
    }

    /**
     * Rebuilds every tab from the time entities. Null entries are skipped, so a tab's child index
     * can be lower than its entity index. Afterwards the first tab is highlighted and the index
     * reset to 0.
     */
    fun getOpenServiceTodayDate(timeEntities: List<OpenServiceTimeEntity?>?) {
        // Returns without touching the tabs whenever BmGlideUtils.checkContext reports true for
        // the context.
        if (BmGlideUtils.checkContext(context)) {
            return
        }
        if (timeEntities != null && timeEntities.size > 0) {
            baseBinding?.llDateTab?.removeAllViews()
            // The 8dp value serves as both the gap between tabs and each tab's horizontal padding;
            // 4dp is the vertical padding. Both are 0 when there is no context.
            val righMargin = context?.let { ConvertUtils.dp2px(it, 8f) } ?: 0
            val tPadd = context?.let { ConvertUtils.dp2px(it, 4f) } ?: 0
            for (index in timeEntities.indices) {
                if (timeEntities[index] == null) {
                    continue
                }
                val tvDateTab = TextView(context)
                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                )
                lp.rightMargin = righMargin
                tvDateTab.layoutParams = lp
                tvDateTab.setPadding(righMargin, tPadd, righMargin, tPadd)
                tvDateTab.textSize = 12f
                context?.apply {
                    tvDateTab.setTextColor(getColor(this, com.torvenix.shahe.R.color.color_909090))
                    tvDateTab.background = getDrawable(this, R.drawable.bm_shape_bg_stroke_c4c4c4_r13)
                }
                tvDateTab.text = timeEntities[index]?.openServiceDate
                tvDateTab.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Restyles the old tab, takes the clicked tab's child index as the new
                        // selection, scrolls the strip to it, and moves the list to the first row
                        // at or after its time.
                        if (mOpenServiceDateIndex < (baseBinding?.llDateTab?.childCount ?: 0)) {
                            val view = baseBinding?.llDateTab?.getChildAt(mOpenServiceDateIndex) as TextView
                            context?.let { context ->
                                view.setTextColor(getColor(context, com.torvenix.shahe.R.color.color_909090))
                                view.background = getDrawable(context, R.drawable.bm_shape_bg_stroke_c4c4c4_r13)
                            }
                            val tv = v as TextView
                            // indexOfChild returns -1 for a view not in llDateTab; the elvis only
                            // covers a missing binding.
                            mOpenServiceDateIndex = baseBinding?.llDateTab?.indexOfChild(tv) ?: 0
                            context?.let { context ->
                                tv.setTextColor(getColor(context, com.torvenix.shahe.R.color.main_color))
                                tv.background = getDrawable(context, R.drawable.bm_shape_bg_stroke_theme_r13)
                            }
                            baseBinding?.hsvDateTabContainer?.scrollTo(tv.left, 0)
                            val selectedDate = LocalTime.parse(tv.text, mFormatter)
                            scrollToListPosition(selectedDate, mFormatter)
                        }
                    }
                })
                baseBinding?.llDateTab?.addView(tvDateTab)
            }
            // Highlights the first tab as the default selection; getOpenServiceTodayList may move
            // it to the tab for the current time.
            if ((baseBinding?.llDateTab?.childCount ?: 0) > 0) {
                val view = baseBinding?.llDateTab?.getChildAt(0) as TextView
                context?.apply {
                    view.setTextColor(getColor(this, com.torvenix.shahe.R.color.main_color))
                    view.background = getDrawable(this, R.drawable.bm_shape_bg_stroke_theme_r13)
                }
                mOpenServiceDateIndex = 0
            }
        } else {
            // With no time entries, the old tabs are removed and the no-data view replaces the
            // list.
            baseBinding?.llDateTab?.removeAllViews()
            showNoDataView()
        }
    }

    /**
     * Scrolls to the first row whose time is at or after selectedDate, 8dp above its top. If no
     * row qualifies, the list does not move. A row whose time fails to parse ends the search
     * through the catch, and the rows after it are not checked.
     */
    private fun scrollToListPosition(selectedDate: LocalTime, formatter: DateTimeFormatter) {
        try {
            val listSize = mAdapter?.data?.size ?: 0
            for (i in 0 until listSize) {
                val appInfo: AppInfoEntity? = mAdapter?.data?.get(i)
                val date = LocalTime.parse(appInfo?.openServiceDate, formatter)
                // Rows are compared in adapter order, so the match is the first qualifying row,
                // not the closest one.
                if (selectedDate.isBefore(date) || selectedDate == date) {
                    val layoutManager = baseBinding?.todayRecyclerView?.layoutManager as LinearLayoutManager?
                    if (layoutManager != null && !BmGlideUtils.checkContext(context)) {
                        context?.apply {
                            layoutManager.scrollToPositionWithOffset(i, -ConvertUtils.dp2px(this, 8f))
                        }
                        // Stops any fling still running, so momentum does not carry the list past
                        // the row just scrolled to.
                        baseBinding?.todayRecyclerView?.stopScroll()
                    }
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the index of the first tab whose time is at or after selectedDate, and 0 when none
     * is or when a tab label fails to parse. Example: tabs 10:00, 14:00, 18:00 and a selectedDate
     * of 19:00 give 0.
     */
    fun scrollToDatePosition(selectedDate: LocalTime, formatter: DateTimeFormatter): Int {
        try {
            val size = baseBinding?.llDateTab?.childCount ?: 0
            for (i in 0 until size) {
                val textView = baseBinding?.llDateTab?.getChildAt(i) as TextView
                val date = LocalTime.parse(textView.text, formatter)
                if (selectedDate.isBefore(date) || selectedDate == date) {
                    return i
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray) {
        // Passes the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this)
    }
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == RC_CALENDAR_PERM) {
            // Runs the toggle the user asked for, using the row saved in mCurrAppPosition before
            // the request.
            changeReminderState()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (BmGlideUtils.checkContext(context)) {
            return
        }
        // Offers a two-button dialog; only the right button opens this app's system details page,
        // where the calendar permission can be granted by hand.
        if (requestCode == RC_CALENDAR_PERM) {
            context?.let {
                BMDialogUtils.getDialogTwoBtn(
                    it, "权限拒绝提醒", "读写日历权限已被拒绝，无法进行游戏开服提醒。可前往应用权限设置页进行《读写日历权限》的授权后重试。",
                    "取消授权", "前往授权",
                    object : BmCommonDialog.OnDialogClickListener {
                        override fun onViewClick(dialog: BmCommonDialog?, sum: Int) {
                            if (sum == BmCommonDialog.RIGHT_VIEW) {
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                // The "package:" URI is what points
                                // ACTION_APPLICATION_DETAILS_SETTINGS at this app's page.
                                intent.data = Uri.parse("package:" + context?.packageName)
                                startActivity(intent)
                            }
                        }
                    }
                ).show()
            }
        }
    }

    /**
     * 切换提醒状态
     */
    private fun changeReminderState() {
        // Works only on a row that still has a bound view holder; if the row has scrolled out of
        // view, the lookup returns null and nothing changes.
        val viewHolder = baseBinding?.todayRecyclerView?.findViewHolderForAdapterPosition(mCurrAppPosition) as BaseViewHolder?
        val reminder: TextView? = viewHolder?.getViewOrNull(R.id.tv_reminder)
        if (mAdapter != null && reminder != null) {
            val appInfo: AppInfoEntity? = mAdapter?.data?.get(mCurrAppPosition)
            var title: String? = ""
            var startTime: String? = null
            var openServiceDate: String? = null
            // Title and start time fall back to "" when app or kaifu is null. openServiceDate
            // holds the description from CalendarReminderUtils.generateAppDesc and is reused as
            // the analytics event value and as the calendar reminder text.
            if (appInfo != null && appInfo.openServiceStatus != 1) {
                title = if (appInfo.app != null) appInfo.app?.name else ""
                startTime = if (appInfo.kaifu != null) appInfo.kaifu?.startTime else ""
                openServiceDate = CalendarReminderUtils.generateAppDesc(appInfo)
                // Status 3 switches to 2: the button takes the theme background and the add label,
                // and the calendar entry matching the title and description is removed. Only this
                // row's views and the item object are updated; the adapter is not notified.
                if (appInfo.openServiceStatus == 3) {
                    appInfo.openServiceStatus = 2
                    reminder.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)
                    reminder.text = "添加提醒"
                    // Analytics events are sent only when the title is non-empty.
                    if (!BmGlideUtils.checkContext(context) && !TextUtils.isEmpty(title)) {
                        context?.let {
                            TDBuilder.onEvent(it, "开服表-删除提醒", openServiceDate)
                        }
                    }
                    title?.let {
                        CalendarReminderUtils.removeCalendarReminder(context, it, openServiceDate)
                    }
                    if (!BmGlideUtils.checkContext(context)) {
                        BMToast.showToast(context, "已取消提醒")
                    }
                } else {
                    // Any other status except 1 switches to 3: the button turns grey, gets the
                    // cancel label, and a calendar reminder is added.
                    appInfo.openServiceStatus = 3
                    reminder.text = "取消提醒"
                    reminder.setBackgroundResource(R.drawable.bm_shape_bg_c4c4c4_r14)
                    if (!BmGlideUtils.checkContext(context) && !TextUtils.isEmpty(title)) {
                        context?.let {
                            TDBuilder.onEvent(it, "开服表-添加提醒", openServiceDate)
                        }
                    }
                    // addCalendarReminder is only called on API 26 and above, but the status,
                    // label and toast change on every version. The 5 passed here is the same five
                    // minutes named in the toast.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        CalendarReminderUtils.addCalendarReminder(
                            context, title,
                            openServiceDate, startTime, 5
                        )
                    }
                    if (!BmGlideUtils.checkContext(context)) {
                        BMToast.showToast(
                            context, "添加成功，开服前5分钟会收到提醒")
                    }
                }
            }
        }
    }
}
