package com.welvovel.base.bean

/**
 * One tab of index/live: content is "title$url$url#title$url...".
 */
data class LiveTabBean(
    val type_name: String = "",
    val content: String = "",
)
