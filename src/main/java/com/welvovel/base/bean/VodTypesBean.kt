package com.welvovel.base.bean

/**
 * Bare result of GET vod/type, also cached as JSON under "vod_types".
 */
data class VodTypesBean(
    val list: List<VodTypeBean> = emptyList(),
)
