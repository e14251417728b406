/*
 * Holds the player screen's state and drives playback of one video. getVideoDetail fetches and
 * decodes the detail, then picks a source and episode from the picture-in-picture window state or
 * from saved history. playCurrentUrl hands that episode to a PlaySourceParser, whose callback
 * publishes the playable URL in urlLive. When a parser reports an error or a source has no URLs,
 * switchPlaySource moves to the next source index until the list runs out. playFromList, playFrom
 * and playList are lateinit and are filled only by getVideoDetail or switchPlaySource, so most
 * other methods need one of those to have run first. Comments, favourites, danmu, feedback and
 * watch history are side requests launched through the base view model, with their results pushed
 * into LiveData fields.
 */
package com.zalvora.video

import android.content.Intent
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.google.gson.Gson
import com.welvovel.base.AppConfig
import com.welvovel.base.BaseApp
import com.welvovel.base.bean.ApiListResult
import com.welvovel.base.bean.ApiResult
import com.welvovel.base.bean.CommentBean
import com.welvovel.base.bean.DanmuBean
import com.welvovel.base.bean.ShowAdFree
import com.welvovel.base.bean.VideoHisBean.HisBean
import com.welvovel.base.bean.VodBean
import com.welvovel.base.bean.VodBean.PlayFromBean
import com.welvovel.base.bean.VodBean.UrlBean
import com.welvovel.base.ui.BaseRefreshViewModel
import com.wc.mycode.JniUtils
import com.yanbo.lib_screen.entity.ClingDevice
import app.ellatia.listener.AppInfo
import play.source.PlaySourceParser
import app.pip.PipManager
import app.pip.WindowState
import app.cast.CastUpdateBean
import app.download.ItemHolder
import app.playback.url.PlayCallback
import app.net.api.ApiServiceFactory
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter

/**
 * Comment pages come from fetchList through the refresh base class, which supplies page.
 */
class PlayerViewModel : BaseRefreshViewModel<CommentBean?>() {

    /**
     * All sources of the current video in server order; switchPlaySource walks them by index.
     */
    lateinit var playFromList: List<PlayFromBean>
    /**
     * Episode URLs of playFrom; playIndex always indexes into this list.
     */
    lateinit var playList: List<UrlBean>
    /**
     * Starts at -1, so a first switchPlaySource(value + 1) lands on source 0; every reader
     * dereferences it with !!.
     */
    @JvmField
    var playSourceIndex = MutableLiveData(-1) //当前播放源列表的index
    @JvmField
    var videoId: String? = null
    /**
     * Resume offset in milliseconds; getVideoDetail turns history seconds into it, e.g. 83.5 s
     * becomes 83500, and playUrlAt resets it to 0.
     */
    var playPosition: Long = 0//从头播放还是继续上次播放
    lateinit var playFrom: PlayFromBean
    var player: PlaySourceParser? = null
    /**
     * True when the next URL should resume at playPosition, false when playUrlAt starts an episode
     * from zero.
     */
    var seekPending = false
    /**
     * Lets onUrlReady publish only the first URL of a parse run; each playCurrentUrl clears it.
     */
    private var urlReady = false
    @JvmField
    var playIndex = 0
    @JvmField
    val canPlayLive = MutableLiveData<Boolean>()
    @JvmField
    val urlIndexLive = MutableLiveData(0)
    @JvmField
    val isFullScreenLive = MutableLiveData(false)
    @JvmField
    val isPipLive = MutableLiveData(false)
    @JvmField
    val isLockedLive = MutableLiveData(false)
    @JvmField
    val errorLive = MutableLiveData<Boolean>()
    @JvmField
    val emptyLive = MutableLiveData<Boolean>()
    @JvmField
    val preparingLive = MutableLiveData<Boolean>()
    @JvmField
    val urlLive = MutableLiveData<String>()
    @JvmField
    val playFromNameLive = MutableLiveData<String>()
    @JvmField
    val urlChangedLive = MutableLiveData<Boolean>()
    @JvmField
    val commentSentLive = MutableLiveData<Boolean>()
    @JvmField
    val favLive = MutableLiveData<Int>()
    @JvmField
    val switchSourceLive = MutableLiveData<Boolean>()
    @JvmField
    val speedLive = MutableLiveData<Int>()
    @JvmField
    val castingLive = MutableLiveData<Boolean>()
    @JvmField
    val showEpisodeLive = MutableLiveData<Boolean>()
    @JvmField
    val controlsVisibleLive = MutableLiveData<Boolean>()
    @JvmField
    val loadingLive = MutableLiveData<Boolean>()
    @JvmField
    val castDevicesLive = MutableLiveData<List<ClingDevice>>(ArrayList())
    @JvmField
    val castStateLive = MutableLiveData<Int>()
    @JvmField
    val castDeviceLive = MutableLiveData<ClingDevice?>()
    @JvmField
    val castUpdateLive = MutableLiveData<CastUpdateBean>()
    @JvmField
    val tipLive = MutableLiveData<String>()
    @JvmField
    val playFromIndexLive = MutableLiveData(0)
    @JvmField
    val vodLive = MutableLiveData<VodBean>()

