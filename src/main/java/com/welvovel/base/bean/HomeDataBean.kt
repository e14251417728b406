package com.welvovel.base.bean

/**
 * Home category page (vod/category): banner slides, the "你正在追" row, titled blocks paged six at
 * a time, and horizontal rows (across). Cached as JSON under "home"+type_id and read back.
 */
data class HomeDataBean(
    val condition1: String = "",//分类栏第一个筛选
    val condition2: String = "",//分类栏第二个筛选
    val banner: ArrayList<BannerDTO> = ArrayList(),
    val zhui: List<ZhuiDTO> = emptyList(),
    val list: List<ListDTO> = emptyList(),
    val across: List<ListDTO2> = emptyList(),
) {

    /**
     * vod_jump_type 0 plays vod_id, 1 opens vod_jumpurl in the app, 2 in the browser. A slide with
     * vod_id 0 is the slot of the feed ad.
     */
    data class BannerDTO(
        val vod_id: Int = 0,
        val vod_name: String = "",
        val vod_pic_slide: String = "",
        val vod_jump_type: Int = 0,
        val vod_jumpurl: String = "",
    )

    data class ZhuiDTO(
        val vod_id: Int = 0,
        val vod_name: String = "",
        val vod_pic: String = "",
        val vod_content: String = "",
        val vod_remarks: String = "",
        val vod_score: String = "",
    )

    data class LikeDTO(
        val vod_id: Int = 0,
        val vod_name: String = "",
        val vod_pic: String = "",
        val vod_pic_thumb: String = "",
        val vod_content: String = "",
        val vod_sub: String = "",
        val vod_remarks: String = "",
        val vod_score: String = "",
    )

    /**
     * A titled block. type_id "20" jumps to the home tab to_type_id; other blocks open the film
     * library filtered by classes/area/year.
     */
    data class ListDTO(
        val title: String = "",
        val type_id: String = "",
        val to_type_id: String = "",
        val classes: String = "",
        val area: String = "",
        val year: String = "",
        val list: List<LikeDTO> = emptyList(),
    ) {
        /** Page shown (1-based, six items a page); "换一换" moves to the next and wraps to 1. */
        var index: Int = 1

        /** 0 for blocks titled like the first block (shown as two-column cards). */
        var position: Int = -1

        fun addIndex() {
            index = if (index * 6 < list.size) index + 1 else 1
        }
    }

    /**
     * A horizontal row, shown whole.
     */
    data class ListDTO2(
        val title: String = "",
        val type_id: String = "",
        val to_type_id: String = "",
        val classes: String = "",
        val area: String = "",
        val year: String = "",
        val list: List<LikeDTO> = emptyList(),
    )
}
