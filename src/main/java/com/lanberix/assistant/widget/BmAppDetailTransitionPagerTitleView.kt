/*
 * Animates a pager tab title during paging: onLeave and onEnter blend between the inherited
 * selected and normal colors and scale the text by the scroll fraction, while onSelected and
 * onDeselected only switch between bold and normal typeface at a fixed 18sp.
 */
package com.lanberix.assistant.widget

import android.content.Context
import android.graphics.Typeface

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder

class BmAppDetailTransitionPagerTitleView(context: Context) : BmSimplePagerTitleView(context) {
    var minScale = 0.75f
    /**
     * Shrinks linearly from 1 to minScale; with the default 0.75 and leavePercent 0.5, scale is 1
     * - 0.25 * 0.5 = 0.875.
     */
    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        //渐变
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor))
        //缩放
        scaleX = 1f + (minScale - 1f) * leavePercent
        scaleY = 1f + (minScale - 1f) * leavePercent
    }

    /**
     * Grows from minScale at enterPercent 0 back to 1 at full enter.
     */
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        //渐变
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor))
        //缩放
        scaleX = minScale + (1.0f - minScale) * enterPercent
        scaleY = minScale + (1.0f - minScale) * enterPercent
    }

    override fun onSelected(index: Int, totalCount: Int) {
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        textSize = 18f
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        textSize = 18f
    }
}
