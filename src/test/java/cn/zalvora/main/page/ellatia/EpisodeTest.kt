/*
 * Exercises the episode popup and the unlock flow of ShortVideoActivity against the stub server,
 * with the device player faked by Dramas.devicePlaysMedia. Each test starts from an empty unlock
 * table and empties it again afterwards, since that table sits in a static database that outlives
 * a single test. Tests open a drama from the tab's grid with Dramas.open and wait for an episode
 * to play. The popup, rows and tap helpers then drive the chip list and the episode grid. Unlocks
 * are checked three ways: in the activity's episode list, in the unlock table and in the server's
 * watch history.
 */
package cn.zalvora.main.page.ellatia

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.app.common.widget.dialog.SeasonSelectDialog
import cn.zalvora.main.R
import com.welvovel.base.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testkit.AppKit
import testkit.AppKit.waitFor
import testkit.StubServerRule

/**
 * Episodes of a short drama: the popup (chips of 30 over a grid, locked episodes tagged) and the
 * unlocking of a locked episode by the position-30 reward ad, recorded in Room and on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")  // a phone tall enough for the history strip above the grid
class EpisodeTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * loadConfig must run first: the last test reads AppConfig.configBean!! and copies it.
     */
    @Before
    fun start() {
        AppKit.loadConfig()
        Dramas.devicePlaysMedia()
        // Clearing also resets the table's autoincrement sequence, so each test sees unlock rows
        // as on a new installation.
        Dramas.clearUnlockRecords()
    }

    /**
     * Emptied again so rows unlocked here are not present when the next test opens the same
     * dramas.
     */
    @After
    fun newInstallation() = Dramas.clearUnlockRecords()

    /**
     * Counts only once the player runs and the address ends with that episode's media path, e.g.
     * nid 3 needs an address ending e3/index.m3u8, so an earlier episode still playing does not
     * match.
     */
    private fun playing(sva: ShortVideoActivity, nid: Int) = waitFor {
        sva.videoView?.isPlaying == true && sva.mViewModel.videoUrl.value!!.endsWith("e$nid/index.m3u8")
    }

    /**
     * Waiting for laid-out rows ensures the grid has bound its episodes before a test reads or
     * taps them.
     */
    private fun popup(sva: ShortVideoActivity): View {
        sva.findViewById<View>(R.id.rl_shortvideo).performClick()
        val popup = sva.popupWindow!!.contentView
        waitFor { popup.findViewById<RecyclerView>(R.id.rv_popshortvideo_list).childCount > 0 }
        return popup
    }

    /** The grid rows laid out, "第N集" with " 锁" where the lock tag shows. */
    private fun rows(popup: View): List<String> {
        // Only laid-out children are read, so the result is what is on screen, not the adapter's
        // full count.
        val grid = popup.findViewById<RecyclerView>(R.id.rv_popshortvideo_list)
        waitFor { grid.childCount > 0 }
        return (0 until grid.childCount).map { grid.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.tv_name).text.toString() +
                    if (it.findViewById<ImageView>(R.id.iv_tag).visibility == View.VISIBLE) " 锁" else ""
        }
    }

    /**
     * Clicks the first laid-out row whose texts include text, using rl_root where the row has one
     * and the chip's name view otherwise, so one helper serves both the chip list and the episode
     * grid.
     */
    private fun tap(popup: View, list: Int, text: String) {
        val view = popup.findViewById<RecyclerView>(list)
        (0 until view.childCount).map { view.getChildAt(it) }
            .first { AppKit.texts(it).contains(text) }.let { it.findViewById<View>(R.id.rl_root) ?: it.findViewById(R.id.tv_shortvodeoseason_name) }
            .performClick()
    }

    @Test
    fun thePopupGroupsEpisodesInChipsOfThirtyAndTagsTheLockedOnes() {
        // This drama has 35 episodes, so the chips split into 1-30 and 31-35.
        val sva = Dramas.open("千金归来", tab = "甜宠")
        playing(sva, 1)
        val pop = popup(sva)
        assertEquals(listOf("千金归来", "共35集", "1-30", "31-35"), AppKit.texts(pop).take(4))
        val rows = rows(pop)
        // Episodes 1 to 3 are open; from 4 on, the lock tag shows.
        assertEquals(listOf("第1集", "第2集", "第3集", "第4集 锁", "第5集 锁"), rows.take(5))
        // The grid's adapter holds the whole first chip, 30 episodes.
        assertEquals(30, pop.findViewById<RecyclerView>(R.id.rv_popshortvideo_list).adapter!!.itemCount)

        tap(pop, R.id.rv_popshortvideo_tag, "31-35")
        // Switching chips replaces the grid with the last 5 episodes.
        waitFor { rows(pop).size == 5 }
        assertEquals(listOf("第31集 锁", "第32集 锁", "第33集 锁", "第34集 锁", "第35集 锁"), rows(pop))
        tap(pop, R.id.rv_popshortvideo_tag, "1-30")
        waitFor { rows(pop).first() == "第1集" }

        // an open episode is played at once
        tap(pop, R.id.rv_popshortvideo_list, "第3集")
        // Picking an open episode closes the popup.
        assertFalse(sva.popupWindow!!.isShowing)
        playing(sva, 3)
        // currentIndex is 0-based: episode 3 sits at index 2.
        assertEquals(2, sva.currentIndex)
    }

    @Test
    fun aLockedEpisodeIsUnlockedByTheRewardAdRecordedAndOpenOnTheNextVisit() {
        // Episode 5 of this drama is locked, so the tap raises the unlock prompt instead of
        // playing.
        val sva = Dramas.open("总裁的替身")
        playing(sva, 1)
        tap(popup(sva), R.id.rv_popshortvideo_list, "第5集")
        val prompt = waitFor { ShadowDialog.getLatestDialog() as? SeasonSelectDialog }
        assertEquals(listOf("总裁的替身", "第5集未解锁，观看广告即可解锁", "取消", "看广告解锁"), AppKit.texts(prompt.window!!.decorView))
        prompt.findViewById<View>(R.id.tv_show_ad).performClick()
        waitFor { AppKit.texts(sva).contains("Ad") }  // the reward ad covers the screen, then pays out and closes
        playing(sva, 5)
        // Index 4 is episode 5; isJs set marks it unlocked.
        assertTrue(sva.episodes[4].isJs)
        // Rows read vod_id:nid, here drama 101, episode 5.
        assertEquals(listOf("101:5"), Dramas.unlockRecords())
        Dramas.historyBecomes("总裁的替身:5")

        sva.finish()
        // Reopening resumes at the last watched episode, 5 at index 4, still unlocked from the
        // stored record, while episode 6 stays locked.
        val again = Dramas.open("总裁的替身")
        playing(again, 5)
        assertEquals(4, again.currentIndex)
        assertTrue(again.episodes[4].isJs)
        assertFalse(again.episodes[5].isJs)
    }

    @Test
    fun whenThePlayingEpisodeEndsBeforeALockedOneTheAdUnlocksItInItsPage() {
        val sva = Dramas.open("宫墙之下")
        playing(sva, 1)
        // Episode 3 is locked, so the end of episode 2 raises the prompt.
        playing(sva, 2)  // episode 1 ended; 2 is the last open one
        val prompt = waitFor { ShadowDialog.getLatestDialog() as? SeasonSelectDialog }
        // The pager already stands on index 2, episode 3's page, so the unlock plays there.
        assertEquals(2, sva.currentIndex)
        prompt.findViewById<View>(R.id.tv_show_ad).performClick()
        playing(sva, 3)
        assertEquals(listOf("105:3"), Dramas.unlockRecords())
        Dramas.historyBecomes("宫墙之下:3")
    }

    @Test
    fun withTheRewardAdSwitchedOffALockedEpisodeStaysLocked() {
        val config = AppConfig.configBean!!
        // Only the ad at position 30 gets status 0; every other ad is copied unchanged.
        AppConfig.configBean = config.copy(ad_list = config.ad_list.map { if (it.position == 30) it.copy(status = 0) else it })
        val sva = Dramas.open("逆袭人生", tab = "都市")
        playing(sva, 1)
        tap(popup(sva), R.id.rv_popshortvideo_list, "第4集")
        val prompt = waitFor { ShadowDialog.getLatestDialog() as? SeasonSelectDialog }
        prompt.findViewById<View>(R.id.tv_show_ad).performClick()
        // submitting back at false means the unlock attempt has finished, so the checks below see
        // its outcome.
        waitFor { sva.mViewModel.submitting.value == false }
        assertFalse(AppKit.texts(sva).contains("Ad"))
        assertFalse(sva.episodes[3].isJs)
        assertEquals(emptyList<String>(), Dramas.unlockRecords())
        // No ad shows, the episode stays locked, nothing is recorded, and the history stays at
        // episode 1.
        Dramas.historyBecomes("逆袭人生:1")
    }
}
