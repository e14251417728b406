/*
 * Builds the user tab. It wires each row and icon of the user layout to its own click listener,
 * loads one feed ad when the configured ad entry allows it, and keeps the header in step with
 * AppConfig.loginData and AppConfig.configBean. refreshUserInfo redraws the header and the message
 * badge on every onResume and on each user_login_state_changed event. onResume also asks
 * MainViewModel for the message count, whose message LiveData feeds MessageCountObserver. openPage
 * opens other screens and sends logged-out users to LoginActivity when a page needs login, and
 * onDestroy destroys the TTFeedAd objects kept in feedAds.
 */
package cn.zalvora.main.page.main.user

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.main.support.GetMessageDataTask
import app.main.support.MessageFetcher
import app.main.user.listeners.CollectClickListener
import app.main.user.listeners.DownloadClickListener
import app.main.user.listeners.ExpressAdListener
import app.main.user.listeners.FeedbackClickListener
import app.main.user.listeners.MessageCountObserver
import app.main.user.listeners.MyMessageClickListener
import app.main.user.listeners.RecordClickListener
import app.main.user.listeners.SearchClickListener
import app.main.user.listeners.SettingClickListener
import app.main.user.listeners.SettingFeedClickListener
import app.main.user.listeners.SettingOpenClickListener
import app.main.user.listeners.SettingShortcutClickListener
import app.main.user.listeners.SpreadClickListener
import app.main.user.listeners.SpreadShortcutClickListener
import app.main.user.listeners.TaskClickListener
import app.main.user.listeners.UpVideoClickListener
import app.main.user.listeners.UserHomeClickListener
import app.main.user.listeners.VideoCastInfoClickListener
import app.util.StringHelper
import cn.zalvora.main.R
import cn.zalvora.main.page.login.LoginActivity
import cn.zalvora.main.page.main.MainViewModel
import cn.zalvora.main.page.main.spread.SpreadActivity
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvovel.base.AppConfig
import com.welvovel.base.bean.VlogListBean
import com.welvovel.base.ui.BaseVmFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import app.common.DisplayUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions

class UserFragment : BaseVmFragment<MainViewModel>() {
    companion object {
        const val defaultIndex = 0
    }

    override fun getLayoutId(): Int = R.layout.fragment_user

