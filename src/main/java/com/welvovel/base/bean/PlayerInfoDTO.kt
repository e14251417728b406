package com.welvovel.base.bean

/**
 * player_info of a short-drama play source: parse2 is a list of parse bases here, where
 * VodBean.PlayerInfoBean holds them as one ","-separated string.
 */
data class PlayerInfoDTO(
    val parse2: List<String> = emptyList()
)
