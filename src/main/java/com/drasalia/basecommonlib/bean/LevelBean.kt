package com.drasalia.basecommonlib.bean

/**
 * One developer level and the income (in cents) it takes to reach it.
 */
data class LevelBean(
    val name: String,
    val amount: Int
)
