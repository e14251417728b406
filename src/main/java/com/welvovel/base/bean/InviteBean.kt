package com.welvovel.base.bean

/**
 * Share/invite info from POST user/share.
 */
data class InviteBean(
    val invite_num: Int = 0,//已推广人数
    val invite_code: String = "",
    val explain_title: String = "",
    val explain_desc: String = "",
    val rule: String = "",
    val rule_desc: String = "",
    val question: String = "",
    val answer: String = "",//多行以$分隔
    val link: String = "",
)
