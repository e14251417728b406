package com.welvovel.base.bean

/**
 * Reply of /short/shortplay, read whole (no apiData). category lists the tab titles joined by
 * ","; page is the page served (as text) and pagecount the last page.
 */
data class ShortPlayBean(
    val pagecount: Int = 0,
    val page: String = "",
    val category: String = "",
    val list: List<ListDTO> = emptyList(),
) {
    /**
     * vod_total reads like "更新12" while airing, else the episode count.
     */
    data class ListDTO(
        val vod_id: String = "",
        val vod_pic: String = "",
        val vod_name: String = "",
        val vod_total: String = "",
    )
}