    /**
     * Set true after a detail load and by playNextUrl, false when a source is switched; consumers
     * read it when urlChangedLive fires.
     */
    var autoPlay = false
    private var _currentComment: CommentBean? = null

    // 弹幕
    @JvmField
    val danmuVisibleLive = MutableLiveData(true)
    @JvmField
    val danmuListLive = MutableLiveData<List<DanmuBean>>()
    @JvmField
    val lastSeekLive = MutableLiveData(-1)
    @JvmField
    val selectedTabLive = MutableLiveData(0)
    @JvmField
    val showDanmuInputLive = MutableLiveData<Boolean>()
    @JvmField
    val screenOrientationLive = MutableLiveData(0)
    @JvmField
    val itemHolders = ArrayList<ItemHolder>()

    // PiP
    @JvmField
    val playStateLive = MutableLiveData(0)
    /**
     * Must be assigned before showInPip or getVideoDetail(true), which both read it.
     */
    lateinit var pipManager: PipManager

    @JvmField
    val adShowingLive = MutableLiveData(false)

    // 下载的播放源（下载选集与全屏下载列表共用）
    @JvmField
    val unusedIndexLive = MutableLiveData<Int>()
    // 片头广告：1 加载中，3 播完，4 加载失败
    @JvmField
    val beforePlayAdLive = MutableLiveData<Int>()
    // 下载次数的激励广告：1/3 加载，2/4 发放奖励
    @JvmField
    val downloadMode = MutableLiveData<Int>()
    @JvmField
    val showSelection = MutableLiveData<Boolean>()
    @JvmField
    val unusedFlagLive2 = MutableLiveData<Boolean>()
    @JvmField
    val unusedStateLive = MutableLiveData<Boolean>()
    @JvmField
    val unusedTextLive = MutableLiveData<String>()
    // 画面比例的下标
    @JvmField
    val seekLive = MutableLiveData<Int>()
    @JvmField
    val showReply = MutableLiveData<Boolean>()
    @JvmField
    val pipAvailableLive = MutableLiveData(false)
    @JvmField
    val feedAds = ArrayList<TTFeedAd>()
    @JvmField
    val adLoadedLive = MutableLiveData<Boolean>()

    /**
     * A missing token is sent as an empty string, and a null videoId becomes the text "null"
     * through toString.
     */
    override suspend fun fetchList(): ApiListResult<CommentBean?> {
        // 获取评论列表
        return ApiServiceFactory.createApiService()
            .getCommentList(videoId.toString(), page, "", AppConfig.loginData?.token ?: "", "1")
    }


