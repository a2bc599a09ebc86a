/*
 * Builds a paged list screen on top of LazyVmFragment. On lazy init it finds the refresh layout
 * and RecyclerView by subclass-supplied ids, installs the subclass adapter with its load-more
 * module, optionally shows a loading state and starts the first refresh. Refresh and load-more
 * only ask the BasePageLoadViewModel for data, and observe() routes that view model's LiveData to
 * loadSuccess, the empty and error views, and the load-more end and fail handlers. Loading, empty
 * and error states go through loadService when it is set; otherwise they become the adapter's
 * empty view.
 */
package com.drasalia.basecommonlib.base.fragment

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
import com.kingja.loadsir.core.LoadService
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.drasalia.basecommonlib.ImageLoader.BmGlideUtils
import com.drasalia.basecommonlib.R
import com.drasalia.basecommonlib.base.BasePageLoadViewModel
import com.drasalia.basecommonlib.callback.EmptyCallback
import com.drasalia.basecommonlib.callback.ErrorCallback
import com.drasalia.basecommonlib.callback.LoadingCallback
import com.drasalia.basecommonlib.callback.TimeoutCallback
import com.drasalia.basecommonlib.interfaces.BaseLoadPageContract
import com.drasalia.basecommonlib.view.CustomLoadMoreView

abstract class BasePageLoadFragment<T, Y : ViewDataBinding> : LazyVmFragment<Y>(), BaseLoadPageContract.View {


    /**
     * 页面
     */
    protected var pageNum: Int = 1
    /**
     * Comes from getSelfAdapter(); while it is null, every list and load-more call below does
     * nothing.
     */
    private var adapter: BaseQuickAdapter<T, BaseViewHolder>? = null
    /**
     * When non-null, this takes precedence over the adapter empty views for the loading, empty and
     * error states.
     */
    protected var loadService: LoadService<*>? = null
    private var recyclerView: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null

    /**
     * 是否显示缺省界面
     */
    open var isShowLoadingView = true

    protected open fun initView() {

    }

    /**
     * Views must be found before the adapter is attached, and initView() runs after wiring so
     * subclasses can use the list; the first refresh is requested last.
     */
    override fun lazyInit() {

        refreshLayout = baseView?.findViewById<SmartRefreshLayout>(getRefreshLayoutId())
        recyclerView = baseView?.findViewById<RecyclerView>(getRecyclerViewId())
        recyclerView?.layoutManager = getRecycleViewLayoutManager()

        getSelfAdapter().let {
            adapter = it
            // Reaching the list end asks the view model for the next page through loadMore().
            it?.loadMoreModule?.setOnLoadMoreListener {
                loadMore()
            }
            it?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
            recyclerView?.adapter = it
        }

        refreshLayout?.setOnRefreshListener {
            refresh()
        }
        // The refresh layout's own footer loading is turned off, so paging goes only through the
        // adapter's load-more module.
        refreshLayout?.setEnableLoadMore(false)

        // 页面
        initView()

        // 初始化展示界面
        if (isShowLoadingView) {
            showLoadingView()
        }

        // 初始化首次刷新
        refresh()
    }

    /**
     * 必须自己重载完成
     * */
    protected abstract fun getRecyclerViewId(): Int

    protected abstract fun getRefreshLayoutId(): Int

    protected abstract fun getSelfAdapter(): BaseQuickAdapter<T, BaseViewHolder>?

