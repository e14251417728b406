package com.welvovel.base.bean

/**
 * One tab of /short/short_recommend: the category title and its recommended dramas.
 */
data class ShortRecommend(
    val category: String = "",
    val list: List<ListDTOs> = emptyList(),
) {
    data class ListDTOs(
        val vod_name: String = "",
    )
}
