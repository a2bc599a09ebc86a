/*
 * Shows a paged, refreshable list of AppInfoEntity items for one column id, and caches the first
 * page for the next open. lazyInit seeds the adapter from the static
 * CacheManager.COUNTING_COUPONS_DATA. It skips the loading view when that cache exists, and copies
 * the "data_id" argument into the view model before delegating to BasePageLoadFragment. After each
 * refresh, loadSuccess saves the list to both the persistent cache and the static cache.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.fragment

import android.os.Bundle
import android.util.Log
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanberix.assistant.R
import com.torvenix.bamenshenqi.appcenter.vm.oneyuan.ZeroYuanColumnVM
import com.zaldetec.kaifaban.guagua.activity.bt.adapter.ZeroYuanColumnAdapter
import com.zaldetec.kaifaban.guagua.activity.bt.appcache.CacheManager
import com.zaldetec.kaifaban.guagua.activity.bt.appcache.CacheManagerVM
import com.drasalia.basecommonlib.bean.AppInfoEntity

class ZeroYuanColumnFragment : BasePageLoadFragment<AppInfoEntity, ViewDataBinding>() {

    private var mDataId : Int? = 0
    private val zeroYuanVM: ZeroYuanColumnVM by viewModels()

    private var columnAdapter: ZeroYuanColumnAdapter? = null

    private val cacheVM : CacheManagerVM by viewModels()


    /**
     * The adapter is built before super.lazyInit, because getSelfAdapter hands the base class this
     * instance.
     */
    override fun lazyInit() {

        //用缓存数据初始化适配器
        columnAdapter = ZeroYuanColumnAdapter(CacheManager.COUNTING_COUPONS_DATA)

        //有缓存时不显示加载视图
        if (CacheManager.COUNTING_COUPONS_DATA != null){
            isShowLoadingView = false
            Log.i("Better.Tan", "有缓存数据" )
        }

        // With no arguments mDataId becomes null, and the next assignment falls back to 0.
        mDataId = arguments?.getInt("data_id", 0)


        viewModel.dataId = mDataId ?:0
        // dataId is assigned before delegating, so what the base class starts in lazyInit already
        // sees the column id.
        super.lazyInit()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_zero_yuan_list
    }




    /**
     * 刷新成功后缓存数据
     */
    override fun loadSuccess(isRefresh: Boolean, data: List<AppInfoEntity>?) {
        super.loadSuccess(isRefresh, data)
        // Only refreshed data is cached, so pages added by load-more never replace the stored
        // first page.
        if (isRefresh){
            context?.let {
                // The "countingCoupons" key holds the list; if data is not a MutableList, the as?
                // cast passes null.
                cacheVM.saveCacheData(it,"countingCoupons",data as? MutableList<AppInfoEntity>)
                CacheManager.COUNTING_COUPONS_DATA = data as? MutableList<AppInfoEntity>
                Log.i("Better.Tan", "新数据" )
            }
        }

    }


    override fun getSelfAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? {
        return  columnAdapter
    }

    override fun getRecyclerViewId(): Int {
        return R.id.recycler_view
    }

    override fun getRefreshLayoutId(): Int {
        return R.id.refresh_layout
    }

    /**
     * The base class reaches the view model only through this property, which returns the
     * viewModels() delegate.
     */
    override val viewModel: ZeroYuanColumnVM
        get() = zeroYuanVM

    companion object {
        /**
         * The id is stored under "data_id", the key lazyInit reads, so fragments made this way
         * load that column.
         */
        fun newInstance(dataId:Int): ZeroYuanColumnFragment {
            val fragment = ZeroYuanColumnFragment()
            val bundle = Bundle()
            bundle.putInt("data_id", dataId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
