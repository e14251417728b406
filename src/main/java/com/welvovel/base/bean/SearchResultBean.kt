package com.welvovel.base.bean

import java.io.Serializable

/**
 * One video hit of vod/search (decrypted list) or /short/search. vod_name may carry <em> marks
 * around the matched words. Serializable because SearchResultTypeBean goes into a Bundle.
 */
data class SearchResultBean(
    val vod_id: String = "",
    val vod_pic: String = "",
    val vod_name: String = "",
    val vod_actor: String = "",
    val vod_remarks: String = "",
    val vod_year: String = "",
    val type_name: String = "",
    val vod_area: String = "",
    val vod_score: String = "",
    val vod_class: String = "",
) : Serializable
