/*
 * Builds a modal anti-addiction prompt. The private constructor, reached through createNewDialog,
 * does all of its setup in init: it inflates the layout, binds the views, sets the close icon's
 * visibility by type and attaches click handlers. Callers then chain setters to fill in the title,
 * content, time and button text before calling show. Back presses are swallowed, so the close
 * icon, the confirm button or an outside touch (when enabled) close it from the UI.
 */
package com.drasalia.basecommonlib.view.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.jakewharton.rxbinding2.view.RxView
import com.drasalia.basecommonlib.R
import com.drasalia.basecommonlib.constant.BmConstants
import com.drasalia.basecommonlib.download.utils.CommonUtils
import com.drasalia.basecommonlib.utils.clickNoRepeat

import java.util.concurrent.TimeUnit

/**
 * The type argument is copied into the property in init, and initView reads
 * canceledOnTouchOutside.
 */
class AntiAddictionDialog private constructor(context: Context, type: Int, private val canceledOnTouchOutside: Boolean) : Dialog(context) {

    /**
     * Declared above init, so its default of 1 is set first and then overwritten by the
     * constructor argument. initView reads it only once, so changing type later does not change
     * the close icon.
     */
    var type: Int = 1

    private var tvTitle: TextView? = null
    private var tvContent: TextView? = null
    private var ivCancel: ImageView? = null
    private var tvAntiAddictionTime: TextView? = null
    private var btnGameRealName: Button? = null
    private val contentView: View
    /**
     * When true, the confirm button leaves the dialog open after calling listener. It is false by
     * default.
     */
    private var isConfirmDissom: Boolean = false

    /**
     * Receives the dialog itself on a confirm click, so the callback can update or dismiss it.
     */
    var listener: ((AntiAddictionDialog) -> Unit)? = null

    companion object {
        @JvmStatic
        fun createNewDialog(context: Context, type: Int): AntiAddictionDialog {
            return AntiAddictionDialog(context, type, true)
        }

        @JvmStatic
        fun createNewDialog(context: Context, type: Int, canceledOnTouchOutside: Boolean): AntiAddictionDialog {
            return AntiAddictionDialog(context, type,canceledOnTouchOutside)
        }
    }

    /**
     * requestWindowFeature must run before setContentView. The views must also exist before
     * initView looks them up and setListener attaches handlers.
     */
    init {
        this.type = type
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        contentView = View.inflate(context, R.layout.dialog_anti_addiction, null)
        setContentView(contentView)
        window?.setWindowAnimations(R.style.IOSAnimStyle)
        initView()
        setListener()

    }

    private fun initView() {
        tvTitle = findViewById(R.id.tv_title)
        tvContent = findViewById(R.id.tv_content)
        ivCancel = findViewById(R.id.iv_cancel)
        tvAntiAddictionTime = findViewById(R.id.tv_anti_addiction_time)
        btnGameRealName = findViewById(R.id.btn_game_real_name)

        setCanceledOnTouchOutside(canceledOnTouchOutside)

        // 类型3不显示关闭按钮
        when(type){
            1, 2->{
                ivCancel?.visibility = View.VISIBLE
            }
            3->{
                ivCancel?.visibility = View.GONE
            }
        }

    }

    fun setTitleText(title: String?) : AntiAddictionDialog{
        // A null argument keeps the current text and still returns the dialog for chaining.
        title?: return this
        tvTitle?.text = title
        return this
    }

    fun setTitleText(title: Int) : AntiAddictionDialog{
        tvTitle?.setText(title)
        return this
    }

    fun setConfirm(confirm: String?) : AntiAddictionDialog{
        confirm?: return this
        btnGameRealName?.text = confirm
        return this
    }

    fun setContent(content: CharSequence?) : AntiAddictionDialog{
        content?: return this
        tvContent?.text = content
        return this
    }

    fun setContentHtml(content: CharSequence?) : AntiAddictionDialog{
        content?: return this
        tvContent?.text = CommonUtils.fromHtml(content.toString())
        return this
    }

    /**
     * Kotlin picks this overload over the CharSequence one when the argument's static type is
     * SpannableStringBuilder. LinkMovementMethod makes clickable spans respond to taps, and the
     * transparent highlight hides the tap flash.
     */
    fun setContent(content: SpannableStringBuilder?): AntiAddictionDialog {
        content?: return this
        tvContent?.text = content
        tvContent?.highlightColor = Color.TRANSPARENT
        tvContent?.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    fun setContent(content: Int): AntiAddictionDialog {
        tvContent?.setText(content)
        return this
    }

    fun setAntiAddictionTime(content: String?): AntiAddictionDialog {
        // isEmpty treats null and "" alike, so either one hides the time line.
        if (TextUtils.isEmpty(content)) {
            tvAntiAddictionTime?.visibility = View.GONE
        } else {
            tvAntiAddictionTime?.text = content
            tvAntiAddictionTime?.visibility = View.VISIBLE
        }
        return this
    }

    @SuppressLint("CheckResult")
    private fun setListener() {
        // throttleFirst lets the first click through and drops any others for 2 seconds. With
        // clicks at 0s, 1s and 2.5s, only the clicks at 0s and 2.5s act.
        ivCancel?.let {
            // 避免重复点击
            RxView.clicks(it)
                .throttleFirst(2, TimeUnit.SECONDS)//两次点击间隔不能少于2秒
                .subscribe {
                    dismiss()
                }
        }
        btnGameRealName?.let {
            // 避免重复点击
            RxView.clicks(it)
                .throttleFirst(2, TimeUnit.SECONDS)//两次点击间隔不能少于2秒
                .subscribe {
                    // The listener runs before dismiss, so it still sees the dialog showing.
                    listener?.invoke(this)
                    if (!isConfirmDissom) {
                        dismiss()
                    }
                }
        }

        tvTitle?.clickNoRepeat {
            val bundle = Bundle().apply {
                putString("url", BmConstants.ANTI_ADDICTION_INSTRUCTIONS_URL)
            }
        }
    }

    fun setOnClickListener(listener: ((AntiAddictionDialog) -> Unit)?) : AntiAddictionDialog{
        this.listener = listener
        return this
    }

    override fun show() {
        // Requests a fresh layout pass so that text set by the chained setters is measured before
        // the window appears.
        contentView.requestLayout()
        super.show()
    }

    /**
     * This empty override keeps Back from closing the dialog. With type 3 and outside cancel off,
     * the confirm button is the remaining way to close it.
     */
    override fun onBackPressed() {
        // 不能返回
    }

}
