package com.welvovel.base.bean

/**
 * One short-drama watch record of /short/shortList. nid is the episode last watched and
 * create_time the time in seconds; day is the label (今天/昨天/更早) the list sets on it.
 */
data class ShortShortList(
    val vod_id: String = "",
    val vod_pic: String = "",
    val vod_name: String = "",
    val nid: Int = 0,
    val vod_remarks: String = "",
    val create_time: Long = 0,
    var day: String = "",
)
