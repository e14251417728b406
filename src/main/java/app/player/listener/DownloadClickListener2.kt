/*
 * Decides whether a tapped download item may start parsing, using the ItemHolder stored as the
 * view's tag.
 */
package app.player.listener

import android.view.View
import com.zalvora.video.DownloadSelectFragment
import com.blankj.utilcode.util.ToastUtils
import app.download.ItemHolder

class DownloadClickListener2(private val fragment: DownloadSelectFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val holder = view.tag as ItemHolder
        // The checks run in order: already cached, then already queued, then a parse still
        // running. Only when all three fail does a new parse start.
        when {
            holder.enabled -> ToastUtils.showShort("当前节目已缓存完毕")
            holder.checked -> ToastUtils.showShort("当前节目已在缓存列表")
            fragment.isClicked -> ToastUtils.showShort("请等待上一个解析完在缓存")
            else -> {
                // Busy until SourceListener hears the parse end.
                fragment.isClicked = true
                fragment.downloadTask?.startParsing(holder.type)
            }
        }
    }
}
