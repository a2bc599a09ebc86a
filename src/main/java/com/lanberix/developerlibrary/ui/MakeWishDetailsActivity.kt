/*
 * Shows a paged list of script requests for one game name, with a count header and a like action
 * on each row. initDatas sets up the action bar, reads the name, wires the adapter and the refresh
 * listeners, then starts the first request. requestMakeWishDetails sends the name, pageNum and a
 * page size of 20 to the presenter. The presenter answers through setMakeWishDetails or onError,
 * and both end through closeRefresh with a success flag. Row likes go from the adapter through
 * onPraise to the presenter. The right-title action opens the request form through ARouter with
 * the same game name.
 */
package com.lanberix.developerlibrary.ui

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lanberix.developerlibrary.R
import com.lanberix.developerlibrary.adapter.MakeWishDetailsAdapter
import com.lanberix.developerlibrary.mvp.contract.MakeWishDetailsContract
import com.lanberix.developerlibrary.mvp.presenter.MakeWishDetailsPresenter
import com.drasalia.basecommonlib.base.SyvimexMvpActivity
import com.drasalia.basecommonlib.bean.MakeWishDetailsBean
import com.drasalia.basecommonlib.bean.MakeWishListBean
import com.drasalia.basecommonlib.entity.DataObject
import com.drasalia.basecommonlib.utils.MD5Util
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.activity_make_wish_details.*

/**
 *求脚本详情列表
 */
@Route(path = "/developer/MakeWishDetailsActivity")
class MakeWishDetailsActivity : SyvimexMvpActivity<MakeWishDetailsPresenter>(),
    MakeWishDetailsContract.View, MakeWishDetailsAdapter.OnMakeWishDetailsPraiseListener {

    // Set from the "gameName" extra and read at click time by the right-title route, so the click
    // sees the value assigned later in initDatas.
    @JvmField
    var name = ""

    // 1-based page index, shared with setMakeWishDetails, which uses it to choose between replace
    // and append and to show the empty hint.
    var pageNum = 1
    private var adapter: MakeWishDetailsAdapter? = null

    override fun layoutId() = R.layout.activity_make_wish_details

    override fun initPresenter(): MakeWishDetailsPresenter {
        return MakeWishDetailsPresenter()
    }

    override fun initDatas() {
        action_bar.setActionBarBackgroundColor("#ffffff")
        action_bar.setBackBtnResource(R.drawable.back_black)
        action_bar.setMiddleTitle(R.string.make_with_details, "#000000")
        action_bar.backBtn.setOnClickListener { finish() }
        action_bar?.rightTitle?.text = "求脚本"
        // Opens the request form with listShow false and the current game name.
        action_bar?.rightTitle?.setOnClickListener {
            ARouter.getInstance().build("/developer/MakeWishActivity")
                .withBoolean("listShow", false)
                .withString("gameName", name).navigation()
        }

        name = intent.getStringExtra("gameName")
        tv_name.text = name
        adapter = MakeWishDetailsAdapter()
        adapter?.setOnMakeWishDetailsPraiseListener(this)
        rv_make_with.adapter = adapter
        (rv_make_with.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        srl.setOnRefreshListener {
            pageNum = 1
            requestMakeWishDetails()
        }
        srl.setOnLoadMoreListener {
            ++pageNum
            requestMakeWishDetails()
        }
        requestMakeWishDetails()
    }

    private fun requestMakeWishDetails() {
        // Shows the dialog on every request, pull refresh included.
        showLoading()
        val map = MD5Util.getPublicParams()
        map["name"] = name
        map["pageNum"] = pageNum
        map["pageSize"] = 20
        mPresenter.getMakeWishDetails(map)
    }

    // Status 1 means success. A userNum of 3 shows "3人求脚本", and 0 keeps the previous text. An
    // empty first page swaps the list for the hint, any empty page turns off load-more, and a
    // non-empty page turns it back on and shows the list.
    override fun setMakeWishDetails(data: DataObject<MakeWishDetailsBean>) {
        if (data.status == 1) {
            if (data.content != null) {
                data.content.apply {
                    if (userNum > 0) {
                        tv_total.text = "${userNum}人求脚本"
                    }
                }

                if (data.content.wishDetailsVos.size == 0) {
                    if (pageNum == 1) {
                        tv_hint.visibility = View.VISIBLE
                        rv_make_with.visibility = View.GONE
                    }
                    srl.setNoMoreData(true)
                } else {
                    srl.setNoMoreData(false)
                    tv_hint.visibility = View.GONE
                    rv_make_with.visibility = View.VISIBLE
                    adapter?.apply {
                        if (pageNum == 1) {
                            setData(data.content.wishDetailsVos)
                        } else {
                            addData(data.content.wishDetailsVos)
                        }
                    }
                }
            }
            // Success still closes as successful when content is null.
            closeRefresh(true)
        } else {
            // Shows the server message, or the generic network error when the message is empty.
            toast(if (TextUtils.isEmpty(data.msg)) getString(R.string.network_err) else data.msg)
            closeRefresh(false)
        }
    }

    // The flag is passed to both finish calls as their success result, and the dialog is dismissed
    // too.
    private fun closeRefresh(state: Boolean) {
        hideLoading()
        srl.finishRefresh(state)
        srl.finishLoadMore(state)
    }

    override fun showLoading() {
        showLoadingDialog("加载中")
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun onError(throwable: Throwable?) {
        closeRefresh(false)
        toast(getString(R.string.network_err))
    }

    // Only forwards the state and id to the presenter; the list is not changed here.
    override fun onPraise(praiseState: Int, id: Int) {
        mPresenter.praiseDetails(praiseState, id)
    }

    companion object {
        /**
         * Only the game name is passed on.
         */
        fun start(context: Context, listBean: MakeWishListBean) {
            val intent = Intent(context, MakeWishDetailsActivity::class.java)
            intent.putExtra("gameName", listBean.name)
            context.startActivity(intent)
        }
    }
}
