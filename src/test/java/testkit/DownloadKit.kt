package testkit

import android.Manifest
import android.app.Dialog
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.zalvora.main.R
import cn.zalvora.main.page.main.MainActivity
import com.zalvora.video.PlayerActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import testkit.AppKit.waitFor

/**
 * What the download tests share: the storage permission and a disk with free space, a video opened
 * from the home page, episodes queued in the player's download picker, clicks on views by text.
 */
object DownloadKit {
    /** Grants the storage permission and gives the shared storage 4096 blocks of 4 KB, 1024 free. */
    fun grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 4096, 1024, 1024)
    }

    /** Opens [vodName] from the home page's recommend list, as a person taps it; returns the player. */
    fun openFromHome(vodName: String): PlayerActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = waitFor { main.findViewById<RecyclerView>(R.id.recyclerData)?.takeIf { (it.adapter?.itemCount ?: 0) > 1 } }
        waitFor { clickable(list, vodName) ?: null.also { list.scrollBy(0, list.height / 2) } }
        click(list, vodName)
        val intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        waitFor { player.mViewModel.urlLive.value }
        return player
    }

    /** Opens the portrait download picker ("缓存" under the video); returns its view. */
    fun openPicker(player: PlayerActivity): View {
        player.findViewById<View>(R.id.tv_download).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return player.downloadSelectFragment!!.requireView()
    }

    /** Taps [episode] in the picker or list under [root] and waits for the download-count dialog. */
    fun tapEpisode(root: View, episode: String): Dialog {
        click(root, episode)
        return waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.tv_enter) != null } }
    }

    /** Queues [episodes] from the picker: each tapped and "下载" pressed in its dialog. */
    fun download(picker: View, vararg episodes: String) {
        for (episode in episodes) {
            tapEpisode(picker, episode).findViewById<View>(R.id.tv_enter).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The text of the latest toast, a plain one or one with its own view (ToastUtils). */
    fun toast(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        val toast = ShadowToast.getLatestToast() ?: return null
        return ShadowToast.getTextOfLatestToast() ?: toast.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    /** The shown TextView below [root] whose text is [text], or null. */
    fun find(root: View, text: String): TextView? = findAll(root, text).firstOrNull()

    private fun findAll(root: View, text: String): List<TextView> {
        if (!root.isShown) return emptyList()
        if (root is TextView && root.text.toString() == text) return listOf(root)
        return if (root is ViewGroup) (0 until root.childCount).flatMap { findAll(root.getChildAt(it), text) } else emptyList()
    }

    /** Clicks the first view that takes the clicks for a text [text] below [root]. */
    fun click(root: View, text: String) {
        shadowOf(Looper.getMainLooper()).idle()
        (clickable(root, text) ?: error("no \"$text\" to click in ${AppKit.texts(root)}")).performClick()
    }

    private fun clickable(root: View, text: String): View? = findAll(root, text).firstNotNullOfOrNull { found ->
        var view: View? = found
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view
    }

    /** The row (the child of a list) that shows [text] below [root]. */
    fun row(root: View, text: String): View {
        var view: View = find(root, text) ?: error("no \"$text\" in ${AppKit.texts(root)}")
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }
}
