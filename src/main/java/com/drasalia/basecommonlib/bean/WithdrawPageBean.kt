package com.drasalia.basecommonlib.bean

/**
 * The balance withdrawal page: the balance in cents (and as text), the selected account, if any,
 * and the withdrawal rules.
 */
data class WithdrawPageBean(
    val balance: Int,
    val balanceStr: String,
    val userWithdrawalAccount: WithdrawAccountBean?,
    val scriptWithdrawalRules: String
)
