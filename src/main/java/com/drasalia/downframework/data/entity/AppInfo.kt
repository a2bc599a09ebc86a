/*
 * Holds one downloadable app's record on top of BMDownloadInfo: its package, version, save path,
 * status, checksums, mod links, and speed-up and anti-addiction flags. Instances are
 * Java-serializable. Per-run flags are marked transient so they are not written out. Equality
 * depends on the id field alone, so two records with the same id match even if every other field
 * differs.
 */
package com.drasalia.downframework.data.entity

import com.drasalia.basecommonlib.download.bean.BMDownloadInfo

import java.io.Serializable

import kotlin.jvm.Transient

class AppInfo : BMDownloadInfo(), Serializable {
    var appMd5: String? = null

    /**
     * 是否下载
     */
    var isDoTask: Boolean = false
    var appid: Long = 0
    var icon: String? = null
    var appname: String? = null
    var apppackagename: String? = null
    var apksavedpath: String? = null
    var version: String? = null
    var versioncode: Int = 0

    var appstatus: Int = 0
    var id: Long = 0
    var sign: String? = null
    var timeseconds: Long = 0
    var exceptionMessage: String? = null

    //前台提示，比如安装成功，缺少安装权限等提示
    var toastMessage: String? = null
    var installThreadId: Long = 0
    var runMinute: Int = 0

    var fakeDownload: Long = 0

    var categoryId: Int = 0

    var identification: Int = 0
    @Transient
    var isIs4GDownload: Boolean = false
    @Transient
    var isRestartDownload: Boolean = false

    var modName: String? = null
    var modDetailsId: Long = 0
    var modListId: Long = 0

    var downLoadSourceFlag: String? = null

    @Transient
    var speedMode: Boolean = false
    //全局提速开关
    @Transient
    var globalSpeedSwitch: Boolean = false
    //应用本身支持提速
    @Transient
    var hasSpeedEdition: Boolean = false
    //防沉迷类型
    var antiAddictionGameFlag: Int = 0
    //是否重置过下载地址
    @Transient
    var isResetUrl: Boolean = false
    //是否忽略更新
    @Transient
    var isIgnoreUpdate: Boolean = false
    var fileMd5: String? = null
    @Transient
    var lastDownloadSize: Long = 0

    @Transient
    var isValidFail: Boolean = false
    var historyId: Long = 0

    @Transient
    var isDelSucceed: Boolean = false

    /**
     * Two records are equal when their id values match. Fields such as appid and apppackagename
     * play no part in the comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null argument yields false on the next line.
        val appInfo = other as AppInfo?
        if (appInfo == null || id != appInfo.id) return false

        return true
    }

    override fun hashCode(): Int {
        return (id xor id).ushr(32).toInt()
    }

    /**
     * Covers the identity, naming, path, status, timing and mod fields. It leaves out categoryId,
     * identification, antiAddictionGameFlag, fileMd5, historyId and every transient flag.
     */
    override fun toString(): String {
        return "AppInfo{appMd5='$appMd5', doTask=$isDoTask, appid=$appid, " +
                "icon='$icon', appname='$appname', apppackagename='$apppackagename', " +
                "apksavedpath='$apksavedpath', version='$version', versioncode=$versioncode, " +
                "appstatus=$appstatus, " +
                "timeseconds=$timeseconds, exceptionMessage='$exceptionMessage', toastMessage='$toastMessage', " +
                "installThreadId=$installThreadId, runMinute=$runMinute, fakeDownload=$fakeDownload, " +
                "sign='$sign', modName='$modName', modDetailsId=$modDetailsId, modListId=$modListId, id=$id}"
    }
}
