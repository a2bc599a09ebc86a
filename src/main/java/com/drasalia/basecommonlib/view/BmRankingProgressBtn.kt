/*
 * Shows a download item's state as a single text label inside an inflated layout, and implements
 * IUpdateDownloadButton so download code can push AppInfo updates. Each constructor reads the
 * status attribute before inflating, because initViews picks the initial text color from it.
 * updateStatus goes through setText(AppInfo), which checks the app's install status first and its
 * download state second to choose a label, then applies it via setStyle. Progress-bar visibility
 * and numeric progress updates do nothing here; the percentage only appears in the label text.
 */
package com.drasalia.basecommonlib.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.drasalia.basecommonlib.R
import com.drasalia.basecommonlib.download.interfaces.IUpdateDownloadButton
import com.drasalia.downframework.data.entity.AppInfo

class BmRankingProgressBtn : FrameLayout, IUpdateDownloadButton {
    /**
     * Initial status comes from the styleable attribute, default 0. setStatus changes it later
     * without recoloring the button.
     */
    private var status = 0
    private var button: TextView? = null


    constructor(context: Context) : super(context) {
        getAttrs(context, null)
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        getAttrs(context, attrs)
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        getAttrs(context, attrs)
        initViews(context)
    }

    private fun getAttrs(context: Context, attrs: AttributeSet?) {
        // A null AttributeSet (from the first constructor) still yields the default values. The
        // TypedArray must be recycled after reading.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BmProgressButton)
        status = typedArray.getInteger(R.styleable.BmProgressButton_status, 0)
        typedArray.recycle()
    }

    private fun initViews(context: Context) {
        inflate(context, R.layout.bm_ranking_progress_button, this)
        button = findViewById(R.id.id_btn_progressButton_button)
        when (status) {
            // Statuses 0, 5 and -1 set white text; any other status keeps the layout's own color.
            0, 5 -> button?.setTextColor(resources.getColor(R.color.color_ffffff))
            -1 -> button?.setTextColor(resources.getColor(R.color.color_ffffff))
            else -> {
            }
        }
    }

    fun setStatus(status: Int) {
        this.status = status
    }

    fun setText(text: CharSequence?) {
        if (button != null) {
            button!!.text = text
        }
    }

    fun setTextColor(color: Int) {
        if (button != null) {
            button!!.setTextColor(color)
        }
    }

    override fun setProgressBarVisibility(visibility: Int) {
    }

    fun setText(appInfo: AppInfo?) {
        if (appInfo == null) {
            return
        }
        val progress = appInfo.progress
        val appstatus = appInfo.appstatus
        // appstatus values 1, 2 and 4 take priority and return before the download state is
        // examined.
        if (appstatus == 1) {
            setStyle(context.resources.getString(R.string.string_download_success), progress, Color.parseColor("#ffffff"))
            return
        }
        if (appstatus == 2) {
            setStyle("启动", progress, Color.parseColor("#ffffff"))
            return
        }
        if (appstatus == 4) {
            setStyle("开始玩", progress, Color.parseColor("#ffffff"))
            return
        }
        // Reached only when appstatus is none of 1, 2 or 4. A state outside the listed values
        // leaves label and color unchanged. For state 2 with progress 37 the label reads "37%".
        when (appInfo.state) {
            2 -> setStyle("" + appInfo.progress + "%", progress, Color.parseColor("#ffffff"))
            0 -> setStyle("等待", progress, Color.parseColor("#ffffff"))
            1 -> setStyle("暂停", progress, Color.parseColor("#ffffff"))
            -1, 8 -> setStyle("下载", progress, Color.parseColor("#ffffff"))
            5 -> setStyle("安装", progress, Color.parseColor("#ffffff"))
            7 -> setStyle("更新", progress, Color.parseColor("#ffffff"))
            3, 6 -> setStyle("重试", progress, Color.parseColor("#ffffff"))
            4 -> setStyle("继续", progress, Color.parseColor("#ffffff"))
            else -> {
            }
        }
    }

    /**
     * The progress argument is accepted but not applied; only the color and then the text change.
     */
    private fun setStyle(text: String, progress: Int, textColor: Int) {
        setTextColor(textColor)
        setText(text)
    }

    override fun updateProgress(progress: Int) {
    }

    override fun updateStatus(info: AppInfo) {
        setText(info)
    }

    override fun setOnButtonListener(onButtonListener: View.OnClickListener?) {
        // A null listener is ignored, so an earlier click listener stays in place rather than
        // being cleared.
        if (onButtonListener != null) {
            button?.setOnClickListener(onButtonListener)
        }
    }
}
