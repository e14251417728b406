/*
 * Lists the replies to one comment, with BaseRefreshFragment driving the list through
 * VideoDiscussDetailViewModel and CommentAdapter rendering each row with a nested
 * CommentChildAdapter for its sub-replies. initLayoutManager wires the bottom bar (send, like,
 * close), fills the like and count area via refreshStats and asks the view model for the comment
 * count. Row taps reach the child-click listener set in initAdapter, which branches on the view id
 * to reply, toggle a like, page sub-replies or open a user page. The public fields likeCount,
 * mode, commentCount and position are open to the listeners and observers that are handed this
 * fragment.
 */
package com.zalvora.video

import android.content.Intent
import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.welvovel.base.AppConfig
import com.welvovel.base.BaseApp
import com.welvovel.base.bean.CommentBean
import com.welvovel.base.ui.BaseRefreshFragment

import app.player.listener.CommentDialog
import app.player.listener.CommentChildClickListener2
import app.player.listener.CommentReplyObserver
import app.player.listener.LikeToggleClickListener
import app.player.listener.LoginGuardClickListener
import app.player.listener.ResetFlagClickListener
import app.player.listener.ReplyCountObserver
import app.player.listener.DiscussRefreshObserver3
import app.player.listener.CommentNumObserver
import app.date.DateUtils

import java.util.ArrayList
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.Glide

