/*
 * Base activity for paged list screens that ties a RecyclerView, a BaseQuickAdapter with its
 * load-more module and a SmartRefreshLayout to a BasePageLoadViewModel. The first load and a
 * pull-down call refresh, and reaching the list end calls loadMore. The view model answers through
 * LiveData registered in observe, which routes each result to loadSuccess, the empty or error
 * views, or load-more end or fail. Status views come from loadService when one is set; otherwise a
 * layout is inflated and set as the adapter's empty view. Views and adapter stay null until
 * initView runs, and the handlers skip their work on null.
 */
package com.drasalia.basecommonlib.base.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.kingja.loadsir.core.LoadService
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.drasalia.basecommonlib.R
import com.drasalia.basecommonlib.base.BasePageLoadViewModel
import com.drasalia.basecommonlib.callback.EmptyCallback
import com.drasalia.basecommonlib.callback.ErrorCallback
import com.drasalia.basecommonlib.callback.LoadingCallback
import com.drasalia.basecommonlib.callback.TimeoutCallback
import com.drasalia.basecommonlib.interfaces.BaseLoadPageContract
import com.drasalia.basecommonlib.utils.BmGlideUtils
import com.drasalia.basecommonlib.view.CustomLoadMoreView

abstract class BasePageLoadActivity<T , Y : ViewDataBinding> : BmBaseActivity<Y>() , BaseLoadPageContract.View {

    private var recyclerView:RecyclerView? = null
    private var adapter: BaseQuickAdapter<T, BaseViewHolder>? = null
    private var refreshLayout: SmartRefreshLayout? = null
    protected var loadService: LoadService<*>? = null
    companion object {
        /**
         * A refresh that returns fewer items than this ends load-more at once, so no further page
         * is requested.
         */
        protected const val PAGE_SIZE = 10

    }
    protected var pageNum = 1
    /**
     * Read once in initView, so a subclass overriding it to false never gets a load-more listener,
     * though the custom load-more view is still set.
     */
    protected open var isNeedLoadMore = true

