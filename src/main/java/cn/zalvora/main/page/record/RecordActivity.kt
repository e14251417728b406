/*
 * Shows the watch history in three lists that share one row adapter class, and lets the user
 * either open an entry in the player or, in edit mode, tick entries. The view model holds the
 * state: initData and each later resume call loadList, and observe routes its loading, edit-mode,
 * selected-count and vlog LiveData to observer classes built around this activity. Row taps, the
 * header action and the two select text views all go back to the view model, which flips isChecked
 * on history beans and republishes the count. MyAdapter reads its editMode flag on every bind, so
 * rows reflect a mode change only once rebound.
 */
package cn.zalvora.main.page.record

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.record.RecordClearClickListener
import app.record.RecordEditModeObserver
import app.record.RecordListObserver
import app.record.RecordSelectAllClickListener
import app.record.RecordSelectCountObserver
import app.record.RecordSyncObserver
import cn.zalvora.main.R
import com.zalvora.video.PlayerActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvovel.base.AppConfig
import com.welvovel.base.BaseApp
import com.welvovel.base.bean.VideoHisBean
import com.welvovel.base.ui.BaseVmActivity
import com.welvovel.base.ui.ComfirmDialogFragment
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class RecordActivity:BaseVmActivity<RecordViewModel>() {
    @JvmField
    var dialogFragment: ComfirmDialogFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_recordlist
    }

    override fun getLightMode(): Boolean = true

    override fun viewModelClass(): Class<RecordViewModel> {
        return RecordViewModel::class.java
    }

    override fun initData() {
        mViewModel.loadList()
    }


    override fun initView() {
        setHeadTitle("观看记录")
        setBackVisible(true)
        setHeadRightText("编辑")
        setHeadRightTextSize(14f)
        setHeadRightTextColor(R.color.main)
        setBackIsWhite(false)

        // Each list gets its own LinearLayoutManager, because a layout manager can be attached to
        // only one RecyclerView at a time.
        findViewById<RecyclerView>(R.id.rv_list).apply {
            layoutManager = LinearLayoutManager(this@RecordActivity)
            adapter = recordAdapter
        }

        findViewById<RecyclerView>(R.id.rv_list1).apply {
            layoutManager = LinearLayoutManager(this@RecordActivity)
            adapter = recordAdapter1
        }

        findViewById<RecyclerView>(R.id.rv_list2).apply {
            layoutManager = LinearLayoutManager(this@RecordActivity)
            adapter = recordAdapter2
        }


        // In edit mode a tap only toggles the entry's check and never opens the player; otherwise
        // the entry plays only when its vod_id text is non-empty and not "0", so a vod_id of 0
        // makes the tap do nothing.
        recordAdapter.setOnItemClickListener { adapter, view, position ->
            val clicked = adapter.getItem(position) as VideoHisBean.HisBean
            if (recordAdapter.editMode) {
                mViewModel.toggleChecked(clicked)
                return@setOnItemClickListener
            }
            val player = adapter.getItem(position) as VideoHisBean.HisBean
            var vodId:String = player.vod_id.toString()
            if (!TextUtils.isEmpty(vodId) && vodId != "0"){
                // The player is started through ActivityUtils with a slide-in-right enter
                // animation and no exit animation, and receives the id under KEY_VOD_ID.
                val intent = Intent(BaseApp.getInstance(), PlayerActivity::class.java)
                intent.putExtra("KEY_VOD_ID", vodId)
                ActivityUtils.startActivity(intent, com.zalvora.video.R.anim.slide_in_right, com.zalvora.video.R.anim.no_anim)
            }
        }

        // Same flow as the first list; each handler tests its own adapter's editMode, so the three
        // flags must be kept in step for taps to behave alike.
        recordAdapter1.setOnItemClickListener { adapter, view, position ->
            val clicked = adapter.getItem(position) as VideoHisBean.HisBean
            if (recordAdapter1.editMode) {
                mViewModel.toggleChecked(clicked)
                return@setOnItemClickListener
            }
            var vodId:String = clicked.vod_id.toString()
            if (!TextUtils.isEmpty(vodId) && vodId != "0"){
                val intent = Intent(BaseApp.getInstance(), PlayerActivity::class.java)
                intent.putExtra("KEY_VOD_ID", vodId)
                ActivityUtils.startActivity(intent, com.zalvora.video.R.anim.slide_in_right, com.zalvora.video.R.anim.no_anim)
            }
        }

        recordAdapter2.setOnItemClickListener { adapter, view, position ->
            val clicked = adapter.getItem(position) as VideoHisBean.HisBean
            if (recordAdapter2.editMode) {
                mViewModel.toggleChecked(clicked)
                return@setOnItemClickListener
            }
            var vodId:String = clicked.vod_id.toString()
            if (!TextUtils.isEmpty(vodId) && vodId != "0"){
                val intent = Intent(BaseApp.getInstance(), PlayerActivity::class.java)
                intent.putExtra("KEY_VOD_ID", vodId)
                ActivityUtils.startActivity(intent, com.zalvora.video.R.anim.slide_in_right, com.zalvora.video.R.anim.no_anim)
            }
        }


        // Both listeners are given this activity rather than the view model, so select-all and
        // clear reach the selection state through it.
        findViewById<TextView>(R.id.tvSelect).setOnClickListener(RecordSelectAllClickListener(this))
        findViewById<TextView>(R.id.tvSelectCount).setOnClickListener(RecordClearClickListener(this))

        AppConfig.videoHis!!.save_his
    }

    override fun observe() {
        super.observe()
        mViewModel.apply {
            // Each observer is registered with this activity as lifecycle owner, so updates stop
            // once the activity is destroyed.
            loadingState.observe(this@RecordActivity, RecordListObserver(this@RecordActivity))
            selectMode.observe(this@RecordActivity, RecordEditModeObserver(this@RecordActivity))
            selectedCount.observe(this@RecordActivity, RecordSelectCountObserver(this@RecordActivity))
            vlogList.observe(this@RecordActivity, RecordSyncObserver(this@RecordActivity))
        }
    }

    /**
     * With enabled false, setSelectMode toggles the mode, so the header action switches edit mode
     * on and off; switching it off also clears every check.
     */
    override fun onActionClick() {
        mViewModel.setSelectMode(false, false)
    }

    companion object {
        const val DEFAULT_MODE = 0

        /**
         * JvmStatic lets Java callers reach an activity's view model as
         * RecordActivity.viewModelOf(activity).
         */
        @JvmStatic
        fun viewModelOf(activity: RecordActivity): RecordViewModel {
            return activity.mViewModel
        }
    }

    /**
     * Items are typed Any? and cast to HisBean in convert, so any other element type in the data
     * list fails with ClassCastException when the row is bound.
     */
    class MyAdapter : BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.item_record) {
        /**
         * Read on every convert call; flipping it changes only rows bound afterwards, so rows
         * already on screen need a rebind to show or hide the selector.
         */
        @JvmField
        var editMode = false

        override fun convert(holder: BaseViewHolder, item: Any?) {
            val bean: VideoHisBean.HisBean = item as VideoHisBean.HisBean
            val context: Context = this.mContext

            val vodPic: String = bean.vod_pic ?: ""
            val imageView = holder.getView<ImageView>(R.id.image)
            // Rows are recycled, so without a picture the old Glide request is cleared and the
            // drawable dropped, otherwise the previous row's cover would stay; RESOURCE caches the
            // decoded image on disk.
            if (vodPic.isNotEmpty()) {
                Glide.with(context)
                    .load(vodPic)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView)
            } else {
                Glide.with(context).clear(imageView)
                imageView.setImageDrawable(null)
            }

            holder.setText(R.id.tv_vod_name, bean.vod_name)
            // proportion is a fraction and toInt truncates, so 0.456 gives "45".
            val progressPercent = "${(bean.proportion * 100).toInt()}"
            holder.setText(R.id.tv_vod_msg, StringBuilder().apply {
                append('第')
                // numIndex is zero-based, so index 2 with proportion 0.456 shows as episode 3
                // watched to 45%.
                append(bean.numIndex + 1)
                append("集   观看至")
                append(progressPercent)
                append('%')
            }.toString())
            holder.setGone(R.id.tv_update_tip, false)

            val editSelect = holder.getView<View>(R.id.is_sel)
            editSelect.visibility = if (editMode) View.VISIBLE else View.GONE
            // The selector mirrors isChecked, which toggleChecked flips on this same bean object.
            editSelect.setSelected(bean.isChecked)
        }
    }

    // the first resume is skipped because initData already loads the list
    var firstResume = true


    /**
     * Every resume after the first reloads the list, so progress changed elsewhere, for example in
     * the player, shows on return.
     */
    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
        } else {
            mViewModel.loadList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (dialogFragment != null && !isDestroyed() && !isFinishing()) {
            dialogFragment!!.dismiss()
        }
    }

    /**
     * The adapters are created during construction, so they exist before initView attaches them
     * even though they are declared last.
     */
    @JvmField
    val recordAdapter = MyAdapter()
    @JvmField
    val recordAdapter1 = MyAdapter()
    @JvmField
    val recordAdapter2 = MyAdapter()
}
