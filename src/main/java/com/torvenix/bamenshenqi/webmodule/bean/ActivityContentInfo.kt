/*
 * Holds one activity record as mutable properties, numbers defaulting to 0 and text to null. It
 * implements Serializable so it can be written with Java object serialization, which needs every
 * field type to be serializable, as Int and String are.
 */
package com.torvenix.bamenshenqi.webmodule.bean

import java.io.Serializable

/**
 * 活动内容信息
 */
class ActivityContentInfo : Serializable {

    var id: Int = 0
    var categoryId: Int = 0
    var activityType: Int = 0
    var title: String? = null
    var icon: String? = null
    var jumpTempType: String? = null
    var jumpKind: Int = 0
    var linkUrl: String? = null
    var downloadUrl: String? = null
    var shareTitle: String? = null
    var shareContent: String? = null
    var shareIcon: String? = null
    var shareLinkUrl: String? = null
    var introduction: String? = null
    var sysflag: Int = 0
    var forumId: Int = 0
    var targetContentId: Int = 0
    var appId: Int = 0
    var name: String? = null
    var remark: String? = null
    /**
     * Dates and times are kept as unparsed strings.
     */
    var startDate: String? = null
    var endDate: String? = null
    var creator: String? = null
    var createTime: String? = null
    var lastModifier: String? = null
    var lastModifiedTime: String? = null

}
