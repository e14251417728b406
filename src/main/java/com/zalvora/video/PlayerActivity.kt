/*
 * Hosts playback of one title. initData picks the video id, either from the extra or from the
 * floating picture-in-picture window. observe hands each view-model LiveData to a listener object
 * built with this activity, and those objects drive the player, ads, casting, danmaku and download
 * lists. A Handler loop uploads progress while ticking is set; onStop clears ticking and onResume
 * restarts the loop. DLNA cast events arrive over EventBus only between onStart and onStop.
 * Downloads go from downloadListener through the AppConfig count checks to DownloadTimesDialog and
 * DownloadConfirmCallback.
 */
package com.zalvora.video

import android.Manifest
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.RequiresApi
import app.ad.sdk.listener.AdCloseCallback
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import app.util2.PermissionHelper
import app.common.DisplayUtils
import app.player.listener.AdHideObserver
import app.player.listener.CastDeviceObserver
import app.player.listener.CastErrorCallback
import app.player.listener.CastStateObserver
import app.player.listener.DanmakuSendObserver
import app.player.listener.DanmakuToggleObserver
import app.player.listener.DanmuObserver
import app.player.listener.DownloadClickListener3
import app.player.listener.DownloadClickObserver
import app.player.listener.DownloadTimesDialog
import app.player.listener.DownloadSelectObserver
import app.player.listener.FullscreenActivityCallback
import app.player.listener.LoginDialogObserver
import app.player.listener.PlayFromObserver
import app.player.listener.PlayListVisibilityObserver
import app.player.listener.PlayProgressObserver
import app.player.listener.SourceSelectCallback
import app.player.listener.PlayUrlObserver
import app.player.listener.PlayerAdLoadObserver
import app.player.listener.PlayerAdStateObserver
import app.player.listener.PlayerBooleanObserver
import app.player.listener.PlayerCastControlCallback
import app.player.listener.PlayerCastObserver
import app.player.listener.PlayerParseObserver
import app.player.listener.PlayerPauseObserver
import app.player.listener.PlayerProgressObserver
import app.player.listener.PlayerReleaseObserver
import app.player.listener.PlayerSetupObserver
import app.player.listener.PlayerSourceObserver
import app.player.listener.PlayerViewObserver
import app.player.listener.SeekCastCallback
import app.player.listener.SpeedDialogObserver
import app.player.listener.SpeedObserver
import app.player.listener.StopCastCallback
import app.player.listener.SummaryVisibilityObserver
import app.cast.CastControlView
import app.cast.CastUpdateBean
import app.download.ItemHolder
import app.player.overlay.ControlOverlay
import app.pip.PipManager
import app.playback.url.PlayCallback
import com.zalvora.video.cast.CastDLNAFragment
import com.zalvora.video.normal.AvVideoView
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.welvovel.base.AppConfig
import com.welvovel.base.bean.VodBean
import com.welvovel.base.ui.BaseVmActivity
import com.welvovel.base.ui.ComfirmDialogFragment
import com.yanbo.lib_screen.event.ControlEvent
import com.yanbo.lib_screen.event.DeviceEvent
import com.yanbo.lib_screen.manager.ClingManager
import com.yanbo.lib_screen.manager.ControlManager
import com.yanbo.lib_screen.manager.DeviceManager
import com.yanbo.lib_screen.utils.VMDate
import java.util.regex.Pattern
import jaygoo.library.m3u8downloader.control.DownloadPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import play.source.PlaySourceParser
import xyz.doikki.videoplayer.ad.VideoPlayADView
import xyz.doikki.videoplayer.ad.VideoStartADView
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.player.VideoViewManager

/**
 * Many public fields are read and written by the listener classes that observe passes this
 * activity to, so they form shared state with those classes.
 */
