package com.welvovel.base.bean

/**
 * One system notice (message/notice). status 2 shows the unread dot. add_time is in seconds;
 * isChecked is the local selection mark.
 */
data class SystemMessageBean(
    val id: Int = 0,
    val title: String = "",
    val content: String = "",
    val add_time: Long = 0,
    val status: Int = 0,
    var isChecked: Boolean = false,
)
