/*
 * Builds a customizable dialog from one layout, showing or hiding its input field, checkbox and
 * three buttons according to an integer type given to the factory. Construction inflates the
 * layout, looks up the views, applies the type's visibility rules and then wires the button
 * clicks. The setters return the dialog so calls can be chained, and most of them ignore null. A
 * button click passes that button's code to the listener and then dismisses the dialog.
 */
package com.drasalia.basecommonlib.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.drasalia.basecommonlib.R
import com.drasalia.basecommonlib.utils.ConvertUtils

/**
 * 方便自定义样式的Dialog
 */

class BmBuyDialog  private constructor(
    context: Context,
    type: Int,
    private val canceledOnTouchOutside: Boolean
) : Dialog(context) {

    private val contentView: View
    private var listener: OnDialogClickListener? = null
    private var tvTitle: TextView? = null
    private var tvCancel: TextView? = null
    private var tvConfirm: TextView? = null
    private var tvLeft: TextView? = null
    private var tvContent: TextView? = null
    private var tvContentTwo: TextView? = null
    private var etInput: EditText? = null
    private var cbNoMore: CheckBox? = null
    private var rlClick:RelativeLayout ? = null
    /**
     * The property initializer runs before the init block, so this default is replaced by the
     * constructor argument before initView reads it.
     */
    var type = LEFT_VIEW

    init {
        this.type = type
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(
            Window.FEATURE_NO_TITLE)
        contentView = View.inflate(context, R.layout.dialog_buy_template, null)
        setContentView(contentView)
        // initView must follow setContentView because findViewById searches the content just set,
        // and setListener must follow initView because it uses the views found there.
        initView()
        setListener()
    }

    private fun initView() {
        tvTitle = findViewById(R.id.tv_title)
        tvContent = findViewById(R.id.tv_content)
        tvContentTwo = findViewById(R.id.tv_content_two)
        etInput = findViewById(R.id.et_input)
        tvCancel = findViewById(R.id.tv_cancel)
        tvConfirm = findViewById(R.id.tv_confirm)
        tvLeft = findViewById(R.id.tv_left)
        cbNoMore = findViewById(R.id.cb_nomore)
        rlClick = findViewById(R.id.rl_click)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        // With type 3, only the confirm button stays. Type 1 falls to the else branch, which keeps
        // cancel and confirm. Type 4 keeps the checkbox with cancel and confirm. Type 5 hides
        // every button. Type 6 keeps the input with cancel and confirm.
        when (type) {
            MIDDLE_VIEW -> {
                etInput?.visibility = View.GONE
                cbNoMore?.visibility = View.GONE
                setRLMarginTop(14)

            }
            RIGHT_VIEW -> {
                etInput?.visibility = View.GONE
                cbNoMore?.visibility = View.GONE
                tvLeft?.visibility = View.GONE
                tvCancel?.visibility = View.GONE
                setRLMarginTop(14)
            }
            4 ->{
                etInput?.visibility = View.GONE
                tvLeft?.visibility = View.GONE
            }
            5 ->{
                etInput?.visibility = View.GONE
                tvLeft?.visibility = View.GONE
                cbNoMore?.visibility = View.GONE
                tvCancel?.visibility = View.GONE
                tvConfirm?.visibility = View.GONE
            }

            6 ->{
                tvLeft?.visibility = View.GONE
                cbNoMore?.visibility = View.GONE

            }

            else -> {
                etInput?.visibility = View.GONE
                tvLeft?.visibility = View.GONE
                cbNoMore?.visibility = View.GONE
                setRLMarginTop(14)


            }
        }

    }
    private fun setRLMarginTop(top:Int){
        // rl_click must exist and sit inside a LinearLayout, because this unchecked cast throws on
        // null or on any other params type.
        var params = rlClick?.layoutParams as LinearLayout.LayoutParams
        // Converts the dp value with ConvertUtils.dip2px and sets it as the top margin, setting
        // the other three margins to zero.
        params.setMargins(0, ConvertUtils.dip2px(top.toFloat()),0,0)
        // Reassigning the params makes the view lay itself out again with the new margin.
        rlClick?.layoutParams =params
    }
    fun setTitleText(title: String?): BmBuyDialog {
        // A null title leaves the current text as it is.
        if (title == null) return this
        tvTitle?.text = title
        return this
    }

    /**
     * The Int is a string resource id, not a number to display.
     */
    fun setTitleText(title: Int): BmBuyDialog {
        tvTitle?.setText(title)
        return this
    }

    fun setCancel(cancel: String?): BmBuyDialog {
        if (cancel == null) return this
        tvCancel?.text = cancel
        return this
    }
    fun setCancel(cancel: SpannableStringBuilder?): BmBuyDialog {
        if (cancel == null) return this
        tvCancel?.text = cancel
        return this
    }

    fun setCancel(cancel: Int): BmBuyDialog {
        tvCancel?.setText(cancel)
        return this
    }

    fun setConfirm(confirm: String?): BmBuyDialog {
        if (confirm == null) return this
        tvConfirm?.text = confirm
        return this
    }

    fun setConfirm(confirm: SpannableStringBuilder?): BmBuyDialog {
        if (confirm == null) return this
        tvConfirm?.text = confirm
        return this
    }

    fun setConfirm(confirm: Int): BmBuyDialog {
        tvConfirm?.setText(confirm)
        return this
    }


    fun setContent(content: CharSequence?): BmBuyDialog {
        if (content == null) return this
        tvContent?.text = content
        return this
    }

    fun setContentTwo(content: CharSequence?): BmBuyDialog {
        if (content == null) return this
        tvContentTwo?.text = content
        return this
    }

    /**
     * A SpannableStringBuilder argument resolves to this more specific overload.
     * LinkMovementMethod makes ClickableSpans respond to taps, and the transparent highlight stops
     * the tapped span from being tinted.
     */
    fun setContent(content: SpannableStringBuilder?): BmBuyDialog {
        if (content == null) return this
        tvContent?.text = content
        tvContent?.setHighlightColor(Color.TRANSPARENT)
        tvContent?.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    fun setContent(content: Int): BmBuyDialog {
        tvContent?.setText(content)
        return this
    }
    fun setInputText(inputText: String?): BmBuyDialog {
        if (inputText == null) return this
        etInput?.setText(inputText)
        // Places the cursor after the inserted text.
        etInput?.setSelection(inputText.length)
        return this
    }
    val textInput: String
        get() = etInput?.text.toString().trim { it <= ' ' }
    /**
     * Reports false when the layout has no checkbox.
     */
    fun isChecked() = cbNoMore?.isChecked ?: false

    private fun setListener() {
        tvLeft?.setOnClickListener {
            // The listener runs before dismiss, so it can still read textInput and isChecked. The
            // dialog closes even when no listener is set.
            if (listener != null) listener?.onViewClick(this@BmBuyDialog, LEFT_VIEW)
            dismiss()
        }
        tvCancel?.setOnClickListener {
            if (listener != null) listener?.onViewClick(this@BmBuyDialog, MIDDLE_VIEW)
            dismiss()
        }
        tvConfirm?.setOnClickListener {
            if (listener != null) listener?.onViewClick(this@BmBuyDialog, RIGHT_VIEW)
            dismiss()
        }
    }

    /**
     * Sets the same field as setListener but returns the dialog for chaining.
     */
    fun setOnClickListener(listener: OnDialogClickListener?): BmBuyDialog {
        this.listener = listener
        return this
    }

    fun getListener(): OnDialogClickListener? {
        return listener
    }

    fun setListener(listener: OnDialogClickListener?) {
        this.listener = listener
    }

    interface OnDialogClickListener {
        /**
         * sum receives LEFT_VIEW, MIDDLE_VIEW or RIGHT_VIEW, depending on which button was
         * clicked.
         */
        fun onViewClick(dialog: BmBuyDialog?, sum: Int)
    }

    //左，中，右按钮区分
    companion object {
        /**
         * These codes are used both as dialog types in initView and as click codes for the
         * listener.
         */
        const val LEFT_VIEW = 1
        const val MIDDLE_VIEW = 2
        const val RIGHT_VIEW = 3
        @JvmStatic
        fun createNewDialog(context: Context, type: Int): BmBuyDialog {
            // Clicking outside the dialog cancels it by default.
            return createNewDialog(context, type, true)
        }

        fun createNewDialog(
            context: Context,
            type: Int,
            canceledOnTouchOutside: Boolean
        ): BmBuyDialog {
            return BmBuyDialog(context, type, canceledOnTouchOutside)
        }
    }
}
