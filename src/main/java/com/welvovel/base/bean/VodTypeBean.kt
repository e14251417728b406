/*
 * Pairs a video type id with its display name, both strings.
 */
package com.welvovel.base.bean

data class VodTypeBean(
    val type_id: String,
    val type_name: String
)
