/*
 * Serializable bean pairing a comment count with a nullable list of comment entries.
 */
package com.drasalia.basecommonlib.bean

import java.io.Serializable

class AppThreeCommentVosEntity : Serializable {
    var commentNum = 0
    var commentVos: List<CommentVosEntity>? = null
}
