/*
 * Shows a no-title dialog for editing a price, built from the dialog_price_reminder layout, with a
 * title, HTML content, an input field, an alert message and two buttons. Instances come only from
 * the companion's createNewDialog factories. The init block inflates the layout, looks up the
 * views and wires the buttons, so the chaining setters can be called right after creation. Each
 * button reports its constant (MIDDLE_VIEW or RIGHT_VIEW) to the single stored listener and then
 * dismisses the dialog; the caller reads the typed value through getEtInputText.
 */
package com.drasalia.basecommonlib.view.dialog

import android.app.Dialog
import android.content.Context
import android.text.Html
import android.view.View
import android.view.Window
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.drasalia.basecommonlib.R

class BmPriceReminderDialog private constructor(context: Context,private val canceledOnTouchOutside: Boolean) :
    Dialog(context) {
    private var tvTitle: TextView?=null
    private var tvContent: TextView?=null
    private var etInput: AppCompatEditText?=null
    private var tvMessageAlert: TextView?=null
    private var tvCancel: TextView?=null
    private var tvConfirm: TextView?=null

    /**
     * Shared by both button handlers and read at click time, so it can be set or replaced after
     * the handlers are attached.
     */
    private var listener:OnDialogClickListener?=null

    /**
     * Views must be found before setListener runs, since it attaches handlers through these
     * nullable references.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(View.inflate(context,R.layout.dialog_price_reminder,null))
        initView()
        setListener()
    }
    private fun initView(){
        tvTitle=findViewById(R.id.tv_title)
        tvContent=findViewById(R.id.tv_content)
        etInput=findViewById(R.id.et_input)
        tvMessageAlert=findViewById(R.id.tv_message_alert)
        tvCancel=findViewById(R.id.tv_cancel)
        tvConfirm=findViewById(R.id.tv_confirm)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
    }
    fun setTitleText(title:String?):BmPriceReminderDialog{
        // A null argument leaves whatever text the layout already shows; the same holds for the
        // other setters.
        if(title==null){
            return this
        }
        tvTitle?.text=title
        return this
    }
    fun setContentHtml(content:CharSequence?):BmPriceReminderDialog{
        if(content==null){
            return this
        }
        // The text is parsed as HTML, so markup such as bold tags is rendered rather than shown
        // literally.
        tvContent?.text=Html.fromHtml(content.toString())
        return this
    }

    fun setEtInputText(price:String?):BmPriceReminderDialog{
        if(price==null){
            return this
        }
        etInput?.setText(price)
        // Puts the cursor after the last character, e.g. "12.5" places it at index 4.
        etInput?.setSelection(etInput?.text.toString().length)
        return this
    }
    fun setMessageAlert(messageAlert:String?):BmPriceReminderDialog{
        if(messageAlert==null){
            return this
        }
        tvMessageAlert?.text=messageAlert
        return this
    }

    fun getEtInputText():String{
        // Returns an empty string rather than null when the field has no editable text.
        return if(etInput?.text!=null){
            etInput?.text.toString()
        }else{
            ""
        }
    }
    private fun setListener(){
       tvCancel?.setOnClickListener {
            // The listener runs before dismiss(), so it is called while the dialog is still
            // showing.
            listener?.onViewClick(this@BmPriceReminderDialog, MIDDLE_VIEW)
           dismiss()
       }

       tvConfirm?.setOnClickListener {
           listener?.onViewClick(this@BmPriceReminderDialog, RIGHT_VIEW)
            dismiss()
       }
    }
    fun setOnClickListener(listener:OnDialogClickListener?):BmPriceReminderDialog{
        this.listener=listener
        return this
    }

    fun getListener(): OnDialogClickListener? {
        return this.listener
    }

    /**
     * Same effect as setOnClickListener but without returning the dialog for chaining.
     */
    fun setListener(listener: OnDialogClickListener?) {
        this.listener = listener
    }
    interface OnDialogClickListener{
        fun onViewClick(dialog:BmPriceReminderDialog?,sum:Int)
    }
    companion object{
        const val MIDDLE_VIEW = 2 // 中间的View的id

        const val RIGHT_VIEW = 3 // 右边的View的id

        fun createNewDialog(
            context: Context,
            canceledOnTouchOutside: Boolean
        ):BmPriceReminderDialog {
            return BmPriceReminderDialog(context,canceledOnTouchOutside)
        }
        //默认可以点击外部关闭弹窗
        fun createNewDialog(
            context: Context
        ):BmPriceReminderDialog {
            // Default factory: tapping outside closes the dialog.
            return BmPriceReminderDialog(context,true)
        }
    }
}
