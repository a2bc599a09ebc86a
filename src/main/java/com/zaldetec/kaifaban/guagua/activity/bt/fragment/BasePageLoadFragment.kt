/*
 * Drives a paged list screen: lazyInit looks up the refresh layout and RecyclerView by ids the
 * subclass supplies, attaches the subclass adapter, may show a loading state, then asks the view
 * model to refresh. Results come back through the LiveData registered in observe(): page data goes
 * to loadSuccess, while empty and error signals swap in a state screen. When loadService is set,
 * each state screen goes through its callbacks. Otherwise a default layout is inflated and set as
 * the adapter's empty view. Pull-to-refresh re-runs refresh(), and load-more on the refresh layout
 * is switched off.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.shahe.R
import com.kingja.loadsir.core.LoadService
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.drasalia.basecommonlib.base.BasePageLoadViewModel
import com.drasalia.basecommonlib.base.fragment.LazyVmFragment
import com.drasalia.basecommonlib.callback.EmptyCallback
import com.drasalia.basecommonlib.callback.ErrorCallback
import com.drasalia.basecommonlib.callback.LoadingCallback
import com.drasalia.basecommonlib.callback.TimeoutCallback
import com.drasalia.basecommonlib.interfaces.BaseLoadPageContract
import com.drasalia.basecommonlib.utils.BmGlideUtils

/**
 * 分页加载的统一解决方案
 */
abstract class BasePageLoadFragment<T, Y : ViewDataBinding> : LazyVmFragment<Y>(), BaseLoadPageContract.View {

    /**
     * Set in lazyInit; until then loadSuccess only finishes the refresh and returns, and the other
     * uses are skipped.
     */
    private var adapter: BaseQuickAdapter<T, BaseViewHolder>? = null
    /**
     * When non-null, every state change goes through its callbacks instead of inflated empty
     * views; this class never assigns it, so a subclass has to.
     */
    protected var loadService: LoadService<*>? = null
    private var recyclerView: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    protected var pageNum = 1
    /**
     * Read once in lazyInit; set it to false before super.lazyInit runs to skip the initial
     * loading state, for example when cached rows are already shown.
     */
    var isShowLoadingView = true

