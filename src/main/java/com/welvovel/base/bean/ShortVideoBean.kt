package com.welvovel.base.bean

/**
 * A short drama as decrypted from ShortDetailBean.data. nid is the episode last watched; the
 * player moves it along as episodes change.
 */
data class ShortVideoBean(
    val vod_id: String = "",
    val vod_name: String = "",
    val vod_pic: String = "",
    var nid: Int = 0,
    val vod_play_list: List<ShortVodPlayListDTO> = emptyList(),
)
