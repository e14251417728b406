package com.welvovel.base.bean

/**
 * Reply of vod/search. Both fields are Base64 text: list is the encrypted JSON array of
 * SearchResultBean and random the key material JniUtils needs to decrypt it.
 */
data class SearchResultListBean(
    val random: String = "",
    val list: String = "",
)
