package com.zalvora.video

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.zalvora.main.page.main.MainActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testkit.AppKit

/** The player jobs' way in: from the program's start (config, main screen, a home list) to PlayerActivity. */
object PlayerKit {
    val PlayerActivity.vm: PlayerViewModel get() = PlayerActivity.viewModelOf(this)

    /** The shown view below [root] whose text is [text]. */
    fun view(root: View, text: String): View? {
        if (root is TextView && root.isShown && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) view(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The row of a list that holds [view]. */
    fun row(view: View): View {
        var row = view
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    /** Taps the row of a list that holds [view]. */
    fun tapRow(view: View) = row(view).performClick()

    /** The shown item titled [text] of a list the app binds with a BaseQuickAdapter (not a banner's slide). */
    private fun item(root: View, text: String): View? {
        if (root is TextView && root.isShown && root.text.toString() == text
            && (row(root).parent as RecyclerView).adapter is BaseQuickAdapter<*, *>) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) item(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * The config loaded as the start does, the main screen, and a tap on the video titled [title]
     * in its home lists (scrolled down to); returns the intent the app started.
     */
    fun homeIntent(title: String): Intent {
        AppKit.loadConfig()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val shown = AppKit.waitFor {
            item(main.window.decorView, title) ?: null.also { scroll(main.window.decorView) }
        }
        tapRow(shown)
        return AppKit.waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
    }

    private fun scroll(root: View) {
        if (root is RecyclerView && root.isShown && (root.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.VERTICAL) {
            root.scrollBy(0, root.height / 2)
        } else if (root is ViewGroup) {
            for (i in 0 until root.childCount) scroll(root.getChildAt(i))
        }
    }

    /** PlayerActivity built from the app's [intent], once the detail has come. */
    fun open(intent: Intent): ActivityController<PlayerActivity> {
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        AppKit.waitFor { controller.get().vm.vodLive.value }
        return controller
    }

    /** Leaves the player as a person does (back), to the end of its life. */
    fun leave(controller: ActivityController<PlayerActivity>) {
        controller.get().onBackPressed()
        controller.pause().stop().destroy()
    }

    /** The address of a video's episode as the stub server hands it out (HLS). */
    fun media(vod: Int, episode: Int) = "https://api.example/media/v${vod}e$episode/index.m3u8"

    /** Waits out the pre-roll ad and the parse, until the player plays [url]. */
    fun waitPlaying(player: PlayerActivity, url: String) {
        AppKit.waitFor { player.vm.urlLive.value == url && player.videoView.isPlaying }
    }

    /** Waits out the pre-roll ad and the parse, until the player plays. */
    fun waitPlaying(player: PlayerActivity) {
        AppKit.waitFor { player.videoView.isPlaying }
    }
}
