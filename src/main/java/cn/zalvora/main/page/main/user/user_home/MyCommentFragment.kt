/*
 * Lists a user's comments in a refreshable list backed by UserCommentViewModel. The user id from
 * the fragment arguments is copied onto the view model while the layout manager is set up. Each
 * CommentBean row shows the comment date and text, the video cover, name and remarks, and a like
 * count whose icon and colour follow the like state. Tapping a row opens
 * VideoDiscussDetailActivity for that comment, while clicks on a row's ll_video child go to
 * MyCommentVideoClickListener. Every resume except the first reloads the list.
 */
package cn.zalvora.main.page.main.user.user_home

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.date.DateUtils
import app.ui.user.home.listeners.MyCommentVideoClickListener
import cn.zalvora.main.R
import cn.zalvora.main.page.main.user.UserCommentViewModel
import com.zalvora.video.VideoDiscussDetailActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvovel.base.bean.CommentBean
import com.welvovel.base.ui.BaseRefreshFragment

class MyCommentFragment : BaseRefreshFragment<CommentBean, UserCommentViewModel>() {
    override fun getLayoutId() = R.layout.fragment_user_film

    override fun isActivityMode() = true

    private var firstResume = true // 第一次的时候不需要刷新数据

    override fun initAdapter() {
        adapter = MyAdapter()
        adapter?.setOnItemChildClickListener(MyCommentVideoClickListener(this))
        (adapter as MyAdapter).setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // The cast holds because MyAdapter only ever holds CommentBean items; both the
                // bean and its vod_id go to launch.
                val bean = adapter.getItem(position) as CommentBean
                VideoDiscussDetailActivity.launch(mContext, bean, bean.vod_id)
            }
        })
    }

    override fun initLayoutManager() {
        // The view model's userId is set here, before the list loads. If the user_id key is
        // absent, the value is DEFAULT_USER_ID, which is 0.
        viewModel.userId = arguments?.getInt("user_id", DEFAULT_USER_ID)!!
        layoutManager = LinearLayoutManager(mContext)
    }



    override fun observe() {
        super.observe()

    }

    override fun onActionClick() {

    }


    companion object {
        const val DEFAULT_USER_ID = 0
    }

    /**
     * The first call only clears firstResume. Every later call, for example on returning from the
     * detail screen, calls viewModel.refresh().
     */
    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
        } else {
            // 除了第一次，其他时候都需要刷新数据
            viewModel.refresh()
        }
    }



    override fun viewModelClass() = UserCommentViewModel::class.java


    class MyAdapter() :
        BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_user_comment) {

        override fun convert(holder: BaseViewHolder, item: CommentBean) {
            // comment_time is taken as seconds and multiplied by 1000 to get milliseconds for
            // DateUtils. For example, 1700000000 becomes 1700000000000, which is formatted as
            // month-day and followed by " 评论了".
            holder.setText(R.id.tv_time,DateUtils.formatTime(item.comment_time.toLong()*1000,"MM-dd")+ " 评论了")
            holder.setText(R.id.tv_comment_content,item.comment_content.toString())
            val mContext: Context = this.mContext
            val url: String? = item.vod_pic
            val `object` = holder.getView<View>(R.id.img_video)
            val iv: ImageView = `object` as ImageView
            // A Glide request is made only when vod_pic is non-null and non-empty; otherwise no
            // load is started for this row.
            if (!(url == null || url.length == 0)) {
                Glide.with(mContext)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(iv)
            }

            holder.setText(R.id.tv_title_video, item.vod_name.toString())
            holder.setText(R.id.tv_msg_video, item.vod_remarks.toString())

            holder.setText(R.id.tv_comment_num, item.comment_num.toString())
            holder.setText(R.id.tv_live,item.comment_up.toString())
            var img: Drawable
            // An is_up of 0 picks icon_comment3 with text_color2, and any other value picks
            // icon_comment4 with color_f2376a. setBounds is required because setCompoundDrawables
            // draws the drawable at its own bounds, which would otherwise be empty.
            if(item.is_up==0) {
                img = mContext.resources.getDrawable(com.zalvora.video.R.mipmap.icon_comment3)
                img.setBounds(0, 0, img.minimumWidth, img.minimumHeight)
                holder.getView<TextView>(R.id.tv_live).setCompoundDrawables(img,null,null,null)
                holder.getView<TextView>(R.id.tv_live).setTextColor(mContext.resources.getColor(
                    com.zalvora.video.R.color.text_color2))
            }else{
                img = mContext.resources.getDrawable(com.zalvora.video.R.mipmap.icon_comment4);
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                holder.getView<TextView>(R.id.tv_live).setCompoundDrawables(img,null,null,null)
                holder.getView<TextView>(R.id.tv_live).setTextColor(mContext.resources.getColor(com.zalvora.video.R.color.color_f2376a))
            }

            // Registering ll_video is what lets the item-child listener set in initAdapter receive
            // that view's clicks.
            holder.addOnClickListener(R.id.ll_video)

        }
    }
}
