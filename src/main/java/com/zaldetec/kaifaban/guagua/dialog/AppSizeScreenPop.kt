/*
 * Shows a full-width drop-down popup listing the given strings in a vertical RecyclerView and
 * reports the tapped row through TypeSelecterListener. The constructor inflates the layout, then
 * finds the views, builds the adapter and wires the clicks, in that order, because each step uses
 * what the step before it set up. Tapping a row marks it selected, passes its index and text to
 * the listener and closes the popup. Tapping the empty area only closes it.
 */
package com.zaldetec.kaifaban.guagua.dialog

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.example.arouter.ArouterApplcation
import com.lanberix.assistant.R
import com.zaldetec.kaifaban.guagua.activity.bt.adapter.ItemSelectAdapter

class AppSizeScreenPop(context: Context, mText: List<String>, listener: TypeSelecterListener?) :
    PopupWindow(context), View.OnClickListener {
    private val context: Context
    private var itemSelectAdapter: ItemSelectAdapter? = null
    private val listener: TypeSelecterListener?
    private val mText: List<String>
    private var rv_item_select: RecyclerView? = null
    private var view_empty: View? = null
    private fun initData() {
        itemSelectAdapter = ItemSelectAdapter(mText)
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        if (rv_item_select != null) {
            rv_item_select!!.setLayoutManager(manager)
        }
        if (rv_item_select != null) {
            rv_item_select!!.setAdapter(itemSelectAdapter)
        }
    }

    private fun initEvent() {
        view_empty?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dismiss()
            }
        })
        itemSelectAdapter?.setOnItemClickListener(OnItemClickListener { adapter, view, i ->
            if (adapter.data.size > i) {
                // Reached only when i falls inside the adapter's data; the dismiss below runs
                // either way.
                itemSelectAdapter?.setSelectIndex(i)
                if (listener != null) {
                    listener.typeSelect(i, adapter.data[i] as String)
                }
            }
            dismiss()
        })
    }

    private fun initView(contentView: View) {
        view_empty = contentView.findViewById(R.id.view_empty)
        rv_item_select = contentView.findViewById(R.id.rv_item_select)
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onClick(v: View) {
        if (listener != null) {
            // No view id has its own branch, so a click routed here only dismisses the popup.
            when (v.id) {
                else -> {}
            }
        }
        dismiss() //销毁弹出框
    }

    /**
     * Styles a TextView as chosen (main_color text, selected background) or not (color_909090
     * text, unselected background), taking colors from the application instance rather than the
     * popup's context.
     */
    private fun selectView(isSelect: Boolean, view: TextView) {
        if (isSelect) {
            view.setTextColor(
                ContextCompat.getColor(
                    ArouterApplcation.getInstance() as Context,
                    com.torvenix.shahe.R.color.main_color
                )
            )
            view.setBackgroundResource(R.drawable.shap_apk_size_selected)
        } else {
            view.setTextColor(
                ContextCompat.getColor(
                    ArouterApplcation.getInstance() as Context,
                    com.torvenix.shahe.R.color.color_909090
                )
            )
            view.setBackgroundResource(R.drawable.shap_apk_size_unselected)
        }
    }

    fun showAsDropDown(anchor: View?, height: Int) {
        // Replaces the WRAP_CONTENT height set in init, and the new height stays for later shows;
        // e.g. showAsDropDown(anchor, 600) makes the popup 600 px tall below anchor.
        setHeight(height)
        super.showAsDropDown(anchor)
    }

    interface TypeSelecterListener {
        fun typeSelect(index: Int, text: String?)
    }

    init {
        this.context = context
        this.mText = mText
        this.listener = listener
        //xml转换为view：
        val contentView = View.inflate(context, R.layout.app_size_screen_dialog, null)
        setContentView(contentView)
        setWidth(WindowManager.LayoutParams.MATCH_PARENT) //宽＝屏宽
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT) //高＝内容高度
        setOutsideTouchable(false) // 弹出框以外区域不可触摸
        // Runs first so that initData and initEvent find the RecyclerView and empty view already
        // looked up.
        initView(contentView)
        initData()
        // Must follow initData, because the adapter is null before it and the safe call would skip
        // attaching the item click listener without any error.
        initEvent()
    }
}
