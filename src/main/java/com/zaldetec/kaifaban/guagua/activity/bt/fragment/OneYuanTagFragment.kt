/*
 * Shows the app list for one data id, reusing the base paging flow. lazyInit seeds the adapter
 * with any rows held in CacheManager, suppresses the loading view when such rows exist, and passes
 * the id from the arguments to the view model. It then starts the base sequence. Each first-page
 * result is saved back as the new cache.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.fragment

import android.os.Bundle
import android.util.Log
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.torvenix.bamenshenqi.appcenter.vm.oneyuan.OneYuanTagVM
import com.zaldetec.kaifaban.guagua.activity.bt.adapter.OneYuanTagAdapter
import com.zaldetec.kaifaban.guagua.activity.bt.appcache.CacheManager
import com.zaldetec.kaifaban.guagua.activity.bt.appcache.CacheManagerVM
import com.drasalia.basecommonlib.bean.AppInfoEntity

class OneYuanTagFragment :
    BasePageLoadFragment<AppInfoEntity, ViewDataBinding>() {
    private var tagAdapter: OneYuanTagAdapter? = null
    private var mDataId: Int? = 0
    override val viewModel: OneYuanTagVM by viewModels()
    private val cacheVM by viewModels<CacheManagerVM>()
    /**
     * These steps must come before super.lazyInit, which takes the adapter through getSelfAdapter
     * and calls refresh() using the view model's dataId.
     */
    override fun lazyInit() {

        tagAdapter = OneYuanTagAdapter(CacheManager.ONE_YUAN_HAVE_DATA)
        if (CacheManager.ONE_YUAN_HAVE_DATA != null){
            isShowLoadingView = false
            Log.i("Better.Tan","有缓存数据")
        }

        mDataId = arguments?.getInt(DATA_ID, 0)
        viewModel.dataId = mDataId ?: 0
        super.lazyInit()
    }


    override fun getLayoutId(): Int = R.layout.fragment_zero_yuan_list

    override fun loadSuccess(isRefresh: Boolean, data: List<AppInfoEntity>?) {
        super.loadSuccess(isRefresh, data)
        if (isRefresh && context != null){
           // Only first-page results are cached; if data is not a MutableList, the cast yields
           // null and null is stored.
           cacheVM.saveCacheData(requireContext(),"oneYuan", data as? MutableList<AppInfoEntity>)
            CacheManager.ONE_YUAN_HAVE_DATA = (data as? MutableList<AppInfoEntity>)
            Log.i("Better.Tan","新数据")
        }

    }

    override fun getSelfAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? {
        return tagAdapter
    }

    override fun getRecyclerViewId(): Int {
        return R.id.recycler_view
    }

    override fun getRefreshLayoutId(): Int {
        return R.id.refresh_layout
    }


    companion object {
        const val DATA_ID: String = "data_id"

        /**
         * The id travels in the arguments Bundle, so lazyInit can read it back, falling back to 0
         * when it is absent.
         */
        fun newInstance(dataId: Int): OneYuanTagFragment {
            val args = Bundle()
            args.putInt(DATA_ID, dataId)
            val fragment = OneYuanTagFragment()
            fragment.arguments = args
            return fragment
        }
    }


}
