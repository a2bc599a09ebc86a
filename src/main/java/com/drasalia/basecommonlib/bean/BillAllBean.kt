/*
 * Data class holding bill totals with string counterparts and an ArrayList of UserIncomeExpend
 * entries.
 */
package com.drasalia.basecommonlib.bean

data class BillAllBean(val totalAmount: Double,
                       val totalAmountStr: String,
                       val totalWithdrawalAmount: String,
                       val totalWithdrawalAmountStr: String,
                       val userIncomeExpends: ArrayList<UserIncomeExpend>
)
