package com.welvovel.base.bean

/**
 * One favourite (ulog/log_list, ulog_type 2): ulog_rid is the video id, data its card.
 */
data class CollectBean(
    var isChecked: Boolean = false,//是否选中
    val ulog_rid: Int = 0,
    val update_tip: Int = 0,
    val data: DataBean = DataBean(),
) {
    data class DataBean(
        val name: String = "",
        val pic: String = "",
        val remark: String = "",
    )
}
