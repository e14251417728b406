/*
 * Shows a video's comments in a refreshable list, each with its own nested list of replies, and
 * handles taps to open a profile, reply, like or load more replies. initAdapter builds
 * CommentAdapter and hands it to the base refresh fragment. lazyLoadData asks PlayerViewModel to
 * refresh, and observe attaches listeners to the view model's sent-comment and reply-list live
 * data. One child-click listener handles every row button: it changes the matching entry in
 * viewModel.items and then redraws through adapter4. Actions that need an account check
 * AppConfig.loginData and open the login screen when it is null.
 */
package com.zalvora.video

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.date.DateUtils
import app.player.listener.ChildListCoroutine
import app.player.listener.CommentChildClickListener
import app.player.listener.CommentDialog
import app.player.listener.CommentSubListObserver
import app.player.listener.DiscussLoginClickListener
import app.player.listener.DiscussRefreshObserver2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvovel.base.AppConfig
import com.welvovel.base.BaseApp
import com.welvovel.base.bean.CommentBean
import com.welvovel.base.ui.BaseRefreshFragment
import app.player.listener.getChildList

class VideoDiscussFragment2 : BaseRefreshFragment<CommentBean, PlayerViewModel>() {
    @JvmField
    var adapter4: CommentAdapter? = null
    /**
     * Set to the row whose load-more button was last tapped, before that row's page counter is
     * advanced.
     */
    @JvmField
    var selectedPosition = 0

    override fun viewModelClass(): Class<PlayerViewModel> {
        return PlayerViewModel::class.java
    }

