/*
 * Handles a tap on a download item. A finished item, an item already queued, or another parse in
 * progress each only shows a toast. Otherwise it marks the activity busy and starts parsing the
 * item's type.
 */
package app.player.listener

import android.view.View
import app.download.ItemHolder
import com.zalvora.video.PlayerActivity
import com.blankj.utilcode.util.ToastUtils

class DownloadClickListener3(private val activity: PlayerActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // The clicked view's tag must be the item's ItemHolder, or this cast throws.
        val holder = v.tag as ItemHolder
        if (holder.enabled) {
            ToastUtils.showShort("当前节目已缓存完毕")
        } else if (holder.checked) {
            ToastUtils.showShort("当前节目已在缓存列表")
        } else if (activity.downloading) {
            ToastUtils.showLong("请等待上一个解析完在缓存")
        } else {
            // Busy until downloadListener hears the parse end.
            activity.downloading = true
            activity.downloadState?.startParsing(holder.type)
        }
    }


}
