package com.welvovel.base.bean

/**
 * One page of vod/like_list, kept whole (no apiData check); only list is read.
 */
data class HomePageDataBean(
    val list: List<ListDTO> = emptyList()
) {
    data class ListDTO(
        val vod_id: Int = 0,
        val vod_name: String = "",
        val vod_pic: String = "",
        val vod_content: String = "",
        val vod_sub: String = "",
        val vod_remarks: String = "",
        val vod_score: String = "",
    )
}
