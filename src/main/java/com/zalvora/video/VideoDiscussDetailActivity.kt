/*
 * Shows one comment in full. launch packs a CommentBean and a video id into the Intent, and
 * initView reads them back under the same keys. initView then places a VideoDiscussDetailFragment
 * built from the comment's fields into R.id.container and fills the header with the avatar, name,
 * text, date and, when present, a video card.
 */
package com.zalvora.video

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.welvovel.base.bean.CommentBean
import com.welvovel.base.ui.BaseViewModel
import com.welvovel.base.ui.BaseVmActivity

import app.player.listener.VodPlayClickListener
import app.date.DateUtils
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide

class VideoDiscussDetailActivity: BaseVmActivity<BaseViewModel>() {

    companion object {
        const val DEFAULT_INDEX = 0
        @JvmStatic
        fun launch(context: Context, commentBean: CommentBean, vodId: String) {
            val intent = Intent(context, VideoDiscussDetailActivity::class.java)
            intent.putExtra("commentBean", commentBean)
            intent.putExtra("vodId", vodId)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.activity_video_discuss_details
    override fun getLightMode() = true

    override fun initView() {
        setHeadTitle("评论详情")
        setHeadTitleColor(R.color.text_color)
        setBackIsWhite(false)
        // The cast to the non-null CommentBean throws if the extra is absent, so this screen needs
        // to be opened through launch.
        var commentBean = intent?.getSerializableExtra("commentBean") as CommentBean
        val vodId = intent?.getStringExtra("vodId")
        // After a restore the system has made the fragment again with its defaults; this one,
        // with the comment, takes its place.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, VideoDiscussDetailFragment(commentBean.user_id, vodId!!, commentBean.comment_id, commentBean.comment_up,
                commentBean.is_up(),commentBean.comment_name,commentBean.comment_reply)).commit()

        Glide.with(this).load(commentBean.user_portrait).apply(
            RequestOptions.bitmapTransform(
                CircleCrop()
            )
        ).into(findViewById<ImageView>(R.id.iv_avatar))
        findViewById<TextView>(R.id.tv_username).text = commentBean.comment_name
        findViewById<TextView>(R.id.tv_comment).text = commentBean.comment_content
        // comment_time is multiplied by 1000 before formatting, so the stored value is treated as
        // seconds and DateUtils receives milliseconds.
        findViewById<TextView>(R.id.tv_time).text = DateUtils.formatTime(commentBean.comment_time * 1000,"MM-dd")
        // The video card is made visible only when vod_name is non-empty. The click listener below
        // is attached either way.
        if(!TextUtils.isEmpty(commentBean.vod_name)){
            findViewById<LinearLayout>(R.id.ll_video).visibility = View.VISIBLE
            var vod_pic =commentBean.vod_pic
            var vod_pic_view = findViewById<ImageView>(R.id.img_video)
            // With a null or empty picture no load is started, so img_video keeps whatever the
            // layout gives it.
            if (!vod_pic.isNullOrEmpty()) {
                Glide.with(this).load(vod_pic).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(vod_pic_view)
            }
            findViewById<TextView>(R.id.tv_title_video).text = commentBean.vod_name
            findViewById<TextView>(R.id.tv_msg_video).text = commentBean.vod_remarks
        }
        findViewById<LinearLayout>(R.id.ll_video).setOnClickListener(
            VodPlayClickListener(vodId)
        );


    }

    override fun viewModelClass() = BaseViewModel::class.java

    override fun initData() {
    }

}
