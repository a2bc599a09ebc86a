/*
 * Holds one key, value and name, each a nullable string.
 */
package com.drasalia.basecommonlib.bean

class CommonSingleConfig {
    var key: String? = null
    var value: String? = null
    var name: String? = null
}
