/*
 * A full-width dialog that holds a list of ChildUsersBean entries and passes the chosen entry back
 * through the trumpetInfo callback. Callers can only build it through createNewDialog, because the
 * constructor is private. The init block sets up the window, inflates the data-bound layout and
 * then wires the buttons in initView. The confirm button reads childBean, so that field must be
 * set before a confirm click has any effect.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanberix.assistant.databinding.DialogSelectTrumpetBinding
import com.zaldetec.kaifaban.guagua.activity.bt.bean.ChildUsersBean
import com.drasalia.basecommonlib.utils.clickNoRepeat

class SelectTrumpetDialog private constructor(
    content: Context,
    canceledOnTouchOutside: Boolean,
    var childUsersList: MutableList<ChildUsersBean>,
    private var trumpetInfo:  (ChildUsersBean) -> Unit
) : Dialog(content) {
    var binding: DialogSelectTrumpetBinding? = null
    /**
     * The entry handed to trumpetInfo on confirm; while it is null, the confirm button neither
     * calls back nor dismisses the dialog.
     */
    var childBean: ChildUsersBean?=null

    companion object{
        fun createNewDialog(context: Context,canceledOnTouchOutside:Boolean,childUsersList:MutableList<ChildUsersBean>,trumpetInfo:(ChildUsersBean)->Unit):SelectTrumpetDialog{
            return SelectTrumpetDialog(context,canceledOnTouchOutside,childUsersList,trumpetInfo)
        }
    }

    init {
        val window = window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // requestWindowFeature must run before setContentView below, because Android throws if a
        // window feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val attributes = window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        // Writing the edited attributes back is what makes the window apply the MATCH_PARENT
        // width.
        window?.attributes = attributes
        //使用ViewDataBinding渲染布局
        binding = DataBindingUtil.inflate(LayoutInflater.from(content),com.lanberix.assistant.R.layout.dialog_select_trumpet, null,false)
        binding?.let {
            setContentView(it.root)
        }
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        window?.setWindowAnimations(com.torvenix.shahe.R.style.IOSAnimStyle)
        initView()
    }

    private fun initView() {
        // This layout manager defaults to a vertical list.
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.let {
            // Cancel only dismisses the dialog and never invokes trumpetInfo.
            it.tvCancel.clickNoRepeat {
                dismiss()
            }

        }
        binding?.let {
            it.tvSetUp.clickNoRepeat {
               childBean?.let {
                   trumpetInfo.invoke(it)
                   dismiss()
               }
            }

        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }
}
