/*
 * Switches playback to the tapped related video, or shows a toast if it is already the one
 * playing.
 */
package app.player.listener

import android.view.View
import com.zalvora.video.NewVideoDetailFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.welvovel.base.bean.VodBean

class VodClickListener(private val fragment: NewVideoDetailFragment) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val host = fragment
        val vod = adapter.getItem(position) as VodBean
        if (host.getViewModel().videoId == vod.vod_id) {
            host.getViewModel().toastStr.setValue("正在播放此视频")
        } else {
            // The old player is released and cleared before getVideoDetail(false) loads the new
            // videoId. commentSentLive is then set to true.
            host.getViewModel().videoId = vod.vod_id!!
            host.getViewModel().player?.release()
            host.getViewModel().player = null
            host.getViewModel().getVideoDetail(false)
            host.getViewModel().commentSentLive.setValue(true)
        }
    }
}
