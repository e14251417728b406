package com.welvovel.base.bean

/**
 * Reply of note/list, read whole. total is the number of pages; the list stops loading more
 * once the page asked for equals it.
 */
data class FeedbackListBean(
    val total: Int = 0,
    val list: List<ListBean> = emptyList(),
) {
    /**
     * One note sent by the user and the reply to it (empty while unanswered). The times are
     * shown as the server formats them.
     */
    data class ListBean(
        val content: String = "",
        val add_time: String = "",
        val type_id: Int = 0,
        val reply: String = "",
        val reply_time: String = "",
    )
}
