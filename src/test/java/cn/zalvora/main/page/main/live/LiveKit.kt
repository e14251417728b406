package cn.zalvora.main.page.main.live

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.zalvora.main.R
import cn.zalvora.main.page.main.MainActivity
import com.google.android.material.tabs.TabLayout
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowMediaPlayer
import testkit.AppKit

/** The live jobs' way in: the home page's 直播 tab, its list, and a media player that plays any stream. */
object LiveKit {
    /** The main screen with its 直播 tab picked; returns the tab's page once it has its first list. */
    fun openLiveTab(): LiveFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.findViewById<TabLayout>(R.id.tab_layout)
        AppKit.waitFor { tabs.tabCount > 1 }
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "直播" }.select()
        val live = AppKit.waitFor { main.homeFragment.fragments.filterIsInstance<LiveFragment>().firstOrNull()?.takeIf { it.view != null } }
        AppKit.waitFor { list(live).childCount > 0 }
        return live
    }

    fun list(live: LiveFragment): RecyclerView = live.requireView().findViewById(R.id.recycler)

    /** The channel names the list shows, in order. */
    fun names(live: LiveFragment): List<String> {
        val list = list(live)
        return (0 until list.childCount).map { AppKit.texts(list.getChildAt(it)).first() }
    }

    /** Robolectric's MediaPlayer prepares only streams it is told about: here, any stream, an hour long. */
    fun playAnyStream() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3_600_000, 200) }
    }

    fun tab(live: LiveFragment, id: Int): View = live.requireView().findViewById(id)
}
