/*
 * Mutable Serializable record describing an app release, with metadata, screenshots, download
 * details, version and size, each defaulting to zero or null.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

class BiuAppUpgradeRecordEntity:Serializable{
    var userId:Long = 0
    var appId:Long = 0
    var id:Int = 0
    var icon:String? = null
    var name:String? = null
    var introduction:String? = null
    var features:String? = null
    /**
     * Serializing a non-null list also needs AppScreenshotsEntity to be Serializable.
     */
    var appScreenshots: List<AppScreenshotsEntity>? =null
    var updateContent:String? = null
    var downloadUrl:String? = null
    var downloadUrlMd5:String? = null
    var version:String? = null
    var versionCode:String? = null
    var size:Long = 0
    var sizeStr:String? = null
    var packageName:String? = null
    var signature:String? = null
    var state:Int = 0
    var stateStr:String? = null
    var createTime:String? = null

}
