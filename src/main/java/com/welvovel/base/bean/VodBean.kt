package com.welvovel.base.bean

/**
 * Video detail (vod/detail, decrypted JSON): header fields, play sources with their episodes,
 * and the recommend list (about).
 */
data class VodBean(
    val vod_id: String = "",
    val type_id: Int = 0,//1 电影，2 剧集
    val type: TypeBean = TypeBean(),
    val vod_name: String = "",
    val vod_pic: String = "",
    val vod_score: String = "",
    val vod_year: String = "",
    val vod_area: String = "",
    val vod_class: String = "",
    val vod_director: String = "",
    val vod_actor: String = "",
    val vod_remarks: String = "",
    val vod_tpl: String = "",
    val vod_content: String = "",
    val share_url: String = "",
    var update_tip: Int = 0,//1 显示更新提示
    var before_play_reset: Int = 0,//1 本片不再放片头广告
    private val is_fav: Int = 0,//1 已收藏
    val vod_play_list: List<PlayFromBean> = emptyList(),
    val about: List<VodBean> = emptyList(),
) {

    fun is_fav(): Int = is_fav

    data class TypeBean(
        val type_name: String = ""
    )

    /**
     * One play source: its episodes and how to play them.
     */
    data class PlayFromBean(
        val from: String = "",
        val player_info: PlayerInfoBean = PlayerInfoBean(),
        val urls: List<UrlBean> = emptyList(),
    )

    /**
     * show: source name ("" shows 默认); kernel: player kernel ("0" by default); headers
     * "k=>v||k=>v", sent for urls matching one of the "||"-separated regexes of issethead; parse2:
     * parse bases separated by ","; player_ad 1: locked until a reward ad; des containing "可下载"
     * allows downloads; tip: upload source.
     */
    data class PlayerInfoBean(
        val from: String = "",
        val show: String = "",
        val tip: String = "",
        val des: String = "",
        val kernel: String = "",
        val parse2: String = "",
        val headers: String = "",
        val issethead: String = "",
        var player_ad: Int = 0,
    )

    data class UrlBean(
        val nid: Int = 0,
        val name: String = "",//第N集
        val url: String = "",
    )
}
