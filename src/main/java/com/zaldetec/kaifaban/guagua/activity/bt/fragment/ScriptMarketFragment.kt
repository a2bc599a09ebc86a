/*
 * Shows script search results in a list, with pull-to-refresh that repeats the last search and an
 * empty-state view that opens the wish page. initViewModel obtains ScriptMarketVM, and lazyInit
 * sets up the list, the refresh listener and the empty-view click. Callers pass a keyword to
 * setParams, which builds the request from public params and watches the view model's searchList
 * to fill the adapter and end the refresh.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.lanberix.assistant.R
import com.lanberix.assistant.adapter.SearchAdapterKt
import com.lanberix.assistant.databinding.FragmentMarketScriptBinding
import com.zaldetec.kaifaban.guagua.activity.bt.vm.ScriptMarketVM
import com.drasalia.basecommonlib.base.fragment.LazyVmFragment
import com.drasalia.basecommonlib.utils.MD5Util

/**
 * 描述：搜索的脚本市场的fragment
 */
class ScriptMarketFragment : LazyVmFragment<FragmentMarketScriptBinding>() {
    private var scriptMarketVM: ScriptMarketVM? = null
    private var searchAdapter: SearchAdapterKt? = null

    private var searchName: String? = null

    override fun initViewModel() {
        scriptMarketVM = getFragmentViewModel(ScriptMarketVM::class.java)

    }

    override fun lazyInit() {
        //RecyclerView初始化
        baseBinding?.recyclerView?.let {
            it.layoutManager = LinearLayoutManager(context)
            searchAdapter = SearchAdapterKt(null)
            it.adapter = searchAdapter
        }
        //设置下拉的监听
        baseBinding?.refreshLayout?.let {
            // Pulling down repeats the request with the keyword stored by the previous setParams
            // call.
            it.setOnRefreshListener {
                setParams(searchName)
            }
        }
        //暂时不支持加载更多
        baseBinding?.refreshLayout?.setEnableLoadMore(false)
        //无数据时点击跳转到许愿页
        baseBinding?.llNotData?.setOnClickListener {
            // Opens the wish page through ARouter, passing "其他游戏" as gameName.
            ARouter.getInstance().build("/developer/MakeWishActivity")
                .withString("gameName", "其他游戏").navigation()
        }
    }

    /**
     * 设置关键字参数
     */
    fun setParams(name: String?) {
        // The observer is registered with this fragment as lifecycle owner and is added again on
        // every setParams call.
        scriptMarketVM?.searchList?.observe(this) {
            // A null or empty result, for example zero matches, shows llNotData; any non-empty
            // list hides it.
            if (it != null && it.size > 0) {
                baseBinding?.llNotData?.visibility = View.GONE
            } else {
                baseBinding?.llNotData?.visibility = View.VISIBLE
            }
            // Replaces the adapter's whole list rather than appending, since load-more is
            // disabled.
            searchAdapter?.setNewInstance(it?.toMutableList())
            baseBinding?.refreshLayout?.finishRefresh()
        }
        searchName = name
        // Builds a view model directly if initViewModel has not run yet, so the request below
        // still has a target.
        if (scriptMarketVM == null) {
            scriptMarketVM = ScriptMarketVM()
        }
        val paramMaps = MD5Util.getPublicParams()
        paramMaps["name"] = name
        // The page number comes from the view model's indexPage and is not changed here.
        paramMaps["pageNum"] = scriptMarketVM?.indexPage
        scriptMarketVM?.getSearchList(paramMaps)
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_market_script
    }
}
