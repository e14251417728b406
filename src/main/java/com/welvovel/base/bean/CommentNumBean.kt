package com.welvovel.base.bean

/**
 * Counts of a comment (comment/comment_num): likes and replies.
 */
data class CommentNumBean(
    val up_num: Int = 0,
    val comment_num: Int = 0,
)
