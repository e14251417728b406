package com.welvovel.base.bean

/**
 * Host list JSON; domain is RSA-encrypted and Base64-encoded.
 */
data class HostBean(
    val domain: String = "",
    val auth: String = "",
    val jx: String = "",
)
