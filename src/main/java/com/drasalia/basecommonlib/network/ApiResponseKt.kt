/*
 * Sends the user to the login screen on token failure, at most once every 3000 ms and never while
 * the first tracked activity is whitelisted.
 */
@file:JvmName("ApiResponseKt")

package com.drasalia.basecommonlib.network

import com.drasalia.basecommonlib.utils.ARouterUtils
import com.drasalia.basecommonlib.utils.ActivityManager

const val interval = 3000
var lastTime = 0L
val whiteList = arrayListOf("LoadingActivity", "LoginActivity")
fun tokenFail(){

    val currentTimeMillis = System.currentTimeMillis()
    if (lastTime != 0L && currentTimeMillis - lastTime < interval) return
    val firstActivity = ActivityManager.firstActivity
    if(firstActivity != null && whiteList.contains(firstActivity.javaClass.simpleName)) return
    // The time is stored only when navigation really happens, so whitelisted skips do not start
    // the quiet window.
    lastTime = currentTimeMillis
    ARouterUtils.byPath("/user/LoginActivity")
}
