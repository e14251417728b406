package com.welvovel.base.bean

/**
 * Bare result of GET user/avatar_list; loading more stops when total equals the page just loaded.
 */
data class AvatarListBean(
    val total: Int = 0,
    val list: List<ListDTO> = emptyList(),
) {
    data class ListDTO(
        val img_url: String = "",
    )
}
