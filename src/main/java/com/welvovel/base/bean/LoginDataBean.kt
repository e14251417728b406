package com.welvovel.base.bean

/**
 * The logged-in user (user/login, user/register) and a user's profile (user/person_info).
 * phone is set locally before the bean is saved to prefs "userinfo"; password stays empty there.
 */
data class LoginDataBean(
    val token: String = "",
    val user_id: Int = 0,
    val user_phone: String = "",
    var user_nick_name: String = "",
    var user_portrait: String = "",
    var user_sex: String = "",//男/女
    var user_sign: String = "",
    var user_birthday: String = "",
    var user_province: String = "",
    var user_city: String = "",
    val follow_status: Int = 0,//0 未关注 1/2 已关注
    val up_num: Int = 0,
    val follow_num: Int = 0,
    val fans_num: Int = 0,
    var point: Int = 0,
    var phone: String = "",
    var password: String = "",
)
