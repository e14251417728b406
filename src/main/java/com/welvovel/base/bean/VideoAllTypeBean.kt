package com.welvovel.base.bean

/**
 * One filter row of the film library: its position (typeId 0..4), the options and the selected
 * one (type).
 */
data class VideoAllTypeBean(
    val typeId: Int = 0,
    val typeList: ArrayList<String> = ArrayList(),
    var type: String = "",
)
