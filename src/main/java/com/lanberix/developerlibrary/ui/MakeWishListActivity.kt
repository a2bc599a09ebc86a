/*
 * Shows a paged list of wish entries in a pull-to-refresh layout and opens the search screen from
 * the action bar's right button. Pull-to-refresh and load-more both set pagerNum and call
 * requestMakeWishList, which hands paging parameters to the presenter. The presenter answers
 * through setMakeWishList or onError, and both of these call hideLoading to stop the loading
 * dialog and the refresh indicators. pagerNum is the only paging state, so every result handler
 * reads it to decide whether to replace or append rows and whether to roll the page back.
 */
package com.lanberix.developerlibrary.ui

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.lanberix.developerlibrary.R
import com.lanberix.developerlibrary.adapter.MakeWishAdapter
import com.lanberix.developerlibrary.mvp.contract.MakeWishListContract
import com.lanberix.developerlibrary.mvp.presenter.MakeWishListPresenter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.drasalia.basecommonlib.base.SyvimexMvpActivity
import com.drasalia.basecommonlib.bean.MakeWishListBean
import com.drasalia.basecommonlib.entity.DataObject
import com.drasalia.basecommonlib.utils.MD5Util

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_make_wish_list.*

/**
 * 功能介绍: 求脚本列表
 */
class MakeWishListActivity : SyvimexMvpActivity<MakeWishListPresenter>(), MakeWishListContract.View {

    // Created in setEvents before the first request, so it is null only until then.
    private var adapter: MakeWishAdapter? = null
    // One-based page to request next; moved before each request and moved back when that request
    // fails.
    private var pagerNum = 1
    private val pagerSize = 20


    override fun setEvents() {
        action_bar.setActionBarBackgroundColor("#ffffff")
        action_bar.setBackBtnResource(R.drawable.back_black)
        action_bar.setMiddleTitle(R.string.make_with_list, "#000000")
        action_bar.backBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        action_bar.setRightBtnResource(R.drawable.ic_search)
        action_bar.rightBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MakeWishSearchActivity.start(this@MakeWishListActivity)
            }
        })
        srl.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is bumped before the request so that requestMakeWishList sends the page
                // being loaded.
                pagerNum++
                requestMakeWishList()
            }
        })
        srl.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh always restarts from the first page, which makes setMakeWishList
                // replace the rows instead of appending.
                pagerNum = 1
                requestMakeWishList()
            }

        })
        adapter = MakeWishAdapter()
        rv_game.setAdapter(adapter)
        // The first load runs here with a dialog, so the list is filled without a pull gesture.
        showLoading()
        requestMakeWishList()
    }

    private fun requestMakeWishList() {
        // The shared public parameters are extended with the current page and the fixed size of
        // 20.
        val params = MD5Util.getPublicParams()
        params["pageNum"] = pagerNum
        params["pageSize"] = pagerSize
        mPresenter.getMakeWishList(params)
    }

    override fun setMakeWishList(data: DataObject<ArrayList<MakeWishListBean>>?) {
        hideLoading()
        if (data != null && 0x1 == data.status) {
            // A null list stops further paging but leaves the current rows and views as they are.
            if (data.content == null) {
                srl.setNoMoreData(true)
            } else if (data.content.size == 0) {
                // An empty first page shows the hint in place of the list; an empty later page
                // only ends paging.
                if (pagerNum == 1) {
                    tv_hint!!.visibility = View.VISIBLE
                    rv_game.visibility = View.GONE
                }
                srl.setNoMoreData(true)
            } else {
                tv_hint!!.visibility = View.GONE
                rv_game.visibility = View.VISIBLE
                if (adapter != null) {
                    // Page 1 replaces the adapter data and later pages append to it.
                    if (pagerNum == 1) { //第一页
                        adapter!!.setData(data.content)
                    } else { //其他页
                        adapter!!.addData(data.content)
                    }
                }
            }
        } else {
            val msg = if (data != null) {
                if (TextUtils.isEmpty(data.msg)) getString(R.string.network_err) 
                         else data.msg
            } else {
                getString(R.string.network_err)
            }
            // Rolls back the load-more increment, so a failed load of page 3 returns pagerNum to 2
            // and the next load-more asks for page 3 again.
            if (pagerNum > 1) pagerNum--
            toast(msg)
        }
    }

    override fun initPresenter(): MakeWishListPresenter {
        return MakeWishListPresenter()
    }

    override fun layoutId(): Int {
        return R.layout.activity_make_wish_list
    }

    override fun showLoading() {
        showLoadingDialog("加载中")
    }

    // Closing both the load-more and refresh indicators is safe whichever gesture started the
    // request.
    override fun hideLoading() {
        dismissLoadingDialog()
        closeRefresh()
    }

    override fun onError(throwable: Throwable?) {
        hideLoading()
        // The same rollback as a failed response, so the next load-more retries the page that
        // failed.
        if (pagerNum > 1) pagerNum--
        getString(R.string.network_err)
    }

    private fun closeRefresh() {
        srl.finishLoadMore()
        srl.finishRefresh()
    }


    companion object {

        /**
         * Opens this screen from any context with no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MakeWishListActivity::class.java))
        }
    }
}
