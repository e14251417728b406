/*
 * Shows a short drama's episodes as vertically paged full-screen items and plays the one that
 * becomes current. initData loads the detail for the vod_id extra, and observe routes the view
 * model's detail, loading and video URL data to their observers. When a page becomes current, the
 * page listener sets isXz on its episode and either plays it (if isJs) or opens the episode
 * selector; leaving a page clears isXz and releases that page's player. playEpisode logs episode
 * changes and passes the URL to a ParserManager built once per view model. The seek bar holds
 * player time divided by 1000: progressUpdater fills it, and the drag handler multiplies by 1000
 * again.
 */
package cn.zalvora.main.page.ellatia

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.ellatia.listener.DialogShowObserver
import app.ellatia.listener.HomeDataSuspendLambda
import app.ellatia.listener.saveShortLog
import app.ellatia.listener.FinishClickListener
import app.ellatia.listener.ItemActionListener
import app.ellatia.listener.SeasonPopupClickListener
import app.ellatia.listener.SectionClickListener
import app.ellatia.listener.SelectableItem
import app.ellatia.listener.loadShortDetail
import app.ellatia.listener.ShortDetailJob
import app.ellatia.listener.ShortDetailObserver
import app.ellatia.listener.ShortVideoActivityHolder
import app.ellatia.listener.ShortVideoActivityHolderB
import app.ellatia.listener.VideoUrlObserver
import app.ellatia.db.EllatiaDatabaseHolder
import app.ellatia.db.dao.EllatiaEpisodeDoneDao
import app.ellatia.parser.ParserManager
import base.app.common.widget.dialog.SeasonSelectDialog
import cn.zalvora.main.R
import com.google.android.exoplayer2.util.Log
import com.welvovel.base.BaseApp
import com.welvovel.base.bean.ShortVideoBean
import com.welvovel.base.bean.ShortVodPlayListDTO
import com.welvovel.base.ui.BaseVmActivity
import cn.zalvora.main.page.ellatia.ellatia_dp.EllatiaDataBase
import java.util.ArrayList

class  ShortVideoActivity : BaseVmActivity<ShortVideoModel>() {

    /**
     * Position last made current by onItemStateChanged; onItemClicked replays or reselects this
     * position.
     */
    @JvmField var currentIndex: Int = 0
    @JvmField var adapter: ShortVideoAdapter? = null
    @JvmField var layoutManager: PagerLayoutManager? = null
    @JvmField var popupWindow: PopupWindow? = null
    lateinit var seasonListAdapter: ShortVodeoSeasonListAdapter
    lateinit var dialog: SeasonSelectDialog

    @JvmField var isPaused: Boolean = false
    /**
     * Its nid holds the episode last played, so playEpisode only saves a log when the episode
     * changes.
     */
    @JvmField var shortVideoBean: ShortVideoBean? = null
    /**
     * Player of the page now playing; set to null while the selector is shown instead, which turns
     * the seek handler into a no-op.
     */
    @JvmField var videoView: ShortVideoView? = null
    /**
     * Indexed directly by adapter position in every page callback, so it must have an entry for
     * each page.
     */
    @JvmField var episodes: List<ShortVodPlayListDTO.UrlsDTO> = ArrayList()
    var vodId = ""

    /**
     * Runs progressUpdater; onDestroy removes everything pending on it.
     */
    @JvmField val handler = Handler()

    /**
     * The holder's database is cast to EllatiaDataBase when the activity is constructed, so a
     * different type there throws at that point.
     */
    @JvmField val ellatiaDao: EllatiaEpisodeDoneDao = (EllatiaDatabaseHolder.database.value as EllatiaDataBase).episodeDao()

    companion object {
        const val DEFAULT_INDEX = 0
    }


    override fun initData() {
        // A missing extra gives the string "null" here, since toString on a null value returns
        // that text.
        vodId = intent.getStringExtra("vod_id").toString()
        var viewmodel = mViewModel
        viewmodel.launch({ loadShortDetail(vodId, viewmodel) }, ShortDetailJob(viewmodel, null) as suspend (Exception) -> Unit)
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_shortvideo_fh).setOnClickListener (FinishClickListener(this))

        layoutManager = PagerLayoutManager(this, RecyclerView.VERTICAL)
        adapter = ShortVideoAdapter(this)
        adapter!!.playListener = ShortVideoActivityHolderB(this)
        adapter!!.clickListener = ShortVideoActivityHolder(this)
        findViewById<RecyclerView>(R.id.rv_shortvideo).layoutManager =layoutManager
        findViewById<RecyclerView>(R.id.rv_shortvideo).adapter = adapter
        layoutManager!!.pageListener = object : ItemActionListener {
            override fun onItemSelected(isBottom: Boolean, index: Int, view: View?) {
                // Clearing the flag on leave lets onItemStateChanged handle this page again when
                // the user comes back to it.
                episodes[index].isXz = false
                releaseVideo(view)
            }

            override fun onItemClicked(view: View?) {
                findViewById<SeekBar>(R.id.sb_shortvideo).progress=0
                if (episodes[currentIndex].isJs) {
                    playEpisode(currentIndex, view)
                } else {
                    videoView = null
                    showEpisodeSelector(currentIndex, view)
                }
            }

            override fun onItemStateChanged(itemPosition: Int, isVisible: Boolean, view: View?) {
                // The flag stops repeated notifications for the same page from restarting it; e.g.
                // page 3 shows, isXz false → set true, currentIndex 3, and a second call for page
                // 3 is skipped.
                if (!episodes[itemPosition].isXz){
                    currentIndex = itemPosition
                    episodes[itemPosition].isXz = true
                    findViewById<SeekBar>(R.id.sb_shortvideo).progress=0
                    if (episodes[currentIndex].isJs) {
                        playEpisode(itemPosition, view)
                    } else {
                        // Dropping the old player keeps seeks and lifecycle pause/resume away from
                        // the page that is no longer playing.
                        videoView = null
                        showEpisodeSelector(itemPosition, view)
                    }
                }
            }
        }

