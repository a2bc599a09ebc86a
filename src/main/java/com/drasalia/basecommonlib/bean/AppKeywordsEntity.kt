/*
 * One keyword for an app, with a color and an ordering value; serializable.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

class AppKeywordsEntity : Serializable {
    var appId = 0
    var color: String? = null
    var id = 0
    var order = 0
    var word: String? = null

}
