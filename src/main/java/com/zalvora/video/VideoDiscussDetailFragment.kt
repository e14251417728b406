/*
 * Shows the replies under one video discussion comment in a refreshable list, with a header that
 * holds the parent comment's like button, like count and reply count. The constructor values fill
 * the header and give the view model its video and content ids. initLayoutManager wires the header
 * clicks, and observe hands the view model's LiveData to listener classes that receive this
 * fragment. Row clicks from initAdapter edit viewModel.items in place and then rebind it. Each row
 * nests its own list of sub-replies, limited to two entries until that row's page counter moves
 * past 0.
 */
package com.zalvora.video

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvovel.base.AppConfig
import com.welvovel.base.BaseApp
import com.welvovel.base.bean.CommentBean
import com.welvovel.base.ui.BaseRefreshFragment

import app.player.listener.CommentDialog
import app.player.listener.CommentItemClickListener2
import app.player.listener.DiscussLikeClickListener
import app.player.listener.ReplyCountObserver2
import app.player.listener.DiscussClickListener2
import app.player.listener.CommentListObserver
import app.player.listener.CommentCountObserver



import java.util.ArrayList
import app.player.listener.DiscussRefreshObserver3
import com.blankj.utilcode.util.TimeUtils

/**
 * upState 0 gives the header icon_comment3 and text_color2, and any other value gives
 * icon_comment4 and color_f2376a. refreshHeader redraws from likeCount, upState and commentCount
 * at the moment it is called, so change those fields before calling it.
 */
