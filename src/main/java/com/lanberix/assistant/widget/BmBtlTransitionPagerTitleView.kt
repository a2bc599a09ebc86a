/*
 * Drives a tab title's look as its pager scrolls: the leave and enter callbacks fade the color
 * between the inherited selected and normal values and scale the text by the scroll fraction, and
 * the select callbacks only toggle bold while keeping 18sp.
 */
package com.lanberix.assistant.widget

import android.content.Context
import android.graphics.Typeface

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder

class BmBtlTransitionPagerTitleView(context: Context) : BmSimplePagerTitleView(context) {
    var minScale = 0.75f
    /**
     * Scale runs from 1 down to minScale; at leavePercent 0.4 with the default 0.75, 1 - 0.25 *
     * 0.4 = 0.9.
     */
    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        //渐变
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor))
        //缩放
        scaleX = 1f + (minScale - 1f) * leavePercent
        scaleY = 1f + (minScale - 1f) * leavePercent
    }

    /**
     * Scale runs from minScale at enterPercent 0 up to 1; at 0.5 it is 0.75 + 0.25 * 0.5 = 0.875.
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
