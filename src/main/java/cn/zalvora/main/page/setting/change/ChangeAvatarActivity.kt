package cn.zalvora.main.page.setting.change

import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager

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

import app.net.api.ApiServiceFactory

import kotlinx.android.synthetic.main.activity_cange_avatar.*

class ChangeAvatarActivity : BaseVmActivity<SettingViewModel>() {
    // Shared with the adapter. Pages are appended here and never cleared.
    val avatarList = ArrayList<ListDTO?>()
    val adapter = MyAdapter(avatarList)
    var pageNum = 1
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

        // Both the preview and the unchanged-avatar check start from the stored portrait.
        currentAvatar = AppConfig.loginData?.user_portrait!!
        Glide.with(getMContext()!!).load(currentAvatar)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(image)

        refreshLayout.setEnableRefresh(false)
        refreshLayout.setOnLoadMoreListener {
            pageNum++
            getMViewModel().loadAvatarList(pageNum)
        }

        // Four columns, so a 24-item page fills six rows.
        recycler.layoutManager = GridLayoutManager(getMContext(), 4)
        recycler.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            currentAvatar = avatarList[position]?.img_url ?: currentAvatar
            Glide.with(getMContext()!!).load(currentAvatar)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(image)
        }
    }

    override fun observe() {
        super.observe()
        getMViewModel().apply {
            avatarList.observe(this@ChangeAvatarActivity, {
                // A null list adds nothing, but load-more is still finished so the footer stops
                // spinning.
                this@ChangeAvatarActivity.avatarList.addAll(it?.list ?: listOf())
                adapter.notifyDataSetChanged()
                refreshLayout.finishLoadMore()
            })
            smsVerify.observe(this@ChangeAvatarActivity, {
                // Any code other than 200 shows its message. The screen closes either way.
                if (it?.code != 200) toast(it?.msg)
                finish()
            })
        }
    }

    override fun onActionClick() {
        // If the avatar is unchanged, no request is sent and the screen just goes back.
        if (currentAvatar != AppConfig.loginData?.user_portrait!!) {
            val viewModel = getMViewModel()
            // Captured so that taps made while the request runs do not change what is sent.
            val avatar = currentAvatar
            viewModel.launch({
                viewModel.smsVerify.value = ApiServiceFactory.getService().changeAvatar(avatar)
            }, { })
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
