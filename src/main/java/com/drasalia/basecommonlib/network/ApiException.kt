/*
 * Carries a server error message and status code, and logs both through BmLog before the normal
 * stack trace print.
 */
package com.drasalia.basecommonlib.network

import com.drasalia.basecommonlib.utils.BmLog

class ApiException(val errorMsg: String, val statusCode: Int) : Throwable() {

    override fun printStackTrace() {
        BmLog.e("ApiException", "errorMsg:$errorMsg,statusCode:$statusCode")
        super.printStackTrace()
    }
}
