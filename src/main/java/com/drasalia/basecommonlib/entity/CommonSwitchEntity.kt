/*
 * Mutable holder for one switch entry: key, value, encrypt, name and server time in milliseconds.
 */
package com.drasalia.basecommonlib.entity

/*
 *Description  一般开关实体类
 */
class CommonSwitchEntity {

    var key: String? = null
    var value: String? = null
    var encrypt: String? = null
    var name: String? = null
    var serverCurrentTimeMillis:Long = 0//服务器时间
}
