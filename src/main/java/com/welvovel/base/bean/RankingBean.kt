package com.welvovel.base.bean

/**
 * One entry of vod/rank.
 */
data class RankingBean(
    val vod_id: Int = 0,
    val vod_name: String = "",
    val vod_pic: String = "",
    val vod_year: String = "",
    val vod_area: String = "",
    val vod_remarks: String = "",
    val vod_actor: String = "",
)
