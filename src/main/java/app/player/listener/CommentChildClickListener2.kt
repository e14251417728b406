/*
 * Handles taps inside the reply rows under one parent comment. The reply button opens a reply
 * dialog, the like button toggles a like, and either button sends a logged-out user to the login
 * screen instead. After a like toggle, the list shown by childAdapter is rebuilt from
 * parentComment.sub.
 */
package app.player.listener

import android.content.Intent
import android.view.View
import app.util.StringHelper
import com.zalvora.video.CommentChildAdapter
import com.zalvora.video.R
import com.zalvora.video.VideoDiscussDetailDialogFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welvovel.base.AppConfig
import com.welvovel.base.bean.CommentBean

class CommentChildClickListener2(
    private val host: VideoDiscussDetailDialogFragment.CommentAdapter,
    private val parentComment: CommentBean,
    private val childAdapter: CommentChildAdapter
) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (view != null && view.id == R.id.tv_comment_num) {
            val comment = adapter?.getItem(position) as CommentBean
            if (AppConfig.loginData != null) {
                // Submitting the dialog goes to ReplyCommentListener, which receives both the
                // tapped reply and parentComment.
                val curDialog = CommentDialog(host.mContext, "回复：" + comment.comment_name)
                curDialog.setOnCommentSubmitClickListener(ReplyCommentListener(host, comment, parentComment))
                curDialog.show()
            } else {
                val intent = Intent()
                // When logged out, StringHelper.setClassExtraFlags fills the intent with the login
                // activity class named in the string, an isPlay extra of true and
                // FLAG_ACTIVITY_NEW_TASK, and the intent is then started.
                StringHelper.setClassExtraFlags(intent, "cn.zalvora.main.page.login.LoginActivity", "isPlay", true, Intent.FLAG_ACTIVITY_NEW_TASK)
                    .startActivity(intent)
            }
        } else if (view != null && view.id == R.id.tv_live) {
            if (AppConfig.loginData != null) {
                val comment = adapter!!.getItem(position) as CommentBean
                host.fragment.viewModel
                    .commentUp(comment.user_id, comment.comment_id, if (comment.is_up == 0) 1 else 0)
                if (comment.is_up == 0) {
                    (StringHelper.getSubComment(parentComment, position) as CommentBean).comment_up++
                    parentComment.sub!![position].is_up = 1
                } else {
                    (StringHelper.getSubComment(parentComment, position) as CommentBean).comment_up--
                    parentComment.sub!![position].is_up = 0
                }
                // At page 0 with more than two replies, only the first two are shown; otherwise
                // the whole sub list is shown. For example, page 0 with 5 replies shows 2, while
                // page 0 with 2 replies leaves cmts empty and so shows both.
                var cmts = ArrayList<CommentBean>()
                if (parentComment.page == 0) {
                    if (parentComment.sub?.size!! > 2) {
                        parentComment.sub?.let { cmts.addAll(it.subList(0, 2)) }

                    }
                }
                if (cmts.size == 0) cmts = parentComment.sub!!
                childAdapter.setNewData(cmts)
            } else {
                val intent = Intent()
                StringHelper.setClassExtraFlags(intent, "cn.zalvora.main.page.login.LoginActivity", "isPlay", true, Intent.FLAG_ACTIVITY_NEW_TASK)
                    .startActivity(intent)
            }
        } else {
            return
        }
    }
}
