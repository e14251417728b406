package com.welvovel.base.bean

/**
 * Bare result (not wrapped in ApiResult) of send_sms, find_pass, avatar, nickname, del_vlog.
 */
data class SmsBean(
    val code: Int = 0,
    val msg: String = "",
)
