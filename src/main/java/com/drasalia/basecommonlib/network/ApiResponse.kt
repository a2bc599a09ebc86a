/*
 * Holds a decoded server reply: data() returns content only when status is 1, and throws
 * ApiException carrying msg and status for every other value.
 */
package com.drasalia.basecommonlib.network

import com.drasalia.basecommonlib.constant.BmConstants
import com.drasalia.basecommonlib.utils.BmLog

class ApiResponse<T> {

    var status = 0
    private var msg = ""
    /**
     *    status == 1  为正确返回
     */
    private var content: T? = null

    @Suppress("UNCHECKED_CAST")
    fun data(): T {
        BmLog.e("status: $status,message:$msg")
        when (status) {
            -1001 -> throw ApiException(msg, status)

            -1 -> throw ApiException(msg, status)
            1 -> return content as T
            // On a token failure the login redirect is attempted, then the branch falls through,
            // so the caller still gets an ApiException.
            BmConstants.TOKENFAIL -> {
               tokenFail()
            }
        }

        throw ApiException(msg, status)
    }

}
