package com.drasalia.basecommonlib.bean

/**
 * The developer's total points and total income, both as text.
 */
data class DeveloperIncomeBean(
    val totalIntegralStr: String,
    val totalAmountStr: String
)
