package com.welvovel.base.bean

import java.io.Serializable

/**
 * A comment or a reply. sub holds the replies fetched so far, page the reply
 * page last loaded (0: collapsed). comment_time is epoch seconds. Sent to VideoDiscussDetailActivity
 * as a Serializable extra.
 */
data class CommentBean(
    val comment_id: String = "",
    val user_id: String = "",
    val comment_name: String = "",
    val nick_name: String = "",//被回复人
    val user_portrait: String = "",
    val comment_content: String = "",
    val comment_time: Long = 0,
    var comment_up: Int = 0,//点赞数
    val comment_reply: Int = 0,//回复数
    val comment_num: Int = 0,
    @JvmField var is_up: Int = 0,//1 已点赞
    val is_reply: Int = 0,//1 回复的是回复
    val sub: ArrayList<CommentBean> = ArrayList(),
    var page: Int = 0,
    val vod_id: String = "",
    val vod_name: String = "",
    val vod_pic: String = "",
    val vod_remarks: String = "",
) : Serializable {

    fun is_up(): Int = is_up

    fun set_up(is_up: Int) {
        this.is_up = is_up
    }
}
