package com.welvovel.base.bean

/**
 * The "你正在追" row of the recommend page, built from HomeDataBean.zhui.
 */
data class HomeZhuiBean(
    val zhui: List<HomeDataBean.ZhuiDTO> = emptyList()
)
