package com.welvovel.base.bean

/**
 * Unread counts per message kind from POST message/lists.
 */
data class MessageBean(
    val fans: NumBean = NumBean(),
    val comment: NumBean = NumBean(),
    val up: NumBean = NumBean(),
    val notice: NumBean = NumBean(),
) {
    data class NumBean(
        val num: Int = 0,
    )
}
