package com.welvovel.base.bean

/**
 * Reply of /short/shortDetail, read whole. Both fields are Base64 text: data is the encrypted
 * JSON of a ShortVideoBean and random the key material JniUtils needs to decrypt it.
 */
data class ShortDetailBean(
    val random: String = "",
    val data: String = "",
)
