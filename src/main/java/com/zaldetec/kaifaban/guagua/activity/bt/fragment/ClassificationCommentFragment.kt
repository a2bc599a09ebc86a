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
 * 分类标签页下的应用列表（dataId 对应的栏目，可限定包大小）
 */
class ClassificationCommentFragment : BasePageLoadFragment<AppInfoEntity, ViewDataBinding>() {
    override val viewModel: AppCommonVM by viewModels()
    private var mAdapter: AppCommonAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_classification_comment

    override fun lazyInit() {
        mAdapter = AppCommonAdapter(null)
        viewModel.appCommonParams = PublicParamsUtils.getPublicParams(context).apply {
            put("dataId", arguments?.getString("dataId") ?: "0")
            put("packageSizeStart", (arguments?.getLong("packageSizeStart") ?: 0L).toString())
            put("packageSizeEnd", (arguments?.getLong("packageSizeEnd", Long.MAX_VALUE) ?: Long.MAX_VALUE).toString())
            put("pageSize", PAGE_SIZE.toString())
        }
        super.lazyInit()
        mAdapter?.loadMoreModule?.setOnLoadMoreListener { loadMore() }
    }

    override fun loadSuccess(isRefresh: Boolean, data: List<AppInfoEntity>?) {
        super.loadSuccess(isRefresh, data)
        if ((data?.size ?: 0) < PAGE_SIZE) mAdapter?.loadMoreModule?.loadMoreEnd() else mAdapter?.loadMoreModule?.loadMoreComplete()
    }

    override fun getSelfAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? = mAdapter

    override fun getRecyclerViewId(): Int = R.id.recycler_view

    override fun getRefreshLayoutId(): Int = R.id.refresh_layout

    companion object {
        fun newInstance(bundle: Bundle?): ClassificationCommentFragment {
            val fragment = ClassificationCommentFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
