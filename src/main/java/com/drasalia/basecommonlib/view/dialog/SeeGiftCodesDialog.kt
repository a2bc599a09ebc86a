/*
 * Lists gift codes in a vertical RecyclerView inside a no-title dialog built from
 * dialog_see_gift_codes. The constructor inflates the layout and calls initView, which binds the
 * given list to a GiftCodeListAdapter. Tapping outside or the confirm button closes the dialog.
 */
package com.drasalia.basecommonlib.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drasalia.basecommonlib.R
import com.drasalia.basecommonlib.adapter.GiftCodeListAdapter

/**
 * 查看礼包码
 */
class SeeGiftCodesDialog(private val mContext: Context,private val cdksBeans: MutableList<String>) : Dialog(mContext){
    private var tv_title:TextView?=null
    private var tv_sure:TextView?=null
    private var rv_gift_codes:RecyclerView?=null
    private val contentView: View
    private var adapter:GiftCodeListAdapter?=null
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        contentView = View.inflate(mContext, R.layout.dialog_see_gift_codes, null)
        setContentView(contentView)
        initView()
    }
    private fun initView(){
        // Tapping outside the window also dismisses the dialog.
        setCanceledOnTouchOutside(true)
        tv_title=findViewById(R.id.tv_title)
        tv_sure=findViewById(R.id.tv_sure)
        rv_gift_codes=findViewById(R.id.rv_gift_codes)
        val manager = LinearLayoutManager(mContext)
        manager.orientation = RecyclerView.VERTICAL
        rv_gift_codes?.layoutManager = manager
        // The adapter receives the list passed to the constructor when the dialog is built.
        adapter = GiftCodeListAdapter(cdksBeans)
        rv_gift_codes?.adapter = adapter
        tv_sure?.setOnClickListener {
            dismiss()
        }
    }


}
