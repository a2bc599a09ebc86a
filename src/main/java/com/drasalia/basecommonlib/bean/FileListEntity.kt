package com.drasalia.basecommonlib.bean

/**
 * Int fields stay 0 when the response omits them, so 0 cannot be told apart from a missing value.
 */
class FileListEntity {

    /**
     * contentType : 1
     * fileName : string
     * fileSuffix : string
     * fileType : 1
     * order : 0
     * targetId : 0
     * thumbUrl : string
     * url : string
     */

    var contentType = 0
    var fileName: String? = null
    var fileSuffix: String? = null
    var fileType = 0
    var order = 0
    var targetId = 0
    var thumbUrl: String? = null
    var url: String? = null

}
