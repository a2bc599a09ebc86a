/*
 * Holds an app's name and package plus an icon, given either as a Drawable or as an imageUrl
 * string; each of the three constructors fills a different subset of fields and leaves the rest
 * null.
 */
package com.drasalia.basecommonlib.bean

import android.graphics.drawable.Drawable

/**
 * 存放手机安装应用的信息类
 */
class PhoneApkInfoEntity {
    /**
     * Property initializers in the class body run before any secondary constructor body, so these
     * assignments are not reset to null afterwards.
     */
    constructor(appName: String?, packageName: String?, icon: Drawable?) {
        this.appName = appName
        this.packageName = packageName
        this.icon = icon
    }

    constructor(appName: String?, packageName: String?, icon: Drawable?, competitiveProductName: String?) {
        this.appName = appName
        this.packageName = packageName
        this.icon = icon
        this.competitiveProductName = competitiveProductName
    }

    constructor(
        appName: String?, packageName: String?, imageUrl: String?, competitiveProductName: String?
    ) {
        this.appName = appName
        this.packageName = packageName
        this.imageUrl = imageUrl
        this.competitiveProductName = competitiveProductName
    }

    //应用名称
    var appName: String? = null

    //应用包名
    var packageName: String? = null

    //应用图标，此处使用Drawable
    @kotlin.jvm.Transient
    var icon: Drawable? = null

    //逻辑名称
    var competitiveProductName: String? = null

    //图标链接
    var imageUrl: String? = null
}
