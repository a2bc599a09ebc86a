package com.drasalia.basecommonlib.bean

/**
 * @Packages com.drasalia.basecommonlib.bean
 */
data class UserIncomeExpend(
    val amount: String,
    val amountStr: String,
    val createTime: String,
    val id: Int,
    val transFlag: Int,
    val transName: String,
    val transType: Int,
    val userId: Int
)
