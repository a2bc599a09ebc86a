package com.zaldetec.kaifaban.guagua.activity.bt.fragment

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.zaldetec.kaifaban.guagua.activity.bt.adapter.AppCommonAdapter
import com.zaldetec.kaifaban.guagua.activity.bt.vm.AppCommonVM
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.basecommonlib.utils.PublicParamsUtils

/**
 * 通用应用列表：按 manage_dataid / filter / code 取栏目数据，可按包大小筛选
 */
class AppCommonListFragment : BasePageLoadFragment<AppInfoEntity, ViewDataBinding>() {
    override val viewModel: AppCommonVM by viewModels()
    private var mAdapter: AppCommonAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_app_common

    override fun lazyInit() {
        mAdapter = AppCommonAdapter(null)
        // Without arguments, isModPage stays false.
        mAdapter?.isModPage = arguments?.getBoolean("jump_ismode_page") ?: false
        val params = PublicParamsUtils.getPublicParams(context)
        arguments?.let { args ->
            params["dataId"] = args.getInt("manage_dataid", 0)
            args.getString("jump_common_list_filter")?.let { params["filter"] = it }
            args.getString("code")?.let { params["code"] = it }
            args.getString("jump_common_list_keyword")?.let { params["keyword"] = it }
            args.getString("jump_common_ohter_list_http")?.let { params["listType"] = it }
        }
        // The same PAGE_SIZE decides in loadSuccess whether another page exists.
        params["pageSize"] = PAGE_SIZE.toString()
        viewModel.appCommonParams = params
        // mAdapter and the parameters are set first because getSelfAdapter() returns mAdapter and
        // would be null before.
        super.lazyInit()
        mAdapter?.loadMoreModule?.setOnLoadMoreListener { loadMore() }
    }

    override fun loadSuccess(isRefresh: Boolean, data: List<AppInfoEntity>?) {
        super.loadSuccess(isRefresh, data)
        // A short page ends loading: with PAGE_SIZE 10, a page of 7 items, or null, calls
        // loadMoreEnd, while 10 items allows another load.
        if ((data?.size ?: 0) < PAGE_SIZE) mAdapter?.loadMoreModule?.loadMoreEnd() else mAdapter?.loadMoreModule?.loadMoreComplete()
    }

    /** Lists only the games whose package size is within the range, from the first page. */
    fun refreshForSize(packageSizeStart: Long, packageSizeEnd: Long) {
        viewModel.appCommonParams["packageSizeStart"] = packageSizeStart.toString()
        viewModel.appCommonParams["packageSizeEnd"] = packageSizeEnd.toString()
        // The range is kept even when the view is not there yet; it then applies to the next load.
        if (isAdded && view != null) refresh()
    }

    override fun getSelfAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? = mAdapter

    override fun getRecyclerViewId(): Int = R.id.app_common_recyclerview

    override fun getRefreshLayoutId(): Int = R.id.app_common_refreshLayout

    companion object {
        fun getInstance(bundle: Bundle?): AppCommonListFragment {
            val fragment = AppCommonListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
