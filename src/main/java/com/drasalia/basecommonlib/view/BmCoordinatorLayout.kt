/*
 * Extends CoordinatorLayout with generic-motion handling. The override passes every event straight
 * to the superclass. A helper resolves a scroll factor from the theme's list item height and
 * caches it. An overload taking a parent, a child and an event reads the vertical scroll axis of
 * ACTION_SCROLL events.
 */
package com.drasalia.basecommonlib.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

class BmCoordinatorLayout : CoordinatorLayout {
    /**
     * Cached scroll factor in pixels. 0f marks it as not yet resolved, so the theme lookup runs on
     * first use.
     */
    private var mVerticalScrollFactor = 0f

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onGenericMotionEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            event.action
        }
        return super.onGenericMotionEvent(event)
    }

    private fun getVerticalScrollFactorCompat(context: Context): Float {
        // 取主题中的列表项高度作为滚动系数,只计算一次
        if (mVerticalScrollFactor == 0f) {
            val typedValue = TypedValue()
            // Resolving with resolveRefs true follows references to the final dimension. A theme
            // lacking the attribute throws instead of leaving the factor at 0f.
            if (!context.theme.resolveAttribute(android.R.attr.listPreferredItemHeight, typedValue, true)) {
                throw IllegalStateException("Expected theme to define listPreferredItemHeight.")
            }
            val displayMetrics = context.resources.displayMetrics
            // getDimension converts the resolved unit to pixels using the current display metrics,
            // e.g. 64dp at density 2.0 gives 128f.
            mVerticalScrollFactor = typedValue.getDimension(displayMetrics)
        }
        return mVerticalScrollFactor
    }

    fun onGenericMotionEvent(
            parent: CoordinatorLayout, child: View,
            event: MotionEvent
    ): Boolean {
        when (event.action) {
            MotionEvent.ACTION_SCROLL -> {
                val vScroll = event.getAxisValue(MotionEvent.AXIS_VSCROLL)
                // The sign of the wheel axis maps to -1, 0 or 1. Scroll events still return false,
                // as every other action does, so the caller always sees the event as not handled.
                val direction: Int = if (vScroll < 0) -1 else if (vScroll == 0f) 0 else 1
                return false
            }
        }
        return false
    }
}
