package com.drasalia.basecommonlib.bean

/**
 * The wishes made for one game's script: how many users asked and one page of their wishes.
 */
data class MakeWishDetailsBean(
    val userNum: Int,
    val wishDetailsVos: ArrayList<WishDetailsVosBean>
) {
    /**
     * One wish. praiseState 1 means the current user liked it; the list toggles it and praiseNum
     * in place.
     */
    data class WishDetailsVosBean(
        val id: Int,
        val content: String,
        val createTime: String,
        var praiseNum: Int,
        var praiseState: Int
    )
}
