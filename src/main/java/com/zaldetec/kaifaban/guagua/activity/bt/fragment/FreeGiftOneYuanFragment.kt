package com.zaldetec.kaifaban.guagua.activity.bt.fragment

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.torvenix.bamenshenqi.appcenter.vm.oneyuan.OneYuanColumnVM
import com.zaldetec.kaifaban.guagua.activity.bt.adapter.OneYuanTagAdapter
import com.drasalia.basecommonlib.bean.AppInfoEntity

/**
 * 免费送 / 内购送专区：dataId 栏目下送礼包的游戏
 */
class FreeGiftOneYuanFragment : BasePageLoadFragment<AppInfoEntity, ViewDataBinding>() {
    override val viewModel: OneYuanColumnVM by viewModels()
    private var mAdapter: OneYuanTagAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_free_gift_one_yuan

    override fun lazyInit() {
        mAdapter = OneYuanTagAdapter(null)
        // Set before super.lazyInit() so the view model has its column. Without arguments it is 0.
        viewModel.dataId = arguments?.getInt(DATA_ID) ?: 0
        super.lazyInit()
        mAdapter?.loadMoreModule?.setOnLoadMoreListener { loadMore() }
    }

    override fun loadSuccess(isRefresh: Boolean, data: List<AppInfoEntity>?) {
        super.loadSuccess(isRefresh, data)
        // A page shorter than PAGE_SIZE, or null, ends loading more.
        if ((data?.size ?: 0) < PAGE_SIZE) mAdapter?.loadMoreModule?.loadMoreEnd() else mAdapter?.loadMoreModule?.loadMoreComplete()
    }

    override fun getSelfAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? = mAdapter

    override fun getRecyclerViewId(): Int = R.id.recycler_view

    override fun getRefreshLayoutId(): Int = R.id.refresh_layout

    companion object {
        private const val DATA_ID = "data_id"
        private const val REGION = "region"

        /**
         * dataId selects the column. region is only stored in the arguments.
         */
        fun newInstance(dataId: Int, region: String): FreeGiftOneYuanFragment {
            val fragment = FreeGiftOneYuanFragment()
            fragment.arguments = Bundle().apply {
                putInt(DATA_ID, dataId)
                putString(REGION, region)
            }
            return fragment
        }
    }
}
