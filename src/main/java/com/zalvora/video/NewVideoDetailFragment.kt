/*
 * Shows a video's comment list, with a header that carries episode selection, recommendations,
 * action buttons and ad containers, and runs rewarded-video ads for urging an update, downloading,
 * going ad-free and unlocking a play source. initAdapter must run after the fragment view exists:
 * it inflates the header, wires its click listeners and asks for feed and banner ads whose slots
 * come from AppConfig.configBean.ad_list by position number. observe() binds PlayerViewModel
 * LiveData to observer classes. Each rewarded flow first stores its mode in a fragment field, then
 * lets a nested listener class show the ad and attach mUpdateRewardListener or
 * mUnlockRewardListener, which read that field when the reward arrives and update the view model.
 */
package com.zalvora.video

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.welvovel.base.AppConfig
import com.welvovel.base.BaseApp
import com.welvovel.base.bean.CommentBean
import com.welvovel.base.bean.VodBean
import com.welvovel.base.ui.BaseRefreshFragment
import app.player.listener.BooleanObserver
import app.player.listener.ChangeSourceClickListener
import app.player.listener.CommentDialog
import app.player.listener.CommentItemClickListener
import app.player.listener.DetailRefreshObserver
import app.player.listener.DiscussRefreshObserver3
import app.player.listener.DialogDismissClickListener
import app.player.listener.FavClickListener
import app.player.listener.FavCountObserver
import app.player.listener.FavIconObserver
import app.player.listener.FreeTimeObserver
import app.player.listener.HideAdClickListener
import app.player.listener.HintDialogClickListener
import app.player.listener.LoadingObserver
import app.player.listener.NewVideoDetailObserver
import app.player.listener.PlayFromTitleObserver
import app.player.listener.PlayerStateObserver
import app.player.listener.ShareClickListener
import app.player.listener.SpreadLinkClickListener
import app.player.listener.SubmitDialogClickListener
import app.player.listener.VodClickListener
import app.player.listener.VodDetailObserver
import app.util.StringHelper
import app.ellatia.listener.BannerAdLoadCallback
import app.ellatia.listener.reward.RewardAdListenerAdapter
import java.util.UUID
import app.player.listener.hideAd
import app.player.listener.HideAdCoroutine2
import app.player.listener.FeedAdLoadListener3
import app.player.listener.FeedAdLoadListener2
import app.player.listener.CommentLoginClickListener
import app.player.listener.VideoDetailClickListener
import app.player.listener.RetryClickListener
import app.player.listener.RefreshClickListener
import app.player.listener.DetailVipClickListener
import app.player.listener.DetailCloseClickListener
import app.player.listener.AdRewardObserver
import app.util2.FormatUtils
import app.ellatia.listener.AppInfo
import app.date.DateUtils
import app.common.DisplayUtils
import com.bumptech.glide.signature.AndroidResourceSignature
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.LogUtils

/**
 * 播放和选集
 */