    override fun initView() {
        // Each listener receives this fragment. Every view!! lookup throws if it runs before the
        // fragment's view exists.
        view!!.findViewById<android.widget.RelativeLayout>(R.id.ll_setting).setOnClickListener(SettingClickListener(this))
        view!!.findViewById<android.widget.ImageView>(R.id.iv_user_search).setOnClickListener(SearchClickListener(this))
        view!!.findViewById<android.widget.TextView>(R.id.tv_share).setOnClickListener(SpreadShortcutClickListener(this))
        view!!.findViewById<android.widget.RelativeLayout>(R.id.ll_yaoqing).setOnClickListener(SpreadClickListener(this))

        view!!.findViewById<android.widget.ImageView>(R.id.iv_user_msg).setOnClickListener(MyMessageClickListener(this))
        view!!.findViewById<android.widget.ImageView>(R.id.civ_user).setOnClickListener(SettingShortcutClickListener(this))
        view!!.findViewById<android.widget.TextView>(R.id.tv_name).setOnClickListener(SettingFeedClickListener(this))
        // tv_to_user_home also receives UserHomeClickListener further down.
        view!!.findViewById<android.widget.TextView>(R.id.tv_to_user_home).setOnClickListener(SettingOpenClickListener(this))
        view!!.findViewById<android.widget.RelativeLayout>(R.id.ll_download).setOnClickListener(DownloadClickListener(this))
        view!!.findViewById<android.widget.RelativeLayout>(R.id.ll_record).setOnClickListener(RecordClickListener(this))
        view!!.findViewById<android.widget.RelativeLayout>(R.id.ll_collect).setOnClickListener(CollectClickListener(this))
        view!!.findViewById<android.widget.RelativeLayout>(R.id.ll_up_video).setOnClickListener(UpVideoClickListener(this))
        view!!.findViewById<android.widget.RelativeLayout>(R.id.ll_feedback).setOnClickListener(FeedbackClickListener(this))
        view!!.findViewById<android.widget.RelativeLayout>(R.id.ll_cast).setOnClickListener(VideoCastInfoClickListener(this))
        view!!.findViewById<android.widget.ImageView>(R.id.iv_sign).setOnClickListener(TaskClickListener(this))
        // A view holds only one click listener, so this replaces the SettingOpenClickListener set
        // on tv_to_user_home above.
        view!!.findViewById<android.widget.TextView>(R.id.tv_to_user_home).setOnClickListener(UserHomeClickListener(this))

        // The feed ad at position 8 is loaded only when it is enabled and has a tag
        var isAdValid = false
        // Null when AppConfig.configBean or its ad_list is null, or when no entry has position 8; only the
        // first entry with position 8 counts.
        val bean = AppConfig.configBean?.ad_list?.firstOrNull { it.position == 8 }
        // The bean?.status check is false when bean is null, so bean.tag is reached only for a
        // non-null bean. For example, status 1 with an empty tag leaves isAdValid false and loads
        // no ad.
        if (bean?.status==1 && !TextUtils.isEmpty(bean.tag)) {
            isAdValid = true
        }

        if (isAdValid) {
            val context = mContext
            val listener = ExpressAdListener(this) // 监听器
            // The ad native is created from mContext and is used only for the single loadFeedAd
            // call below.
            val ttAdNative = TTAdSdk.getAdManager().createAdNative(context)
            // expressViewWidth comes from getScreenWidth. deviceHeight comes from getScreenWidthDp
            // and is passed as the fifth argument to buildAdSlotSized.
            val expressViewWidth = DisplayUtils.getScreenWidth(context)
            val deviceHeight = DisplayUtils.getScreenWidthDp(context)
            // The builder returned by buildAdSlotSized asks for one ad with muted mediation, and
            // build() produces the slot passed to loadFeedAd.
            val adSlot = StringHelper.buildAdSlotSized(arrayOf<Any>("measuredWidth+measuredHeight", expressViewWidth.toString())
                    , bean!!.tag, expressViewWidth, 0, deviceHeight, 0f).setAdCount(1).setMediationAdSlot(MediationAdSlot.Builder().setMuted(true).build()).build()
            // The load result is delivered to ExpressAdListener, which was given this fragment.
            ttAdNative.loadFeedAd(adSlot, listener)
        }
    }

    override fun observe() {
        // Both true and false values trigger the same full refresh, because the lambda ignores the
        // value.
        LiveEventBus.get("user_login_state_changed", Boolean::class.javaObjectType).observe(this, {
            refreshUserInfo()
        })

        // MessageCountObserver receives this fragment and handles each value the fetch in onResume
        // posts.
        mViewModel.message
                .observe(this, MessageCountObserver(this))
    }

    override fun onResume() {
        super.onResume()
        refreshUserInfo()
        // The header is refreshed on every resume, but the message count is fetched only when
        // AppConfig.loginData is set.
        if (AppConfig.loginData != null) {
            // MessageFetcher runs with mViewModel. GetMessageDataTask(null) is cast to the
            // Exception handler type that launch expects.
            mViewModel.launch({ MessageFetcher(mViewModel) }, GetMessageDataTask(null) as suspend (Exception) -> Unit)
        }
    }

    override fun onActionClick() {
        super.onActionClick()
        // Passes false, so SpreadActivity opens even when AppConfig.loginData is null.
        openPage(SpreadActivity::class.java, false)
    }

