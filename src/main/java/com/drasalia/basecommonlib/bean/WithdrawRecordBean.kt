/*
 * Immutable withdrawal summary; its generated equals, hashCode and copy cover all three
 * properties.
 */
package com.drasalia.basecommonlib.bean

data class WithdrawRecordBean(val totalAmount: Double, val totalAmountStr: String,
                              val userWithdrawals: ArrayList<UserWithdrawalsBean>)
