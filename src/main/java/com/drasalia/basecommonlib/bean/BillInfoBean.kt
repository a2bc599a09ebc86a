/*
 * Data class pairing an integer amount, its string form and a scriptName.
 */
package com.drasalia.basecommonlib.bean

data class BillInfoBean(val amount: Int,
                        val amountStr: String,
                        val scriptName: String
)
