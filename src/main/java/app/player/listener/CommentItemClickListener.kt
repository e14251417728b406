/*
 * Opens a reply dialog when a top-level comment row is tapped. The submitted text goes to
 * sendComment together with that comment's comment_id. A logged-out user is sent to the login
 * activity instead.
 */
package app.player.listener

import android.content.Intent
import android.view.View
import app.util.StringHelper
import com.zalvora.video.NewVideoDetailFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welvovel.base.AppConfig
import com.welvovel.base.bean.CommentBean

class CommentItemClickListener(private val fragment: NewVideoDetailFragment) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val comment = adapter.getItem(position) as CommentBean
        if (AppConfig.loginData != null) {
            // The dialog title is the reply prefix followed by the tapped comment's comment_name.
            val curDialog = CommentDialog(fragment.mContext, "回复：" + comment.comment_name)
            curDialog.setOnCommentSubmitClickListener(object : CommentDialog.OnCommentSubmitListener {
                override fun onSubmit(content: String) {
                    NewVideoDetailFragment.viewModelOf(fragment).sendComment(content, comment.comment_id)
                }
            })
            curDialog.show()
        } else {
            val intent = Intent()
            StringHelper.setClassExtraFlags(intent, "cn.zalvora.main.page.login.LoginActivity", "isPlay", true, Intent.FLAG_ACTIVITY_NEW_TASK)
                .startActivity(intent)
        }
    }
}
