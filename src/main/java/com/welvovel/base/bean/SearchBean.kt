package com.welvovel.base.bean

/**
 * One row of the hot-search rank. status: -1 or 0 steady, 1 rising.
 */
data class SearchBean(
    val status: Int = 0,
    val vod_name: String = "",
)
