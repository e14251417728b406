/*
 * Shows the user's current avatar and a four-column grid of avatars loaded page by page through
 * SettingViewModel, and lets the user pick one and submit it from the header action. Page results
 * and SMS results come back through observer objects built with this activity, which share its
 * avatarList, adapter, pageNum and currentAvatar fields. The adapter wraps avatarList itself, so
 * those observers change what the grid shows by editing that list.
 */
package cn.zalvora.main.page.setting.change

import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.zalvora.main.R
import cn.zalvora.main.page.setting.SettingViewModel

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvovel.base.AppConfig
import com.welvovel.base.bean.AvatarListBean.ListDTO
import com.welvovel.base.ui.BaseVmActivity

import app.setting.SetAvatarCoroutine2
import app.setting.avatar.AvatarItemClickListener
import app.setting.avatar.AvatarListObserver
import app.setting.avatar.AvatarLoadMoreListener
import app.setting.avatar.SmsResultObserver
import app.setting.setAvatarCoroutine

import com.scwang.smart.refresh.layout.SmartRefreshLayout

class ChangeAvatarActivity : BaseVmActivity<SettingViewModel>() {
    @JvmField
    val avatarList = ArrayList<ListDTO?>()
    @JvmField
    val adapter = MyAdapter(avatarList)
    @JvmField
    var pageNum = 1
    @JvmField
    var currentAvatar = ""

    override fun viewModelClass() = SettingViewModel::class.java

    override fun getLayoutId(): Int = R.layout.activity_cange_avatar

    override fun getLightMode(): Boolean = true

    override fun initView() {
        setHeadTitleColor(R.color.black)
        setBackIsWhite(false)
        setHeadRightTextColor(R.color.black)
        setHeadTitle("头像设置")
        setHeadRightText("确定")
        setHeadRightTextSize(14f)

        // Throws if there is no login data or no portrait; starting from the stored portrait lets
        // onActionClick tell whether the pick changed.
        currentAvatar = AppConfig.loginData?.user_portrait!!
        Glide.with(getMContext()!!).load(currentAvatar)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(findViewById<ImageView>(R.id.image))

        // Pull-to-refresh is off; only loading more pages is handled, by AvatarLoadMoreListener.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(AvatarLoadMoreListener(this))

        findViewById<RecyclerView>(R.id.recycler).layoutManager = GridLayoutManager(getMContext(), 4)
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        adapter.setOnItemClickListener(AvatarItemClickListener(this))
    }

    override fun observe() {
        super.observe()
        getMViewModel().apply {
            avatarList.observe(this@ChangeAvatarActivity, AvatarListObserver(this@ChangeAvatarActivity))
            smsVerify.observe(this@ChangeAvatarActivity, SmsResultObserver(this@ChangeAvatarActivity))
        }
    }

    override fun onActionClick() {
        // Submits only when the chosen avatar differs from the stored portrait; otherwise the
        // action just closes the screen.
        if (currentAvatar != AppConfig.loginData?.user_portrait!!) {
            val viewModel = getMViewModel()
            // Local copies are taken so the coroutine uses the values from the moment of the
            // click.
            val avatar = currentAvatar
            viewModel.launch({ setAvatarCoroutine(viewModel, avatar) }, SetAvatarCoroutine2(viewModel, null) as suspend (Exception) -> Unit)
        } else {
            onBackPressed()
        }
    }

    override fun initData() {
        getMViewModel().loadAvatarList(pageNum)
    }

    class MyAdapter(list: ArrayList<ListDTO?>) :
        BaseQuickAdapter<ListDTO?, BaseViewHolder>(R.layout.item_avatar_list, list) {
        override fun convert(helper: BaseViewHolder, item: ListDTO?) {
            val imageView = helper.getView<ImageView>(R.id.riv)

            Glide.with(helper.itemView).load(item?.img_url)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(imageView)
        }
    }

    companion object {
        const val START_INDEX = 0
    }
}
