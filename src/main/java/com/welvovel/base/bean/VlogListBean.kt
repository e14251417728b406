package com.welvovel.base.bean

/**
 * Every field has a default, so it builds with no arguments; only isChecked and id can change.
 */
data class VlogListBean(
    var isChecked: Boolean = false,//是否选中
    var id: Int =0,//主键id
    val uni_code: String = "",
    val vod_id: String = "",//视频id
    val name: String = "",//名字
    val source: String = "",//数据源
    val percent: Double = 0.0,//观看进度
    val last_view_time: Long = 0,//最后观看时间
    val user_id: Int = 0,//用户id
    val view_second: Int = 0,//观看进度
    val numIndex: Int = 0,//第几集
    val sourceIndex: Int = 0,//数据源
    val type_id: Int = 0,
    val update_tip: Int = 0,
    val vod_name: String = "",//标题
    val vod_pic: String = "",//封面
    val pic_thumb: String = "",//封面
)
