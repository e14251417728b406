package com.welvovel.base.bean

/**
 * Player settings of a short-drama source. parse2 lists the parser addresses tried in order;
 * empty means the episode url is played as it is.
 */
data class PlayerInfoDTO(
    val parse2: List<String> = emptyList(),
)
