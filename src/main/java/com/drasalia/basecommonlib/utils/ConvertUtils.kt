/*
 * Converts dp and sp values to pixels, reads dimension resources and the status bar height, and
 * measures the screen. The overloads without a context read resources from
 * ArouterApplcation.getInstance(), so they need that instance to exist, while the others use the
 * context passed in.
 */
package com.drasalia.basecommonlib.utils

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import com.example.arouter.ArouterApplcation

/**
 * desc：dp和px转换工具
 */
object ConvertUtils {

    // XML属性值获取
    fun getDimensionPixelSize(dimenId: Int): Int {
        return ArouterApplcation.getInstance()?.resources!!.getDimensionPixelSize(dimenId)
    }

    @JvmStatic
    fun dip2px(dipValue: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28px.
        val scale: Float = ArouterApplcation.getInstance()!!.resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }


    // 获取状态栏高度
    fun getDimensionPixelSize(context: Context): Int {
        var result = 0
        val resourceId =
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources
                .getDimensionPixelSize(resourceId)
        }
        return result
    }

    fun dip2px(context: Context, dipValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }

    fun dp2px(context: Context, dpValue: Float): Int {
        return (0.5f + dpValue * context.resources.displayMetrics.density).toInt()
    }

    fun dp2pxFloat(context: Context, dpValue: Float): Float {
        return 0.5f + dpValue * context.resources.displayMetrics.density
    }

    fun sp2px(context: Context, spValue: Float): Int {
        // scaledDensity includes the user's font size setting, so sp values follow it.
        val fontScale = context.resources.displayMetrics.scaledDensity
        return (spValue * fontScale + 0.5f).toInt()
    }

    /**
     * 获取屏幕宽度
     */
    fun getScreenWidthPixels(context: Activity): Int {
        val outMetrics = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(outMetrics)
        return outMetrics.widthPixels
    }

    /**
     * 获取屏幕高度
     */
    fun getScreenHeightPixels(context: Activity): Int {
        val outMetrics = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(outMetrics)
        return outMetrics.heightPixels
    }
}
