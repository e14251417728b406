package com.welvovel.base.bean

/**
 * One live channel (vod/live): vod_play_url is "title$url1$url2...".
 */
data class LivesBean(
    val vod_name: String = "",
    val vod_pic: String = "",
    val vod_behind: String = "",
    val vod_play_url: String = "",
)