class PlayerActivity :
    BaseVmActivity<PlayerViewModel>() {

    /**
     * Nullable, yet the tick handler, onPause while finishing, playUrl and onDestroy dereference
     * it with !!; onResume returns early while it is null.
     */
    @JvmField
    var player: ControlOverlay? = null
    /**
     * Read unconditionally by onPause and playUrl, so it must be initialized before either runs.
     */
    lateinit var videoView: AvVideoView

    /**
     * Assigned only in initCastControl, which must run before a PLAYING or PAUSED_PLAYBACK
     * ControlEvent arrives, because that handler changes its icon.
     */
    lateinit var castControlView: CastControlView

    /**
     * onDestroy, onResume and onStop call it; the last two only while beforePlayAdLive is 1.
     */
    lateinit var videoStartADView: VideoStartADView
    @JvmField
    var videoPlayAd: VideoPlayADView?=null

    /**
     * Created and attached in initView.
     */
    lateinit var mVideoInfoFragment: NewVideoDetailFragment

    /**
     * Counts progress uploads and is never reset. At the default interval the third tick comes
     * about 90 seconds after initView, at 30, 60 and 90 seconds.
     */
    var tickCount: Int = 0
    /**
     * Makes the teardown in onDestroy run at most once.
     */
    var destroyed : Boolean =false

    /**
     * Bound to the looper of the thread that builds the activity, so ticks run on that thread.
     */
    var handler: Handler = object : Handler(Looper.myLooper()!!) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Returning without re-posting ends the loop; onResume starts it again with a new
            // message.
            if (!ticking) return
            // Progress is divided by 1000 before upload and sent together with the percentage.
            mViewModel.uploadProgress((player!!.getCurProgress() / 1000).toFloat(), player!!.getPercentage())
            // Each tick posts the next one, so a single message keeps the loop alive; with the
            // default 30 the delay is 30000 ms.
            sendEmptyMessageDelayed(0, pollIntervalSeconds * 1000)
            tickCount++
            if (tickCount == 3) {
                mViewModel.pipAvailableLive.value = true
            }
        }
    }

    /**
     * Seconds between uploads; multiplied by 1000 for the Handler delays.
     */
    var pollIntervalSeconds = 30L

    /**
     * onPause records whether playback was already paused, so onResume resumes only what onPause
     * itself paused.
     */
    var paused = true
    /**
     * Gates the progress loop.
     */
    var ticking = true

    @JvmField
    var onFinishAdListener: VideoStartADView.OnFinishAdListener
            =object: VideoStartADView.OnFinishAdListener {
        // Moves beforePlayAdLive to 3, which reaches the PlayerAdLoadObserver registered in
        // observe.
        override fun onFinish() {
            mViewModel.beforePlayAdLive.value  =3
        }
    }

    /**
     * Redrawn in place by refreshDownloadList and DownloadConfirmCallback while it is showing.
     */
    @JvmField
    var downloadListDialog:PlayDownloadListDialog?=null

    /**
     * Builds one ItemHolder per source url. An episode with an in-progress m3u8 task, keyed by
     * video id and index, is checked; otherwise one with a finished task is enabled; with neither
     * it stays unchecked and disabled. For three urls where index 1 is downloading and index 2 is
     * done, the (checked, enabled) pairs are (false, false), (true, false) and (false, true).
     */
    fun refreshDownloadList(){
        val downList = mSourceBean.urls
        val list: MutableList<ItemHolder> = ArrayList()
        if (!downList.isNullOrEmpty()){
            for (n in downList.indices){
                // The !! requires every url entry to have a name.
                val itemHolder = ItemHolder(downList.get(n).name!!, n, DownloadClickListener3(this@PlayerActivity))
                itemHolder.checked = false
                itemHolder.enabled = false
                val m3u8DownLoading = DownloadPresenter.getM3u8DownLoading(
                    DownloadPresenter.createKey(
                        mViewModel.vodLive.value?.vod_id,
                        n
                    )
                )
                if (!m3u8DownLoading.isEmpty()) {
                    itemHolder.checked = true
                } else {
                    val m3u8Done = DownloadPresenter.getM3u8Done(
                        DownloadPresenter.createKey(
                            mViewModel.vodLive.value?.vod_id,
                            n
                        )
                    )
                    if (!m3u8Done.isEmpty()) {
                        itemHolder.enabled= true
                    }
                }
                list.add(itemHolder)
            }
        }
        // The view model's list is cleared and refilled in place, so its list object stays the
        // same.
        mViewModel.itemHolders.clear()
        mViewModel.itemHolders.addAll(list)

        // The dialog is redrawn only while it shows; player_info must be non-null here.
        if (downloadListDialog?.isShowing==true){
            downloadListDialog?.updateData(mViewModel.itemHolders,mSourceBean.player_info!!.show)
        }
    }

    /**
     * Parser state that onUrlReady resets, with urlIndex set to -1 and parseIndex to 0.
     */
    @JvmField
    var downloadState: PlaySourceParser?=null

    /**
     * Cleared by both downloadListener callbacks.
     */
    var downloading = false

    /**
     * 下载回调
     */
    @JvmField
    val downloadListener=object: PlayCallback {
        // Once a url for episode index resolves, resets the parser. If download_times and ad_times
        // are both 0, only the limit dialog appears. Otherwise DownloadTimesDialog opens, and its
        // buttons reach DownloadConfirmCallback with the same url and index.
        override fun onUrlReady(url: String, index: Int) {
            downloadState?.also { parser->
                parser.urlIndex=-1
                parser.parseIndex=0
            }
            downloading = false
            if (AppConfig.configBean!!.download_times == 0 && AppConfig.configBean!!.ad_times == 0) {
                val dialog = ComfirmDialogFragment("明天再下", "取消", "下载次数与观看激励视频次数均为0")
                if (!dialog.isAdded) {
                    dialog.show(supportFragmentManager, "ComfirmDialogFragment")
                }
                dialog.setOnDialogActionListener(EnterDialogCallback())
            } else {
                DownloadTimesDialog(
                    this@PlayerActivity,
                    DownloadConfirmCallback(this@PlayerActivity,url, index)
                ).show()
            }
        }

        // Posts a toast text through toastStr asking the user to pick another source.
        override fun onError() {
            downloading = false
            mViewModel.toastStr.value = "无可下载资源，请切换播放源下载"
        }

    }

    @JvmField
    var resumeReady=true

    override fun getLightMode(): Boolean =true

    /**
     * 下载权限
     */
    var storagePermissions= arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * Asks for read and write storage. A grant initializes storage only if the watch history is
     * still null. theme passes FullscreenActivityCallback to the request screen.
     */
    fun requestStoragePermission(){
        PermissionUtils.permission(*storagePermissions).apply {
            callback(object: PermissionUtils.FullCallback {
                override fun onGranted(granted: MutableList<String>) {
                    if (AppConfig.videoHis==null){
                        AppConfig.initStorage()
                    }
                }

                @RequiresApi(Build.VERSION_CODES.M)
                override fun onDenied(permissions: MutableList<String>, cancel: MutableList<String>) {

                    // Only the first denied list is checked; if either storage permission is in
                    // it, PermissionHelper shows the settings dialog.
                    if(permissions.any {
                            it ==Manifest.permission.READ_EXTERNAL_STORAGE
                                    ||it ==Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }){
                        PermissionHelper.showSettingsDialog(this@PlayerActivity)
                    }
                }
            })
            theme(FullscreenActivityCallback.INSTANCE)

        }.request()
    }

    var playAdListener=object:VideoPlayADView.OnPlayADListener{
        override fun onShowAd() {
            // playStateLive 2 marks an ad being shown; the source button instead opens the source
            // picker.
            mViewModel.playStateLive.value=2
        }

        override fun onPlaySource() {
            showPlaySourceDialog()
        }
    }
    /**
     * Holds a loaded ad until showFullScreenAd shows it; cleared when the ad closes.
     */
    var fullScreenAd: TTFullScreenVideoAd?=null
    var fullScreenAdListener=object:AdCloseCallback("视频暂停插屏广告"){
        // Dropping the shown ad and calling showFullScreenAd again loads the next one, because
        // with no ad held the call only requests.
        override fun onAdClose() {
            fullScreenAd=null
            showFullScreenAd()
        }
    }
    /**
     * Works in two phases. A held ad is shown. Otherwise, when the ad-list entry at position 28
     * has status 1 and a tag, a new ad is requested and stored only when it loads or caches, so it
     * is shown on a later call. The first call from initView therefore only loads.
     */
    fun showFullScreenAd(){
        val ad2 = fullScreenAd
        if (ad2!=null){
            ad2.setFullScreenVideoAdInteractionListener(fullScreenAdListener)
            ad2.showFullScreenVideoAd(this)
        }else {
            // 位置28的广告位启用时才取它的tag
            val adTag = AppConfig.configBean?.ad_list?.firstOrNull {
                it.position==28
            }?.let { if (it.status==1) it.tag else "" } ?: ""
            // A null list, a missing entry or a status other than 1 gives an empty tag, and
            // nothing is loaded.
            if (!TextUtils.isEmpty(adTag)) {
                //创建全屏广告处理器
                val ttAdNative = TTAdSdk.getAdManager().createAdNative(this)
                //创建广告请求参数AdSlot
                val codeId = AppConfig.configBean?.ad_list?.firstOrNull {
                    it.position==28
                }?.let { if (it.status==1) it.tag else "" } ?: ""
                val adSlot = AdSlot.Builder()
                    .setCodeId(codeId)
                    .setOrientation(1)
                    .setUserID("user123")
                    .build()
                //请求广告
                ttAdNative.loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
                    // A failed load is only logged; fullScreenAd stays null, so the next call
                    // requests again.
                    override fun onError(code: Int, message: String?) {
                        LogUtils.e("详情暂停插屏广告onError code = $code msg = $message")
                    }

                    // The load and the cache callbacks both store the ad, so whichever fires last
                    // is the one held.
                    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                        fullScreenAd =ad
                    }

                    override fun onFullScreenVideoCached() {
                    }

                    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                        fullScreenAd =ad
                    }
                })
            }
        }
    }

    /**
     * Non-null while the fragment added by toggleDiscussDialog is in place.
     */
    @JvmField
    var discussDialog: VideoDiscussDetailDialogFragment?=null
    /**
     * Adds or removes the comment-detail fragment in R.id.constraint. It does nothing while the
     * activity is finishing or when the fragment is already in the requested state. Showing
     * dereferences currentComment and videoId with !!, so both must be set.
     * commitAllowingStateLoss lets the change go through after state has been saved.
     */
    fun toggleDiscussDialog(visible:Boolean){
        if (!isFinishing){
            if(visible){
                if(discussDialog!=null){
                    return
                }else{
                    discussDialog = VideoDiscussDetailDialogFragment(
                        mViewModel.currentComment!!.user_id,
                        mViewModel.videoId!!,
                        mViewModel.currentComment!!.comment_id,
                        mViewModel.currentComment!!.comment_up,
                        mViewModel.currentComment!!.is_up,
                        mViewModel.currentComment!!.comment_name,
                        mViewModel.currentComment!!.comment_reply,
                        mViewModel
                    )
                    val beginTransaction = supportFragmentManager.beginTransaction()
                    beginTransaction.add(R.id.constraint,discussDialog!!).commitAllowingStateLoss()
                }
            }else{
                if (discussDialog!=null){
                    val beginTransaction = supportFragmentManager.beginTransaction()
                    beginTransaction.remove(discussDialog!!).commitAllowingStateLoss()
                    // Clearing the field lets a later show build a fresh fragment.
                    discussDialog=null
                }
            }

        }

    }

    @JvmField
    var downloadSelectFragment:DownloadSelectFragment?=null

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Assigning the flag replaces every other system UI flag, and this runs on each focus
        // change.
        window.decorView.systemUiVisibility= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }

    /**
     * Back first closes an open discussion fragment. Otherwise the picture-in-picture manager is
     * unlocked. When its floating window is not showing, the shared video view gets a chance to
     * consume back. Only if nothing consumes it does the activity finish.
     */
    override fun onBackPressed() {

        if(discussDialog!=null){
            toggleDiscussDialog(false)
            return
        }

        PipManager.getInstance().apply {
           locked=false
           if (!isShowing){
               if(this.videoView.onBackPressed()){
                   return
               }
           }
        }
       super.onBackPressed()
       finish()
    }
    @JvmField
    var summaryFragment: SummaryFragment?=null
    /**
     * Current play source; refreshDownloadList, playUrl's callers and DownloadConfirmCallback read
     * its urls and player_info, so it must be set before they run.
     */
    lateinit var mSourceBean:VodBean.PlayFromBean

    @JvmField
    var playListFragment:PlayListFragment?=null

    @JvmField
    var castFragment: CastDLNAFragment?=null
    /**
     * The shared "pip" video view must exist, or errorLive is set. If the floating window is
     * showing with a tag, the window is hidden, its VodBean id is reused and canPlayLive is true;
     * showing without a tag is an error. Otherwise the KEY_VOD_ID extra is used with canPlayLive
     * false, and a missing or empty extra sets errorLive.
     */
    override fun initData() {
        val vodId = intent.getStringExtra("KEY_VOD_ID")
        mViewModel.run {
            pipManager = PipManager.getInstance()
            pipManager.activityClass = PlayerActivity::class.java
            if (VideoViewManager.instance().get("pip") != null) {
                if (pipManager.isShowing) {
                    if (pipManager.tag != null) {
                        canPlayLive.value = true
                        pipManager.hidePip()
                        val bean = pipManager.tag as VodBean
                        videoId = bean.vod_id
                        return
                    }
                    errorLive.value = true
                    return
                }
                if (!vodId.isNullOrEmpty()) {
                    this.videoId = vodId
                    canPlayLive.value = false
                } else {
                    errorLive.value = true
                }
                return
            } else {
                errorLive.value = true
            }
        }
    }

    override fun initView() {
        mVideoInfoFragment = NewVideoDetailFragment()
        val beginTransaction = supportFragmentManager.beginTransaction().apply {
            add(R.id.fl_detail_container,mVideoInfoFragment)
        }
        // commitNow attaches the detail fragment before initView goes on.
        beginTransaction.commitNowAllowingStateLoss()


        // The first tick comes after a full interval, not at once.
        handler.sendEmptyMessageDelayed(0, pollIntervalSeconds * 1000)

        findViewById<FrameLayout>(R.id.fl_video_container).setPadding(0,
            DisplayUtils.getStatusBarHeight(this@PlayerActivity).toInt(),0,0)
        // Saved preferences seed the url and source indices, each defaulting to 0.
        mViewModel.urlIndexLive.value=DisplayUtils.getPreference(mContext!!,"mVideoHead",0)
        mViewModel.playFromIndexLive.value=DisplayUtils.getPreference(mContext!!,"mVideoEnd",0)

        if (!TextUtils.isEmpty(AppConfig.getAdTag(28))){
            // free_time is compared with the current epoch time in seconds, so the pause ad is
            // prepared only after that time has passed.
            if (System.currentTimeMillis()/1000 > AppConfig.configBean!!.free_time) {
                showFullScreenAd()
            }
        }
        // Without the watch history, reading it needs storage access and waits for the permission request.
        if (AppConfig.videoHis==null){
            if (PermissionHelper.hasStoragePermissions()){
                AppConfig.initStorage()
            }else{
                requestStoragePermission()
            }
        }
    }

    override fun observe() {
        super.observe()
        // postValue delivers later on the main thread, so CastStateObserver, registered below,
        // still receives -1.
        mViewModel.castStateLive.postValue(-1)
        mViewModel.run {
            // Each observer is tied to this activity's lifecycle; some also get the view model.
            playSourceIndex.observe(this@PlayerActivity, PlayerSourceObserver(this@PlayerActivity))
            unusedFlagLive2.observe(this@PlayerActivity, SpeedDialogObserver(this@PlayerActivity))
            unusedIndexLive.observe(this@PlayerActivity, PlayFromObserver(this,this@PlayerActivity))
            isLockedLive.observe(this@PlayerActivity, DownloadClickObserver(this@PlayerActivity))
            errorLive.observe(this@PlayerActivity, LoginDialogObserver(this@PlayerActivity))
            canPlayLive.observe(this@PlayerActivity, PlayerSetupObserver(this@PlayerActivity))
            preparingLive.observe(this@PlayerActivity, PlayerReleaseObserver(this@PlayerActivity))
            playStateLive.observe(this@PlayerActivity, PlayerAdStateObserver(this@PlayerActivity,this))
            urlLive.observe(this@PlayerActivity, PlayUrlObserver(this,this@PlayerActivity))
            urlChangedLive.observe(this@PlayerActivity, AdHideObserver(this@PlayerActivity))
            beforePlayAdLive.observe(this@PlayerActivity, PlayerAdLoadObserver(this@PlayerActivity,this))
            emptyLive.observe(this@PlayerActivity, PlayerViewObserver(this@PlayerActivity))
            showSelection.observe(this@PlayerActivity, DownloadSelectObserver(this@PlayerActivity))
            unusedStateLive.observe(this@PlayerActivity, SummaryVisibilityObserver(this@PlayerActivity))
            showEpisodeLive.observe(this@PlayerActivity, PlayListVisibilityObserver(this@PlayerActivity))
            controlsVisibleLive.observe(this@PlayerActivity, PlayerCastObserver(this@PlayerActivity))
            unusedTextLive.observe(this@PlayerActivity, DanmakuSendObserver(this@PlayerActivity))
            danmuListLive.observe(this@PlayerActivity, DanmuObserver(this@PlayerActivity))
            danmuVisibleLive.observe(this@PlayerActivity, DanmakuToggleObserver(this@PlayerActivity))
            lastSeekLive.observe(this@PlayerActivity, SpeedObserver(this@PlayerActivity))
            seekLive.observe(this@PlayerActivity, PlayerProgressObserver(this@PlayerActivity))
            showReply.observe(this@PlayerActivity, PlayerBooleanObserver(this@PlayerActivity))
            castStateLive.observe(this@PlayerActivity, CastStateObserver(this@PlayerActivity))
            castDeviceLive.observe(this@PlayerActivity, CastDeviceObserver(this@PlayerActivity))
            castUpdateLive.observe(this@PlayerActivity, PlayProgressObserver(this@PlayerActivity))
            loadingLive.observe(this@PlayerActivity, PlayerParseObserver(this@PlayerActivity))
            castingLive.observe(this@PlayerActivity, PlayerPauseObserver(this@PlayerActivity))
        }

    }


    /**
     * Closes the discussion fragment and tears down the cast managers first. When isNullViewModel
     * passes, the destroyed flag limits the rest to one run: feed ads are destroyed, the loop
     * stops, the pip manager and player are released and the detail container is emptied. The
     * pre-roll countdown is stopped whenever isNullViewModel passes.
     */
    override fun onDestroy() {

        if(discussDialog!=null){
            toggleDiscussDialog(false)
        }

        DeviceManager.getInstance().destroy()
        ControlManager.getInstance().unInitScreenCastCallback()
        ControlManager.getInstance().unInitScreenCastCallback()
        ClingManager.getInstance().destroy()
        super.onDestroy()
        if (isNullViewModel()) {
            LogUtils.d("onDestroy")
            if (!destroyed) {
                mViewModel.feedAds.forEach {
                    it.destroy()
                }
                // Removing every pending message stops ticks from reaching a released player.
                handler.removeCallbacksAndMessages(null)
                mViewModel.run {
                    pipManager.release()
                    player?.release()
                }
                this.player!!.completionListener =null
                findViewById<FrameLayout>(R.id.fl_detail_container).removeAllViews()
                destroyed = true
            }
            videoStartADView.StopCountDown()
        }
    }

    /**
     * Delivered on the main thread. The UPnP transport state string maps onto ControlManager's
     * cast state, and any unknown state counts as stopped. The button shows pause while playing
     * and play while paused. Whether or not a state is present, the duration and position strings
     * go through VMDate into a CastUpdateBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: ControlEvent) {
        val avtInfo = event.avtInfo
        if (avtInfo != null) {
            if(!TextUtils.isEmpty(avtInfo.state)) {

                when (avtInfo.state) {
                    "TRANSITIONING" -> ControlManager.getInstance().state = ControlManager.CastState.TRANSITIONING
                    "PLAYING" -> {
                            ControlManager.getInstance().state = ControlManager.CastState.PLAYING
                            castControlView.setImageResource(R.mipmap.ic_av_pause2)
                    }
                    "PAUSED_PLAYBACK" -> {
                            ControlManager.getInstance().state = ControlManager.CastState.PAUSED
                            castControlView.setImageResource(R.mipmap.ic_av_play2)
                    }
                    "STOPPED" -> ControlManager.getInstance().state = ControlManager.CastState.STOPED
                    else -> ControlManager.getInstance().state = ControlManager.CastState.STOPED
                }
            }
            mViewModel.castUpdateLive.postValue(
                CastUpdateBean(
                    VMDate.fromTimeString(avtInfo.mediaDuration),
                    VMDate.fromTimeString(avtInfo.timePosition)
                )
            )
        }
    }
    /**
     * When finishing, a last progress upload is sent. Otherwise paused records whether the view
     * was already paused; if it was not, the video view is paused unless the floating window is
     * showing.
     */
    override fun onPause() {

        super.onPause()
        if (isFinishing){
            mViewModel.uploadProgress((player!!.getCurProgress() / 1000).toFloat(), player!!.getPercentage())
        }else{
            if(videoView.currentPlayState==VideoView.STATE_PAUSED){
                paused = true
            }else{
                paused = false
                PipManager.getInstance().apply {
                    if (!isShowing) {
                        this.videoView.pause()
                    }
                }
            }
        }
    }
    /**
     * Returns early while there is no player. Playback resumes only if onPause did the pausing,
     * and the video view only outside the floating window. A stopped loop restarts with a 1-second
     * first delay; removeMessages(0) first keeps two loops from running at once. A pre-roll ad in
     * state 1 restarts.
     */
    override fun onResume() {
        super.onResume()
        val player = player ?: return

        if (!paused) {
            player.onResume()
            PipManager.getInstance().apply {
                if (!isShowing) {
                    this.videoView.resume()
                }
            }
        }
        if (!ticking) {
            ticking = true
            handler.removeMessages(0)
            handler.sendEmptyMessageDelayed(0, 1000)
        }

        if(mViewModel.beforePlayAdLive.value==1){
            videoStartADView.startAd()
        }
    }

    /**
     * Stops the loop at its next tick, halts the pre-roll countdown in state 1, and unregisters
     * from EventBus to pair with onStart.
     */
    override fun onStop() {
        super.onStop()
        ticking = false
        if (isNullViewModel()) {
            if (mViewModel.beforePlayAdLive.value==1){
                videoStartADView.StopCountDown()
            }
        }
        EventBus.getDefault().unregister(this)
    }

    override fun viewModelClass(): Class<PlayerViewModel> = PlayerViewModel::class.java

    override fun getLayoutId(): Int {
        return R.layout.activity_player
    }
    /**
     * Switches the kernel from player_info, using "0" when it is absent, builds request headers,
     * then starts playback. Headers apply only when the url fully matches one of the regexes in
     * issethead split on "||"; then every "key=>value" entry of headers is added. With issethead
     * ".*\.m3u8" and headers "Referer=>a||Origin=>b", a url ending in .m3u8 gets two headers and
     * any other url gets none.
     */
    fun playUrl(url:String) {

        MyPlayerManager.Companion.switchKernel(mViewModel.playFrom.player_info?.kernel?:"0",videoView)

        val headersNeeded = mViewModel.playFrom.player_info?.headers?:""
        val headersReady = mViewModel.playFrom.player_info?.issethead?:""
        // issethead 中是 url 匹配规则，headers 中是 "键=>值" 形式的请求头
        val headerPrepared = headersReady.split("||")
        val headerUrls = headersNeeded.split("||")
        val headerItems = HashMap<String, String>()
        var ready: Boolean = false
        for (headerItem in headerPrepared) {
            // matches() needs the whole url to match; one matching pattern is enough.
            if (Pattern.compile(headerItem).matcher(url).matches()) {
                ready = true
            }
        }
        if (ready) for (headerUrl in headerUrls) {
            val items = headerUrl.split("=>")
            // An entry splitting into more or fewer than two parts, such as one with two
            // separators, is skipped.
            if (items.size == 2) {
                headerItems[items[0]] = items[1]
            }
        }

        videoView.setUrl(url, headerItems)
        videoView.clearDisappearingChildren()
        this@PlayerActivity.player!!.run {
            setTitle(mViewModel.playTitle)
            VideoViewManager.instance().setPlayOnMobileNetwork(true)
            startPlay()
        }
    }

    fun showPlaySourceDialog() {
        // playSourceIndex must hold a value; a choice goes to SourceSelectCallback.
        PlaySourceDialogPortrait(mContext!!, mViewModel.playSourceIndex.value!!, mViewModel.playFromList, SourceSelectCallback(this)).show()
    }

    override fun onStart() {
        super.onStart()
        // Registers for ControlEvent and DeviceEvent until onStop unregisters.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: DeviceEvent) {
        // Each device event replaces castDevicesLive with the manager's current list.
        mViewModel.castDevicesLive.value = DeviceManager.getInstance().clingDeviceList
    }

    /**
     * Lays the cast overlay over the video container and routes its actions. 1 opens the source
     * picker; 2 stops casting, hides the overlay and posts cast state 0; 3 shows the player
     * controls; 4 toggles play or pause on the device; 5 plays the next url. Seek values become
     * time strings through VMDate before being sent.
     */
    fun initCastControl(){
        castControlView = CastControlView(mContext!!)
        val fl_video_container = findViewById<FrameLayout>(R.id.fl_video_container)
        fl_video_container.addView(castControlView)
        castControlView.setCastControlChangeListener(object: CastControlView.CastControlListener {
            override fun onControlClicked(action: Int) {
                when(action) {
                    1 -> {
                        showPlaySourceDialog()
                    }
                    2 -> {
                        ControlManager.getInstance().unInitScreenCastCallback()
                        ControlManager.getInstance().stopCast(StopCastCallback(this@PlayerActivity))
                        castControlView.visibility = View.GONE
                        mViewModel.castStateLive.postValue(0)
                    }
                    3 -> mViewModel.setControlsVisible(true)
                    4 -> {
                        // In the STOPED state nothing happens; while transitioning only a toast is
                        // shown.
                        if (ControlManager.getInstance().state !== ControlManager.CastState.STOPED) {
                            // 已经连接设备，做正常该做的操作
                            if (ControlManager.getInstance().state === ControlManager.CastState.PAUSED) {
                                ControlManager.getInstance().playCast(CastErrorCallback(this@PlayerActivity))
                            } else if (ControlManager.getInstance().state == ControlManager.CastState.PLAYING) {
                                ControlManager.getInstance().pauseCast(PlayerCastControlCallback(this@PlayerActivity))
                            } else {
                                Toast.makeText(this@PlayerActivity.getBaseContext(), "正在连接设备，稍后操作", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    5 -> {
                        mViewModel.playNextUrl()
                    }
                }
            }

            override fun onProgressSeek(value: Int) {
                val seekTo: String = VMDate.toTimeString(value)
                ControlManager.getInstance().seekCast(seekTo, SeekCastCallback(this@PlayerActivity))
            }
        })
    }

    companion object {

        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun viewModelOf(activity: PlayerActivity): PlayerViewModel = activity.mViewModel
    }
}