class VideoDiscussDetailFragment(var user_id: String = "", val vodid: String = "", val pid: String = "", @JvmField var likeCount: Int = 0, @JvmField var upState: Int = 0, val commentName: String = "", @JvmField var commentCount: Int = 0) : BaseRefreshFragment<CommentBean, VideoDiscussDetailViewModel>() {
    override fun isActivityMode() = false
    override fun viewModelClass() = VideoDiscussDetailViewModel::class.java
    override fun getLayoutId() = R.layout.fragment_video_discuss_detail
    @JvmField
    var adapter3: CommentAdapter? = null
    @JvmField
    var refreshPosition = 0
    override fun initAdapter() {
        adapter = CommentAdapter(this).apply {
            adapter3 = this
            setHeaderAndEmpty(true)
            setOnItemChildClickListener { baseQuickAdapter, view, position ->
                if (view?.id == R.id.tv_comment_num) {
                    //回复评论
                    val bean = baseQuickAdapter.getItem(position) as CommentBean
                    // Without login data the user is sent to the login activity and no reply
                    // dialog opens.
                    if (AppConfig.loginData != null) {
                        CommentDialog(mContext, """评论：${bean.comment_name}""").apply {
                            setOnCommentSubmitClickListener(object : CommentDialog.OnCommentSubmitListener {
                                override fun onSubmit(comment: String) {
                                    // The reply text is sent together with the tapped row's
                                    // comment_id, which makes it a reply to that comment.
                                    viewModel.sendComment(comment, bean.comment_id)
                                }
                            })
                            show()
                        }
                    } else {
                        BaseApp.getInstance().startActivity(Intent().apply {
                            setClassName(BaseApp.getInstance(), "cn.zalvora.main.page.login.LoginActivity")
                            putExtra("isPlay", true)
                            // An activity started from the application context rather than from an
                            // activity needs FLAG_ACTIVITY_NEW_TASK.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        })
                    }
                } else if (view?.id == R.id.tv_live) {
                    //回复点赞
                    if (AppConfig.loginData != null) {
                        val comment = baseQuickAdapter.getItem(position) as CommentBean
                        // The last argument is the state being requested. An is_up of 0 sends 1,
                        // and any other value sends 0.
                        viewModel.commentUp(comment.user_id, comment.comment_id, if (comment.is_up == 0) 1 else 0)
                        viewModel.items.value?.get(position)?.is_up = if (comment.is_up == 0) 1 else 0
                        // This reads comment.is_up after the line above has toggled the list
                        // entry. When comment and that entry are the same object, a new state of 0
                        // lowers the count by one and a new state of 1 raises it.
                        if (comment.is_up == 0) {
                            viewModel.items.value?.get(position)?.comment_up = viewModel.items.value?.get(position)?.comment_up!! - 1
                        } else {
                            viewModel.items.value?.get(position)?.comment_up = viewModel.items.value?.get(position)?.comment_up!! + 1
                        }
                        // Rebinds the whole list from the shown replies so the icon and count match
                        // the toggled entry.
                        adapter3?.setNewData(viewModel.items.value)
                    } else {
                        BaseApp.getInstance().startActivity(Intent().apply {
                            setClassName(BaseApp.getInstance(), "cn.zalvora.main.page.login.LoginActivity")
                            putExtra("isPlay", true)
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        })
                    }
                } else if (view?.id == R.id.tv_add_data) {
                    //展开更多回复
                    refreshPosition = position
                    val comment = baseQuickAdapter.getItem(position) as CommentBean
                    // page counts how far the row's replies have been expanded. The !! throws if
                    // the row or its page is missing.
                    viewModel.items.value?.get(refreshPosition)?.page = viewModel.items.value?.get(refreshPosition)?.page!! + 1
                    // A move from 0 to 1 needs no request, because binding with page 1 shows the
                    // whole sub list instead of its first two entries.
                    if (viewModel.items.value?.get(refreshPosition)?.page == 1) {
                        adapter3?.notifyItemChanged(refreshPosition)
                        return@setOnItemChildClickListener
                    }
                    // From page 2 onward, the next page of child replies is fetched for this
                    // comment with the new page number.
                    viewModel.getChildList(comment.comment_id, viewModel.items.value?.get(position)?.page!!)
                } else if (view?.id == R.id.iv_avatar || view?.id == R.id.tv_username) {
                    //需要跳转
                    val userId = adapter?.getItem(position)!!.user_id.toInt()
                    BaseApp.getInstance().startActivity(Intent().apply {
                        setClassName(BaseApp.getInstance(), "cn.zalvora.main.page.main.user.user_home.UserHomeActivity")
                        putExtra("user_id", userId)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    })
                }
            }
        }
    }

    override fun initLayoutManager() {
        view!!.findViewById<View>(R.id.rl_top).visibility = View.GONE
        layoutManager = LinearLayoutManager(mContext)
        // Both ids are set here, before getCommentNum runs a few lines below.
        viewModel.videoId = vodid
        viewModel.contentId = pid
        view!!.findViewById<TextView>(R.id.tv_send_comment).setOnClickListener(DiscussClickListener2(this@VideoDiscussDetailFragment))
        view!!.findViewById<TextView>(R.id.tv_live_main).setOnClickListener(DiscussLikeClickListener(this@VideoDiscussDetailFragment))
        // The send button's text is a prompt that names the parent comment's author.
        view!!.findViewById<TextView>(R.id.tv_send_comment).text = "我来评论 $commentName："
        refreshHeader()
        viewModel.getCommentNum()
    }

    override fun observe() {
        super.observe()
        // Each LiveData gets an observer object built around this fragment (and, for child
        // comments, the view model).
        viewModel.sendSuccess.observe(this, DiscussRefreshObserver3(this))
        viewModel.totalCount.observe(this, ReplyCountObserver2(this))
        viewModel.commentNum.observe(this, CommentCountObserver(this))
        viewModel.childComments.observe(this, CommentListObserver(this, viewModel))
    }

    class CommentAdapter(val fragment: VideoDiscussDetailFragment) : BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_video_comment_details) {
        override fun convert(helper: BaseViewHolder, item: CommentBean?) {
            val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
            item?.apply {
                Glide.with(mContext).load(user_portrait).apply(RequestOptions.bitmapTransform(CircleCrop())).into(ivAvatar)
                // The like icon follows is_up in the same way the header follows upState.
                var drawable = if (is_up == 0) mContext.resources.getDrawable(R.mipmap.icon_comment3) else mContext.resources.getDrawable(R.mipmap.icon_comment4);
                // setCompoundDrawables draws only within the drawable's bounds, so the bounds are
                // set to its minimum size or the icon would not appear.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight);
                val tvLive = helper.getView<TextView>(R.id.tv_live)
                tvLive.setCompoundDrawables(drawable, null, null, null)
                helper.setText(R.id.tv_username, comment_name)
                        .setText(R.id.tv_time, TimeUtils.millis2String(comment_time * 1000))
                        .setText(R.id.tv_comment, comment_content)
                        .setText(R.id.tv_live, comment_up.toString())
                        .setText(R.id.tv_comment_num, comment_reply.toString())
                // Registering these child views makes their clicks reach the fragment's item child
                // listener.
                helper.addOnClickListener(R.id.iv_avatar, R.id.tv_username)
                helper.addOnClickListener(R.id.tv_live)
                helper.addOnClickListener(R.id.tv_comment_num)
                helper.addOnClickListener(R.id.tv_add_data)
                // The more-button is visible when the reply total is larger than the number of
                // loaded sub-replies. For example, 5 against 3 shows it and 3 against 3 hides it.
                // The !! throws if sub is null.
                helper.setGone(R.id.tv_add_data, comment_reply > sub?.size!!)
                val rv = helper.getView<RecyclerView>(R.id.recycle)
                rv.layoutManager = LinearLayoutManager(mContext)
                var data = ArrayList<CommentBean>()
                // On page 0 with more than two sub-replies, only the first two are listed and the
                // button is forced visible. For example, 4 replies with 4 loaded is hidden by the
                // rule above but shown again here.
                if (page == 0) {
                    if (sub?.size!! > 2) {
                        sub?.subList(0, 2)?.let { data.addAll(it) }
                        helper.setGone(R.id.tv_add_data, true)
                    }
                }

                // In every other case the nested list shows the sub list itself with all of its
                // entries.
                if (data.size == 0)
                    data = sub!!
                // Every bind creates a new child adapter. Its click listener receives the outer
                // adapter, this row's item and that child adapter.
                val adapter = CommentChildAdapter(data)
                rv.adapter = adapter
                adapter.setOnItemChildClickListener(CommentItemClickListener2(this@CommentAdapter, this, adapter))
            }
        }
    }

    fun refreshHeader() {
        // The header chooses its icon and text colour from upState, and the icon sits above the
        // count.
        var drawable = if (upState == 0) mContext.resources.getDrawable(R.mipmap.icon_comment3) else mContext.resources.getDrawable(R.mipmap.icon_comment4);
        val tvLiveMain = view!!.findViewById<TextView>(R.id.tv_live_main)
        tvLiveMain.setTextColor(resources.getColor(if (upState == 0) R.color.text_color2 else R.color.color_f2376a))
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight);
        tvLiveMain.setCompoundDrawables(null, drawable, null, null)
        tvLiveMain.text = likeCount.toString()
        // The reply label shows the current commentCount field.
        view!!.findViewById<TextView>(R.id.tv_discuss_num).text = "评论 $commentCount"
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
