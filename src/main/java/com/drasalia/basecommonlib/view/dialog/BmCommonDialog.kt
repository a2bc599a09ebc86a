/*
 * Builds a configurable confirm-style dialog from one shared layout, where an integer type picks
 * which of the input field, checkbox, cancel, confirm, third and jump views stay shown. A private
 * constructor, reached only through the createNewDialog factories, sets up the window, looks up
 * the views, applies the type's visibility rules and attaches click handlers, in that order.
 * Callers then chain the setters, each returning the dialog, to fill in text before show. Every
 * click reports a code from the companion constants to both optional listeners, and some clicks
 * then dismiss the dialog.
 */
package com.drasalia.basecommonlib.view.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.drasalia.basecommonlib.R
import com.drasalia.basecommonlib.download.utils.CommonUtils
import com.drasalia.basecommonlib.utils.ConvertUtils
import com.drasalia.basecommonlib.utils.clickNoRepeat
import java.util.concurrent.TimeUnit

/**
 * Suppresses the lint warning about ignoring the Disposable that each subscribe call in
 * setListener returns.
 */
@SuppressLint("CheckResult")
class BmCommonDialog private constructor(
    context: Context,
    type: Int,
  private  val canceledOnTouchOutside: Boolean,

    ) : Dialog(context) {

    var listener: OnDialogClickListener? = null
    var listener2: ((BmCommonDialog, Int) -> Unit)? = null
    /**
     * Holds the layout type that the when block in initView reads; init overwrites the default of
     * 1 before initView runs.
     */
    var type: Int = 1
    private val contentView: View

    private var tvTitle: TextView? = null
    private var tvContent: TextView? = null
    private var etInput: EditText? = null
    private var tvCancel: TextView? = null
    private var tvThird: TextView? = null
    private var tvConfirm: TextView? = null
    private var cbNoMore: CheckBox? = null
    private var tvJump: TextView? = null
    /**
     * When true, the confirm and third buttons leave the dialog open after reporting their click;
     * cancel always dismisses.
     */
    private var isConfirmDissom = false
    private var rlClick: RelativeLayout? = null



    fun setConfirmDissom(confirmDissom: Boolean) {
        isConfirmDissom = confirmDissom
    }

    /**
     * requestWindowFeature has to come before setContentView, because Android rejects feature
     * requests once content is set. initView has to run before setListener, since the listeners
     * attach only to views that were already found.
     */
    init {
        this.type = type
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)

        if (this.window != null) {
            val backColor: Int
            // The transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            backColor = Color.TRANSPARENT
            this.window?.setBackgroundDrawable(ColorDrawable(backColor))
        }

        this.contentView =
            View.inflate(context, R.layout.dialog_common_template1, null)
        this.setContentView(contentView)
        this.window?.setWindowAnimations(R.style.IOSAnimStyle)
        this.initView()
        this.setListener()
    }

    private fun initView() {
        tvTitle =  this.findViewById(R.id.tv_title)
        tvContent = this.findViewById(R.id.tv_content)
        etInput = this.findViewById(R.id.et_input)
        tvCancel = this.findViewById(R.id.tv_cancel)
        tvConfirm = this.findViewById(R.id.tv_confirm)
        tvThird =   this.findViewById(R.id.tv_third)
        cbNoMore =  this.findViewById(R.id.cb_nomore)
        rlClick =   this.findViewById(R.id.rl_click)
        tvJump =  this.findViewById(R.id.tv_jump_click)

        // The jump link starts hidden for every type; only type 10 makes it visible again here.
        tvJump?.visibility= View.GONE

        this@BmCommonDialog.setCanceledOnTouchOutside(canceledOnTouchOutside)

        // Each branch changes only the views it names, and any other view keeps its layout
        // default. MIDDLE_CONTENT_VIEW is the only branch that leaves the input field alone. For
        // example, type 7 hides the input and the cancel button and shows the checkbox, while
        // LEFT_VIEW and unknown values fall to else.
        when (type) {
            MIDDLE_VIEW -> {
                etInput?.visibility= View.GONE
                cbNoMore?.visibility= View.GONE
            }

            RIGHT_VIEW -> {
                etInput?.visibility= View.GONE
                cbNoMore?.visibility= View.GONE
                tvConfirm?.visibility= View.VISIBLE
                tvCancel?.visibility = View.GONE
                tvJump?.visibility = View.GONE
            }

            THIRD_VIEW -> {
                etInput?.visibility= View.GONE
            }

            JUMP_TEXT -> {
                etInput?.visibility= View.GONE
                cbNoMore?.visibility= View.GONE
                tvCancel?.visibility= View.GONE
                tvConfirm?.visibility= View.GONE
            }

            MIDDLE_CONTENT_VIEW -> {
                tvThird?.visibility= View.GONE
                cbNoMore?.visibility= View.GONE
            }

            7 -> {
                etInput?.visibility= View.GONE
                cbNoMore?.visibility= View.VISIBLE
                tvCancel?.visibility= View.GONE
            }
            8 -> {
                etInput?.visibility= View.GONE
                cbNoMore?.visibility= View.VISIBLE
            }
            9 -> {
                etInput?.visibility= View.GONE
                cbNoMore?.visibility= View.VISIBLE
                tvThird?.visibility= View.VISIBLE
            }

            10 -> {
                etInput?.visibility= View.GONE
                cbNoMore?.visibility= View.VISIBLE
                tvJump?.visibility= View.VISIBLE
            }
            11 -> {
                etInput?.visibility= View.GONE
                cbNoMore?.visibility= View.GONE
                tvThird?.visibility= View.VISIBLE
            }

            else -> {
                etInput?.visibility= View.GONE
                cbNoMore?.visibility= View.GONE
            }
        }


    }

    /**
     * Converts dp to pixels with ConvertUtils.dip2px and assigns the params back to the view so
     * the new top margin takes effect.
     */
    private fun setRLMarginTop(dp: Int) {
        val layoutParams = rlClick?.layoutParams as LinearLayout.LayoutParams
        layoutParams.setMargins(0, ConvertUtils.dip2px(dp.toFloat()), 0, 0)
        rlClick?.layoutParams = layoutParams
    }

    fun setTitleText(title: String?): BmCommonDialog {
        if (title == null)
            return this
        tvTitle?.text = title
        return this
    }

    /**
     * A null or empty text is ignored. Otherwise the checkbox label is cleared so that the jump
     * link carries the text, but the link's visibility is not changed.
     */
    fun setClickTextJump(textJump: CharSequence?): BmCommonDialog {
        if (TextUtils.isEmpty(textJump))
            return this
        cbNoMore?.text = ""
        tvJump?.text = textJump
        return this
    }

    /**
     * Takes a string resource id, not literal text.
     */
    fun setTitleText(title: Int): BmCommonDialog {
        tvTitle?.setText(title)
        return this
    }

    fun setCancel(cancel: String?): BmCommonDialog {
        if (cancel == null)
            return this
        tvCancel?.text = cancel
        return this
    }

    fun setThird(third: String?): BmCommonDialog {
        if (third == null)
            return this
        tvThird?.text = third
        return this
    }

    fun setCancel(cancel: SpannableStringBuilder?): BmCommonDialog {
        if (cancel == null)
            return this
        tvCancel?.text = cancel
        return this
    }

    fun setCancel(cancel: Int): BmCommonDialog {
        tvCancel?.setText(cancel)
        return this
    }

    fun setGoneCancel(): BmCommonDialog {
        tvCancel?.visibility= View.GONE
        return this
    }

    fun setConfirm(confirm: String?): BmCommonDialog {
        if (confirm == null)
            return this
        tvConfirm?.text = confirm
        return this
    }

    fun setConfirm(confirm: SpannableStringBuilder?): BmCommonDialog {
        if (confirm == null)
            return this
        tvConfirm?.text = confirm
        return this
    }

    fun setConfirm(confirm: Int): BmCommonDialog {
        tvConfirm?.setText(confirm)
        return this
    }

    fun setContent(content: CharSequence?): BmCommonDialog {
        if (content == null)
            return this
        tvContent?.text = content
        return this
    }

    fun setContentHtml(content: CharSequence?): BmCommonDialog {
        if (content == null)
            return this
        tvContent?.text = CommonUtils.fromHtml(content.toString())
        return this
    }

    /**
     * Overload resolution picks this version over the CharSequence one for a
     * SpannableStringBuilder. LinkMovementMethod lets ClickableSpans in the text respond to taps,
     * and the transparent highlight removes the pressed tint.
     */
    fun setContent(content: SpannableStringBuilder?): BmCommonDialog {
        if (content == null)
            return this
        tvContent?.text = content
        tvContent?.highlightColor = Color.TRANSPARENT
        tvContent?.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    fun setContent(content: Int): BmCommonDialog {
        tvContent?.setText(content)
        return this
    }

    fun setInputText(inputText: String?): BmCommonDialog {
        if (inputText == null)
            return this
        etInput?.setText(inputText)
        // Puts the cursor after the last character of the prefilled text.
        etInput?.setSelection(inputText.length)
        return this
    }

    fun getEtInput(): EditText? {
        return etInput
    }

    fun setInputHintText(inputHintText: String?): BmCommonDialog {
        if (inputHintText == null)
            return this
        etInput?.hint = inputHintText
        return this
    }


    /**
     * Returns the literal string "null" when there is no input view. Otherwise it strips leading
     * and trailing characters at or below space, so "  ab \n" becomes "ab".
     */
    val textInput: String
        get() = if (etInput == null) "null" else etInput!!.text.toString().trim { it <= ' ' }

    /**
     * Reports false when the checkbox is absent, so callers never see a null.
     */
    val isChecked: Boolean
        get() = if (cbNoMore == null) false else cbNoMore!!.isChecked

    fun setCheckStr(checkStr: String?): BmCommonDialog {
        if (TextUtils.isEmpty(checkStr))
            return this
        cbNoMore?.setText(checkStr)
        return this
    }

    /**
     * Besides setting the label and the checked state, this hides the jump link, so calling it on
     * a type 10 dialog removes the link. Empty text skips all three changes.
     */
    fun setCheckStr(checkStr: String?, checked: Boolean): BmCommonDialog {
        if (TextUtils.isEmpty(checkStr))
            return this
        cbNoMore?.setText(checkStr)
        cbNoMore?.isChecked=checked
        tvJump?.visibility= View.GONE
        return this
    }

    /**
     * Each button uses throttleFirst over 2 seconds: the first tap goes through and further taps
     * within the next 2 seconds are dropped, which prevents double callbacks and double dismisses.
     * The interface listener is always called before the lambda.
     */
    private fun setListener() {

        tvCancel?.let { view ->
            RxView.clicks(view).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    run {
                        // Cancel reports MIDDLE_VIEW rather than LEFT_VIEW.
                        listener?.let { it.onViewClick(this@BmCommonDialog, MIDDLE_VIEW) }
                        listener2?.let { it.invoke(this@BmCommonDialog, MIDDLE_VIEW)  }
                        this@BmCommonDialog.dismiss()
                    }
                }
        }


        tvConfirm?.let { view ->
            RxView.clicks(view).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    listener?.let { it.onViewClick(this@BmCommonDialog, RIGHT_VIEW) }
                    listener2?.let { it.invoke(this@BmCommonDialog, RIGHT_VIEW) }
                    if (!isConfirmDissom)
                        this@BmCommonDialog.dismiss()
                }
        }


        tvThird?.let { view ->
            RxView.clicks(view).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    listener?.let { it.onViewClick(this@BmCommonDialog, THIRD_VIEW) }
                    listener2?.let { it.invoke(this@BmCommonDialog, THIRD_VIEW) }
                    if (!isConfirmDissom)
                        this@BmCommonDialog.dismiss()
                }
        }

        // The jump link only reports its click and never dismisses the dialog.
        tvJump?.let { view ->
            RxView.clicks(view).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    listener?.let { it.onViewClick(this@BmCommonDialog, JUMP_TEXT) }
                    listener2?.let { it.invoke(this@BmCommonDialog, JUMP_TEXT) }
                }
        }

        // Content taps go through clickNoRepeat instead of RxView and do not dismiss.
        tvContent?.clickNoRepeat{
            listener?.let { it.onViewClick(this@BmCommonDialog, MIDDLE_CONTENT_VIEW) }
            listener2?.let { it.invoke(this@BmCommonDialog, MIDDLE_CONTENT_VIEW) }
        }
    }

    /**
     * Each overload sets only its own field, so registering both makes both fire on every click.
     */
    fun setOnClickListener(listener: OnDialogClickListener?): BmCommonDialog {
        this.listener = listener
        return this
    }

    fun setOnClickListener(listener: (BmCommonDialog, Int)->Unit): BmCommonDialog {
        this.listener2 = listener
        return this
    }

    /**
     * Because this is a fun interface, Kotlin callers can pass a lambda. The sum parameter carries
     * one of the companion click codes.
     */
    fun interface OnDialogClickListener {
        fun onViewClick(dialog: BmCommonDialog?, sum: Int)
    }

    override fun show() {
        // Asks for a fresh layout pass before showing, so text set through the setters after
        // construction is measured.
        contentView.requestLayout()
        super.show()
    }

    /**
     * The empty override swallows the back key, so only the buttons or an outside touch (when
     * enabled) can close the dialog.
     */
    override fun onBackPressed() {}

    /**
     * These values serve both as click codes passed to listeners and as layout types for initView.
     * Types 7 to 11 have no named constants.
     */
    companion object {
        const val LEFT_VIEW = 1
        const val MIDDLE_VIEW = 2
        const val RIGHT_VIEW = 3
        const val THIRD_VIEW = 4
        const val JUMP_TEXT = 5
        const val MIDDLE_CONTENT_VIEW = 6


        @JvmStatic
        fun createNewDialog(context: Context, type: Int): BmCommonDialog {
            return BmCommonDialog(context, type, true)
        }

        @JvmStatic
        fun createNewDialog(
            context: Context,
            type: Int,
            canceledOnTouchOutside: Boolean
        ): BmCommonDialog {
            return BmCommonDialog(context, type, canceledOnTouchOutside)
        }

    }
}
