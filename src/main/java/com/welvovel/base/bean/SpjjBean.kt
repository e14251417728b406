package com.welvovel.base.bean

/**
 * Addresses of the legal pages (app_urls.json).
 */
data class SpjjBean(
    val userAgree: String = "",//用户协议
    val privateAgree: String = "",//隐私政策
    val mzsm: String = "",//免责声明
    val yhgy: String = "",//用户公约
)
