package com.welvovel.base.bean

/**
 * 小说阅读设置, saved as JSON in prefs "book_setting". Colors are color resource ids.
 */
data class Setting(
    var dayStyle: Boolean = false,//true 夜间
    var eyeStyle: Boolean = false,//护眼滤镜
    var readBgColor: Int = 0,
    var readStyle: ReadStyle = ReadStyle.protectedEye,
    var readWordSize: Float = 0f,
    var readWordColor: Int = 0,
    var brightProgress: Int = 0,
    var brightFollowSystem: Boolean = false,
    var autoScrollSpeed: Int = 0,
)
