/*
 * Supplies the app name shown to users: the app_name string resource when a context is given,
 * otherwise the fixed appName constant.
 */
package com.drasalia.basecommonlib.utils

import android.content.Context
import com.drasalia.basecommonlib.R

object ChannelUtils {

    private const val appName = "八门神器"
    private const val appNameSY = "八门神器手游"
    private const val appNameSQ = "八门神器社区"
    private const val appNameJSB = "八门神器极速版"
    private const val appNamePRO = "八门神器pro"
    private const val appNameZS = "八门助手"
    private const val appNameXD = "小滴游戏"

    @JvmStatic
    fun getAppName(context: Context?): String {
        if (context == null) {
            return appName
        }
        context.getString(R.string.app_name)?.let {
            return it
        }
        return appName
    }

}
