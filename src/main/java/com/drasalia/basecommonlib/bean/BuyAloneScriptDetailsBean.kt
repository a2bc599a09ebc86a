package com.drasalia.basecommonlib.bean

/**
 * One sale of a script bought on its own. withdrawalAmount is in cents; username is shown only
 * when invitationIsOrNot is 1.
 */
data class BuyAloneScriptDetailsBean(
    val scriptName: String,
    val withdrawalAmount: Double,
    val invitationIsOrNot: Int?,
    val username: String
)
