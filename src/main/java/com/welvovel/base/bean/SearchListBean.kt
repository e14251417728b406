package com.welvovel.base.bean

/**
 * One suggestion of vod/search_suggest.
 */
data class SearchListBean(
    val suggestion: String = "",
)
