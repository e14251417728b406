package com.welvovel.base.bean

/**
 * Version info from GET index/version. type 1/3 browser download (url), 2 in-app download (url2).
 */
data class AppUpdateBean(
    val version: String = "",
    val summary: String = "",//升级说明
    val type: Int = 0,
    val url: String = "",
    val url2: String = "",
    val is_required: Int = 0,//强制更新
    val is_dialog: Int = 0,//0 不弹窗
    val app_package: String = "",
    val app_name: String = "",
    val app_icon: String = "",
)
