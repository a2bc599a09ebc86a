/*
 * Plain holder pairing a nullable code string with a count that defaults to zero.
 */
package com.drasalia.basecommonlib.bean

class RedNumberInfo {
    var code: String? = null
    var number: Int = 0
}
