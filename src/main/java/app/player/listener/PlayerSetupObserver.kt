/*
 * Sets up the player screen each time the observed flag arrives. It takes the shared video view
 * stored under "pip", locks and releases PipManager, and wires a ControlOverlay with ad views. It
 * then moves the view into fl_video_container and attaches the listeners. The flag decides whether
 * the controller copies the view's current state, and it is also passed to getVideoDetail.
 */
package app.player.listener

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import app.pip.PipManager
import app.player.component.ControlComponent
import app.player.overlay.ControlOverlay
import com.zalvora.video.PlayerActivity
import com.zalvora.video.R
import com.zalvora.video.normal.AvVideoView
import xyz.doikki.videoplayer.ad.VideoPlayADView
import xyz.doikki.videoplayer.ad.VideoStartADView
import xyz.doikki.videoplayer.player.VideoViewManager

class PlayerSetupObserver(private val activity: PlayerActivity) : Observer<Boolean> {

    override fun onChanged(it: Boolean) {
        // 获取播放器实例
        activity.videoView = VideoViewManager.instance().get("pip") as AvVideoView

        // PIP, 小窗
        PipManager.getInstance().apply {
            locked = true
            release()
        }

        activity.player = ControlOverlay(activity.videoView, activity)
        val controlComponent = ControlComponent(activity)
        activity.player!!.addControlComponent(controlComponent)
        activity.videoView.setVideoController(activity.player)
        activity.videoStartADView = VideoStartADView(activity.mContext!!)

        activity.videoPlayAd = VideoPlayADView(activity.mContext!!, activity.playAdListener)
        activity.videoView.setStartAdController(activity.videoStartADView)
        activity.videoView.setPlayAdController(activity.videoPlayAd)
        // 尝试从之前的位置脱离
        val vp = activity.videoView.parent as ViewGroup?
        if(vp!=null){
            // An Android view can have only one parent, so the view is detached from any earlier
            // container first; otherwise addView below would throw.
            vp.removeView(activity.videoView)
        }


        activity.findViewById<FrameLayout>(R.id.fl_video_container).addView(activity.videoView)

        activity.initCastControl()

        // activity.player is used with !! and is only assigned above, so these listener calls must
        // stay after that assignment.
        activity.videoView.setOnStateChangeListener(PlayerStateListener(activity))
        activity.player!!.setControllerPlayIngLisenter(SeekCompleteListener(activity))
        activity.player!!.setControllerPlayClickListener(FreeTimeChecker(activity))
        activity.player!!.setControllerClickListener(PlayerEventHandler(activity))
        // 将播放器当前状态同步到控制器
        if(it){
            activity.player!!.setPlayerState(activity.videoView.currentPlayerState)
            activity.player!!.setPlayState(activity.videoView.currentPlayState)
        }
        activity.mViewModel.getVideoDetail(it)

    }
}