    /**
     * The listener must be attached before the adapter is handed to the base class at the end of
     * this method.
     */
    override fun initAdapter() {
        adapter4 = CommentAdapter(this)
        // With this flag, a header added by the base class stays visible when the comment list is
        // empty.
        adapter4?.setHeaderAndEmpty(true)
        adapter4?.onItemChildClickListener =
            object : com.chad.library.adapter.base.listener.OnItemChildClickListener(),
                BaseQuickAdapter.OnItemChildClickListener {
                override fun onSimpleItemChildClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View?,
                    position: Int
                ) {
                    when (view?.id) {
                        R.id.iv_avatar,R.id.tv_username -> {
                            // Reads the item through the fragment's adapter field, which holds the
                            // same CommentAdapter after initAdapter finishes; the user_id string
                            // must parse as an Int or toInt throws.
                            val user_id = (this@VideoDiscussFragment2.adapter?.getItem(position) as CommentBean?)!!.user_id.toInt()
                            val intent = Intent()
                            // Targets the profile screen by its class name string, so this module
                            // needs no compile-time reference to it.
                            intent.setClassName(
                                BaseApp.getInstance(),
                                "cn.zalvora.main.page.main.user.user_home.UserHomeActivity"
                            )
                            intent.putExtra("user_id", user_id)
                            // NEW_TASK is required here because the activity is started from the
                            // application context, not from an activity.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            BaseApp.getInstance().startActivity(intent)
                        }
                        R.id.ll_comment -> {
                            val bean = adapter.getItem(position) as CommentBean

                            // A null loginData means nobody is logged in, so the reply dialog is
                            // replaced by the login screen.
                            if (AppConfig.loginData != null) {
                                val commentDialog =
                                    CommentDialog(getMContext(), "回复：${bean.comment_name}")
                                commentDialog.setOnCommentSubmitClickListener(object :
                                    CommentDialog.OnCommentSubmitListener {
                                    override fun onSubmit(comment: String) {
                                        // The text is sent together with the tapped comment's id;
                                        // this branch and the tv_comment_num branch differ only in
                                        // the dialog title.
                                        viewModel.sendComment(comment, bean.comment_id)
                                    }
                                })
                                commentDialog.show()
                            } else {
                                val intent = Intent()
                                intent.setClassName(
                                    BaseApp.getInstance(),
                                    "cn.zalvora.main.page.login.LoginActivity"
                                )
                                // The isPlay extra is passed to the login screen on every login
                                // redirect in this listener.
                                intent.putExtra("isPlay", true)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                BaseApp.getInstance().startActivity(intent)
                            }
                        }
                        R.id.tv_comment_num -> {
                            val bean = adapter.getItem(position) as CommentBean

                            if (AppConfig.loginData != null) {
                                val commentDialog =
                                    CommentDialog(getMContext(), "评论：${bean.comment_name}")
                                commentDialog.setOnCommentSubmitClickListener(object :
                                    CommentDialog.OnCommentSubmitListener {
                                    override fun onSubmit(comment: String) {
                                        viewModel.sendComment(comment, bean.comment_id)
                                    }
                                })
                                commentDialog.show()
                            } else {
                                val intent = Intent()
                                intent.setClassName(
                                    BaseApp.getInstance(),
                                    "cn.zalvora.main.page.login.LoginActivity"
                                )
                                intent.putExtra("isPlay", true)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                BaseApp.getInstance().startActivity(intent)
                            }
                        }
                        R.id.tv_add_data -> {
                            selectedPosition = position
                            val bean = adapter.getItem(position) as CommentBean
                            // The page counter starts at 0, where only two replies are shown. A
                            // first tap sets it to 1. Any later tap moves it to 2, 3 and so on,
                            // and fetches that page.
                            viewModel.items.value?.get(selectedPosition)?.page = viewModel.items.value?.get(selectedPosition)!!.page + 1
                            // Page 1 needs no request: redrawing the row makes convert show every
                            // reply already held in sub instead of only the first two.
                            if (viewModel.items.value?.get(position)?.page == 1) {
                                adapter4?.notifyItemChanged(selectedPosition)
                            } else {
                                // Later pages go through the view model's launch with a
                                // ChildListCoroutine as the error handler; the fetched replies
                                // reach the screen through the observers set up in observe.
                                viewModel.launch(
                                    {
                                        viewModel.getChildList(
                                            bean.comment_id,
                                            viewModel.items.value?.get(position)!!.page
                                        )
                                    }, ChildListCoroutine(null) as suspend (Exception) -> Unit
                                )
                            }

                        }
                        R.id.tv_live -> {
                            if (AppConfig.loginData != null) {
                                val bean = adapter.getItem(position) as CommentBean
                                // The new like state is the opposite of the current one. For
                                // example, is_up 0 sends 1 (like) and is_up 1 sends 0 (unlike).
                                viewModel.commentUp(
                                    bean.user_id,
                                    bean.comment_id,
                                    if (bean.is_up == 0) 1 else 0
                                )
                                viewModel.items.value?.get(position)
                                    ?.is_up = if (bean.is_up == 0) 1 else 0
                                // bean.is_up is read after the toggle above. When bean is the same
                                // object as the view model's item, 0 now means the like was
                                // removed, so the count goes down by one; otherwise it goes up by
                                // one.
                                if (bean.is_up == 0)
                                viewModel.items.value?.get(position)?.comment_up =
                                    viewModel.items.value?.get(position)?.comment_up!! - 1
                                else
                                    viewModel.items.value?.get(position)?.comment_up =
                                        viewModel.items.value?.get(position)?.comment_up!! + 1


                                // The whole list is resubmitted so the new count and icon show
                                // without waiting for the server.
                                adapter4?.setNewData(viewModel.items.value)
                            } else {
                                val intent = Intent()
                                intent.setClassName(
                                    BaseApp.getInstance(),
                                    "cn.zalvora.main.page.login.LoginActivity"
                                )
                                intent.putExtra("isPlay", true)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                BaseApp.getInstance().startActivity(intent)
                            }

                        }
                    }
                }
            }
        // From here the base refresh fragment drives this adapter with its loaded data.
        adapter = adapter4
    }

    override fun initLayoutManager() {
        // This also wires the send button. It relies on the fragment's view already existing,
        // because the non-null assertion throws otherwise.
        layoutManager = LinearLayoutManager(this.getMContext())
        view?.findViewById<TextView>(R.id.tv_send_comment)!!.setOnClickListener(
            DiscussLoginClickListener(
                this
            )
        )

    }

    override fun observe() {
        // The base class registers its own observers first; the two below add the comment-specific
        // ones.
        super.observe()
        viewModel.commentSentLive.observe(this, DiscussRefreshObserver2(this))
        viewModel.commentsLive.observe(this, CommentSubListObserver(this, viewModel))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_video_discuss2
    }

    override fun lazyLoadData() {
        // The list loads only when the base class triggers its lazy load, not at creation.
        super.lazyLoadData()
        viewModel.refresh()
    }

    override fun isActivityMode(): Boolean {
        return true
    }

    /**
     * Each row binds one top-level comment and builds a fresh child adapter for its replies every
     * time it is bound.
     */
    inner class CommentAdapter(var fragment: VideoDiscussFragment2) :
        BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_video_comment_details) {

        /**
         * A null item leaves the recycled row with whatever it showed before.
         */
        override fun convert(helper: BaseViewHolder, t: CommentBean?) {
            t?.let { data: CommentBean ->
                //设置头像
                val iv_avatar = helper.getView<ImageView>(R.id.iv_avatar)
                Glide.with(mContext)
                    .load(data.user_portrait)
                    .apply(
                        RequestOptions.bitmapTransform(
                            CircleCrop()
                        )
                    )
                    .into(iv_avatar)
                // The like icon and the text colour of tv_live both come from is_up: 0 gives the
                // plain icon and colour, anything else gives the highlighted pair.
                val drawable = if (data.is_up == 0) {
                     mContext.resources.getDrawable(R.mipmap.icon_comment3)

                }else{
                     mContext.resources.getDrawable(R.mipmap.icon_comment4)

                }

                // setCompoundDrawables draws a drawable only at its existing bounds, so the bounds
                // are set to its minimum size first.
                drawable.setBounds(
                    0,
                    0,
                    drawable.minimumWidth,
                    drawable.minimumHeight
                )
               val tv_comment = helper.getView<TextView>(R.id.tv_live)
                tv_comment.setCompoundDrawables(
                    null,
                    drawable, null, null
                )
                helper.setTextColor(R.id.tv_live,mContext.resources.getColor(if (data.is_up == 0) R.color.text_color else R.color.text_color_ff9f43))
                //评论时间按距今的秒数显示
                val commentTime = data.comment_time
                // comment_time is treated as seconds since the epoch. For example, 7300 seconds
                // elapsed shows "2小时前" (2 hours ago).
                val elapsed = System.currentTimeMillis() / 1000 - commentTime
                // Each lower bound is inclusive, so an elapsed time of exactly 60, 3600, 86400 or
                // 172800 belongs to the longer unit; a negative one falls through to "刚刚". Hours
                // and minutes show the whole number elapsed.
                val timeText = if (elapsed >= 172800L) {
                    // From two days old onward, only the month and day are shown; the seconds are
                    // converted back to milliseconds for formatting.
                    DateUtils.formatTime(commentTime * 1000L, "MM-dd")
                } else if (elapsed >= 86400L && elapsed < 172800L) {
                    "昨天"
                } else if (elapsed < 86400L && elapsed >= 3600L) {
                    "${elapsed / 3600L}小时前"
                } else if (elapsed >= 60L && elapsed < 3600L) {
                    "${elapsed / 60L}分钟前"
                } else {
                    "刚刚"
                }
                helper.setText(R.id.tv_username, data.comment_name)
                    .setText(R.id.tv_time, timeText)
                    .setText(R.id.tv_comment, data.comment_content)
                    //设置点赞的数量
                    .setText(R.id.tv_live, data.comment_up.toString())
                    .setText(R.id.tv_comment_num, data.comment_reply.toString())
                // These registrations send taps on the row's buttons to the child-click listener
                // set in initAdapter.
                helper.addOnClickListener(R.id.iv_avatar,R.id.tv_username)
                helper.addOnClickListener(R.id.tv_live)
                helper.addOnClickListener(R.id.tv_comment_num)
                helper.addOnClickListener(R.id.tv_add_data)
                helper.addOnClickListener(R.id.ll_comment)
                // setGone(true) makes the view visible, so the load-more button shows only while
                // comment_reply exceeds the replies held. For example, 8 replies with 5 loaded
                // shows it.
                helper.setGone(R.id.tv_add_data, data.comment_reply > data.sub!!.size)
                val recyclerView = helper.getView<RecyclerView>(R.id.recycle)
                recyclerView.layoutManager = LinearLayoutManager(mContext)
                val commentChildAdapter: CommentChildAdapter
                var subList = ArrayList<CommentBean>()
                //当分页为0的时候显示其子集的信息
                if (data.page == 0) {
                    // On page 0 with more than two replies, only the first two are listed, and the
                    // load-more button is forced visible even if every reply is already loaded.
                    if (data.sub!!.size > 2) {
                        val array = data.sub?.subList(0, 2)
                        if (array != null) {
                            subList.addAll(array)
                        }
                        helper.setGone(R.id.tv_add_data, true)
                    }
                }
                // With no trimmed copy (page above 0, or two or fewer replies), the row shows sub
                // itself, so later changes to sub show up on the next bind.
                if (subList.size == 0) {
                    subList = data.sub!!
                }
                commentChildAdapter = CommentChildAdapter(subList)
                recyclerView.adapter = commentChildAdapter
                // The reply click listener receives this adapter, the parent comment and the child
                // adapter, so it can act on the reply that was tapped.
                commentChildAdapter.setOnItemChildClickListener(
                    CommentChildClickListener(
                        this@CommentAdapter,data, commentChildAdapter
                    )
                )

            }
        }

    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
