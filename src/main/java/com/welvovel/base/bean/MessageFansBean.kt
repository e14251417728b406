package com.welvovel.base.bean

/**
 * One row of fans/fans or fans/follow. is_fans: 1 when the signed-in user already follows
 * user_id, else 0. add_time is in seconds; isChecked is the local selection mark.
 */
data class MessageFansBean(
    val id: Int = 0,
    val user_id: Int = 0,
    val fans_id: Int = 0,
    val user_nick_name: String = "",
    val add_time: Long = 0,
    val user_portrait: String = "",
    val is_fans: Int = 0,
    var isChecked: Boolean = false,
)
