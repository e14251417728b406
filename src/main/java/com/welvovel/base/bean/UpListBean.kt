package com.welvovel.base.bean

/**
 * One like received (message/up_list). add_time is in seconds; isChecked is the local
 * selection mark of the edit mode.
 */
data class UpListBean(
    val id: Int = 0,
    val user_id: Int = 0,
    val user_nick_name: String = "",
    val add_time: Long = 0,
    val user_portrait: String = "",
    var isChecked: Boolean = false,
)
