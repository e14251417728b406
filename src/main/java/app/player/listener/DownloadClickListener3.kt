package app.player.listener

import android.view.View
import app.download.ItemHolder
import com.zalvora.video.PlayerActivity
import g.f.a.b.o_2

class DownloadClickListener3(private val activity: PlayerActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val holder = v.tag as ItemHolder
        // Checks run in order: already cached, already queued, another parse busy; parsing starts
        // only when all three fail.
        if (holder.enabled) {
            o_2.d("当前节目已缓存完毕")
        } else if (holder.checked) {
            o_2.d("当前节目已在缓存列表")
        } else if (activity.isDownloading) {
            o_2.b("请等待上一个解析完在缓存")
        } else {
            activity.downloadState?.startParsing(holder.type)
        }
    }


}
