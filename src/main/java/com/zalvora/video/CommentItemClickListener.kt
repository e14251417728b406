/*
 * Handles taps on the child views of one comment row. Reply-thread taps open a detail screen, and
 * avatar or name taps open the poster's home page. Replying and liking both need
 * AppConfig.loginData to be set; without it they launch the login screen instead. A like change is
 * sent through the fragment's PlayerViewModel, the same item in its items list is patched locally,
 * and the adapter is then refilled from that list.
 */
package com.zalvora.video

import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.welvovel.base.AppConfig
import com.welvovel.base.BaseApp
import com.welvovel.base.bean.CommentBean

import app.player.listener.CommentDialog
import com.zalvora.video.VideoDiscussFragment.Companion.playerViewModel

class CommentItemClickListener constructor(private val fragment: VideoDiscussFragment): OnItemChildClickListener() {

    override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, i: Int) {
        // The reply preview block and the reply count both open the thread detail; the non-null
        // assertion throws if the view model has no videoId yet.
        if (view?.id == R.id.ll_recomment || view?.id == R.id.tv_comment_num) {
            val comment = adapter.getItem(i) as CommentBean
            VideoDiscussDetailActivity.launch(fragment.mContext, comment, fragment.playerViewModel.videoId!!)
        }else if (view?.id == R.id.ll_comment){
            val intent: Intent
            val comment = adapter.getItem(i) as CommentBean
            if (AppConfig.loginData != null) {
                val h = CommentDialog(fragment.mContext, "回复：" + comment.comment_name)
                // The callback keeps the tapped comment so a submitted reply is attached to that
                // comment's id.
                h.setOnCommentSubmitClickListener(ReplyCallback(fragment, comment))
                h.show()
            } else {
                intent = Intent()
                intent.setClassName(BaseApp.getInstance(), "cn.zalvora.main.page.login.LoginActivity")
                        .putExtra("isPlay", true)
                        .apply {
                            // This flag is required because the activity is started from the
                            // application context rather than from an activity.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }

                BaseApp.getInstance().startActivity(intent)
            }
        } else if (view?.id == R.id.tv_live){
            val intent: Intent

            if (AppConfig.loginData != null) {
                val comment = adapter.getItem(i) as CommentBean

                // Liking goes straight to updateComment, which both sends the change and updates
                // the local row.
                updateComment(comment, fragment, i)


            } else {
                intent = Intent()
                intent.setClassName(BaseApp.getInstance(), "cn.zalvora.main.page.login.LoginActivity")
                        .putExtra("isPlay", true)
                        .apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }

                BaseApp.getInstance().startActivity(intent)
            }
        }else if (view?.id == R.id.iv_avatar || view?.id == R.id.tv_username){

            var comment = adapter.getItem(i) as CommentBean
            val  user_id = comment.user_id

            // An empty user_id means no profile is opened; a non-numeric id makes toInt throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(user_id)) {
                var intId = user_id.toInt()

                val intent = Intent()
                intent.setClassName(BaseApp.getInstance(), "cn.zalvora.main.page.main.user.user_home.UserHomeActivity")
                intent.putExtra("user_id", intId)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                BaseApp.getInstance().startActivity(intent)
            }

        }
    }

    private class ReplyCallback constructor(
        private val fragment: VideoDiscussFragment, private val bean: CommentBean
    ) : CommentDialog.OnCommentSubmitListener {
        override fun onSubmit(comment: String) {
            fragment.playerViewModel.sendComment(comment, bean.comment_id)
        }
    }

    private fun updateComment(
        comment: CommentBean,
        fragment: VideoDiscussFragment, i: Int
    ) {
        // This is the new like state: is_up 0 becomes 1 (like), and any other value becomes 0
        // (unlike).
        val downup: Int =
            if (comment.is_up == 0) {
                1
            } else {
                0
            }
        fragment.playerViewModel.commentUp(comment.user_id, comment.comment_id, downup)
        // This patches the view model list at the same position the adapter reported, so the new
        // state survives the full refill below.
        fragment.playerViewModel.items.value?.get(i)?.is_up = downup
        // is_up has already been toggled above, so 0 here means the like was just withdrawn
        if (comment.is_up == 0) {
            // For example, comment_up 5 drops to 4 on an unlike or rises to 6 on a like; a null
            // count would throw here.
            fragment.playerViewModel.items.value?.get(i)?.let{ it.comment_up =  fragment.playerViewModel.items.value?.get(i)?.comment_up!! - 1 }
        } else {
            fragment.playerViewModel.items.value?.get(i)?.let{ it.comment_up =  fragment.playerViewModel.items.value?.get(i)?.comment_up!! + 1  }
        }
        // Refilling the whole list re-runs convert, so the like icon and count both redraw.
        fragment.commentAdapter.setNewData(fragment.playerViewModel.items.value)

    }

}
