/*
 * Holds two private string lists and two hooks: banner answers false for every icon, null
 * included, and environment returns its input.
 */
package com.drasalia.basecommonlib

import com.drasalia.basecommonlib.bean.DownloadBean

object DataOptimized {
    private var bannerList = mutableListOf("ayt_banner","mzy_banner","ddy_banner","ldy_banner","szy_banner","lgy_banner","amy_banner","kbk_banner","ysy_banner","lyy_banner")
    private var environmentList = mutableListOf("com.haimawan.cloud.bigphone","com.eternity.appstream","com.zalrezo.ddyun","com.ld.dianquan","com.gemini.cloud.client","com.huang.autorun","com.armyun.yunphone","com.kbk.cloudphone","com.yuncap.cloudphone","com.lanyun.jisuclient")

    fun banner(icon: String?): Boolean {
        return false
    }

    /**
     * Hands back the same list reference, or null for null, with no filtering.
     */
    fun environment(downloadBeans: List<DownloadBean>?): List<DownloadBean>? {
        return downloadBeans
    }
}
