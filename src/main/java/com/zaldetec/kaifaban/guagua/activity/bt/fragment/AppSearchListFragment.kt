/*
 * Shows a paged list of app search results and keeps each row's download state current. lazyInit
 * reads the arguments, builds the RecyclerView, adapter, LoadSir state views and keyword-based
 * header rows, then asks for page 1 through http, which maps listType to getAppSearchList. The
 * view model posts each page to commonListLD, whose observer replaces or appends rows, ends or
 * fails load-more, and picks the loading, empty, error or timeout screen. Label results from
 * searchLabelLD become a header of clickable labels, and each label re-runs the search through
 * setParams. EventBus download events are handed to a Handler that updates the adapter, with
 * registration in initView and removal in onDestroy.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.lanberix.assistant.R
import com.lanberix.assistant.databinding.FragmentAppSearchBinding
import com.torvenix.bamenshenqi.download.bean.ObjectUtils
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.downframework.manage.MessageManage
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.zaldetec.kaifaban.guagua.activity.bt.adapter.GameSearchAdapter
import com.zaldetec.kaifaban.guagua.activity.bt.vm.AppCommonVM
import com.zaldetec.kaifaban.guagua.widget.BmSearchLabelItem
import com.zaldetec.kaifaban.guagua.widget.BmSearchMiniGameItem
import com.zaldetec.kaifaban.guagua.widget.BmSearchOnlinePlayItem
import com.drasalia.basecommonlib.base.fragment.LazyVmFragment
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.basecommonlib.bean.HomeSearchLabel
import com.drasalia.basecommonlib.callback.EmptyCallback
import com.drasalia.basecommonlib.callback.ErrorCallback
import com.drasalia.basecommonlib.callback.LoadingCallback
import com.drasalia.basecommonlib.callback.TimeoutCallback
import com.drasalia.basecommonlib.constant.BmConstants
import com.drasalia.basecommonlib.forum.event.NotifyAppDeleteEvent
import com.drasalia.basecommonlib.forum.event.NotifyExceptionEvent
import com.drasalia.basecommonlib.forum.event.NotifyProgressEvent
import com.drasalia.basecommonlib.utils.CheckVersionUtil
import com.drasalia.basecommonlib.utils.ConvertUtils
import com.drasalia.basecommonlib.utils.LoadSirUtils
import com.drasalia.basecommonlib.utils.PublicParamsUtils
import com.drasalia.basecommonlib.view.CustomLoadMoreView
import com.drasalia.downframework.data.entity.AppInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AppSearchListFragment : LazyVmFragment<FragmentAppSearchBinding>(), OnItemChildClickListener {

    /**
     * Wraps refreshLayout and is set only in initLoadService, so before lazyInit every state
     * change through it does nothing.
     */
    var loadService: LoadService<*>? = null
    private var appSearchVM: AppCommonVM? = null
    private var keyWord: String? = null
    /**
     * lazyInit replaces this default with an empty string when the bundle has no "code" entry; the
     * adapter receives it once in initView, and a later setParams changes only this field.
     */
    private var tdCode = "code"
    private var tdCodeName: String? = null
    /**
     * Only "search" and "search_h5_game" send a request in http; when a bundle is present without
     * this key, lazyInit stores "common" and no list request is made.
     */
    private var listType = "search"
    private var mSource = 0
    /**
     * True makes getAppSearchList restart at page 1; false makes it compute the next page from the
     * rows already loaded.
     */
    private var isLoadMore = true
    private var mAdapter: GameSearchAdapter? = null
    private var linearLabel: LinearLayout? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_app_search
    }

    override fun initViewModel() {
        appSearchVM = getFragmentViewModel(AppCommonVM::class.java)
    }

    /**
     * Arguments must be read before initView, which uses keyWord and listType for the label
     * request and header rows, and loadData must follow initView so the adapter and load-more
     * module exist when results arrive.
     */
    override fun lazyInit() {
        val bundle = arguments
        if (bundle != null) {
            listType = bundle.getString("jump_common_ohter_list_http", "common")
            tdCode = bundle.getString("code") ?: ""
            mSource = bundle.getInt("source", 0)
            keyWord = bundle.getString("jump_common_list_keyword")
        }
        initView()
        loadData()
    }


    /**
     * Shows loading, replaces the search inputs and requests again, starting from page 1.
     */
    fun setParams(tdCode: String, mSource: Int, keyWord: String) {
        loadService?.showCallback(LoadingCallback::class.java)
        isLoadMore = true
        this.tdCode = tdCode
        this.mSource = mSource
        this.keyWord = keyWord
        http()
    }

    override fun observe() {
        super.observe()
        // Only a non-empty label list is handled; it replaces the label views, is kept in
        // mSearchLabels for hideLoadView, and puts linearLabel into the adapter header.
        appSearchVM?.searchLabelLD?.observe(this) { homeSearchLabels ->
            if (homeSearchLabels != null && !ObjectUtils.isEmpty(homeSearchLabels)) {
                if (homeSearchLabels.size > 0) {
                    mSearchLabels = homeSearchLabels
                    linearLabel?.removeAllViews()
                    for (homeSearchLabel in homeSearchLabels) {
                        val bmSearchLabelItem = BmSearchLabelItem(context)
                        bmSearchLabelItem.setTvLabel(homeSearchLabel.name)
                        linearLabel?.addView(bmSearchLabelItem)
                        bmSearchLabelItem.setOnClickListener(LabelClickListener(homeSearchLabel))
                    }
                    if (linearLabel != null && mAdapter != null) {
                        mAdapter?.addHeaderView(linearLabel!!)
                    }
                }
            }
        }
        // Null means the request failed; a list with indexPage 1 replaces the rows, and any later
        // page is appended.
        appSearchVM?.commonListLD?.observe(this) {
            if (mAdapter != null) {
                // Resets the load-more footer first, so it leaves the loading state whether the
                // result is data, empty or null.
                mAdapter?.loadMoreModule?.loadMoreComplete()
            }
            if (it != null) {
                if (appSearchVM != null && appSearchVM?.indexPage == 1) {
                    if (!ObjectUtils.isEmpty(it)) {
                        loadService?.showSuccess()
                        mAdapter?.setList(it)
                    } else {
                        if (appSearchVM != null && appSearchVM?.isShowError == true) {
                            // 显示返回
                            LoadSirUtils.showBackImageView(context, loadService, 0, true)
                        } else {
                            // For the online-play keywords, an empty first page still shows the
                            // list, so the online-play header row added in initView stays visible.
                            if (getString(R.string.string_online) == keyWord || getString(R.string.string_online_play) == keyWord) {
                                loadService?.showSuccess()
                                //如果列表为空则禁用上拉加载
                                mAdapter?.loadMoreModule?.loadMoreEnd()
                            } else {
                                LoadSirUtils.initEmptyView(loadService, 0)
                            }
                        }
                    }
                } else {
                    if (ObjectUtils.isNotEmpty(it)) {
                        mAdapter?.addData(it)
                    }
                }
                // 适配器或加载模块不存在时按失败处理
                var handled: Unit? = null
                if (ObjectUtils.isNotEmpty(it)) {
                    // A page with fewer than 10 items is the last page. For example, a first page
                    // of 4 rows gives size 4, which is not above 6, so loadMoreEnd(true) hides the
                    // end footer. A second page of 3 rows after 10 gives size 13, so the footer
                    // stays visible.
                    if (it.size < 10) {
                        val size = mAdapter?.data?.size ?: 0
                        if (size > 6) {
                            handled = mAdapter?.loadMoreModule?.loadMoreEnd()
                        } else {
                            handled = mAdapter?.loadMoreModule?.loadMoreEnd(true)
                        }
                    } else {
                        // A full page of 10 may have more behind it, so load-more stays open and
                        // the page only counts as handled.
                        handled = Unit
                    }
                } else {
                    // An empty page, first or later, closes load-more.
                    handled = mAdapter?.loadMoreModule?.loadMoreEnd()
                }
                if (handled != null) {
                    hideLoadView()
                    // Returning here skips the failure handling below; that handling runs only for
                    // a null result or when the adapter or its load-more module is missing.
                    return@observe
                }
            }
            // On page 1 a failure replaces the whole view with the back-image error or
            // ErrorCallback; on later pages only the footer fails, so the user can pull it again.
            if (appSearchVM != null && appSearchVM?.indexPage == 1) {
                if (appSearchVM != null && appSearchVM!!.isShowError) {
                    LoadSirUtils.showBackImageView(context, loadService, 1, true)
                } else {
                    if (loadService != null) {
                        loadService?.showCallback(ErrorCallback::class.java)
                    }
                }
            } else {
                mAdapter?.loadMoreModule?.loadMoreFail()
            }
            hideLoadView()
        }
    }

    /**
     * Stops the pull-to-refresh animation. For the "search" list with no rows, it shows the
     * timeout screen when there are no labels and no network, and shows the list when labels exist
     * so the label header stays reachable.
     */
    fun hideLoadView() {
        baseBinding?.refreshLayout?.finishRefresh()
        if (TextUtils.equals("search", listType)) {
            val size = mAdapter?.data?.size ?: 0
            if (size == 0 && loadService != null) {//没有记录时显示对应状态
                if (ObjectUtils.isEmpty(mSearchLabels)) {
                    if (!BmNetWorkUtils.isNetworkAvailable()) {
                        loadService?.showCallback(TimeoutCallback::class.java)
                    } else {
                        if (getString(R.string.string_online) == keyWord || getString(R.string.string_online_play) == keyWord) {
                        }
                    }
                } else {
                    loadService?.showSuccess()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // EventBus throws if a subscriber is registered twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Built once here and filled later by the label observer; the bottom margin separates the
        // labels from the first result row.
        linearLabel = LinearLayout(context)
        linearLabel?.orientation = LinearLayout.VERTICAL
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(0, 0, 0, ConvertUtils.getDimensionPixelSize(com.torvenix.shahe.R.dimen.dp_10))
        linearLabel?.layoutParams = layoutParams

        baseBinding?.rvSearch?.let {
            val linearLayoutManager = LinearLayoutManager(activity)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            it.layoutManager = linearLayoutManager
            // Starts with no data; taps on ll_history_version are sent to onItemChildClick.
            mAdapter = GameSearchAdapter(null)
            mAdapter?.setOnItemChildClickListener(this)
            mAdapter?.addChildClickViewIds(R.id.ll_history_version)
            it.adapter = mAdapter
            mAdapter?.setCode(tdCode)
            mAdapter?.setTdTitle(tdCodeName)
        }
        initLoadService()
        onClick()
        // Labels are requested only for the "search" list, and they arrive through searchLabelLD.
        if (TextUtils.equals("search", listType)) {
            val jsonObject = PublicParamsUtils.getPublicParams(context)
            jsonObject.put("name", keyWord ?: "")
            appSearchVM?.fuzzySearch(jsonObject)
        }

        // The extra header row depends on the keyword and is added only when the matching URL
        // constant is non-empty.
        if (getString(R.string.string_online) == keyWord || getString(R.string.string_online_play) == keyWord) {
            //加入“在线玩”入口
            if (!TextUtils.isEmpty(BmConstants.PlayOfOnlineURL) && mAdapter != null) {
                val item = BmSearchOnlinePlayItem(context)
                mAdapter?.addHeaderView(item)
            }
        } else if ((getString(R.string.small_game) == keyWord || getString(R.string.small_game_center) == keyWord) && (!TextUtils.isEmpty(BmConstants.PlayOfMiniGameURL))) {
            if (mAdapter != null) {
                val miniGameItem = BmSearchMiniGameItem(context)
                mAdapter?.addHeaderView(miniGameItem)
            }
        }
    }

    private fun onClick() {
        // The refresh layout's own load-more is turned off; paging runs through the adapter's
        // loadMoreModule instead.
        baseBinding?.refreshLayout?.setEnableLoadMore(false)
        // Pull-to-refresh reloads from page 1, while the load-more listener below asks for the
        // next page.
        baseBinding?.refreshLayout?.setOnRefreshListener { refreshLayout ->
            isLoadMore = true
            http()
        }
        //加载监听
        mAdapter?.loadMoreModule?.setOnLoadMoreListener {
            isLoadMore = false
            http()
        }
        //设置自定义加载样式
        mAdapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        baseBinding?.rvSearch?.addOnScrollListener(object : RecyclerView.OnScrollListener() {})
    }

    /**
     * Loading is the state shown at first; tapping a state view shows loading again and repeats
     * the request with the current isLoadMore.
     */
    private fun initLoadService() {
        val sir = LoadSir.Builder()
            .addCallback(LoadingCallback())
            .addCallback(EmptyCallback())
            .addCallback(TimeoutCallback())
            .addCallback(ErrorCallback())
            .setDefaultCallback(LoadingCallback::class.java)
            .build()
        loadService = sir.register(baseBinding?.refreshLayout) {
            loadService?.showCallback(LoadingCallback::class.java!!)
            http()
        }
    }

    /**
     * Any other listType sends nothing, so commonListLD never fires and the default loading state
     * stays up.
     */
    private fun http() {
        when (listType) {
            "search" -> getAppSearchList(keyWord, mSource, isLoadMore, false)
            "search_h5_game" -> getAppSearchList(keyWord, mSource, isLoadMore, true)
        }
    }

    private fun getAppSearchList(
        keyWord: String?,
        mSource: Int,
        loadMore: Boolean,
        isH5Game: Boolean,
    ) {
        context?.let {
            val jsonObject = PublicParamsUtils.getPublicParams(it)
            // The next page comes from the loaded row count, because data holds only result rows
            // and pages hold 10. For example, 20 rows gives 20 / 10 = 2, so page 3 is requested. A
            // refresh, or a reload from the state view while isLoadMore is true, always asks for
            // page 1.
            if (ObjectUtils.isNotEmpty(mAdapter) && !loadMore) {
                val size = mAdapter?.data?.size ?: 0
                val i = size / 10
                appSearchVM?.indexPage = i + 1
            } else {
                appSearchVM?.indexPage = 1
            }
            jsonObject.put("keyword", keyWord ?: "")
            jsonObject.put("searchActionSource", mSource)
            jsonObject.put("version", CheckVersionUtil.getAppVersionName(it) ?: "")
            jsonObject.put("versionNo", CheckVersionUtil.getVersionCode(it))
            jsonObject.put("pageNum", appSearchVM?.indexPage ?: 1)
            jsonObject.put("pageSize", 10)
            // The response comes back through commonListLD, where indexPage decides whether rows
            // are replaced or appended.
            appSearchVM?.getAppSearchList(jsonObject)
        }
    }


    //进度更新
    @Subscribe
    fun onEvent(event: NotifyProgressEvent) {
        //更新进度
        event.`object`.also {
            // Each download event is wrapped in a Message so the adapter is updated on the
            // handler's looper, not on the thread that posted the event.
            val msg = Message()
            msg.what = PROGRESS_UPDATE
            msg.obj = it
            handler.sendMessage(msg)
        }
    }

    //进度异常
    @Subscribe
    fun onEvent(event: NotifyExceptionEvent) {
        event.`object`.also {
            val message = Message()
            message.what = PROGRESS_EXCEPTION
            message.obj = it
            handler.sendMessage(message)
        }
    }

    //卸载
    @Subscribe
    fun onEvent(event: NotifyAppDeleteEvent) {
        event.`object`.also {
            val message = Message()
            message.what = APP_DELETE
            message.obj = it
            handler.sendMessage(message)
        }
    }

    //根据EventBus事件处理进度更新
    private val handler =
    Handler(Handler.Callback { msg ->
        val obj = msg.obj
        when (msg.what) {
            PROGRESS_UPDATE ->                 //更新进度
                if (obj != null) {
                    updateProgress(obj)
                }

            PROGRESS_EXCEPTION -> if (obj != null) {
                handleExcption(obj)
            }

            APP_DELETE -> if (obj != null) {
                handleAppDelete(obj)
            }
        }
        false
    })

    /**
     * The payload is cast to AppInfo, so any other type throws ClassCastException; the returned 0
     * is ignored by the handler.
     */
    fun updateProgress(`object`: Any?): Int {
        if (mAdapter != null) {
            mAdapter?.updateProgress(`object` as AppInfo?)
        }
        return 0
    }

    fun handleExcption(`object`: Any?) {
        mAdapter?.showException(`object` as AppInfo?)
    }

    /**
     * An uninstall is shown through the same showException path as a download error.
     */
    fun handleAppDelete(`object`: Any?) {
        mAdapter?.showException(`object` as AppInfo?)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun loadData() {
        http()
    }


    /**
     * item事件点击
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val id = view.id
        when (id) {
            R.id.ll_history_version -> {
                // getViewByPosition needs the adapter position, which counts headers, while data
                // is indexed without them; with one label header, tapping row 0 looks up adapter
                // position 1.
                val cur_position = position + adapter.headerLayoutCount
                val context = context ?: return
                val history_version_layout = adapter.getViewByPosition(cur_position, R.id.recycle_view)
                val img_view = adapter.getViewByPosition(cur_position, R.id.iv_arrow) as ImageView
                val tv_history_version_number =
                    adapter.getViewByPosition(cur_position, R.id.tv_historical_version_number) as TextView
                val view_line = adapter.getViewByPosition(cur_position, R.id.view_line)
                val bean = adapter.data[position] as AppInfoEntity
                // bean.flag records whether the history list for this row is expanded, and each
                // tap flips it and the visibility of the list and divider.
                if (!bean.flag) {//展开
                    view_line?.visibility = View.VISIBLE
                    history_version_layout?.visibility = View.VISIBLE
                    bean.flag = true
                    img_view.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.task_date_top_arrow, context.theme))
                    tv_history_version_number.text = getString(R.string.put_away)
                } else {//收回
                    view_line?.visibility = View.GONE
                    history_version_layout?.visibility = View.GONE
                    bean.flag = false
                    img_view.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.task_date_bottom_arrow, context.theme))
                    tv_history_version_number.text = "查看历史版本(${bean.appResultList?.size}" + ")"
                }
            }
        }
    }

    /**
     * Set by the label observer and read by hideLoadView to decide between the timeout screen and
     * the list.
     */
    private var mSearchLabels: List<HomeSearchLabel>? = null

    override fun onDestroy() {
        // Unregisters before super.onDestroy, so no event handler runs after this point, then
        // releases MessageManage.
        EventBus.getDefault().unregister(this)
        MessageManage.getInstance().release()
        super.onDestroy()
    }

    companion object {
        /**
         * Message codes that the handler uses to choose between progress, exception and uninstall
         * handling.
         */
        private const val PROGRESS_UPDATE = 1 //进度更新
        private const val PROGRESS_EXCEPTION = 2 //进度异常
        private const val APP_DELETE = 3 //app卸载
        /**
         * The bundle keys read in lazyInit are "jump_common_ohter_list_http", "code", "source" and
         * "jump_common_list_keyword".
         */
        fun getInstance(bundle: Bundle?): AppSearchListFragment {
            val fragment = AppSearchListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    // 标签点击事件
    private inner class LabelClickListener(private val label: HomeSearchLabel) : View.OnClickListener {
        override fun onClick(v: View) {
            setParams(tdCode, mSource, label.name ?: "")
        }
    }
}
