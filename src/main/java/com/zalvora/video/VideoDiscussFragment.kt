/*
 * Shows the comment list under a video using the shared refresh-fragment base and a
 * PlayerViewModel. The first lazy load triggers viewModel.refresh, and DiscussRefreshObserver
 * reacts whenever commentSentLive emits after a comment is sent. One lazily built CommentAdapter
 * binds each CommentBean to a row with an avatar, like icon, counts and up to two reply previews.
 * The adapter registers child-view clicks that CommentItemClickListener handles, and that listener
 * reaches back into this fragment through the playerViewModel extension and commentAdapter.
 */
package com.zalvora.video

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvovel.base.bean.CommentBean
import com.welvovel.base.ui.BaseRefreshFragment

import app.player.listener.DiscussClickListener
import app.player.listener.DiscussRefreshObserver
import app.player.listener.DiscussSendClickListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.TimeUtils


class VideoDiscussFragment : BaseRefreshFragment<CommentBean, PlayerViewModel>() {

    /**
     * Because this is lazy, initAdapter and the click listener's refill share one adapter
     * instance, which is created on first access.
     */
    val commentAdapter by lazy {
        CommentAdapter().apply {
            setHeaderAndEmpty(true)
            // The listener takes this fragment so it can reach the view model and call
            // commentAdapter later.
            setOnItemChildClickListener(CommentItemClickListener(this@VideoDiscussFragment))
        }
    }

    override fun initAdapter() {
        adapter = commentAdapter
    }

    override fun initLayoutManager() {
        // Besides the layout manager, this wires the comment entry row and the send button, so the
        // fragment view must already exist; a null view fails the cast.
        layoutManager = LinearLayoutManager(mContext)
        (view?.findViewById<View>(R.id.rl_comment) as LinearLayout).setOnClickListener(DiscussClickListener(this))
        (view?.findViewById<View>(R.id.tv_send_comment) as TextView).setOnClickListener(DiscussSendClickListener(this))
    }

    override fun observe() {
        super.observe()
        // A sent comment is reported through commentSentLive, and the observer gets this fragment
        // so it can update the list.
        viewModel.commentSentLive.observe(this, DiscussRefreshObserver(this))
    }

    override fun getLayoutId(): Int = R.layout.fragment_video_discuss

    override fun isActivityMode(): Boolean {
        return true
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // Data is fetched only when the base class decides the page should lazily load, not at
        // creation.
        viewModel.refresh()
    }

    override fun viewModelClass(): Class<PlayerViewModel> {
        return PlayerViewModel::class.java
    }

    class CommentAdapter : BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_video_comment) {
        /**
         * A null bean leaves the recycled row showing whatever it was last bound to.
         */
        override fun convert(holder: BaseViewHolder, bean: CommentBean?) {
            val iv_avatar = holder.getView<ImageView>(R.id.iv_avatar)
            bean?.apply {
                Glide.with(mContext)
                    .load(user_portrait)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(iv_avatar)
                // An is_up of 0 shows the not-liked icon; any other value shows the liked one.
                val drawable =
                    if (is_up == 0) mContext.resources.getDrawable(R.mipmap.icon_comment3)
                    else mContext.resources.getDrawable(R.mipmap.icon_comment4)
                // Bounds must be set explicitly because setCompoundDrawables draws the drawable at
                // whatever bounds it already has.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                holder.getView<TextView>(R.id.tv_live).setCompoundDrawables(drawable, null, null, null)
                // comment_time is in seconds, so it is scaled to milliseconds: 1000 becomes
                // 1000000 ms before formatting.
                holder.setText(R.id.tv_username, comment_name)
                    .setText(R.id.tv_time, TimeUtils.millis2String(comment_time * 1000))
                    .setText(R.id.tv_comment, comment_content)
                    .setText(R.id.tv_live, comment_up.toString())
                    .setText(R.id.tv_comment_num, comment_reply.toString())
                // A comment whose id is the string "0" gets no reply, like or reply-count
                // controls, so those taps cannot reach the listener.
                if ("0" == comment_id) {
                    holder.setGone(R.id.ll_comment, false)
                    holder.setGone(R.id.tv_live, false)
                    holder.setGone(R.id.tv_comment_num, false)
                } else {
                    holder.setGone(R.id.ll_comment, true)
                    holder.setGone(R.id.tv_live, true)
                    holder.setGone(R.id.tv_comment_num, true)
                }
                // With no sub-replies, the whole preview block is hidden and never gets a click
                // listener.
                if (sub.isNullOrEmpty()) {
                    holder.setGone(R.id.ll_recomment, false)
                } else {
                    holder.setGone(R.id.ll_recomment, true)
                    // One reply shows a single line, and two show both lines. Three or more also
                    // reveal the see-more view, still previewing only the first two, as plain
                    // unhighlighted text.
                    when (sub!!.size) {
                        1 -> {
                            holder.setGone(R.id.tv_recomment1, true)
                            holder.setGone(R.id.tv_recomment2, false)
                            holder.setGone(R.id.tv_recomment_see, false)
                            highlightName(
                                sub!![0].comment_name,
                                sub!![0].comment_content,
                                holder.getView(R.id.tv_recomment1)
                            )

                        }
                        2 -> {
                            holder.setGone(R.id.tv_recomment1, true)
                            holder.setGone(R.id.tv_recomment2, true)
                            holder.setGone(R.id.tv_recomment_see, false)

                            highlightName(
                                sub!![0].comment_name,
                                sub!![0].comment_content,
                                holder.getView(R.id.tv_recomment1)
                            )

                            highlightName(
                                sub!![1].comment_name,
                                sub!![1].comment_content,
                                holder.getView(R.id.tv_recomment2)
                            )
                        }
                        else -> {
                            holder.setGone(R.id.tv_recomment1, true)
                            holder.setGone(R.id.tv_recomment2, true)
                            holder.setGone(R.id.tv_recomment_see, true)


                            holder.setText(
                                R.id.tv_recomment1, sub!![0].comment_name + ":" + sub!![0].comment_content
                            )

                            holder.setText(
                                R.id.tv_recomment2, sub!![1].comment_name + ":" + sub!![1].comment_content
                            )
                        }
                    }
                    // The preview block is clickable only when it is visible, and it opens the
                    // reply detail.
                    holder.addOnClickListener(R.id.ll_recomment)
                }
                // These ids are registered on every bound row, hidden or not, so
                // CommentItemClickListener receives their taps.
                holder.addOnClickListener(R.id.ll_comment,
                    R.id.iv_avatar, R.id.tv_username,
                    R.id.tv_live,
                    R.id.tv_comment_num
                )
            }
        }

        /**
         * Only the name is colored grey, not the colon or the content. For example, name "Ann"
         * with content "hi" gives "Ann:hi" with characters 0 to 3 grey. An empty name colors
         * nothing.
         */
        fun highlightName(name: String, content: String, tv: TextView) {
            val text = name + ":" + content
            val spanString = SpannableString(text)
            val span = ForegroundColorSpan(Color.parseColor("#777777"))
            spanString.setSpan(span, 0, name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            tv.text = spanString
        }
    }

    companion object {
        const val defaultIndex = 0

        // Lets the item click listener reach the fragment's view model.
        val VideoDiscussFragment.playerViewModel: PlayerViewModel
            get() = this.viewModel
    }
}
