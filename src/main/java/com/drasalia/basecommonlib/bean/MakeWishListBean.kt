/*
 * Immutable data class of non-null fields, with generated equals, hashCode and copy.
 */
package com.drasalia.basecommonlib.bean

data class MakeWishListBean(
    val id: Int,
    val name: String,
    val userNum: Int
)