    override fun lazyInit() {
        // Both lookups need baseView to exist; a missing id leaves the field null, and later calls
        // on it are skipped through the safe calls.
        refreshLayout = baseView?.findViewById(getRefreshLayoutId())
        recyclerView = baseView?.findViewById(getRecyclerViewId())
        // ------------------设置Refresh和RecycleView----------------
        recyclerView?.layoutManager = getRecycleViewLayoutManager()
        // getSelfAdapter is called only here, so a subclass must have its adapter ready before
        // super.lazyInit runs.
        adapter = getSelfAdapter()
        recyclerView?.adapter = adapter
        // 下拉刷新
        refreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                this@BasePageLoadFragment.refresh()
            }
        })
        // Only pull-to-refresh is wired up; loadMore is never triggered by this class, so a
        // subclass has to call it.
        refreshLayout?.setEnableLoadMore(false)
        // ------------------初始化View----------------
        initView()
         // The loading state goes up before refresh() so it is visible while the first request
         // runs.
         if (isShowLoadingView){
             // 显示loading
             showLoadingView()
         }
        // 请求网络
        refresh()
    }

    open fun getRecycleViewLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    open fun refresh() {
        viewModel?.refresh()
    }

    protected fun loadMore() {
        viewModel?.loadMore()
    }

    override fun showLoadingView() {
        if (loadService != null) {
            loadService?.showCallback(LoadingCallback::class.java)
        } else {
            // Without a RecyclerView there is no parent to inflate into, so no loading view is
            // shown.
            if (recyclerView != null) {
                val parent = (recyclerView!!.parent as ViewGroup)
                val view = layoutInflater.inflate(R.layout.view_default_page_loading, parent, false)
                setEmptyView(view)
            }
        }

    }

    override fun loadMoreEnd() {
    }

    override fun loadMoreFail() {
    }

    /**
     * isRefresh comes from the view model's page being 1. The first page replaces the adapter's
     * rows and clears any loadService state, while later pages append only non-empty lists.
     * Example: page 1 with 10 items shows those 10, and a later page with an empty list leaves
     * them unchanged.
     */
    open fun loadSuccess(isRefresh: Boolean, data: List<T>?) {
        refreshLayout?.finishRefresh(true)
        if (adapter == null) {
            return
        }
        if (isRefresh) {
            loadService?.showSuccess()
            adapter?.setNewData(data as MutableList<T>?)
        } else {
            if (data != null && data.isNotEmpty()) adapter?.addData(data)
        }
        data?.size
        // Subclass hook, called with the same list after each load that reaches this point, even
        // when the list is null or empty.
        openServiceSuccess(data)
    }

    open fun openServiceSuccess(data: List<T>?) {

    }

    override fun showNoDataView() {
        refreshLayout?.finishRefresh(true)

        // If checkContext reports true for the host activity, nothing further is shown; the
        // refresh indicator has already been stopped.
        if (BmGlideUtils.checkContext(activity)) {
            return
        }

        if (loadService != null) {
            loadService?.showCallback(EmptyCallback::class.java)
        } else {
            if (refreshLayout != null) {
                val inflater = LayoutInflater.from(activity)
                val parent = (recyclerView!!.parent as ViewGroup)
                val view = inflater.inflate(R.layout.view_default_page_no_data, parent, false)
                setEmptyView(view)
            }
        }
    }


    override fun showErrorView(msg: String?) {
        // finishRefresh(false) marks the pull-to-refresh as failed, unlike the success and empty
        // paths.
        refreshLayout?.finishRefresh(false)

        if (BmGlideUtils.checkContext(activity)) {
            return
        }

        if (loadService != null) {
            // No network connection selects the timeout screen, and any other failure selects the
            // generic error screen; msg is not used.
            loadService?.showCallback(if (!BmNetWorkUtils.isConnected()) TimeoutCallback::class.java else ErrorCallback::class.java)
        } else {
            if (recyclerView != null) {
                val view: View
                if (!BmNetWorkUtils.isConnected()) {
                    var inflater = LayoutInflater.from(activity)
                    var parent = (recyclerView!!.parent as ViewGroup)
                    view = inflater.inflate(R.layout.view_default_page_net_work_error, parent, false)
                } else {
                    var inflater = LayoutInflater.from(activity)
                    val parent = (recyclerView!!.parent as ViewGroup)
                    view = inflater.inflate(R.layout.view_default_page_load_failure, parent, false)
                }
                setEmptyView(view)
                // Both error layouts must contain this retry TextView. Tapping it shows the
                // loading state again and repeats the first-page request.
                view.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            showLoadingView()
                            refresh()
                        }
                    })
            }
        }
    }

    /**
     * Clears the current rows first so the adapter shows the empty view instead of stale data.
     */
    private fun setEmptyView(view: View) {
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.setEmptyView(view)
    }

    override fun observe() {
        viewModel?.loadLiveData?.observe(this) {
            // page is read when the value arrives, so the view model must update it before posting
            // the list.
            loadSuccess(viewModel?.page == 1, it)
        }
        viewModel?.loadMoreEndLiveData?.observe(this) {
            loadMoreEnd()
        }
        viewModel?.loadMoreFailLiveData?.observe(this) {
            loadMoreFail()
        }
        viewModel?.emptyLiveData?.observe(this) {
            showNoDataView()
        }

        viewModel?.errorLiveData?.observe(this) {
            showErrorView(msg = it)
        }
    }

    // 设置刷新
    fun setEnableRefresh(isEnable: Boolean) {
        refreshLayout?.setEnableRefresh(isEnable)
    }

    // ------------------abstract----------------
    abstract val viewModel: BasePageLoadViewModel<T>?
    protected abstract fun getSelfAdapter(): BaseQuickAdapter<T, BaseViewHolder>?
    protected abstract fun getRecyclerViewId(): Int
    protected abstract fun getRefreshLayoutId(): Int
    protected open fun initView() {}


    // ---------------------常量--------------------
    companion object {
        protected const val PAGE_SIZE = 10
    }
}
