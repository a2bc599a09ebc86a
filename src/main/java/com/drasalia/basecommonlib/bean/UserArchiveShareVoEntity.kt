/*
 * Serializable holder of a title, share count, user name and shareExist value, each defaulting to
 * 0 or null.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

class UserArchiveShareVoEntity : Serializable {

    var title: String? = null
    var shareNum = 0
    var userName: String? = null
    var shareExist = 0

}