        findViewById<RelativeLayout>(R.id.rl_shortvideo).setOnClickListener (SeasonPopupClickListener(this))

        //拖动进度条
        findViewById<SeekBar>(R.id.sb_shortvideo).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // E.g. the bar at 42 seeks to 42000; with no current player the drag is ignored.
                if (videoView!=null){
                    findViewById<SeekBar>(R.id.sb_shortvideo).progress.times(1000)
                        .let { videoView?.seekTo(it.toLong()) }
                }
            }
        })
    }

    override fun observe() {
        super.observe()
        var viewmodel = mViewModel
        viewmodel.detail.observe(this, ShortDetailObserver(this, viewmodel))
        viewmodel.loading.observe(this, DialogShowObserver(this))
        viewmodel.videoUrl.observe(this, VideoUrlObserver(this))
    }

    fun playEpisode(position: Int, view: View?, autoPlay: Boolean = false) {
        // dialog is lateinit and only assigned in showEpisodeSelector, so it is checked before
        // dismissing; playback replaces the selector.
        if (::dialog.isInitialized && dialog.isShowing) {
            dialog.dismiss()
        }
        if (view != null) {
            videoView = view.findViewById(R.id.video_view)
            Log.e("短剧播放地址", episodes[position].url)
            // 切换到另一集时记录当前集数
            if (shortVideoBean?.nid != episodes[position].nid) {
                shortVideoBean?.nid = episodes[position].nid
                val viewmodel = mViewModel
                val id = shortVideoBean!!.vod_id
                val nid = episodes[position].nid
                viewmodel.launch({ saveShortLog(id, nid) }, HomeDataSuspendLambda(null) as suspend (Exception) -> Unit)
            }
            val viewmodel = mViewModel
            val url = episodes[position].url
            // The parser is built once per view model from playList, which must be loaded by
            // then, and is reused for every later episode URL.
            if (viewmodel.dataSource == null) {
                viewmodel.dataSource = ParserManager(viewmodel.playList!!)
                viewmodel.dataSource!!.callback = viewmodel.callback
            }
            // The parse result is delivered through the view model's callback, not returned here.
            viewmodel.dataSource!!.advanceParse(url)
        } else {
            // Without a page view nothing is played; only a toast is shown.
            Toast.makeText(BaseApp.getContext(), "解锁成功但是view是空", Toast.LENGTH_SHORT).show()
        }
    }


    override fun getLayoutId(): Int = R.layout.activity_shortvideo

    override fun getLightMode(): Boolean {
        return true
    }
    override fun viewModelClass(): Class<ShortVideoModel> {
        return ShortVideoModel::class.java
    }

    fun showEpisodeSelector(index: Int, view: View?) {
        // Dismissing first keeps at most one selector on screen; the new one gets the page view
        // through SectionClickListener.
        if (::dialog.isInitialized && dialog.isShowing) {
            dialog.dismiss()
        }

        dialog = SeasonSelectDialog(mContext, SectionClickListener(this, view),
            shortVideoBean?.vod_name,
            index
        )
        dialog.show()

    }

    /**
     * Releasing the player and clearing the handler stops progressUpdater from reposting after the
     * activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoView?.let {
            it.release()
        }
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        videoView?.resume()
    }

    override fun onStop() {
        super.onStop()
        // Paired with onResume, which resumes the same videoView.
        videoView?.pause()
    }

    @JvmField var items = arrayListOf<SelectableItem>()

    fun releaseVideo(view: View?) {
        // A null view does nothing; otherwise the player inside that page is released.
        view?.apply {
            val mVideoView = findViewById<ShortVideoView>(R.id.video_view)
            mVideoView.release()
        }
    }

    // 每秒刷新一次进度条
    @JvmField var progressUpdater: Runnable = object : Runnable {
        // Reposts itself every 1000 ms whether or not playback is on, and updates the bar only
        // while playing; e.g. position 65400 and duration 180000 give progress 65 and max 180.
        override fun run() {
            videoView?.let {
                if (it.isPlaying()) {
                    val currentPosition = videoView?.getCurrentPosition()?.div(1000)?.toInt()!!
                    val duration = videoView?.getDuration()?.div(1000)?.toInt()!!
                    // max is written only when the duration changes, not on every tick.
                    if (findViewById<SeekBar>(R.id.sb_shortvideo).max != duration) {
                        findViewById<SeekBar>(R.id.sb_shortvideo).max = duration
                    }
                    findViewById<SeekBar>(R.id.sb_shortvideo).progress=currentPosition
                }
            }
            handler.postDelayed(this, 1000)
        }
    }

}
