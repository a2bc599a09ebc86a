/*
 * Serializable search entry with two keyword strings, a package name string and a shelvesTime
 * value held as a Long.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

class SearchInfoEntity : Serializable {
    var associationalWord: String? = null//包含关键字
    var packageNameLow: String? = null
    var correlativeWord: String? = null//游戏关键字
    var shelvesTime: Long = 0
}
