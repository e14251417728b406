package com.zalvora.video

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.player.listener.VodPlayClickListener
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testkit.AppKit

/** What the cast and picture-in-picture tests share: a video opened as the app opens one, played. */
object CastKit {
    /** Vod 10 (云上小镇): three episodes of two minutes each. */
    const val VOD = "10"

    /** Opens the video through the app's own play click; the player is built but its detail not yet come. */
    fun start(vodId: String = VOD): ActivityController<PlayerActivity> {
        VodPlayClickListener(vodId).onClick(null)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
    }

    /** Opens the video; returns the player once its detail has come. */
    fun open(vodId: String = VOD): ActivityController<PlayerActivity> {
        val controller = start(vodId)
        AppKit.waitFor { controller.get().mViewModel.vodLive.value }
        return controller
    }

    fun media(episode: Int, vodId: String = VOD) = "https://api.example/media/v${vodId}e$episode/index.m3u8"

    /** Waits out the pre-roll until the player plays episode [episode]. */
    fun waitPlaying(player: PlayerActivity, episode: Int) =
        AppKit.waitFor { player.mViewModel.urlLive.value == media(episode) && player.videoView.isPlaying }

    /** Taps episode [name] in the detail's episode list. */
    fun tapEpisode(player: PlayerActivity, name: String) {
        tapRow(view(player.mVideoInfoFragment.sectionList, name)!!)
    }

    /** The shown view below [root] whose text is [text]. */
    fun view(root: View, text: String): View? {
        if (root is TextView && root.isShown && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) view(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the row of a list that holds [view]. */
    fun tapRow(view: View) {
        var row = view
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
    }
}
