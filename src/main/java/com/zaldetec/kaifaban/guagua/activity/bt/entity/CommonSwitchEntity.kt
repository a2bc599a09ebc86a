/*
 * Holds a key, a name and a value as nullable strings, plus a server time that defaults to 0.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.entity

class CommonSwitchEntity {
    var key: String? = null
    var name: String? = null
    var value: String? = null
    var encrypt: String? = null
    var serverCurrentTimeMillis: Long = 0
}
