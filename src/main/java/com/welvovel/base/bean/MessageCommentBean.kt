package com.welvovel.base.bean

/**
 * One comment received (message/comment_list). add_time is in seconds; isChecked is the local
 * selection mark.
 */
data class MessageCommentBean(
    val id: Int = 0,
    val user_id: Int = 0,
    val user_nick_name: String = "",
    val content: String = "",
    val add_time: Long = 0,
    val user_portrait: String = "",
    var isChecked: Boolean = false,
)
