package cn.zalvora.main.page.ellatia

import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.ellatia.db.EllatiaDatabaseHolder
import cn.zalvora.main.R
import cn.zalvora.main.page.ellatia.ellatia_dp.EllatiaDataBase
import cn.zalvora.main.page.main.MainActivity
import cn.zalvora.main.page.main.MainViewModel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import testkit.AppKit.waitFor

/** What the short-drama tests share: the device's player, the way into a drama, the unlock records. */
object Dramas {
    /** Robolectric's MediaPlayer (the device's) plays every address as the stub's media: 3 segments of 2 s. */
    fun devicePlaysMedia() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(6_000, 0) }

    /** The main screen opened on the short-drama tab. */
    fun openTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<RadioButton>(R.id.rb_spread).performClick()
        return main
    }

    /** The grid of the short-drama tab's category [tab], once its first page has come. */
    fun grid(main: MainActivity, tab: String = "全部"): EllaTiaItemFragment = waitFor {
        main.ellatiaFragment.childFragmentManager.fragments.filterIsInstance<EllaTiaItemFragment>()
            .firstOrNull { it.tag == tab && it.adapter.data.isNotEmpty() }
    }

    /** Taps [name] in the grid of the tab's category [tab] and opens the screen the tap starts. */
    fun open(name: String, main: MainActivity = openTab(), tab: String = "全部"): ShortVideoActivity {
        val grid = grid(main, tab)
        val list = grid.requireView().findViewById<RecyclerView>(R.id.rv_playletchild)
        val index = grid.adapter.data.indexOfFirst { it.vod_name == name }
        check(index >= 0) { "$name is not on the first page of $tab" }
        val position = index + grid.adapter.headerLayoutCount
        list.scrollToPosition(position)
        waitFor { list.findViewHolderForAdapterPosition(position) }.itemView.performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(ShortVideoActivity::class.java, intent).setup().get()
    }

    /** Waits until the device's watch history on the server is [entries] ("name:episode"); logs go out on their own. */
    fun historyBecomes(vararg entries: String) = waitFor {
        val model = MainViewModel()
        model.getShortShortList(1)
        waitFor { model.shortShortList.value }.map { "${it.vod_name}:${it.nid}" } == entries.toList()
    }

    /** The rows of the unlock table, "vod_id:nid". */
    fun unlockRecords(): List<String> {
        val rows = ArrayList<String>()
        Thread {
            val db = (EllatiaDatabaseHolder.database.value as EllatiaDataBase).openHelper.readableDatabase
            db.query("SELECT vod_id, nid FROM t_playletepisode_done ORDER BY id").use {
                while (it.moveToNext()) rows.add("${it.getString(0)}:${it.getInt(1)}")
            }
        }.apply { start(); join() }
        return rows
    }

    /** A new installation: the unlock table (a static database of the app) empty, its ids from 1. */
    fun clearUnlockRecords() {
        Thread {
            val db = (EllatiaDatabaseHolder.database.value as EllatiaDataBase).openHelper.writableDatabase
            db.execSQL("DELETE FROM t_playletepisode_done")
            db.execSQL("DELETE FROM sqlite_sequence WHERE name = 't_playletepisode_done'")
        }.apply { start(); join() }
    }
}
