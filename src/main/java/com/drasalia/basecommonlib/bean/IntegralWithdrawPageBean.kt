package com.drasalia.basecommonlib.bean

/**
 * The points withdrawal page: withdrawable points times 100, the money one point is worth, the
 * selected account, if any, and the withdrawal rules.
 */
data class IntegralWithdrawPageBean(
    val withdrawal: Int,
    val proportionIntegral: Double,
    val userWithdrawalAccount: WithdrawAccountBean?,
    val withdrawalRules: String
)
