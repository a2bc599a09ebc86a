package com.drasalia.basecommonlib.bean

/**
 * A withdrawal account (type 1 is Alipay). id and accountNo are vars so a page can switch its
 * selected account in place; state 1 marks the default account.
 */
data class WithdrawAccountBean(
    var id: Int,
    var accountNo: String,
    val type: Int,
    val state: Int
)