    /**
     * 默认是 LinearLayoutManager，如果需要添加其他样式，重新此方法
     */
    open fun getRecycleViewLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }


    open fun refresh() {
        // Load-more is switched off while a refresh is in flight so a scroll to the bottom cannot
        // request the next page; loadSuccess turns it back on.
        adapter?.loadMoreModule?.isEnableLoadMore = false
        getViewModel()?.refresh()
    }

    protected fun loadMore() {
        adapter?.loadMoreModule?.isEnableLoadMore = true
        getViewModel()?.loadMore()
    }

    /////////////////////////////////////////////////////////////////////////////
    //// State layout management
    /////////////////////////////////////////////////////////////////////////////
    /**
     * 加载缺省界面
     */
    override fun showLoadingView() {

        // Without loadService, the loading layout is inflated against the RecyclerView's parent
        // and set as the adapter's empty view, which also clears the current rows.
        loadService?.let {
            it.showCallback(LoadingCallback::class.java)
        } ?: let {
            recyclerView?.let {
                setEmptyView(
                    layoutInflater
                        .inflate(R.layout.view_default_page_loading, it.parent as ViewGroup, false)
                )
            }
        }
    }

    /**
     * 加载成功之后回调
     * */
    open fun openServiceSuccess(data: List<T>?) {

    }

    /**
     * isRefresh is true when the view model's page is 1 (see observe); refresh replaces the list,
     * while other pages append non-empty results.
     */
    open fun loadSuccess(isRefresh: Boolean, data: List<T>?) {
        refreshLayout?.finishRefresh(true)
        if (adapter == null) {
            return
        }
        if (isRefresh) {
            loadService?.showSuccess()
            adapter?.setNewInstance(data as MutableList<T>?)
            adapter?.loadMoreModule?.isEnableLoadMore = true
        } else {
            data?.let {
                if (it.isNotEmpty()) {
                    adapter?.addData(it)
                }
            }
        }
        // With PAGE_SIZE 10, a refresh returning 7 items calls loadMoreEnd(true), and a refresh
        // returning 10 calls loadMoreComplete; an appended page always completes, and the end of
        // data is signalled separately through loadMoreEndLiveData.
        val size = data?.size ?: 0
        if (isRefresh && size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter?.loadMoreModule?.loadMoreEnd(isRefresh)
        } else {
            adapter?.loadMoreModule?.loadMoreComplete()
        }
        // Subclass hook, reached only after the adapter has been updated; a null adapter returns
        // earlier and skips it.
        openServiceSuccess(data)
    }


    /**
     * 无数据缺省界面
     */
    override fun showNoDataView() {
        // The refresh spinner is closed as successful even when the result is empty.
        refreshLayout?.finishRefresh(true)
        if (BmGlideUtils.checkContext(activity)) {
            return
        }
        // When loadService is null this falls back to the adapter empty view; the fallback runs
        // only if refreshLayout exists, but it inflates against the RecyclerView's parent.
        loadService?.showCallback(EmptyCallback::class.java)
            ?: refreshLayout?.let {
                setEmptyView(
                    LayoutInflater.from(activity)
                        .inflate(
                            R.layout.view_default_page_no_data, recyclerView?.parent as ViewGroup, false
                        )
                )
            }
    }

    override fun showErrorView(msg: String?) {
        refreshLayout?.finishRefresh(false)
        if (BmGlideUtils.checkContext(activity)) return
        loadService?.let {
            // Connectivity is checked when the error is shown: offline picks TimeoutCallback, and
            // online picks ErrorCallback.
            val layoutId = if (!BmNetWorkUtils.isConnected()) {
                TimeoutCallback::class.java
            } else {
                ErrorCallback::class.java
            }
            it.showCallback(layoutId)
        } ?: recyclerView?.let {
            val isNetWorkConnected = BmNetWorkUtils.isConnected()
            val contentView = LayoutInflater.from(activity).inflate(
                if (isNetWorkConnected)
                    R.layout.view_default_page_load_failure
                else
                    R.layout.view_default_page_net_work_error,
                it.parent as ViewGroup,
                false
            )
            setEmptyView(contentView)
            // Both fallback layouts are expected to contain this retry view; tapping it shows the
            // loading state and refreshes from page one.
            contentView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                .setOnClickListener {
                    showLoadingView()
                    refresh()
                }
        }
    }

    override fun loadMoreFail() {
        adapter?.loadMoreModule?.loadMoreFail()
    }

    override fun loadMoreEnd() {
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    /**
     * 设置为true，否则在出现缺省界面时无法加载更多
     */
    private fun setEmptyView(view: View) {
        // Old rows are cleared and the list redrawn before the empty view is set, so the state
        // page replaces them.
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.setEmptyView(view)
        adapter?.loadMoreModule?.isEnableLoadMore = true
    }

    override fun observe() {
        // The page is read when each result is delivered, so page 1 replaces the list and any
        // later page appends to it; the fragment itself is the lifecycle owner.
        getViewModel()?.loadLiveData?.observe(this, {
            loadSuccess(getViewModel()?.page == 1, it)
        })
        getViewModel()?.loadMoreEndLiveData?.observe(this, {
            loadMoreEnd()
        })
        getViewModel()?.loadMoreFailLiveData?.observe(this, {
            loadMoreFail()
        })
        getViewModel()?.emptyLiveData?.observe(this, {
            showNoDataView()
        })
        getViewModel()?.errorLiveData?.observe(this, {
            showErrorView(it)
        })
    }


    abstract fun getViewModel(): BasePageLoadViewModel<T>?

    companion object {
        /**
         * 缺省页一页的item
         */
        protected const val PAGE_SIZE = 10
    }

    /**
     * Has no effect until lazyInit has found refreshLayout.
     */
    public fun setEnableRefresh(enableRefresh: Boolean) {
        refreshLayout?.setEnableRefresh(enableRefresh)
    }


}