class NewVideoDetailFragment :
    BaseRefreshFragment<CommentBean, PlayerViewModel>() {
    /**
     * Set by loadUpdateRewardAd and read by mUpdateRewardListener: 0 shows the success dialog, 1
     * sets downloadMode to 2, 3 sets it to 4, and any other value only clears submitting.
     */
    private var type = 0//0:催更新，其他:下载
    /**
     * Set by loadUnlockRewardAd and read by mUnlockRewardListener when the reward arrives: 0
     * starts hideAd, anything else posts play state 3.
     */
    var rewardMode = 0//0:免广告，其他:解锁播放源
    /**
     * Assigned only inside initAdapter's configBean branch, as are the other lateinit header views
     * below; reading any of them when configBean was null throws
     * UninitializedPropertyAccessException.
     */
    lateinit var headerView: View //头部布局
    /**
     * Nullable and exposed as a plain Java field; it stays null until initAdapter finds it in the
     * header, so every use must null-check.
     */
    @JvmField
    var expressAdContainer: FrameLayout? = null
    lateinit var bannerAdContainer: FrameLayout
    /**
     * Milliseconds since the epoch; the starting 0 lets the first feed ad load at once, and the
     * throttle only spans this fragment instance.
     */
    var lastFeedAdTime: Long = 0//最后一次信息流广告加载时间
    /**
     * Works like lastFeedAdTime but for the bottom banner, and is written after the banner request
     * is sent.
     */
    var lastBannerAdTime: Long = 0//最后一次Banner广告加载时间
    @JvmField
    var selectionAdapter: SelectionAdapter? = null//选集Adapter
    lateinit var favButton: ImageView//收藏按钮
    lateinit var vodNameView: TextView//视频名称
    lateinit var scoreView: TextView//评分
    lateinit var introView: TextView//介绍
    lateinit var currentUpdateView: TextView//当前集数
    lateinit var allSectionView: TextView//总集数
    lateinit var hintView: ImageView//提示按钮
    @JvmField
    var changeSourceView: TextView? = null//换源按钮
    lateinit var vodTplView: TextView//视频模板
    lateinit var sectionList: RecyclerView//选集列表
    /**
     * Created on first access, which happens when initAdapter attaches it to rv_recommend; item
     * taps go to VodClickListener.
     */
    val recommendAdapter: RecommendAdapter by lazy {
        RecommendAdapter().apply {
            setOnItemClickListener(VodClickListener(this@NewVideoDetailFragment))
        }
    }
    /**
     * Created when initAdapter assigns it to adapter; the child-click listener below routes taps
     * by view id, and every id it checks is registered in CommentAdapter.convert.
     */
    val commentAdapter: CommentAdapter by lazy{
        CommentAdapter().apply {
            setHeaderAndEmpty(true)//显示空布局和头部
            /**
             * RecyclerView的条目点击监听器
             */
            this.setOnItemClickListener(CommentItemClickListener(this@NewVideoDetailFragment))
            /**
             * RecyclerView的条目子控件点击监听器
             */
            setOnItemChildClickListener(object : OnItemChildClickListener(), BaseQuickAdapter.OnItemChildClickListener {
                /**
                 * 当RecyclerView的条目子控件被点击时调用。
                 *
                 * @param adapter 当前适配器的引用
                 * @param view 被点击的子控件视图
                 * @param position 被点击条目的位置
                 */
                override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                    // 根据被点击的子控件ID执行不同的逻辑
                    if (view?.id==R.id.ll_recomment||view?.id==R.id.tv_comment_num){
                        //回复被点击的评论
                        val bean = adapter.getItem(position) as CommentBean
                        //设置回复的评论
                        viewModel.setCurrentComment(bean)
                        //获取评论详情
                        viewModel.showReply.value=true
                    }else if(view?.id==R.id.ll_comment){
                        // 当评论被点击时执行的逻辑
                        val bean = adapter.getItem(position) as CommentBean
                        // 判断用户是否已登录
                        if (AppConfig.loginData != null) {
                            // 创建并显示评论对话框，允许用户发表评论
                            val commentDialog=CommentDialog(mContext,"回复："+bean.comment_name)
                            // Passes the tapped comment's comment_id with the text, so the new
                            // comment is sent as a reply to it.
                            commentDialog.setOnCommentSubmitClickListener(object : CommentDialog.OnCommentSubmitListener {
                                override fun onSubmit(comment: String) {
                                    // 发表评论的逻辑
                                    viewModel.sendComment(comment,bean.comment_id)
                                }
                            })
                            commentDialog.show()
                        } else {
                            // 用户未登录，跳转到登录界面
                            val intent= Intent()
                            // The login screen is started with the extra isPlay set to true and
                            // FLAG_ACTIVITY_NEW_TASK; nothing is posted in this case.
                            StringHelper.setClassExtraFlags(
                                intent,
                                "cn.zalvora.main.page.login.LoginActivity",
                                "isPlay",
                                true,
                                Intent.FLAG_ACTIVITY_NEW_TASK
                            ).startActivity(intent)
                        }
                    }else if(view?.id==R.id.tv_live){
                        // 当点赞按钮被点击时执行的逻辑
                        if (AppConfig.loginData != null) {
                            // 获取点赞的评论，并对评论进行点赞或取消点赞操作
                            val bean = adapter.getItem(position) as CommentBean
                            // The value sent is the flipped state: is_up 0 sends 1 (like),
                            // anything else sends 0 (unlike).
                            viewModel.commentUp(bean.user_id,bean.comment_id,if (bean.is_up == 0) 1 else 0)
                            // 更新评论的点赞状态
                            viewModel.items.value?.get(position)?.is_up=if (bean.is_up == 0) 1 else 0
                            // 按更新后的点赞状态修改点赞数量
                            if (bean.is_up == 0) {
                                // This reads bean.is_up after the flip above, so the count is
                                // right only while bean is the same object as
                                // items.value[position]; e.g. is_up 0 becomes 1, this test fails,
                                // and the else branch adds one.
                                viewModel.items.value?.get(position)?.comment_up=viewModel.items.value?.get(position)?.comment_up!! - 1
                            } else {
                                viewModel.items.value?.get(position)?.comment_up=viewModel.items.value?.get(position)?.comment_up!! + 1
                            }
                            // 更新RecyclerView中的数据
                            commentAdapter.setNewData(viewModel.items.value)
                        } else {
                            // 用户未登录，跳转到登录界面
                            val intent= Intent()
                            StringHelper.setClassExtraFlags(
                                intent,
                                "cn.zalvora.main.page.login.LoginActivity",
                                "isPlay",
                                true,
                                Intent.FLAG_ACTIVITY_NEW_TASK
                            ).startActivity(intent)
                        }
                    }else if(view?.id==R.id.iv_avatar||view?.id==R.id.tv_username){
                        // 查看评论用户的个人主页
                        val bean = this@NewVideoDetailFragment.adapter?.getItem(position)
                        // bean!! throws when the base adapter field is unset, and toInt throws
                        // NumberFormatException when user_id is not numeric.
                        val user_id = bean!!.user_id.toInt()
                        // 创建一个意图，用于启动用户主页的 Activity
                        val intent = Intent()
                            .setClassName(
                                BaseApp.getContext(),
                                "cn.zalvora.main.page.main.user.user_home.UserHomeActivity"
                            )
                            .putExtra("user_id", user_id)
                        // 设置启动标志为 NEW_TASK，确保新 Activity 作为一个新的任务启动
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // 启动用户主页 Activity
                        BaseApp.getContext().startActivity(intent)
                    }
                }
            })
        }
    }
    /**
     * Reward callbacks for the urge-update and download ads; UpdateRewardVideoListener attaches
     * this object to each loaded ad.
     */
    var mUpdateRewardListener: RewardAdListenerAdapter = object : RewardAdListenerAdapter {
        override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
            // Cleared before the validity check, so even a rejected reward re-enables the submit
            // controls.
            viewModel.submitting.value = false//防止快速点击
            // Only a granted reward counts.
            if (!isRewardValid) return
            // type is read when the reward arrives, not when the ad was loaded, so a second
            // loadUpdateRewardAd call before this callback changes which branch runs.
            if (type == 0) {
                showSuccessDialog()
            } else if (type == 1) {
                viewModel.downloadMode.value = 2
            } else if (type == 3 ) {
                viewModel.downloadMode.value = 4
            }
        }

        // Also covers the case where the ad is closed without a reward, which leaves submitting
        // true if this is not reached.
        override fun onAdClose() {
            viewModel.submitting.value = false
        }
    }

    /**
     * Reward callbacks for the ad-free and unlock-source ads; UnlockRewardVideoListener attaches
     * this object to each loaded ad.
     */
    var mUnlockRewardListener: RewardAdListenerAdapter = object : RewardAdListenerAdapter {
        override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
            viewModel.submitting.value = false //防止快速点击
            if (!isRewardValid) return
            if (rewardMode == 0) {
                val model = viewModel
                // launch runs hideAd on the view model and gives HideAdCoroutine2 the exception if
                // it fails; the cast makes that object fit launch's error-handler parameter.
                model.launch({ model.hideAd() }, HideAdCoroutine2(model, null) as suspend (Exception) -> Unit)
            } else {
                // postValue delivers on the main thread later, so it is safe from an SDK callback
                // thread; the value reaches FavCountObserver, registered in observe().
                viewModel.playStateLive.postValue(3)
            }
        }

        override fun onAdClose() {
            viewModel.submitting.value = false
        }
    }

    /**
     * 初始化适配器
     */
    override fun initAdapter() {
       // 设置RecyclerView的适配器
        adapter=commentAdapter
        // 检查是否有应用配置
        if (AppConfig.configBean!=null){
            // 免广告截止时间
            val hide_time=AppConfig.configBean!!.free_time
            // Read once and compared in seconds against free_time, which is why it is divided by
            // 1000 in the checks below.
            val currentTimeStamp = System.currentTimeMillis()
            val position=24
            var tag=adTag(position)
            // The hide-ad strip shows only when slot 24 has a tag and the ad-free period has
            // ended; e.g. free_time 1000 and 1001 seconds now shows it, while 999 hides it.
            if (TextUtils.isEmpty(tag)) {
                // 如果没有广告标记，则不显示免广布局
                (view?.findViewById<View>(R.id.hide_ad) as LinearLayout).visibility=View.GONE
            }else{
                // 当前时间超过免广告截止时间时，显示免广布局
                if (currentTimeStamp / 1000 >AppConfig.configBean!!.free_time) {
                    (view?.findViewById<View>(R.id.hide_ad) as LinearLayout).visibility=View.VISIBLE
                }else{
                    (view?.findViewById<View>(R.id.hide_ad) as LinearLayout).visibility=View.GONE
                }
            }
            // 显示免广布局的点击事件
            (view?.findViewById<View>(R.id.show_hied_ad) as TextView).setOnClickListener(HideAdClickListener(this))
            // 添加头部视图
            headerView = View.inflate(mContext, R.layout.header_layout_video_details, null)
            // The header is a row of the comment list, so it scrolls with the comments and all the
            // findViewById calls below search inside it.
            commentAdapter.addHeaderView(headerView)
            // 获取头部视图中的各个控件
            val llVideoGg = headerView.findViewById<LinearLayout>(R.id.ll_video_gg)
            val llIntro = headerView.findViewById<RelativeLayout>(R.id.ll_intro)
            changeSourceView = headerView.findViewById(R.id.tv_changesource)
            val tvVideoGgTittle = headerView.findViewById<TextView>(R.id.tv_video_gg_tittle)
            val download = headerView.findViewById<ImageView>(R.id.tv_download)
            val tvShare = headerView.findViewById<ImageView>(R.id.tv_share)
            val tvUpdate = headerView.findViewById<ImageView>(R.id.tv_update)
            vodTplView = headerView.findViewById(R.id.tv_vod_tpl)
            val rvRecommend = headerView.findViewById<RecyclerView>(R.id.rv_recommend)
            hintView = headerView.findViewById(R.id.iv_hint)
            sectionList = headerView.findViewById(R.id.rv_section)
            expressAdContainer = headerView.findViewById(R.id.express_ad_container)
            bannerAdContainer = headerView.findViewById(R.id.banner_ad_container)
            favButton = headerView.findViewById(R.id.tv_fav)
            vodNameView = headerView.findViewById(R.id.tv_vodname)
            scoreView = headerView.findViewById(R.id.tv_score)
            introView = headerView.findViewById(R.id.tv_intro)
            currentUpdateView = headerView.findViewById(R.id.tv_current_update)
            allSectionView = headerView.findViewById(R.id.tv_all_section)
            headerView.findViewById<ImageView>(R.id.tv_cast).setOnClickListener(VideoDetailClickListener(this))
            // 检查是否开启推广链接
            if (AppConfig.configBean!!.spread_status == 1) {
                llVideoGg.visibility = View.VISIBLE
                // 设置推广链接标题和点击事件
                tvVideoGgTittle.text = AppConfig.configBean!!.spread_title
                llVideoGg.setOnClickListener(SpreadLinkClickListener(this))
            } else {
                llVideoGg.visibility = View.GONE
            }
            // 设置其他控件的点击事件
            llIntro.setOnClickListener(RetryClickListener(this))
            // Safe-call because changeSourceView is nullable, although it was just assigned from
            // the header.
            changeSourceView?.setOnClickListener(ChangeSourceClickListener(this))

            favButton.setOnClickListener(FavClickListener(this))
            download.setOnClickListener(DetailCloseClickListener(this))
            tvShare.setOnClickListener(ShareClickListener(this))
            currentUpdateView.setOnClickListener(DetailVipClickListener(this))
            tvUpdate.setOnClickListener(RefreshClickListener(this))
            hintView.setOnClickListener(HintDialogClickListener(this))

            // 设置猜你喜欢的推荐列表
            val recommendLayoutManager = LinearLayoutManager(mContext)
            // The recommendation row scrolls sideways inside the vertically scrolling comment
            // list.
            recommendLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            rvRecommend.layoutManager = recommendLayoutManager
            rvRecommend.adapter = recommendAdapter
            // 设置评论按钮的点击事件
            val rlComment = view!!.findViewById<LinearLayout>(R.id.rl_comment)
            // rl_comment lives in the fragment layout, not the header, so it is found through
            // view!!, which throws if the view is gone.
            rlComment.setOnClickListener(CommentLoginClickListener(this))
            // 设置信息流广告
            val expressAdPosition=10
            val expressAdTag=adTag(expressAdPosition)
            val feedAdTimeStamp = System.currentTimeMillis()
            if (TextUtils.isEmpty(expressAdTag)||feedAdTimeStamp / 1000 <AppConfig.configBean!!.free_time) {
                expressAdContainer?.visibility=View.GONE
            }else{
                val context: Context = mContext
                val feedAdListener = FeedAdLoadListener2(this)
                val adNativeLoader = TTAdSdk.getAdManager().createAdNative(context)
                //用屏幕宽度做广告宽度
                val mExpressWidth = DisplayUtils.getScreenWidth(context)
                val mExpressViewWidth = DisplayUtils.getScreenWidthDp(context)
                // FeedAdLoadListener2 gets the fragment and handles the result; the ad is
                // requested only here and is not placed in this method.
                adNativeLoader.loadFeedAd(
                    StringHelper.buildAdSlotSized(
                        arrayOf<Any>(
                            "measuredWidth+measuredHeight",
                            mExpressWidth.toString()
                        ), expressAdTag, mExpressWidth, 0, mExpressViewWidth, 0f
                    )
                        .setAdCount(1)
                        .setMediationAdSlot(
                            MediationAdSlot.Builder()
                                .setMuted(true) // 穿山甲SDK配置静音
                                .build()
                        )
                        .build(), feedAdListener
                )
            }

            // 设置信息流广告，5分钟内只加载一次
            val feedAdPosition=4
            val feedAdTag=adTag(feedAdPosition)
            // Loads only when more than five minutes (300000 ms) have passed since the last slot-4
            // request; e.g. last at 0 and now 300000 gives 0, which is not above 0, so it is
            // skipped.
            if (!TextUtils.isEmpty(feedAdTag) && (System.currentTimeMillis() - lastFeedAdTime - 5 * 60 * 1000) > 0) {
                // Stamped before the request, so a failed load still blocks another try for five
                // minutes.
                lastFeedAdTime = System.currentTimeMillis()
                val context: Context = mContext
                val loadAdTag = adTag(feedAdPosition)
                val feedAdListener: TTAdNative.FeedAdListener = FeedAdLoadListener3(this)
                val adNativeLoader = TTAdSdk.getAdManager().createAdNative(context)
                //用屏幕宽度做广告宽度
                val mExpressWidth = DisplayUtils.getScreenWidth(context)
                val mExpressViewWidth = DisplayUtils.getScreenWidthDp(context)
                adNativeLoader.loadFeedAd(
                    StringHelper.buildAdSlotSized(
                        arrayOf<Any>(
                            "measuredWidth+measuredHeight",
                            mExpressWidth.toString()
                        ), loadAdTag, mExpressWidth, 0, mExpressViewWidth, 0f
                    )
                        .setAdCount(1)
                        .setMediationAdSlot(
                            MediationAdSlot.Builder()
                                .setMuted(true) // 穿山甲SDK配置静音
                                .build()
                        )
                        .build(), feedAdListener
                )
            }
            // 设置Banner广告，5分钟内只加载一次
            val bottomBannerAdPosition=25
            val bottomBannerAdTag=adTag(bottomBannerAdPosition)
            // Slot 25 needs a tag, an ended ad-free period (seconds compared with free_time) and
            // five minutes since the last banner request, all three.
            if(!TextUtils.isEmpty(bottomBannerAdTag)){
                if ((currentTimeStamp / 1000 >AppConfig.configBean!!.free_time)&&(System.currentTimeMillis() - lastBannerAdTime - 5 * 60 * 1000) > 0){
                    val activity=requireActivity()
                    val position=25
                    val tag=adTag(position)
                    // The banner is placed in bannerAdContainer.
                    val container=bannerAdContainer
                    //穿山甲SDK的逻辑
                    val adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity)
                    // The expected view height keeps a 320:50 ratio to the screen width in dp;
                    // e.g. 360 dp wide gives 360 / 320 × 50 = 56.25 dp.
                    AdSlot.Builder()
                        .setCodeId(tag) //广告位id
                        .setImageAcceptedSize(DisplayUtils.getScreenWidth(activity), DisplayUtils.getScreenWidth(activity)/DisplayUtils.dp2px(activity,320F)*DisplayUtils.dp2px(activity,50F))
                        .setExpressViewAcceptedSize(DisplayUtils.getScreenWidthDp(activity),(DisplayUtils.getScreenWidthDp(activity) / 320f)*50) //期望模板广告view的大小,单位dp
                        .setMediationAdSlot(
                            MediationAdSlot.Builder()
                                .build()
                        )
                        .build().also {
                        // BannerAdLoadCallback receives the activity, the target container and a
                        // label string, and handles placing the result.
                        adNativeLoader.loadBannerExpressAd(
                            it,BannerAdLoadCallback(activity, container, "下载中banner广告")
                        )
                    }
                    // Set after the request is issued, not on success, so a failed banner also
                    // waits five minutes.
                    lastBannerAdTime=System.currentTimeMillis()
                }
            }
        }

        // 设置加载动图，签名由应用版本和夜间模式组成
        Glide.with(mContext).load(R.mipmap.loadgif)
            .apply(RequestOptions().signature(AndroidResourceSignature.obtain(mContext)))
            .into(view?.findViewById<View>(R.id.img_loading) as ImageView)
    }

    /**
     * 初始化布局管理器
     */
    override fun initLayoutManager() {
        // The default orientation is vertical, which lays out the header and the comments as one
        // vertical list.
        layoutManager = LinearLayoutManager(mContext)
    }

    /**
     * 提交催更新，已登录时根据广告配置先观看广告
     */
    fun playEpisode(){
        // An empty list stops here for any playIndex of 0 or more.
        if(viewModel.playIndex >= viewModel.playList.size) {
            // Also reached when playIndex points past the end of a non-empty list, e.g. three
            // episodes and index 3.
            ToastUtils.showShort("选集为空")
            return
        }
        // Only logged-in users can submit; others go to login with the isPlay extra, like the
        // comment actions.
        if (AppConfig.loginData != null) {
            // 用户已登录，判断是否需要观看广告
            val adPosition = 6
            val adTag = adTag(adPosition)
            // An empty tag means slot 6 is missing or turned off (adTagAt returns empty for both),
            // so the request is sent without an ad.
            if (TextUtils.isEmpty(adTag)) {
                // 广告标签为空，直接提交
                showSuccessDialog()
                return
            }
            // 广告标签不为空，显示广告提示弹窗
            val adDialog = Dialog(mContext, R.style.CenterDialogStyle)
            // Not cancelable, so back and outside taps do not close it; only the two buttons below
            // handle it.
            adDialog.setCancelable(false)
            val dialogView = View.inflate(mContext, R.layout.dialog_show_ad, null)
            val messageView = dialogView.findViewById<TextView>(R.id.message)
            messageView.text = "为了我们持续不断的生存，需要您观看一段广告在提交"
            // The watch-ad button hands both the fragment and this dialog to
            // SubmitDialogClickListener; the cancel button only gets the dialog.
            dialogView.findViewById<View>(R.id.showAd).setOnClickListener(SubmitDialogClickListener(this,adDialog))
            dialogView.findViewById<View>(R.id.cancel).setOnClickListener(DialogDismissClickListener(adDialog))
            var adDialogLayoutParams: WindowManager.LayoutParams? = null
            // window can be null for a dialog, in which case the params stay null and neither size
            // is applied.
            if (adDialog.window != null) {
                adDialogLayoutParams = adDialog.window!!.attributes
            }
            if (adDialogLayoutParams != null) {
                adDialogLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            }
            if (adDialogLayoutParams != null) {
                adDialogLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            adDialog.window?.attributes = adDialogLayoutParams
            adDialog.window?.setGravity(Gravity.CENTER)
            // The same params object that set the window size also lays out the inflated content.
            adDialog.addContentView(dialogView, adDialogLayoutParams)
            adDialog.show()
        } else {
            // 用户未登录，跳转到登录界面
            val intent = Intent()
            StringHelper.setClassExtraFlags(
                intent,
                "cn.zalvora.main.page.login.LoginActivity",
                "isPlay",
                true,
                Intent.FLAG_ACTIVITY_NEW_TASK
            ).startActivity(intent)
        }
    }

    /**
     * 加载催更新或下载的激励视频广告
     */
    fun loadUpdateRewardAd(type: Int) {
        // Stored in the field because mUpdateRewardListener reads the fragment's type, not the
        // listener object's copy.
        this.type = type
        // Marks a submit in progress; cleared by onError, by the reward callback, or when the ad
        // closes.
        viewModel.submitting.value = true
        val activity = this.activity
        // Type 0 uses slot 14; every other type, 1 and 3 included, uses slot 29.
        val position = if (type == 0) 14 else 29
        val tag = adTagAt(position)
        // A new listener for each call means its shown flag starts false for every request.
        val listener: TTAdNative.RewardVideoAdListener = UpdateRewardVideoListener(type, this)
        val userId = BaseApp.getLoginUserId()
        //穿山甲SDK的逻辑
        val adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity)
        // The logged-in user id is sent both as the ad user id and as the gromoreExtra object,
        // with a declared reward of 3 of "金币".
        adNativeLoader.loadRewardVideoAd(StringHelper.adSlotBuilder(tag)
            .setUserID(BaseApp.getLoginUserId())
            .setOrientation(TTAdConstant.VERTICAL)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setExtraObject("gromoreExtra", userId)
                    .setRewardAmount(3)
                    .setRewardName("金币")
                    .build()
            )
            .build(), listener)
    }

    /**
     * 加载免广告或解锁播放源的激励视频广告
     */
    fun loadUnlockRewardAd(rewardMode: Int) {
        // Stored so mUnlockRewardListener can choose between hiding ads and unlocking the source
        // when the reward arrives.
        this.rewardMode = rewardMode
        val activity = this.activity
        // Mode 0 uses slot 24, the same slot that controls the hide-ad strip in initAdapter; every
        // other mode uses slot 27.
        val position = if (rewardMode == 0) 24 else 27
        val tag = adTagAt(position)
        val listener: TTAdNative.RewardVideoAdListener = UnlockRewardVideoListener(rewardMode, this)
        var params = ""
        //解锁播放源时附带视频和播放源信息
        if (rewardMode != 0) {
            // Built by concatenation; e.g. videoId 123 and from "abc" give
            // {"vod_id":"123","from":"abc"}. For mode 0 the extra stays an empty string.
            params = "{\"vod_id\":\"" + viewModel.videoId + "\",\"from\":\"" + viewModel.playFrom
                .player_info.from + "\"}"
        }
        //穿山甲SDK的逻辑
        val adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity)
        // Unlike loadUpdateRewardAd, this does not set submitting to true, although its callbacks
        // set it back to false.
        adNativeLoader.loadRewardVideoAd(StringHelper.adSlotBuilder(tag)
            .setUserID(BaseApp.getLoginUserId())
            .setOrientation(TTAdConstant.VERTICAL)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setExtraObject("gromoreExtra", params)
                    .setRewardAmount(3)
                    .setRewardName("金币")
                    .build()
            )
            .build(), listener)
    }

    /**
     * 处理下载按钮的状态切换
     */
    fun handleDownloadRequest(){
        // isPipLive is the full-screen download request. A true flag is consumed (reset to false)
        // and opens the full-screen download list; otherwise the episode download picker opens.
        if(viewModel.isPipLive.value!!){//下载
            // Writing false to isPipLive sends false to NewVideoDetailObserver, registered in
            // observe(). The !! above throws if isPipLive has never had a value.
            viewModel.isPipLive.value=false
            viewModel.isLockedLive.value=true
        }else{
            viewModel.showSelection.value=true
        }
    }

    /**
     * 注册LiveData观察者
     */
    override fun observe() {
        // The base class registers its own observers first; those below are all tied to this
        // fragment's lifecycle.
        super.observe()
        // downloadMode receives 2 or 4 from mUpdateRewardListener after a valid download reward,
        // and AdRewardObserver reacts to it.
        viewModel.downloadMode.observe(this, AdRewardObserver(this, viewModel))

        viewModel.isFullScreenLive.observe(
            this,
            DetailRefreshObserver(this)
        )

        // This also fires when handleDownloadRequest resets the flag to false.
        viewModel.isPipLive.observe(
            this,
            NewVideoDetailObserver(this)
        )
        viewModel.adFreeLive.observe(this, FreeTimeObserver(this))
        viewModel.vodLive.observe(this, VodDetailObserver(this))
        viewModel.urlChangedLive.observe(this, PlayerStateObserver(this))
        viewModel.favLive.observe(this, FavIconObserver(this))//修改收藏状态
        viewModel.playStateLive.observe(this, FavCountObserver(this))
        viewModel.playSourceIndex.observe(this, PlayFromTitleObserver(this))
        viewModel.loading.observe(this, LoadingObserver(this))
        viewModel.commentSentLive.observe(this, DiscussRefreshObserver3(this))
        // One shared observer instance serves errorLive; it gets no reference to this fragment.
        viewModel.errorLive.observe(this, BooleanObserver.INSTANCE)
    }

    /**
     * initAdapter looks up hide_ad, show_hied_ad, rl_comment and img_loading in this layout and
     * casts them, so they must exist here.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_new_video_detail
    }

    override fun isActivityMode(): Boolean {
        return true
    }

    /**
     * 提交催更新并显示成功弹窗
     */
    fun showSuccessDialog(){
        // The feedback request is sent before the dialog is built, so it goes out even if the
        // dialog never shows.
        viewModel.feedback(4, false)
        val successDialog = Dialog(mContext, R.style.CenterDialogStyle)
        // Unlike the ad prompt in playEpisode, this dialog can be dismissed with back or an
        // outside tap.
        successDialog.setCancelable(true)
        val dialogView =
            View.inflate(mContext, R.layout.dialog_cgx_success, null)
        var successDialogLayoutParams: WindowManager.LayoutParams? =
            null
        if (successDialog.window != null) {
            successDialogLayoutParams =
                successDialog.window!!.attributes
        }
        if (successDialogLayoutParams != null) {
            successDialogLayoutParams.width =
                WindowManager.LayoutParams.WRAP_CONTENT
        }
        if (successDialogLayoutParams != null) {
            successDialogLayoutParams.height =
                WindowManager.LayoutParams.WRAP_CONTENT
        }
        successDialog.window?.attributes = successDialogLayoutParams
        successDialog.window?.setGravity(Gravity.CENTER)
        successDialog.addContentView(dialogView, successDialogLayoutParams)
        successDialog.show()
    }

    override fun viewModelClass(): Class<PlayerViewModel> {
        return PlayerViewModel::class.java
    }

    /**
     * 激励广告类型
     */
    fun getType():Int{
        // Returns the last type given to loadUpdateRewardAd, 0 before any call.
        return type
    }

    /**
     * 按广告位置获取tag
     */
    private fun adTag(position:Int):String?{
        // Same result as adTagAt: an empty string when the slot is missing or turned off.
        return adTagAt(position)
    }

    /**
     * 从广告列表中找到对应位置的tag，未开启或未找到时返回空字符串
     */
    private fun adTagAt(position: Int):String?{
        // A missing config or ad list returns an empty string, which the callers'
        // TextUtils.isEmpty checks treat as no ad.
        val current_service_list = AppConfig.configBean?.ad_list?:return ""
        current_service_list.forEach {
            // The first entry with this position decides: e.g. a first entry for 24 with status 0
            // returns empty even if a later entry for 24 has status 1.
            if (it.position==position){
                return if(it.status==1){
                    it.tag
                }else ""
            }
        }
        return ""
    }

    /**
     * 催更新和下载的激励视频广告监听器
     *
     * @param type 激励类型，0为催更新，其他为下载
     * @param mFragment Fragment 对象，用于处理回调事件
     */
    class UpdateRewardVideoListener(val type: Int, val mFragment: NewVideoDetailFragment) :
        TTAdNative.RewardVideoAdListener {
        /**
         * Makes sure the cached callback does not show an ad that the load callback already showed
         * for this request.
         */
        private var shown = false
        /**
         * 广告加载错误时调用
         *
         * @param code 错误码
         * @param message 错误信息
         */
        override fun onError(code: Int, message: String?) {
            // Used only as the log tag, to tell which flow failed.
            val tag: String = if (type == 0) "催更新" else "下载"
            LogUtils.e(tag, "load fail: $code, $message")
            // Re-enables the submit controls, since no reward or close callback follows a failed
            // load.
            mFragment.viewModel.submitting.setValue(false)
        }

        /**
         * 广告准备就绪时调用
         */
        override fun onRewardVideoCached() {
            // Noop
        }

        /**
         * 广告缓存完成时调用
         *
         * @param ad TTRewardVideoAd 对象，表示加载的激励视频广告
         */
        override fun onRewardVideoCached(ad: TTRewardVideoAd) {
            val activity = mFragment.activity
            ad.setRewardAdInteractionListener(mFragment.mUpdateRewardListener)
            // Shows here only when the load callback has not shown the ad yet; the interaction
            // listener is attached either way.
            if (!shown) {
                shown = true
                ad.showRewardVideoAd(activity)
            }
        }

        /**
         * 广告加载成功时调用
         *
         * @param ad TTRewardVideoAd 对象，表示加载的激励视频广告
         */
        override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
            val activity = mFragment.activity
            ad.setRewardAdInteractionListener(mFragment.mUpdateRewardListener)
            // The load callback always shows the ad and sets the flag, so a later cached callback
            // for this request does not show it again.
            shown = true
            ad.showRewardVideoAd(activity)
        }
    }

    /**
     * 免广告和解锁播放源的激励视频广告监听器
     *
     * @param rewardMode 激励模式，0为免广告，其他为解锁播放源
     * @param mFragment 包含广告展示逻辑的 Fragment 对象
     */
    class UnlockRewardVideoListener(val rewardMode: Int, val mFragment: NewVideoDetailFragment) :
        TTAdNative.RewardVideoAdListener {
        /**
         * Same one-show guard as in UpdateRewardVideoListener, reset for each loadUnlockRewardAd
         * call.
         */
        private var shown = false
        /**
         * 广告加载错误时调用
         *
         * @param code 错误码
         * @param message 错误信息
         */
        override fun onError(code: Int, message: String?) {
            val tag = if (rewardMode == 0) "免广告" else "解锁播放源"
            LogUtils.e(tag, "load fail: $code, $message")
            // Clears submitting even though loadUnlockRewardAd never set it.
            mFragment.viewModel.submitting.value = false
        }

        /**
         * 广告准备就绪时调用
         */
        override fun onRewardVideoCached() {
            // Noop
        }

        /**
         * 广告缓存完成时调用
         *
         * @param ad TTRewardVideoAd 对象，表示加载的激励视频广告
         */
        override fun onRewardVideoCached(ad: TTRewardVideoAd) {
            val activity = mFragment.activity
            ad.setRewardAdInteractionListener(mFragment.mUnlockRewardListener)
            if (!shown) {
                shown = true
                ad.showRewardVideoAd(activity)
            }
        }

        /**
         * 广告加载完成时调用
         *
         * @param ad TTRewardVideoAd 对象，表示加载的激励视频广告
         */
        override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
            val activity = mFragment.activity
            ad.setRewardAdInteractionListener(mFragment.mUnlockRewardListener)
            shown = true
            ad.showRewardVideoAd(activity)
        }
    }

    /**
     * 适配器 适用于选集按钮
     */
    class SelectionAdapter(private val fromType: Int) :
        BaseQuickAdapter<VodBean.UrlBean, BaseViewHolder>(R.layout.item_video_selection) {
        /**
         * The highlighted item's index; changing it does not redraw anything, so the holder must
         * call notify or reset the data afterwards.
         */
        var currentSelectionIndex = 0
        override fun convert(
            helper: BaseViewHolder,
            item: VodBean.UrlBean
        ) {
            val view = helper.itemView
            val rvParams = view.layoutParams
            rvParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            rvParams.height = SizeUtils.dp2px(50f)
            view.layoutParams = rvParams
            val background: Int
            // layoutPosition counts header views, so the index lines up with data only while this
            // adapter has no header.
            if (helper.layoutPosition == currentSelectionIndex) {
                helper.setTextColor(R.id.tv, AppInfo.getColor(R.color.main))
                background = R.drawable.bg_video_source
            } else {
                helper.setTextColor(R.id.tv, AppInfo.getColor(R.color.black))
                background = R.drawable.bg_video_source2
            }
            //设置背景
            helper.setBackgroundRes(R.id.tv, background)
            // Removes every "第" and "集", so "第12集" shows as "12"; a null name sets null text.
            helper.setText(R.id.tv, item.name?.replace("第", "")?.replace("集", ""))
        }

        /**
         * Returns the fromType given to the constructor, unchanged.
         */
        fun getType(): Int {
            return fromType
        }
    }

    /**
     * 自定义评论的适配器
     */
    class CommentAdapter :
        BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_video_comment) {
        override fun convert(
            baseViewHolder: BaseViewHolder,
            commentBean: CommentBean?
        ) {
            val imageView = baseViewHolder.getView<ImageView>(R.id.iv_avatar)
            // A null bean binds nothing, so a recycled row keeps whatever it showed before.
            commentBean?.let {
                Glide.with(mContext).load(it.user_portrait).apply(RequestOptions.bitmapTransform(CircleCrop())).into(imageView)
                val drawable: Drawable =
                    mContext.resources.getDrawable(if (commentBean.is_up == 0) R.mipmap.icon_comment3 else R.mipmap.icon_comment4)
                // setCompoundDrawables draws nothing without bounds, so the drawable's own minimum
                // size is set first.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                baseViewHolder.getView<TextView>(R.id.tv_live)
                    .setCompoundDrawables(drawable, null, null, null)
                val color: Int =
                    mContext.resources.getColor(if (commentBean.is_up == 0) R.color.text_color else R.color.text_color_ff9f43)
                baseViewHolder.setTextColor(R.id.tv_live, color)
                // 按评论时间距今的秒数显示时间
                val commentTime = commentBean.comment_time
                // comment_time is in seconds, hence the division here and the × 1000 when
                // formatting the date.
                val elapsed = System.currentTimeMillis() / 1000 - commentTime
                // At 172800 s (two days) or more it shows the month and day, from 86400 s "昨天",
                // from 3600 s whole hours, from 60 s whole minutes, otherwise "刚刚"; e.g. 5000 s
                // gives 5000 / 3600 = 1, "1小时前". Negative values also fall through to "刚刚".
                val timeText = if (elapsed >= 172800L) DateUtils.formatTime(commentTime * 1000L, "MM-dd")
                else if (elapsed >= 86400L && elapsed < 172800L) "昨天"
                else if (elapsed < 86400L && elapsed >= 3600L) "${elapsed / 3600}小时前"
                else if (elapsed >= 60L && elapsed < 3600L) "${elapsed / 60}分钟前"
                else "刚刚"
                baseViewHolder.setText(R.id.tv_username, commentBean.comment_name)
                    .setText(R.id.tv_time, timeText)
                    .setText(R.id.tv_comment, commentBean.comment_content)
                    .setText(R.id.tv_live, commentBean.comment_up.toString())
                    .setText(R.id.tv_comment_num, commentBean.comment_reply.toString())
                // In this holder setGone(id, false) hides the view and true shows it, so a
                // comment_id of "0" hides both the like and the reply counts.
                if ("0" == commentBean.comment_id) {
                    baseViewHolder.setGone(R.id.tv_live, false)
                    baseViewHolder.setGone(R.id.tv_comment_num, false)
                } else {
                    baseViewHolder.setGone(R.id.tv_live, true)
                    baseViewHolder.setGone(R.id.tv_comment_num, true)
                }
                // With no replies the preview block is hidden and gets no click registration, so
                // tapping it cannot open the reply view.
                if (commentBean.sub == null || commentBean.sub!!.isEmpty()) {
                    baseViewHolder.setGone(R.id.ll_recomment, false)
                } else {
                    baseViewHolder.setGone(R.id.ll_recomment, true)
                    val size = commentBean.sub!!.size
                    if (size == 1) {
                        baseViewHolder.setGone(R.id.tv_recomment1, true)
                        baseViewHolder.setGone(R.id.tv_recomment2, false)
                        baseViewHolder.setGone(R.id.tv_recomment_see, false)
                        
                        val name1 = commentBean.sub!![0].comment_name
                        val content1 = commentBean.sub!![0].comment_content
                        bindReplyText(name1, content1, baseViewHolder.getView<TextView>(R.id.tv_recomment1))
                    } else if (size == 2) {
                        baseViewHolder.setGone(R.id.tv_recomment1, true)
                        baseViewHolder.setGone(R.id.tv_recomment2, true)
                        baseViewHolder.setGone(R.id.tv_recomment_see, false)
                        
                        val name1 = commentBean.sub!![0].comment_name
                        val content1 = commentBean.sub!![0].comment_content
                        bindReplyText(name1,content1, baseViewHolder.getView<TextView>(R.id.tv_recomment1))
                        
                        val name2 = commentBean.sub!![1].comment_name
                        val content2 = commentBean.sub!![1].comment_content
                        bindReplyText(name2,content2, baseViewHolder.getView<TextView>(R.id.tv_recomment2))
                    } else {
                        baseViewHolder.setGone(R.id.tv_recomment1, true)
                        baseViewHolder.setGone(R.id.tv_recomment2, true)
                        baseViewHolder.setGone(R.id.tv_recomment_see, true)
                        // With three or more replies only the first two are previewed, as plain
                        // text without the styling bindReplyText adds, and the see-more row shows.
                        baseViewHolder.setText(
                            R.id.tv_recomment1,
                            commentBean.sub!![0].comment_name
                                .toString() + ":" + commentBean.sub!![0].comment_content
                        )
                        baseViewHolder.setText(
                            R.id.tv_recomment2,
                            commentBean.sub!![1].comment_name
                                .toString() + ":" + commentBean.sub!![1].comment_content
                        )
                    }
                    // Routes taps on the preview block to the fragment's child-click listener,
                    // which opens the reply view.
                    baseViewHolder.addOnClickListener(R.id.ll_recomment)
                }
                // These ids reach the child-click listener in the fragment's commentAdapter; ids
                // left out here would never trigger it.
                baseViewHolder.addOnClickListener(
                    R.id.ll_comment,
                    R.id.iv_avatar,
                    R.id.tv_username,
                    R.id.tv_live,
                    R.id.tv_comment_num
                )
            }
        }
        
        fun bindReplyText(name1: String, content1: String, subCommentView: TextView) {
            // The name plus colon is bold at 14 dp, and the content is grey and regular at 13 dp;
            // e.g. "Ann" and "hi" give "Ann:hi", with 0–4 styled as the name and 4–6 as the
            // content.
            val ssb = SpannableString("$name1:$content1")
            // 文字加黑加粗
            ssb.setSpan(
                TypefaceSpan("default-bold"), 0,
                name1.length + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                AbsoluteSizeSpan(14, true), 0,
                name1.length + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                ForegroundColorSpan(Color.parseColor("#666666")), name1.length + 1,
                content1.length + name1.length + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            ssb.setSpan(
                TypefaceSpan("default"), name1.length + 1,
                content1.length + name1.length + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            ssb.setSpan(
                AbsoluteSizeSpan(13, true), name1.length + 1,
                content1.length + name1.length + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            subCommentView.text = ssb
        }
    }

    /**
     * 猜你喜欢适配器
     */
    class RecommendAdapter :
        BaseQuickAdapter<VodBean, BaseViewHolder>(R.layout.item_recommend_card) {

        override fun convert(helper: BaseViewHolder, item: VodBean) {
            val imgCover = helper.getView<ImageView>(R.id.iv_cover)
            val mContext = this.mContext

            val imgUrl = item.vod_pic
            val imgCoverRes = com.welvovel.base.R.mipmap.img_cover

            // 圆角封面，加载中和加载失败时显示默认封面
            val options = RequestOptions.bitmapTransform(RoundedCorners(5))
                .transform(CenterCrop(), RoundedCorners(FormatUtils.dpToPx(BaseApp.getContext(), 5.0f).toInt()))
                .error(imgCoverRes)
                .placeholder(imgCoverRes)
            // A null or empty URL makes no image request and shows the default cover.
            if (!(imgUrl.isNullOrEmpty())) {
                // Loads a half-size thumbnail first and caches both the source and the transformed
                // image on disk.
                Glide.with(mContext).load(imgUrl).thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).apply(options).into(imgCover)
            } else {
                // Clearing cancels any pending load on this recycled view, so an earlier cover
                // cannot replace the default one afterwards.
                Glide.with(mContext).clear(imgCover)
                imgCover.setImageResource(imgCoverRes)
            }

            // Score, remark and title are shown; the intro text is set and then hidden with
            // setGone(false).
            helper.setText(R.id.tv_score, item.vod_score).setText(R.id.tv_tip, item.vod_remarks)
                .setText(R.id.tv_title, item.vod_name)
            helper.setText(R.id.tv_intro, item.vod_content)
                .setGone(R.id.tv_intro, false)

        }
    }


    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun viewModelOf(fragment: NewVideoDetailFragment): PlayerViewModel = fragment.viewModel
    }
}