class VideoDiscussDetailDialogFragment(
    var user_id: String,
    val vodid: String,
    val pid: String,
    @JvmField var likeCount: Int,
    @JvmField var mode: Int,
    val commentName: String,
    @JvmField var commentCount: Int,
    var mPlayViewModel: PlayerViewModel
) : BaseRefreshFragment<CommentBean, VideoDiscussDetailViewModel>() {

    companion object {
        const val DEFAULT_COUNT = 0
    }

    override fun isActivityMode() = false

    override fun initAdapter() {
        adapter2 = CommentAdapter(this)
        adapter2!!.setHeaderAndEmpty(true)
        // One listener serves every registered child view of a row and decides what to do from
        // view.id. Only ids passed to addOnClickListener in convert arrive here.
        adapter2?.onItemChildClickListener =  object : OnItemChildClickListener(), BaseQuickAdapter.OnItemChildClickListener{
            override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if(view?.id == R.id.tv_comment_num) {
                    val item: CommentBean = adapter.getItem(position) as CommentBean
                    // Replying needs a logged-in user. Without one, the login screen is started by
                    // class name from the application context, which is why FLAG_ACTIVITY_NEW_TASK
                    // is set.
                    if (AppConfig.loginData != null) {
                        val dialog = CommentDialog(mContext,"评论：" + item.comment_name)
                        dialog.setOnCommentSubmitClickListener(object : CommentDialog.OnCommentSubmitListener {
                            override fun onSubmit(comment: String) {
                                getViewModel().sendComment(comment,item.comment_id)
                            }});
                        dialog.show()
                    } else {
                        val intent = Intent()
                        intent.setClassName(BaseApp.getInstance(), "cn.zalvora.main.page.login.LoginActivity")
                        intent.putExtra("isPlay", true)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        BaseApp.getInstance().startActivity(intent)
                    }
                }
                else if(view?.id == R.id.tv_live){
                    if(AppConfig.loginData != null){
                        var item:CommentBean = adapter.getItem(position) as CommentBean
                        getViewModel().commentUp(item.user_id,item.comment_id,if(item.is_up() != 0) 0 else 1)
                        getViewModel().items.value?.get(position)?.set_up(if(item.is_up() != 0) 0 else 1)
                        if(item.is_up() == 0){
                            getViewModel().items.value?.get(position)?.comment_up = getViewModel().items.value?.get(position)!!.comment_up - 1
                        }else{
                            getViewModel().items.value?.get(position)?.comment_up = getViewModel().items.value?.get(position)!!.comment_up + 1
                        }
                        adapter2?.setNewData(getViewModel().items.value)
                    }
                    else{
                        val intent = Intent()
                        intent.setClassName(BaseApp.getInstance(), "cn.zalvora.main.page.login.LoginActivity")
                        intent.putExtra("isPlay", true)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        BaseApp.getInstance().startActivity(intent)
                    }
                }
                else if(view?.id == R.id.tv_add_data){
                    // The tapped row index is kept in the public position field so code outside
                    // this method can find the row later.
                    this@VideoDiscussDetailDialogFragment.position = position
                    val item = adapter.getItem(position) as CommentBean
                    if(getViewModel().items.value?.get(position) != null){
                        // page!! throws if the row's page is null. Each tap raises it by one.
                        getViewModel().items.value?.get(position)!!.page = getViewModel().items.value?.get(position)!!.page!! + 1
                    }
                    // Going from page 0 to 1 needs no request, because convert stops trimming once
                    // page is not 0 and the row rebinds with every loaded sub-reply. From page 2
                    // on, getChildList fetches that page for this comment, e.g. a third tap asks
                    // for page 3.
                    if(getViewModel().items.value?.get(position)?.page == 1){
                        adapter2?.notifyItemChanged(position)
                    }else{
                        getViewModel().getChildList(item.comment_id,getViewModel().items.value?.get(position)?.page!!)
                    }
                }
                else if(view?.id == R.id.iv_avatar || view?.id == R.id.tv_username){
                    val item = this@VideoDiscussDetailDialogFragment.adapter?.getItem(position)
                    // parseInt throws NumberFormatException if user_id is not a plain integer. The
                    // profile screen receives it as an Int extra.
                    val user_id = Integer.parseInt(item!!.user_id)

                    var intent = Intent()
                    intent.setClassName(
                        BaseApp.getInstance(),
                        "cn.zalvora.main.page.main.user.user_home.UserHomeActivity"
                    )
                    intent.putExtra("user_id", user_id)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    BaseApp.getInstance().startActivity(intent)
                }
            }

        }
        adapter = adapter2
    }


    override fun initLayoutManager() {
        layoutManager = LinearLayoutManager(mContext)
        // The video and comment ids are assigned here, ahead of the getCommentNum call at the end
        // of this method.
        viewModel.videoId = vodid
        viewModel.contentId = pid
        // view!! requires the fragment's view to exist already when the base class calls this
        // hook.
        view!!.findViewById<TextView>(R.id.tv_send_comment).setOnClickListener(LoginGuardClickListener(this))
        view!!.findViewById<TextView>(R.id.tv_live_main).setOnClickListener(LikeToggleClickListener(this))
        view!!.findViewById<TextView>(R.id.tv_send_comment).setText("我来评论 ${commentName}：")
        refreshStats()
        distence()
        view!!.findViewById<ImageView>(R.id.close).setOnClickListener(ResetFlagClickListener(this))
        viewModel.getCommentNum()
    }

    /**
     * Redraws the main like control and the reply heading from mode, likeCount and commentCount.
     * It is run once from initLayoutManager and can be called again after those fields change.
     */
    fun refreshStats() {
        var res: Resources;
        var drawableRes: Int;
        if (mode == 0) {
            res = mContext.getResources()
            drawableRes = R.mipmap.icon_comment3
        } else {
            res = mContext.getResources()
            drawableRes = R.mipmap.icon_comment4
        }
        val iconHeart = res.getDrawable(drawableRes)
        view!!.findViewById<TextView>(R.id.tv_live_main)
            .setTextColor( resources.getColor(if (mode == 0) R.color.text_color2 else R.color.color_f2376a))
        // setCompoundDrawables draws with the drawable's current bounds, so without setBounds the
        // icon would have zero size.
        iconHeart.setBounds(0, 0, iconHeart.minimumWidth, iconHeart.minimumHeight); //设置边界
        view!!.findViewById<TextView>(R.id.tv_live_main).setCompoundDrawables(null, iconHeart, null, null); //画在上边
        view!!.findViewById<TextView>(R.id.tv_live_main).text = likeCount.toString()
        view!!.findViewById<TextView>(R.id.tv_discuss_num).text = "评论 ${commentCount}"
    }

    /**
     * A tap on view_dis uses the same ResetFlagClickListener as the close button.
     */
    private fun distence() {
        view!!.findViewById<View>(R.id.view_dis).setOnClickListener(
            ResetFlagClickListener(this)
        );
    }

    override fun getLayoutId() = R.layout.fragment_dialog_video_discuss_detail

    /**
     * Holds the same instance as the base class's adapter, typed as CommentAdapter for setNewData
     * and notifyItemChanged calls.
     */
    @JvmField
    var adapter2: CommentAdapter? = null
    @JvmField
    var position: Int = 0

    /**
     * super.observe runs first, then observers are added for send success, total count, comment
     * count and child-comment results, each given this fragment.
     */
    override fun observe() {
        super.observe()
        viewModel.sendSuccess.observe(this, DiscussRefreshObserver3(this))
        viewModel.totalCount.observe(this, ReplyCountObserver(this))
        viewModel.commentNum.observe(this,CommentNumObserver(this))
        viewModel.childComments.observe(this, CommentReplyObserver(this,viewModel))
    }

    override fun viewModelClass() = VideoDiscussDetailViewModel::class.java

    /**
     * Binds one reply row: avatar, like icon and count, a relative time, reply count, and a nested
     * list of its sub-replies.
     */
    class CommentAdapter(var fragment:VideoDiscussDetailDialogFragment) :
        BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_video_comment_details) {
        override fun convert(helper: BaseViewHolder, item: CommentBean?) {

            val iv_avatar = helper.getView<ImageView>(R.id.iv_avatar)
            if (item != null) {
                //图片展示
                Glide.with(mContext).load(item!!.user_portrait).apply(
                    RequestOptions.bitmapTransform(CircleCrop())
                ).into(iv_avatar)

                var drawableRes:Int;
                var res:Resources;
                // is_up 0 gives icon_comment3 and any other value gives icon_comment4, the same
                // mapping refreshStats uses for mode.
                if (item.is_up() == 0) {
                    res = mContext.getResources()
                    drawableRes = R.mipmap.icon_comment3
                } else {
                    res = mContext.getResources()
                    drawableRes = R.mipmap.icon_comment4
                }
                val iconHeart = res.getDrawable(drawableRes)
                iconHeart.setBounds(0, 0, iconHeart.minimumWidth, iconHeart.minimumHeight); //设置边界
                helper.getView<TextView>(R.id.tv_live).setCompoundDrawables(iconHeart, null, null, null); //画在左边
                //comment_time 以秒为单位
                val commentTime = item.comment_time
                // The age is in seconds. 172800 or more shows a date, and 86400 to 172800 shows "昨天";
                // for example, 90000 gives "昨天". Hours and minutes show the whole number elapsed.
                val diff = System.currentTimeMillis() / 1000 - commentTime
                helper.setText(R.id.tv_username, item!!.comment_name)
                    .setText(R.id.tv_time,
                        if (diff >= 172800L) DateUtils.formatTime(commentTime * 1000, "MM-dd")
                        else if (diff >= 86400L && diff < 172800L) "昨天"
                        else if (diff < 86400L && diff >= 3600L) "${diff / 3600L}小时前"
                        else if (diff >= 60L && diff < 3600L) "${diff / 60L}分钟前"
                        else "刚刚")
                    .setText(R.id.tv_comment, item!!.comment_content)
                    .setText(R.id.tv_live, item.comment_up.toString())
                    .setText(R.id.tv_comment_num, item.comment_reply.toString())
                // These calls make taps on the avatar, name, like, reply count and "more" views
                // reach onSimpleItemChildClick with their ids.
                helper.addOnClickListener(R.id.iv_avatar,R.id.tv_username)
                helper.addOnClickListener(R.id.tv_live)
                helper.addOnClickListener(R.id.tv_comment_num)
                helper.addOnClickListener(R.id.tv_add_data)
                // setGone here takes a "visible" flag, so tv_add_data shows only while
                // comment_reply exceeds the loaded sub count. For example, 5 replies with 3 loaded
                // shows it.
                helper.setGone(R.id.tv_add_data,item.comment_reply!! > item.sub!!.size!!)
                val recyclerView = helper.getView<RecyclerView>(R.id.recycle)
                recyclerView.layoutManager = LinearLayoutManager(mContext)
                var data_list: ArrayList<CommentBean> = ArrayList<CommentBean>()
                // Before the first "more" tap (page 0), a row with more than two loaded
                // sub-replies shows only the first two and forces tv_add_data visible, even when
                // every reply is loaded. With 4 loaded, 2 are shown.
                if(item.page == 0){
                    if(item.sub!!.size > 2){
                        if(item.sub != null){
                            data_list!!.addAll(item.sub!!.subList(0,2))

                        }
                        helper.setGone(R.id.tv_add_data,true)

                    }
                }
                // When nothing was trimmed, the row's own sub list is passed to the child adapter
                // instead of a copy.
                if(data_list!!.size == 0){
                    data_list = item.sub!!
                }
                val adapter = CommentChildAdapter(data_list!!);
                recyclerView.adapter = adapter


                // The child-click listener gets this adapter, the parent reply and the child
                // adapter, so it can act on the nested row with its parent in hand.
                adapter.onItemChildClickListener =
                    CommentChildClickListener2(this,item,adapter)
            }

        }

    }

}
