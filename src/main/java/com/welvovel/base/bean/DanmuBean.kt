package com.welvovel.base.bean

/**
 * One danmaku of an episode: its text and the video time it shows at.
 */
data class DanmuBean(
    val content: String = "",
    val v_time: Long = 0,
)