    override fun initView() {
        refreshLayout = findViewById(getRefreshLayoutId())
        recyclerView = findViewById(getRecyclerViewId())
        recyclerView?.layoutManager = getRecycleViewLayoutManager()
        adapter = getSelfAdapter()
        if (isNeedLoadMore) adapter?.loadMoreModule?.setOnLoadMoreListener(object :
            OnLoadMoreListener {
            override fun onLoadMore() {
                loadMore()
            }
        })
        adapter?.loadMoreModule?.loadMoreView=CustomLoadMoreView()
        recyclerView?.adapter = adapter
        refreshLayout?.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                refresh()
            }
        })
        // Paging is left to the adapter's load-more module, so the refresh layout only handles
        // pull-down.
        refreshLayout?.setEnableLoadMore(false)

    }
    override fun loadData() {
        showLoadingView()
        refresh()
    }

    protected abstract fun getRecyclerViewId(): Int
    protected abstract fun getRefreshLayoutId(): Int
    protected abstract  fun getSelfAdapter(): BaseQuickAdapter<T, BaseViewHolder>?

    private fun getRecycleViewLayoutManager():RecyclerView.LayoutManager{
        return LinearLayoutManager(this)
    }

    protected open  fun refresh(){
        // Load-more is off while a refresh runs so a scroll cannot page stale data; a loaded first
        // page turns it back on.
        adapter?.loadMoreModule?.isEnableLoadMore = false
        getViewModel()?.refresh()
    }

    /**
     * Re-enables the module before asking the view model, so the footer can show this page's
     * result.
     */
    protected fun loadMore(){
        adapter?.loadMoreModule?.isEnableLoadMore = true
        getViewModel()?.loadMore()
    }

    /**
     * With no loadService, the loading layout is inflated into the RecyclerView's parent; if the
     * RecyclerView is null too, nothing is shown.
     */
    override fun showLoadingView() {
        loadService?.let {
            it.showCallback(LoadingCallback::class.java)
        }?:let {
            recyclerView?.let {
                val view = layoutInflater.inflate(R.layout.view_default_page_loading, it.parent as ViewGroup, false)
                setEmptyView(view)
            }
        }
    }

    /**
     * Worked example: a refresh with 7 items replaces the list and, since 7 < 10, ends load-more;
     * a refresh with 10 items calls loadMoreComplete so the next scroll requests another page.
     * Appended pages always call loadMoreComplete, whatever their size, so ending later pages
     * relies on loadMoreEndLiveData.
     */
    open fun loadSuccess(isRefresh: Boolean, data: List<T>?) {
        refreshLayout?.finishRefresh(true)
        // Without an adapter, only the refresh indicator is finished.
        if (adapter == null) return
        if (isRefresh) {
            loadService?.showSuccess()
            adapter?.setNewInstance(data as MutableList<T>?)
            adapter?.loadMoreModule?.isEnableLoadMore = true
        } else {
            if (data?.isNotEmpty() == true) adapter?.addData(data)
        }
        val size = data?.size ?: 0
        if (isRefresh && size < PAGE_SIZE) adapter?.loadMoreModule?.loadMoreEnd(isRefresh) else {
            adapter?.loadMoreModule?.loadMoreComplete()
        }
    }

    override fun showNoDataView() {
        refreshLayout?.finishRefresh(true)
        // When checkContext returns true for this activity, the refresh is finished but no empty
        // view is shown.
        if (BmGlideUtils.checkContext(this)) return
        loadService?.let {
            it.showCallback(EmptyCallback::class.java)
        }?:let {
            refreshLayout?.let {
                val view = LayoutInflater.from(this).inflate(R.layout.view_default_page_no_data, recyclerView?.parent as ViewGroup, false)
                setEmptyView(view)
            }
        }
    }

    override fun showErrorView(msg: String?) {
        refreshLayout?.finishRefresh(false)
        if (BmGlideUtils.checkContext(this)) return
        loadService?.let {
            // Connected but failed requests get ErrorCallback; with no network, TimeoutCallback is
            // shown instead.
            val msg = if (BmNetWorkUtils.isConnected()) ErrorCallback::class.java else TimeoutCallback::class.java
            it.showCallback(msg)
        }?:let {
            recyclerView?.let {
                val view = if (BmNetWorkUtils.isConnected()) { //有网络 但具体请求失败
                    LayoutInflater.from(this).inflate(R.layout.view_default_page_load_failure, it.parent as ViewGroup, false)
                } else { //无网络
                    LayoutInflater.from(this).inflate(R.layout.view_default_page_net_work_error, it.parent as ViewGroup, false)
                }
                setEmptyView(view)
                // Both failure layouts must contain this id, because the click listener is
                // attached without a null check; retry shows loading and refreshes again.
                view.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener {
                    showLoadingView()
                    refresh()
                }
            }
        }
    }

    override fun loadMoreFail(){
        adapter?.loadMoreModule?.loadMoreFail()
    }
    override fun loadMoreEnd(){
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    /**
     * Clears the current items first so the empty view actually appears, then re-enables
     * load-more.
     */
    private fun setEmptyView(emptyView:View){
        adapter?.data?.let {
            it.clear()
        }
        adapter?.notifyDataSetChanged()
        adapter?.setEmptyView(emptyView)
        adapter?.loadMoreModule?.isEnableLoadMore = true
    }

    override fun observe(){
        // A page value of 1 marks the data as a refresh, so the view model must report page 1 when
        // the first page is emitted, or the list is appended instead of replaced.
        getViewModel()?.loadLiveData?.observe(this, Observer<List<T>?>{ userList ->
            loadSuccess(getViewModel()?.page == 1, userList)
        })
        getViewModel()?.loadMoreEndLiveData?.observe(this, Observer<Unit>{
            loadMoreEnd()
        })
        getViewModel()?.loadMoreFailLiveData?.observe(this, Observer<Unit>{
            loadMoreFail()
        })
        getViewModel()?.emptyLiveData?.observe(this, Observer<Unit>{
            showNoDataView()
        })
        getViewModel()?.errorLiveData?.observe(this, Observer<String>{errorMsg ->
            showErrorView(errorMsg)
        })
    }

    /**
     * Only toggles pull-down refresh; the adapter's load-more is unaffected.
     */
    fun setEnableRefresh(isEnabled :Boolean){
        refreshLayout?.setEnableRefresh(isEnabled)
    }

    abstract fun getViewModel() : BasePageLoadViewModel<T>?



}
