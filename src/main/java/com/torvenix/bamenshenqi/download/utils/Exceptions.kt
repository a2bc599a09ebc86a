/*
 * Throws IllegalArgumentException with a message formatted from a pattern and its arguments.
 */
package com.torvenix.bamenshenqi.download.utils

object Exceptions {
    @JvmStatic
    fun illegalArgument(msg: String?, vararg params: Any) {
        throw IllegalArgumentException(String.format(msg ?: "", *params))
    }
}
