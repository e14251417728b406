package app.player.listener

import android.content.Intent
import android.view.View
import app.util.StringHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welvovel.base.AppConfig
import com.welvovel.base.bean.CommentBean
import com.zalvora.video.CommentChildAdapter
import com.zalvora.video.R
import com.zalvora.video.VideoDiscussFragment2

/**
 * Reply and like taps on the replies listed under parentComment in VideoDiscussFragment2; taps on
 * other views are ignored.
 */
class CommentChildClickListener(
    private val host: VideoDiscussFragment2.CommentAdapter,
    private val parentComment: CommentBean,
    private val childAdapter: CommentChildAdapter
) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (view == null || (view.id != R.id.tv_comment_num && view.id != R.id.tv_live)) {
            return
        }
        // Guests are sent to the login screen in a new task with isPlay set to true.
        if (AppConfig.loginData == null) {
            val intent = Intent()
            StringHelper.setClassExtraFlags(intent, "cn.zalvora.main.page.login.LoginActivity", "isPlay", true, Intent.FLAG_ACTIVITY_NEW_TASK)
                .startActivity(intent)
            return
        }
        val comment = adapter!!.getItem(position) as CommentBean
        if (view.id == R.id.tv_comment_num) {
            val dialog = CommentDialog(host.mContext, "回复：" + comment.comment_name)
            dialog.setOnCommentSubmitClickListener(DiscussReplyCallback(host, comment))
            dialog.show()
        } else {
            host.fragment.viewModel.commentUp(comment.user_id, comment.comment_id, if (comment.is_up == 0) 1 else 0)
            // The count and the flag change here at once, without waiting for the answer.
            val reply = parentComment.sub[position]
            reply.comment_up = if (comment.is_up == 0) reply.comment_up + 1 else reply.comment_up - 1
            reply.is_up = if (comment.is_up == 0) 1 else 0
            // A collapsed reply list (page 0) shows only the first two replies.
            childAdapter.setNewData(if (parentComment.page == 0 && parentComment.sub.size > 2) parentComment.sub.subList(0, 2) else parentComment.sub)
        }
    }
}