    /**
     * The adapter is built with layout id 0 and reads every item as a VlogListBean.
     */
    inner class MyAdapter protected constructor() : BaseQuickAdapter<Any, BaseViewHolder>(0) {
        override fun convert(holder: BaseViewHolder, obj: Any) {
            // The cast throws ClassCastException if any item in the data list is not a
            // VlogListBean.
            val bean = obj as VlogListBean
            // All three image views are hidden first, because a reused holder can still show the
            // image from its earlier row.
            holder.setVisible(R.id.image, false)
            holder.setVisible(R.id.image2, false)
            holder.setVisible(R.id.image3, false)
            // The first row uses image, the last row uses image2, and every other row uses image3.
            // With three items, positions 0, 2 and 1 get image, image2 and image3. With a single
            // item, position 0 is also the last row, but the first branch wins, so it uses image.
            if (holder.layoutPosition == 0) {
                Glide.with(mContext).load(bean.vod_pic).into(holder.getView<ImageView>(R.id.image))
                holder.setVisible(R.id.image, true)
            } else if (holder.layoutPosition == data.size - 1) {
                Glide.with(mContext).load(bean.vod_pic).into(holder.getView<ImageView>(R.id.image2))
                holder.setVisible(R.id.image2, true)
            } else {
                Glide.with(mContext).load(bean.vod_pic).into(holder.getView<ImageView>(R.id.image3))
                holder.setVisible(R.id.image3, true)
            }
            holder.setText(R.id.tv_vod_name, bean.name)
            // percent is scaled and then truncated. For example, 0.456 becomes 45.6, then 45, then
            // "45%".
            holder.setText(R.id.tv_vod_msg, (bean.percent * 100).toInt().toString() + "%")
        }
    }

    /**
     * The header is redrawn from AppConfig each time, so it shows whatever login and config state
     * is current at the call.
     */
    fun refreshUserInfo() {
        if (AppConfig.loginData == null) {
            view!!.findViewById<android.widget.TextView>(R.id.tv_name).setText("请先登录")
            view!!.findViewById<android.widget.TextView>(R.id.tv_phone).setText("登录查看更多有趣剧片")
            view!!.findViewById<android.widget.TextView>(R.id.tv_to_user_home).setVisibility(View.GONE)
            view!!.findViewById<android.widget.ImageView>(R.id.iv_sign).setVisibility(View.GONE)
            view!!.findViewById<android.widget.ImageView>(R.id.civ_user).setImageResource(R.mipmap.ic_default_avator)
        } else {
            // When user_portrait is empty, no load is started and civ_user keeps its previous
            // image.
            if (!TextUtils.isEmpty(AppConfig.loginData?.user_portrait)) {
                Glide.with(mContext)
                        .load(AppConfig.loginData?.user_portrait)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(view!!.findViewById<android.widget.ImageView>(R.id.civ_user))
            }
            view!!.findViewById<android.widget.TextView>(R.id.tv_name).setText(AppConfig.loginData?.user_nick_name)
            view!!.findViewById<android.widget.TextView>(R.id.tv_phone).setText(AppConfig.loginData?.user_phone)
            view!!.findViewById<android.widget.TextView>(R.id.tv_to_user_home).setVisibility(View.VISIBLE)
            view!!.findViewById<android.widget.ImageView>(R.id.iv_sign).setVisibility(View.VISIBLE)
        }
        // The badge is hidden only when AppConfig.configBean is present and message_num is 0; when
        // AppConfig.configBean is null the badge is still shown.
        val hideMessageNum = AppConfig.configBean != null && AppConfig.configBean!!.message_num == 0
        if (!hideMessageNum) {
            view!!.findViewById<android.widget.TextView>(R.id.message_num).setVisibility(View.VISIBLE)
            // When message_num is 3, the badge reads "3". When AppConfig.configBean is null, the
            // string concatenation yields "null".
            view!!.findViewById<android.widget.TextView>(R.id.message_num).setText("" + AppConfig.configBean?.message_num)
        } else {
            view!!.findViewById<android.widget.TextView>(R.id.message_num).setVisibility(View.GONE)
        }
    }

    /**
     * c must be an Activity class, because it is started with an explicit Intent from mContext.
     */
    fun openPage(c: Class<*>, isUserNeedLogin: Boolean) {
        // Goes to LoginActivity instead of c only when login is required and AppConfig.loginData is null.
        if (isUserNeedLogin && AppConfig.loginData == null) {
            LoginActivity.start(mContext)
        } else {
            val i = Intent(mContext, c)
            // Every target page gets an empty "name" extra, whatever c is.
            i.putExtra("name", "")
            startActivity(i)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each ad collected in feedAds is destroyed after the base onDestroy has run.
        for (ad in feedAds) {
            ad.destroy()
        }
    }

    @JvmField
    val feedAds: MutableList<TTFeedAd> = ArrayList()

    override fun viewModelClass(): Class<MainViewModel> = MainViewModel::class.java
}
