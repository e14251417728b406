/*
 * Handles taps on a reply row inside a parent comment's reply list. The comment-count button opens
 * a reply dialog whose submission goes to FragmentReplyCommentListener. The like button sends the
 * toggled state through the fragment's view model, adjusts the reply's like count and flag in
 * comment.sub, and rebinds mAdapter. Either action sends a user who is not logged in to the login
 * page.
 */
package app.player.listener

import android.content.Intent
import android.view.View
import com.zalvora.video.CommentChildAdapter
import com.zalvora.video.R
import com.zalvora.video.VideoDiscussDetailFragment.CommentAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welvovel.base.AppConfig
import com.welvovel.base.bean.CommentBean

class CommentItemClickListener2(private val host: CommentAdapter, private val comment: CommentBean, private val mAdapter: CommentChildAdapter) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (view?.id == R.id.tv_comment_num) {
            val bean = adapter?.getItem(position) as CommentBean
            val intent = Intent()
            if (AppConfig.loginData != null) {
                CommentDialog(host.mContext, "回复：" + bean.comment_name).run {
                    setOnCommentSubmitClickListener(FragmentReplyCommentListener(host, bean, comment))
                    show()
                }
                return
            }
            // not logged in: open the login page
            intent.setClassName(host.mContext, "cn.zalvora.main.page.login.LoginActivity")
            intent.putExtra("isPlay", true)
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            host.mContext.startActivity(intent)
        } else if (view?.id == R.id.tv_live) {
            val intent = Intent()
            if (AppConfig.loginData != null) {
                val bean = adapter?.getItem(position) as CommentBean
                // The last argument is the requested new state, 1 to like and 0 to unlike, based
                // on is_up before the local update below.
                host.fragment.viewModel.commentUp(bean.user_id, bean.comment_id, if (bean.is_up == 0) 1 else 0)
                if (bean.is_up == 0) {
                    // The adapter position indexes comment.sub directly, which works because the
                    // adapter shows the leading replies of comment.sub in the same order.
                    val commentBean = comment.sub!![position]
                    commentBean.comment_up = commentBean.comment_up + 1
                    comment.sub!![position].is_up = 1
                } else {
                    val commentBean = comment.sub!![position]
                    commentBean.comment_up = commentBean.comment_up - 1
                    comment.sub!![position].is_up = 0
                }
                // a collapsed reply list only shows the first two replies
                var subList = ArrayList<CommentBean>()
                if (0 == comment.page && comment.sub?.size!! > 2) {
                    comment.sub?.subList(0, 2)?.let { subList.addAll(it) }
                }
                if (subList.size == 0) subList = comment.sub!!
                mAdapter.setNewData(subList)
                return
            }
            // not logged in: open the login page
            intent.setClassName(host.mContext, "cn.zalvora.main.page.login.LoginActivity")
            intent.putExtra("isPlay", true)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            host.mContext.startActivity(intent)
        }
    }
}
