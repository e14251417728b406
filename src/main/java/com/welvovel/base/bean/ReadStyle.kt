/*
 * Lists the five reading backgrounds; Setting.readStyle holds one of them.
 */
package com.welvovel.base.bean

/**
 * 小说阅读背景样式
 */
enum class ReadStyle {
    protectedEye,//护眼
    common,
    blueDeep,
    leather,
    breen,
}
