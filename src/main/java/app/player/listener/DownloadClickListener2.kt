package app.player.listener

import android.view.View
import app.util.ToastUtils
import com.zalvora.video.DownloadSelectFragment
import com.zalvora.video.download.Square

/**
 * Order matters: a finished item, one already queued, then a parse in progress each block a new
 * parse.
 */
class DownloadClickListener2(private val fragment: DownloadSelectFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val holder = view.tag as Square
        when {
            holder.enabled -> ToastUtils.show("当前节目已缓存完毕")
            holder.checked -> ToastUtils.show("当前节目已在缓存列表")
            fragment.isClicked -> ToastUtils.showWarning("请等待上一个解析完在缓存")
            else -> fragment.downloadTask?.startParsing(holder.type)
        }
    }
}
