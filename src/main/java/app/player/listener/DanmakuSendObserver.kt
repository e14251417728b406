package app.player.listener

import androidx.lifecycle.Observer
import com.zalvora.video.PlayerActivity

/**
 * 发送弹幕：弹幕立即以自己的样式加在当前位置，并连同这个视频位置（毫秒）提交给服务器
 */
class DanmakuSendObserver(private val activity: PlayerActivity) : Observer<String> {
    override fun onChanged(value: String) {
        if (value.isEmpty()) return
        val position = activity.videoView.currentPosition
        activity.videoView.addDanmaku(value, true, position)
        activity.mViewModel.run {
            launch({ sendDanmaku(value, position.toString()) }, SendDanmakuCoroutine2(null) as suspend (Exception) -> Unit)
        }
    }
}
