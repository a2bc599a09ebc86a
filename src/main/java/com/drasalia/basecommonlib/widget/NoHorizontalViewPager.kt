/*
 * A ViewPager whose swipe paging is switched off when canScrollHorizontal is false. In that case
 * touches are neither intercepted nor consumed, so children receive them and pages change only
 * from code. canScrollHorizontally reports false whatever the flag says.
 */
package com.drasalia.basecommonlib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoHorizontalViewPager : ViewPager {
    var canScrollHorizontal = true
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun canScrollHorizontally(direction: Int): Boolean {
        return false
    }
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (canScrollHorizontal) super.onTouchEvent(ev) else false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (canScrollHorizontal) super.onInterceptTouchEvent(ev) else false
    }

}
