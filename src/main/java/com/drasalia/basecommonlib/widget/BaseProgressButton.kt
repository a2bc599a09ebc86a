/*
 * A FrameLayout that inflates a layout with a text label and a progress bar, and drives both from
 * a status code. All three constructors funnel into initViews, which looks up the two children and
 * sets the initial state through updateStatus(-1, 0). updateStatus picks a label, progress value
 * and text colour and hands them to setStyle, which fans out to the public setters. Each setter
 * checks for a missing child view before touching it.
 */
package com.drasalia.basecommonlib.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.drasalia.basecommonlib.R

class BaseProgressButton : FrameLayout {
    private var mContext: Context? = null
    private var button: TextView? = null
    private var progressBar: ProgressBar? = null

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs,
        defStyleAttr
    ) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        inflate(context, R.layout.view_base_progress_button, this)
        button = findViewById<View>(R.id.id_btn_progressButton_button) as TextView
        progressBar = findViewById<View>(R.id.id_pb_progressButton_progressBar) as ProgressBar
        mContext = context
        // The control starts in the not-started state, with a full bar (100) behind the fixed
        // install label.
        updateStatus(-1, 0)
    }

    fun setText(text: CharSequence?) {
        if (button != null) {
            button!!.text = text
        }
    }

    fun setTextSize(sp: Int) {
        if (button != null) {
            // The TextView textSize property is read as sp, so the value passes straight through
            // with no conversion.
            button!!.textSize = sp.toFloat()
        }
    }

    fun setTextColor(color: Int) {
        if (button != null) {
            button!!.setTextColor(color)
        }
    }

    /**
     * Colour is applied first, then text, then bar progress.
     */
    private fun setStyle(text: String, progress: Int, textColor: Int) {
        setTextColor(textColor)
        setText(text)
        setProgress(progress)
    }

    fun setProgress(progress: Int) {
        if (progressBar != null) {
            progressBar!!.progress = progress
        }
    }

    // -1: not started, 2: downloading, anything else: paused
    fun updateStatus(status: Int, progress: Int) {
        // Example: (2, 45) shows "45%" with the bar at 45; (0, 45) shows the fixed resume label
        // and leaves the bar at 45; (-1, 45) ignores progress and fills the bar to 100.
        when (status) {
            -1 -> setStyle(
                "立即安装",
                100,
                Color.parseColor("#ffffff")
            )
            2 -> {
                Log.i("dev", progress.toString()+"")
                setStyle(
                    "$progress" + "%",
                    progress,
                    Color.parseColor("#ffffff")
                )
            }
            else -> setStyle(
                "继续",
                progress,
                Color.parseColor("#ffffff")
            )
        }
        // The background drawable is reapplied on every status change, whichever branch ran.
        setBackgroundResource(R.drawable.bm_button_blue_white)
    }


    /**
     * A null listener is ignored, so an existing click listener cannot be cleared through this
     * method.
     */
    fun setOnButtonListener(l: OnClickListener?) {
        if (l != null && button != null) {
            button!!.setOnClickListener(l)
        }
    }
}
