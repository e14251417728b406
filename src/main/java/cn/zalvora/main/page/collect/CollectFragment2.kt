/*
 * CollectFragment2 shows a user's collected videos in a three-column grid, using
 * BaseRefreshFragment with CollectViewModel supplying CollectBean items. initAdapter first gives
 * the view model the user id from the fragment arguments, then installs MyAdapter. MyAdapter's
 * click handler opens PlayerActivity for the tapped item's ulog_rid. The action button turns edit
 * mode off through the view model.
 */
package cn.zalvora.main.page.collect

import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import app.util.StringHelper
import app.util2.ImageLoader
import cn.zalvora.main.R
import com.zalvora.video.PlayerActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvovel.base.BaseApp
import com.welvovel.base.bean.CollectBean
import com.welvovel.base.ui.BaseRefreshFragment

class CollectFragment2 : BaseRefreshFragment<CollectBean, CollectViewModel>() {

    override fun initAdapter() {
        // The user id is stored on the view model before the adapter exists, falling back to
        // DEFAULT_POSITION (0) when the "user_id" key is missing.
        viewModel.userId = arguments?.getInt("user_id", DEFAULT_POSITION)!!

        adapter = MyAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                // The fragment's adapter must be a MyAdapter
                this@CollectFragment2.adapter as MyAdapter
                val item = adapter.getItem(position) as CollectBean
                val vidStr = item.ulog_rid.toString()
                // A ulog_rid of 0 becomes "0" and opens nothing, while 42 becomes "42" and is
                // passed as KEY_VOD_ID.
                if (!TextUtils.isEmpty(vidStr) && vidStr != "0") {
                    val intent = Intent(BaseApp.getInstance(), PlayerActivity::class.java)
                    StringHelper.putExtraAndTrack(intent, "KEY_VOD_ID", vidStr)
                    // The player slides in from the right while the current screen stays still.
                    ActivityUtils.startActivity(
                        intent,
                        com.zalvora.video.R.anim.slide_in_right,
                        com.zalvora.video.R.anim.no_anim
                    )
                }
            }
        }
    }

    override fun initLayoutManager() {
        layoutManager = GridLayoutManager(mContext, 3)
    }

    override fun getLayoutId() = R.layout.fragment_user_film2

    override fun viewModelClass(): Class<CollectViewModel> {
        return CollectViewModel::class.java
    }

    override fun isActivityMode(): Boolean = true

    override fun observe() {
        super.observe()
        viewModel.run {

        }
    }

    override fun onActionClick() {
        viewModel.setEditMode(false, false)
    }

    class MyAdapter : BaseQuickAdapter<CollectBean, BaseViewHolder>(R.layout.item_vod_v3) {

        override fun convert(holder: BaseViewHolder, item: CollectBean) {
            // Each cell shows the poster with rounded corners, plus the name and remark from
            // item.data.
            ImageLoader.INSTANCE.loadImage(holder.itemView, item.data.pic, holder.getView(R.id.image), ImageLoader.INSTANCE.makeRoundedOptions5())
            holder.setText(R.id.tv_vod_name, item.data.name)
            holder.setText(R.id.tv_vod_remarks, item.data.remark)
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
