package com.welvovel.base.bean

import java.io.Serializable

/**
 * The videos of one result tab, handed to SearchTapFragment2 under the "data" argument.
 */
data class SearchResultTypeBean(
    val vod_list: List<SearchResultBean> = emptyList(),
) : Serializable