    fun changeFavStatus() {
        // Without a login, the login screen is opened by class name and nothing is sent.
        if (AppConfig.loginData == null) {
            // NEW_TASK is needed because the activity is started from the application context, not
            // an activity.
            val intent: Intent =
                Intent().setClassName(BaseApp.getInstance(), "cn.zalvora.main.page.login.LoginActivity")
                    .putExtra("isPlay", true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            BaseApp.getInstance().startActivity(intent)
            return
        }
        launch(
            block = {
                if (favLive.value == 0) {
                    ApiServiceFactory.createApiService().addLog(AppConfig.loginData?.token ?: "", 2, videoId!!, "1").apiData()
                    favLive.value = 1
                } else {
                    ApiServiceFactory.createApiService()
                        .deleteLogByVodId(AppConfig.loginData?.token ?: "", videoId!!)
                        .apiData()
                    favLive.value = 0
                }
            },
            errorHandler = {
            }
        )
    }


    /**
     * 切换播放源
     */
    fun switchPlaySource(index: Int) {
        // The old parser is released and dropped so playCurrentUrl builds a fresh one bound to the
        // new source.
        playStateLive.value = 4
        player?.release()
        player = null
        // Past the last source nothing is left to try, so loading stops and the empty state shows.
        if (index >= playFromList.size) {
            loadingLive.value = false
            emptyLive.value = true
            return
        }
        playSourceIndex.value = index
        playFrom = playFromList[playSourceIndex.value!!]
        val parList = playFrom.urls
        playFromNameLive.value = playFrom.from
        // An empty source is skipped by recursing to the next index; e.g. with three sources where
        // 1 and 2 are empty, switchPlaySource(1) goes to 2, then to 3, which ends in emptyLive.
        if (parList.isNullOrEmpty()) {
            playNextSource()
        } else {
            playList = parList
            // The episode position carries over when the new source has enough episodes; otherwise
            // playback restarts at episode 0.
            if (playIndex >= playList.size) playIndex = 0
            // The new source resumes at playPosition instead of starting over.
            seekPending = true
            autoPlay = false
            urlChangedLive.value = true
            playCurrentUrl()
        }
    }

    private fun playNextSource() {
        switchPlaySource(playSourceIndex.value!! + 1)
    }

    /**
     * Marks the screen as preparing and hands playIndex to the parser; the result arrives
     * asynchronously in mPlayCallback.
     */
    private fun playCurrentUrl() {
        preparingLive.value = true
        loadingLive.value = true
        urlReady = false
        // The parser is reused for the same source and rebuilt only after switchPlaySource has
        // nulled it.
        if (player == null) {

            player = PlaySourceParser(playFrom)
            player!!.listener = mPlayCallback
        }
        player!!.startParsing(playIndex)
    }

    private val mPlayCallback = object : PlayCallback {
        override fun onUrlReady(url: String, playIndex: Int) {
            var mVodUrl = url
            if (mVodUrl.startsWith("//")) {
                mVodUrl = "https:$mVodUrl"
            }
            // Further URLs from the same run are dropped until the next playCurrentUrl clears
            // urlReady.
            if (urlReady) return
            loadingLive.value = false
            urlLive.value = mVodUrl
            urlReady = true
        }

        override fun onError() {
            // Only a toast shows when playIndex lies outside the list; otherwise the whole source
            // is abandoned and the next one is tried with the same playIndex.
            if (playIndex >= playList.size) {
                ToastUtils.showShort("数据异常")
                return
            }
            switchPlaySource(playSourceIndex.value!! + 1)
        }
    }

    /**
     * Reading playList before it is set throws, so callers check here first.
     */
    fun hasPlayList(): Boolean {
        return ::playList.isInitialized
    }

    /**
     * Java callers may omit pid and user_id; with no login, user_id becomes the text "null"
     * through toString.
     */
    @JvmOverloads
    fun sendComment(
        comment: String,
        pid: String = "",
        user_id: String = AppConfig.loginData?.user_id.toString()
    ) {
        launch(
            block = {
                val toastBean = ApiServiceFactory.createApiService().addComment(
                    comment,
                    videoId.toString(),
                    pid,
                    user_id,
                    "1",
                    AppConfig.loginData?.token ?: ""
                )
                toastStr.value = toastBean.msg
                commentSentLive.value = true
            },
            errorHandler = {
                toastStr.value = "提交失败"
            }
        )
    }

    /**
     * Adds or updates this video's entry in the shared history and rewrites the whole history
     * file.
     */
    fun uploadProgress(duration: Float, seconds: Float) {
        LogUtils.log(3, LogUtils.getConfig().getGlobalTag(), seconds)
        // A zero position is not recorded, so history is not overwritten with an unwatched entry.
        // Nor is NaN (no duration yet, e.g. left during the pre-roll), which Gson cannot write.
        if (seconds == 0f || seconds.isNaN()) return
        // Without a loaded detail there is nothing to record.
        var vod = vodLive.value ?: return
        launch(
            block = {
                if (AppConfig.videoHis != null) {
                    // The entry stores the current source and episode indexes, so reopening the
                    // video resumes exactly there.
                    var hisBean = HisBean(
                        vod.vod_id,
                        vod.type_id,
                        vod.vod_name,
                        vod.vod_pic,
                        playSourceIndex.value!!,
                        playIndex,
                        duration,
                        seconds
                    )
                    hisBean.setAddTime(System.currentTimeMillis())
                    AppConfig.videoHis?.addData(hisBean)
                    // The full history is serialised on every call and overwrites the file; use
                    // closes the writer, which flushes it, and a write failure is only printed.
                    var json = Gson().toJson(AppConfig.videoHis)
                    var file = AppConfig.hisFile
                    if (file != null) {
                        try {
                            val fos = FileOutputStream(file)
                            val osw = BufferedWriter(OutputStreamWriter(fos))
                            osw.use { it.write(json) }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

            },
            errorHandler = {
            }
        )
    }

    /**
     * Does nothing before a source is chosen; after the last episode it wraps to the first, e.g.
     * with 10 episodes index 9 goes to 0.
     */
    fun playNextUrl() {
        if (hasPlayFrom().not()) return
        playIndex++
        if (playIndex >= playFrom.urls!!.size) playIndex = 0

        playUrlAt(playIndex, true)
    }

    /** 主动切换 URL（不恢复进度） */
    fun playUrlAt(index: Int, autoPlay: Boolean) {
        // Out-of-range indexes are ignored and leave the current episode playing.
        if (index >= playList.size) return
        playIndex = index
        // Clearing playPosition and seekPending makes the chosen episode start at zero.
        playPosition = 0L
        seekPending = false
        this.autoPlay = autoPlay
        urlChangedLive.value = true
        // the episode is parsed from its first parse base, even when it is the one last parsed
        player?.urlIndex = -1
        playCurrentUrl()
    }

    fun setControlsVisible(visible: Boolean) {
        controlsVisibleLive.value = visible
    }

    /**
     * Whatever comment the UI last passed to setCurrentComment; nothing here clears it.
     */
    val currentComment: CommentBean?
        get() = this._currentComment

    fun setCurrentComment(comment: CommentBean?) {
        this._currentComment = comment
    }

    @JvmField
    val commentUpResultLive: MutableLiveData<ApiResult<Any>> =
        MutableLiveData<ApiResult<Any>>()

    /**
     * The raw result goes to commentUpResultLive, so the UI reads the server's code; only a failed
     * call shows a toast.
     */
    fun commentUp(comment_user_id: String, comment: String, st: Int) {
        launch(
            block = {
                val apiResul = ApiServiceFactory.createApiService().commentUp(
                    comment_user_id,
                    videoId!!,
                    comment,
                    st,
                    AppConfig.loginData?.token ?: ""
                )
                commentUpResultLive.value = apiResul
            },
            errorHandler = { toastStr.value = "提交失败" }
        )
    }



    /**
     * Empty before the detail loads; for type_id 2 the episode name is appended, e.g. "Show" and
     * "03" give "Show 03", so playList must already be set.
     */
    val playTitle: String
        get() {
            val vod: VodBean = vodLive.value ?: return ""
            var title: String? = vod.vod_name
            if (vod.type_id == 2) {
                val index = playList[playIndex].name

                title += " " + index
            }
            return title!!
        }

    /**
     * isalu true reports all sources, otherwise only the current source name; isSilently sends 0
     * and suppresses the toast, otherwise it sends 1 and shows the server message.
     */
    fun feedback(
        feedbackType: Int = 0,
        isalu: Boolean = true,
        isSilently: Boolean = false
    ) {
        val vod = vodLive.value ?: return
        launch(
            block = {
                val apiReust = ApiServiceFactory.createApiService().postGuestbookMessage(
                    AppConfig.loginData?.token ?: "",
                    vod.vod_name,
                    vod.vod_id,
                    if (isalu) "all" else playFrom.from,
                    playIndex,
                    if (isSilently) 0 else 1,
                    feedbackType
                )
                if (isSilently.not()) toastStr.value = apiReust.msg
            },
            errorHandler = {
                toastStr.value = "提交失败"
            }
        )
    }

    fun getVideoDetail(isFromPip: Boolean) {
        // 处理 ID 为空的情况
        if (videoId.isNullOrEmpty()) {
            errorLive.value = true
            return
        }
        // loadingLive stays on until a URL is ready, or is cleared directly on the
        // picture-in-picture path.
        loadingLive.value = true
        launch(
            block = {
                detailLoadingLive.value = true
                val idBytes = videoId!!.toByteArray()
                var bs = JniUtils.encryptByRSAPublicKey(
                    BaseApp.getInstance(),
                    idBytes
                )
                val encodeToString = Base64.encodeToString(bs, Base64.NO_WRAP)

                val result =
                    ApiServiceFactory.createApiService()
                        .getVodDetail(
                            encodeToString,
                            BaseApp.getUniCode(),
                            "detail",
                            AppConfig.loginData?.token ?: ""
                        )
                if (result.code == 1) {
                    // A success carries Base64 random and data fields; both are decoded and given
                    // to JniUtils.encryptData, whose output is parsed as the VodBean JSON.
                    val random = Base64.decode(result.random, Base64.NO_WRAP)
                    val data = Base64.decode(
                        result.data as String,
                        Base64.NO_WRAP
                    )
                    bs = JniUtils.encryptData(BaseApp.getInstance(), random, data)
                    val detail = GsonUtils.fromJson(String(bs), VodBean::class.java)
                    detailLoadingLive.value = false
                    val playFromList = detail.vod_play_list
                    // A video with no sources cannot play, so the error state shows.
                    if (playFromList.isNullOrEmpty()) {
                        errorLive.value = true
                        return@launch
                    }
                    this@PlayerViewModel.playFromList = playFromList
                    // Default for a first watch is source 0, the current playIndex and no
                    // progress; a saved history entry replaces it.
                    var hisBean: HisBean = HisBean(
                        detail.vod_id,
                        detail.type_id,
                        detail.vod_name,
                        detail.vod_pic,
                        0,
                        playIndex,
                        0f,
                        0f
                    )
                    AppConfig.videoHis?.getItem(detail.vod_id)?.let {
                        hisBean = it
                    }

                    // Returning from the floating window, that window's state wins: positionY is
                    // the source, positionX the episode and timestamp the offset.
                    if (isFromPip && pipManager.callback != null) {
                        playSourceIndex.value = pipManager.callback!!.positionY
                        playIndex = pipManager.callback!!.positionX
                        playPosition = pipManager.callback!!.timestamp
                    } else {
                        playSourceIndex.value = hisBean.sourceIndex
                        playIndex = hisBean.numIndex
                        // History keeps seconds as a float, e.g. 83.5 becomes 83500 ms.
                        playPosition = (hisBean.view_second * 1000).toLong()
                    }
                    // Saved indexes may not fit a changed list, so an out-of-range source or
                    // episode falls back to 0.
                    if (playSourceIndex.value!! >= playFromList.size) playSourceIndex.value =
                        0
                    playFrom = playFromList[playSourceIndex.value!!]
                    val parList = playFrom.urls
                    if (parList.isNullOrEmpty()) {
                        // 数据异常
                        errorLive.value = true
                        return@launch
                    }
                    playList = parList
                    if (playIndex >= playList.size) playIndex = 0

                    // vodLive is set only after playList is valid, because playTitle and showInPip
                    // read both.
                    vodLive.value = detail
                    favLive.value = detail.is_fav()
                    // No parse is started here; urlReady is set so any late parser result is
                    // ignored.
                    if (isFromPip) {
                        urlReady = true
                        loadingLive.value = false
                    } else {
                        seekPending = true
                        playCurrentUrl()
                    }
                    autoPlay = true
                    urlChangedLive.value = true
                    lastSeekLive.value = -1
                } else {
                    errorLive.value = true
                    detailLoadingLive.value = false
                }
            }, errorHandler = {
                errorLive.value = true
                detailLoadingLive.value = false
            }
        )
    }


    @JvmField
    val adFreeLive = MutableLiveData<ShowAdFree?>()

    /**
     * Cleared as soon as the detail is decoded, or on a server or network failure.
     */
    @JvmField
    val detailLoadingLive: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    @JvmField
    val adFreeFinishedLive = MutableLiveData<Boolean>()
    @JvmField
    val commentsLive = MutableLiveData<List<CommentBean?>?>()
    @JvmField
    val commentCountLive = MutableLiveData(0)


    /**
     * Reading playFrom before it is set throws, so callers such as playNextUrl check here first.
     */
    fun hasPlayFrom(): Boolean {
        return ::playFrom.isInitialized
    }

    /**
     * Episode numbers are sent 1-based, e.g. playIndex 0 requests "1"; failures leave
     * danmuListLive unchanged.
     */
    fun initDanmu() {
        launch(
            block = {
                val apiData = ApiServiceFactory.createApiService().getDanmuList(
                    videoId!!,
                    (playIndex + 1).toString(),
                    "0", "10000000000"
                ).apiData()
                danmuListLive.value = apiData
            },
            errorHandler = {
            }
        )
    }

    /**
     * Relies on danmuVisibleLive never being null; it starts true.
     */
    fun toggleDanmuVisible() {
        danmuVisibleLive.setValue(danmuVisibleLive.getValue()!!.not())
    }

    /**
     * Stores source, episode, offset and display name in a WindowState, which getVideoDetail(true)
     * later reads back through pipManager.callback.
     */
    fun showInPip(percent: String) {
        val vod = vodLive.value ?: return
        pipManager.tag = vod
        val state = WindowState()
        state.vodId = videoId.toString()
        state.name = playList[playIndex].name!!
        // A blank player_info.show falls back to 默认.
        state.show = playFrom.player_info!!.show.let { if (AppInfo.isEmpty(it)) "默认" else it }
        // A "NaN" percent text is stored as 0.0.
        state.percent = if (percent == "NaN") "0.0" else percent
        state.positionX = playIndex
        state.timestamp = playPosition
        state.positionY = playSourceIndex.value!!
        // 把播放器移入悬浮窗
        if (!pipManager.isShowing) {
            pipManager.callback = state
            // The video view is detached from its current parent first, since an Android view can
            // have only one parent.
            PipManager.removeFromParent(pipManager.videoView)
            pipManager.videoView.setVideoController(pipManager.controller)
            pipManager.controller.setCanOpenPip(true)
            pipManager.controller.setPlayState(pipManager.videoView.currentPlayState)
            pipManager.controller.setPlayerState(pipManager.videoView.currentPlayerState)
            pipManager.floatWindow.addView(pipManager.videoView)
            val floatView = pipManager.floatWindow
            // The window is added only when not yet attached, so the same view is never added
            // twice.
            if (floatView.windowManager != null && !floatView.isAttachedToWindow) {
                floatView.windowManager!!.addView(floatView, floatView.layoutParams)
            }
            pipManager.isShowing = true
        }
        // Playback resumes whether the window was just opened or was already showing.
        if (pipManager.isShowing) {
            pipManager.videoView.resume()
        }
    }

    /**
     * Only counts a download against the device code; the response and any failure are ignored.
     */
    fun vodDownload_times() {
        launch(
            block = {
                ApiServiceFactory.createApiService().recordDownloadTimes(BaseApp.getUniCode())
            },
            errorHandler = {
            }
        )
    }
}
