package com.welvovel.base.bean

/**
 * One play source of a short drama: its episodes and the parsers that turn an episode url into
 * a playable address.
 */
data class ShortVodPlayListDTO(
    val urls: List<UrlsDTO> = emptyList(),
    val url_count: Int = 0,
    val player_info: PlayerInfoDTO = PlayerInfoDTO(),
) {
    /**
     * One episode. isJs: unlocked (may be played); isXz: the page is selected/handled.
     */
    data class UrlsDTO(
        val url: String = "",
        val nid: Int = 0,
        var isJs: Boolean = false,
        var isXz: Boolean = false,
    )
}
