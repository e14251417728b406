/*
 * Holds the state for a comment-detail screen: the inherited refresh logic pages the replies under
 * contentId, while separate calls fetch nested replies and comment counts, and post comments or
 * replies for videoId. Each request runs inside launch with a success block and a failure block,
 * and results reach the UI through the LiveData fields. Callers must set videoId and contentId
 * before making requests, because every request reads them when it runs.
 */
package com.zalvora.video

import androidx.lifecycle.MutableLiveData
import app.net.api.ApiServiceFactory
import com.welvovel.base.AppConfig
import com.welvovel.base.bean.ApiListResult
import com.welvovel.base.bean.CommentBean
import com.welvovel.base.bean.CommentNumBean
import com.welvovel.base.ui.BaseRefreshViewModel

class VideoDiscussDetailViewModel : BaseRefreshViewModel<CommentBean>() {
    var videoId = ""
    var contentId = ""
    val totalCount = MutableLiveData<Int>()
    var sendSuccess = MutableLiveData<Boolean>()
    var childComments = MutableLiveData<List<CommentBean>?>()
    val commentNum = MutableLiveData<CommentNumBean?>()

    /**
     * Reads the inherited page counter and the current contentId each time it is called.
     */
    override suspend fun fetchList(): ApiListResult<CommentBean> {
        return ApiServiceFactory.createApiService().getSonComments(contentId, page, AppConfig.loginData?.token ?: "")
    }

    override fun onResult(result: ApiListResult<CommentBean>) {
        totalCount.value = result.total
    }

    fun commentUp(comment_user_id: String, comment: String, type: Int) {
        launch({
            val result = ApiServiceFactory.createApiService().commentUp(comment_user_id, videoId, comment, type, AppConfig.loginData?.token ?: "")
            toastStr.value = result.msg
        }, {
            toastStr.value = "提交失败"
        })
    }


    /**
     * 获取话题讨论详情下包含1级回复的评论，1级回复下包含2级回复评论
     */
    fun getChildList(comment: String, page: Int) {
        launch({
            val result = ApiServiceFactory.createApiService().getSonComments(comment, page, AppConfig.loginData?.token ?: "")
            // These nested replies go to childComments, separate from the paged list; the empty
            // failure block leaves the previous value unchanged.
            childComments.value = result.apiData()
        }, {

        })
    }


    fun getCommentNum() {
        launch({
            commentNum.value = ApiServiceFactory.createApiService().getCommentNum(contentId, if (AppConfig.loginData != null) AppConfig.loginData!!.token else "").apiData()
        }, {
            // Uses the same failure text as commentUp.
            toastStr.value = "提交失败"
        })
    }

    /**
     * 发送评论/回复评论
     */
    fun sendComment(comment: String, comment_pid: String) {
        launch({
            // When AppConfig.loginData is null, the null-safe call gives null and toString() turns it into
            // the text "null", which is sent as the user id.
            ApiServiceFactory.createApiService().addComment(comment, videoId, comment_pid, AppConfig.loginData?.user_id.toString(), "1", AppConfig.loginData?.token ?: "").apiData()
            // Set only if the request and apiData() return without throwing; failures report
            // nothing because the error block is empty.
            sendSuccess.value = true
        }, {

        })
    }

    fun sendCommentReply(comment: String, reply_id: String, comment_pid: String) {
        launch({
            // Differs from sendComment by also sending reply_id and an extra "1" argument; the
            // user id gets the same "null" text when logged out.
            ApiServiceFactory.createApiService().addReplyComment(comment, videoId, comment_pid, reply_id, AppConfig.loginData?.user_id.toString(), "1","1", if (AppConfig.loginData != null) AppConfig.loginData!!.token else "").apiData()
            sendSuccess.value = true
        }, {

        })
    }
}
