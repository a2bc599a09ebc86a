/*
 * Search screen for wish entries that switches between a history panel and a results list.
 * Keywords are trimmed and sent to the presenter, and searches made from the search button are
 * saved to SPUtils under the "makeWish" key. The history adapter reads that saved list and
 * refreshes when changeData is called. setSearch hides the history and shows the results or an
 * empty hint. Clearing the text box, by the delete icon or by editing, brings the history panel
 * back.
 */
package com.lanberix.developerlibrary.ui

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.google.android.flexbox.FlexboxLayoutManager
import com.lanberix.developerlibrary.R
import com.lanberix.developerlibrary.adapter.MakeWishSearchAdapter
import com.lanberix.developerlibrary.adapter.SearchRecordAdapter
import com.lanberix.developerlibrary.mvp.contract.MakeWishSearchContract
import com.lanberix.developerlibrary.mvp.presenter.MakeWishSearchPresenter
import com.drasalia.basecommonlib.base.SyvimexMvpActivity
import com.drasalia.basecommonlib.bean.MakeWishListBean
import com.drasalia.basecommonlib.dialog.BMDialogUtils
import com.drasalia.basecommonlib.entity.DataObject
import com.drasalia.basecommonlib.utils.MD5Util
import com.drasalia.basecommonlib.utils.SPUtils

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_make_wish_search.*

/**
 * 功能介绍: 求脚本搜索界面
 */
class MakeWishSearchActivity : SyvimexMvpActivity<MakeWishSearchPresenter>(), MakeWishSearchContract.View {

    // History adapter bound to the same "makeWish" key that onClick writes to and deletes.
    private var adapter: SearchRecordAdapter? = null
    // Results adapter; it is filled by setSearch and cleared when a search fails.
    private var searchAdapter: MakeWishSearchAdapter? = null
    override fun initDatas() {}

    override fun onClick(v: View?) {
        if (v === iv_record_delete) { //清除搜索记录
            BMDialogUtils.getDialogTwoBtn(this,
                    "是否清空历史记录？",
                    "取消", "确定") { dialog, i ->
                if (i == 0x3) {
                    SPUtils.deleteRecording("makeWish")
                    adapter?.changeData()
                    rl_record_head.visibility = View.GONE
                }
            }.show()
        } else if (v === tv_search) { //搜索
            val str = et_search!!.text.toString()
            // Surrounding spaces are trimmed, so input that is only spaces is rejected.
            val keyword = str.trim()
            if (TextUtils.isEmpty(keyword)) {
                toast("搜索求脚本内容不能为空")
                return
            }
            // The search is sent first, then the keyword is saved, and changeData makes the
            // history list show the new entry.
            getSearch(keyword)
            SPUtils.addRecoding(keyword, "makeWish")
            adapter?.changeData()
        } else if (v === iv_search_delete) { //清空搜索框
            // Setting empty text also fires afterTextChanged, which applies the same visibility
            // changes.
            et_search!!.setText("")
            iv_search_delete!!.visibility = View.GONE
            rl_record_head!!.visibility = View.VISIBLE
            rv_record!!.visibility = View.VISIBLE
            rv_search!!.visibility = View.GONE
        } else if (v === iv_back) {            finish()        }
    }

    private fun getSearch(keyword: String) {
        showLoading()
        val params = MD5Util.getPublicParams()
        params["name"] = keyword
        mPresenter.getSearch(params)
    }

    override fun setEvents() {
        et_search!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The delete icon is shown only while there is text, and emptying the box returns to
            // the history view.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length > 0) {
                    iv_search_delete!!.visibility = View.VISIBLE
                } else {
                    iv_search_delete!!.visibility = View.GONE
                    rl_record_head!!.visibility = View.VISIBLE
                    rv_record!!.visibility = View.VISIBLE
                    rv_search!!.visibility = View.GONE
                }
            }
        })
        registerOnClick(iv_search_delete,
                iv_record_delete,
                tv_search, iv_back)
    }

    override fun initPresenter(): MakeWishSearchPresenter {
        return MakeWishSearchPresenter()
    }

    override fun layoutId(): Int {
        return R.layout.activity_make_wish_search
    }

    override fun setSearch(data: DataObject<ArrayList<MakeWishListBean>>?) {
        hideLoading()
        // On a status of 1 the history panel is hidden and the result area is shown.
        if (data != null && 0x1 == data.status) {
            rl_record_head!!.visibility = View.GONE
            rv_record!!.visibility = View.GONE
            rv_search!!.visibility = View.VISIBLE
            // A null or empty list shows the hint instead of results, and any earlier results stay
            // in the adapter.
            if (data.content == null || data.content.size == 0) {
                v_hint.visibility = View.VISIBLE
                rv_search.visibility = View.GONE
            } else {
                v_hint.visibility = View.GONE
                rv_search.visibility = View.VISIBLE
                if (searchAdapter != null) {
                    searchAdapter!!.setData(data.content)
                }
            }
        } else {
            // The server message is used when present, otherwise the generic network error string.
            val msg = if (data != null) {
                if (TextUtils.isEmpty(data.msg)) getString(R.string.network_err) else data.msg
            } else {
                getString(R.string.network_err)
            }
            toast(msg)
            // Earlier results are cleared so they are not shown for a search that failed.
            searchAdapter?.cleanData()
        }
    }

    override fun showLoading() {
        showLoadingDialog("加载中")
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun onError(throwable: Throwable?) {
        // Only the loading dialog is closed, and the current panel and results are left as they
        // were.
        hideLoading()
        getString(R.string.network_err)
    }

    override fun initViews() {
        super.initViews()
        // The flexbox layout lets history keywords wrap across lines.
        rv_record!!.layoutManager = FlexboxLayoutManager(this)
        adapter = SearchRecordAdapter("makeWish")
        rv_record!!.adapter = adapter
        // The history header is hidden when no saved keywords are loaded.
        if (adapter != null) {
            if (adapter!!.itemCount == 0) {
                rl_record_head!!.visibility = View.GONE
            } else {
                rl_record_head!!.visibility = View.VISIBLE
            }
        }
        adapter?.setItemClick(object : SearchRecordAdapter.OnItemClickListener {
            override fun onClick(keyword: String) {
                // Runs the search again without saving a new record, since the keyword is already
                // in the history.
                et_search!!.setText(keyword)
                getSearch(keyword)
            }
        })
        searchAdapter = MakeWishSearchAdapter()
        rv_search!!.adapter = searchAdapter
    }

    companion object {
        /**
         * Opens the search screen with no extras; the list screen calls this from its search
         * button.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MakeWishSearchActivity::class.java))
        }
    }
}
