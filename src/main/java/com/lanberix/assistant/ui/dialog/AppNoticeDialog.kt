/*
 * Presents rebate gift codes in a list dialog and lets the user copy a code to the clipboard,
 * close the dialog, or open the rebate record screen. Instances come only from createNewDialog,
 * because the constructor is private. The init block sets the content view before initView looks
 * up its views, and setListener then attaches the button handlers. Taps on a row's copy view reach
 * onItemChildClick, which this class implements itself.
 */
package com.lanberix.assistant.ui.dialog

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.lanberix.assistant.R
import com.lanberix.assistant.adapter.NoticeRebateAdapter
import com.lanberix.assistant.bean.RebateGiftCodeBean
import com.drasalia.basecommonlib.utils.ARouterUtils
import com.drasalia.basecommonlib.utils.BMToast

class AppNoticeDialog private constructor(private val mContext: Context, rebateGiftCodeBeans: List<RebateGiftCodeBean>) : Dialog(mContext),OnItemChildClickListener {

    private var recyclerView:RecyclerView?=null
    private var tvConfirm: TextView? = null
    private var tvRequestRecord: TextView? = null
    private var adapter:NoticeRebateAdapter?=null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(View.inflate(mContext, R.layout.dialog_app_notice, null))
        initView(rebateGiftCodeBeans)
        setListener()
    }

    companion object {
        fun createNewDialog(context: Context,rebateGiftCodeBeans: List<RebateGiftCodeBean>): AppNoticeDialog =
            AppNoticeDialog(context,rebateGiftCodeBeans)
    }

    private fun initView(rebateGiftCodeBeans: List<RebateGiftCodeBean>) {
        recyclerView = findViewById(R.id.recycler_view)
        tvConfirm = findViewById(R.id.tv_confirm)
        tvRequestRecord = findViewById(R.id.tv_request_record)
        // The adapter starts empty and then receives a mutable copy of the passed list through
        // setNewInstance, so later changes to the caller's list do not reach the dialog.
        adapter = NoticeRebateAdapter(null)
        // Only child views registered here trigger onItemChildClick, so tv_copy must be listed for
        // the copy action to fire.
        adapter?.addChildClickViewIds(R.id.tv_copy)
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = layoutManager
        adapter?.setNewInstance(rebateGiftCodeBeans.toMutableList())
        recyclerView?.adapter = adapter
        adapter?.setOnItemChildClickListener(this)
    }
    private fun setListener() {
        tvConfirm?.setOnClickListener {
            dismiss()
        }
        tvRequestRecord?.setOnClickListener {
            ARouterUtils.byPath("/app/RebateActivity")
            dismiss()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes the adapter's current data, which holds the RebateGiftCodeBean items
        // set in initView, so the cast matches. Only the card number is copied.
        val item = adapter.data[position] as RebateGiftCodeBean
        when (view.id) {
            //复制
            R.id.tv_copy -> {
                //获取剪贴板管理器：
                val cm: ClipboardManager = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // 创建普通字符型ClipData
                val mClipData = ClipData.newPlainText("text", item.cardNo)
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData)
                BMToast.show(mContext,"复制成功~")
            }
            else -> {}
        }
    }
}
