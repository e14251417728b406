/*
 * Starts the app's home through AppKit.startMain and checks HomeFragment against the stub's vod
 * types: its tabs and the page kind for each, the type list and category pages cached in
 * preferences, and the header buttons for each tab. It also checks the continue-watching bar read
 * from video_his.json and the move to a tab from a block's more link. Buttons are checked through
 * the intent they start. drain() empties the started-activity queue first, so click() returns the
 * intent of that tap and not one left over from startup. Permission grants and denials go through
 * the Robolectric application shadow.
 */
package cn.zalvora.main.page.main.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.common.DisplayUtils
import cn.zalvora.main.R
import cn.zalvora.main.page.main.MainActivity
import cn.zalvora.main.page.main.live.LiveFragment
import com.blankj.utilcode.util.UtilsTransActivity
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.welvovel.base.AppConfig
import com.welvovel.base.bean.HomeDataBean
import com.welvovel.base.bean.VideoHisBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testkit.AppKit
import testkit.AppKit.waitFor
import testkit.StubServerRule
import java.io.File

/**
 * The home tab (HomeFragment) from the start: the server's vod types as tabs with a page kind each,
 * their caches, the header buttons, the continue-watching bar and the "changeTab" event.
 */
@RunWith(RobolectricTestRunner::class)
class HomeCategoriesTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * A getter, so each use asks for the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun tabsAreTheServersTypesEachWithItsPageKindAndTheListIsCached() {
        val home = AppKit.startMain().homeFragment
        // The eight tab titles follow the server's type list.
        assertEquals(listOf("推荐", "电影", "电视剧", "动漫", "综艺", "直播", "小说", "漫画"), titles(home))
        // The recommend tab gets HomeChildFragment, and the four vod types get HomeChild2Fragment;
        // the live, novel and comic tabs get their own fragments.
        assertEquals(listOf(HomeChildFragment::class, HomeChild2Fragment::class, HomeChild2Fragment::class, HomeChild2Fragment::class,
                HomeChild2Fragment::class, LiveFragment::class, NovelMainFragment::class, ComicsMainFragment::class),
                home.fragments.map { it::class })
        // The 电视剧 page is given its type id "2" in its arguments.
        assertEquals("2", home.fragments[2].requireArguments().getString("type_id"))
        // the recommend tab is selected and drawn large
        assertEquals(0, pager(home).currentItem)
        // Dividing textSize (in pixels) by scaledDensity gives sp, so the selected tab's title is
        // about 20sp.
        assertEquals(20f, (tabs(home).getTabAt(0)!!.customView as TextView).textSize / app.resources.displayMetrics.scaledDensity, 0.1f)

        // the next start takes the cached list before the server's
        assertTrue(DisplayUtils.getPreference(app, "vod_types", "").contains("电视剧"))
        // With the cache replaced by two types, the next MainActivity shows only 推荐 and 综艺.
        DisplayUtils.savePreference(app, "vod_types", """{"list":[{"type_id":"0","type_name":"推荐"},{"type_id":"4","type_name":"综艺"}]}""")
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get().homeFragment
        waitFor { tabs(again).tabCount > 1 }
        assertEquals(listOf("推荐", "综艺"), titles(again))
    }

    @Test
    fun cacheStatusOneDropsTheStoredCategoryPages() {
        val stale = HomeDataBean(list = listOf(HomeDataBean.ListDTO(title = "旧的推荐", list = listOf(HomeDataBean.LikeDTO(vod_id = 1, vod_name = "旧片")))))
        // A stale recommend page is stored under home0 before the first start.
        DisplayUtils.savePreference(app, "home0", Gson().toJson(stale))
        // cache_status 0: the stored page is shown as it is
        assertEquals(listOf("旧的推荐"), blockTitles(AppKit.startMain()))

        // A copy of the config with cache_status 1 makes the next start drop home0 and show the
        // server's three blocks.
        AppConfig.configBean = AppConfig.configBean!!.copy(cache_status = 1)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { tabs(main.homeFragment).tabCount > 1 }
        assertEquals(listOf("热播电影", "热门剧集", "动漫精选"), blockTitles(main))
    }

    @Test
    fun headerButtonsOpenTheirScreensForTheTabShown() {
        val home = AppKit.startMain().homeFragment
        // Startup may already have queued intents, and they are cleared so click() returns this
        // tap's intent.
        drain()
        // On the recommend tab the search type is 1, and 全部 carries the tab title.
        assertEquals(1, click(home, R.id.ll_search).getIntExtra("type", 0))
        assertEquals("推荐", click(home, R.id.to_all).getStringExtra("type_title"))
        // Only the last part of the class name is compared.
        assertEquals("AllDownloadActivity", click(home, R.id.iv_download).component!!.shortClassName.substringAfterLast('.'))
        // favourites: the login screen first, the favourites once logged in
        assertEquals("LoginActivity", click(home, R.id.iv_collect).component!!.shortClassName.substringAfterLast('.'))
        // After login, the queue is drained again before the favourites tap.
        AppKit.login()
        drain()
        assertEquals("CollectActivity", click(home, R.id.iv_collect).component!!.shortClassName.substringAfterLast('.'))

        // On 小说 the my-books button replaces the history icon and sets KEY_IS to true, and the
        // search type becomes 2. On 漫画, KEY_IS is false and the search type is 3.
        select(home, "小说")
        assertEquals(View.VISIBLE, home.requireView().findViewById<View>(R.id.my_books).visibility)
        assertEquals(View.GONE, home.requireView().findViewById<View>(R.id.iv_record).visibility)
        assertTrue(click(home, R.id.my_books).getBooleanExtra("KEY_IS", false))
        assertEquals(2, click(home, R.id.ll_search).getIntExtra("type", 0))
        select(home, "漫画")
        assertFalse(click(home, R.id.my_books).getBooleanExtra("KEY_IS", true))
        assertEquals(3, click(home, R.id.ll_search).getIntExtra("type", 0))
        select(home, "电影")
        // A vod-type tab shows the type row, and 全部 carries that tab's title.
        assertEquals(View.VISIBLE, home.requireView().findViewById<View>(R.id.ll_type).visibility)
        assertEquals("电影", click(home, R.id.to_all).getStringExtra("type_title"))
    }

    @Test
    fun historyOpensOnlyAfterTheStoragePermission() {
        val home = AppKit.startMain().homeFragment
        drain()
        // refused: the settings dialog, and no history is read
        val ask = click(home, R.id.iv_record)
        val request = Robolectric.buildActivity(UtilsTransActivity::class.java, ask).setup().get()
        val asked = shadowOf(request).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        // Every requested permission is refused.
        request.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        // The refusal shows a dialog containing a setting view, and no history is loaded into
        // AppConfig.videoHis.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.setting) }
        assertNull(AppConfig.videoHis)
        // This clears anything the refusal started before the permissions are granted.
        drain()
        // granted: the history opens
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        assertEquals("RecordActivity", click(home, R.id.iv_record).component!!.shortClassName.substringAfterLast('.'))
        assertTrue(AppConfig.videoHis != null)
    }

    @Test
    fun continueWatchingBarOpensThePlayerAndHides() {
        // One entry is written to video_his.json before the app starts.
        history(VideoHisBean.HisBean(vod_id = "6", vod_name = "长安夜话"))
        var home = AppKit.startMain().homeFragment
        val bar = home.requireView().findViewById<View>(R.id.conPlayHis)
        waitFor { bar.isShown }
        assertEquals("继续观看：长安夜话", home.requireView().findViewById<TextView>(R.id.tvHis).text.toString())
        drain()
        val player = click(home, R.id.tv_show_his)
        assertEquals("PlayerActivity", player.component!!.shortClassName.substringAfterLast('.'))
        // The player receives the entry's vod id, and the bar hides after opening it.
        assertEquals("6", player.getStringExtra("KEY_VOD_ID"))
        waitFor { bar.visibility == View.GONE }

        // the close icon, a tab change and a scroll of the list hide it too
        val hides = listOf<(HomeFragment) -> Unit>(
                { it.requireView().findViewById<View>(R.id.imgClosHis).performClick() },
                { select(it, "电影") },
                { (it.fragments[0] as HomeChildFragment).requireView().findViewById<RecyclerView>(R.id.recyclerData).scrollBy(0, 200) })
        // Each way of hiding runs on a new MainActivity, because the bar on the old one is already
        // gone.
        for (hide in hides) {
            home = Robolectric.buildActivity(MainActivity::class.java).setup().get().homeFragment
            val shown = home.requireView().findViewById<View>(R.id.conPlayHis)
            // The test waits for more than two list items, so the list has rows to scroll.
            waitFor { shown.isShown && (home.fragments[0] as HomeChildFragment).items.size > 2 }
            hide(home)
            waitFor { shown.visibility == View.GONE }
        }
    }

    @Test
    fun withoutTheStoragePermissionThereIsNoContinueWatchingBar() {
        history(VideoHisBean.HisBean(vod_id = "6", vod_name = "长安夜话"))
        // The file is written, but the denial keeps it from being read.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = AppKit.startMain()
        // After the list has loaded, the bar must still be gone.
        waitFor { (main.homeFragment.fragments[0] as HomeChildFragment).items.size > 2 }
        assertEquals(View.GONE, main.homeFragment.requireView().findViewById<View>(R.id.conPlayHis).visibility)
        assertNull(AppConfig.videoHis)
    }

    @Test
    fun aMoreLinkWithTypeTwentyMovesThePagerToItsTab() {
        val main = AppKit.startMain()
        val child = main.homeFragment.fragments[0] as HomeChildFragment
        val list = child.requireView().findViewById<RecyclerView>(R.id.recyclerData)
        waitFor { child.items.size > 2 }
        // 热门剧集 is a type "20" block that points at type 2 (电视剧)
        val index = child.items.indexOfFirst { it is HomeDataBean.ListDTO && it.title == "热门剧集" }
        // Tapping the block's more link moves the pager to index 2.
        AppKit.row(list, index).findViewById<View>(R.id.ll_more).performClick()
        waitFor { pager(main.homeFragment).currentItem == 2 }
        assertEquals("电视剧", main.homeFragment.currentTabName)
    }

    @Test
    fun offlineTheNoticeAsksToCheckTheNetwork() {
        AppKit.loadConfig()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network and networkConnected false, the home shows the offline notice.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        AppConfig.networkConnected = false
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get().homeFragment
        val notice = home.requireView().findViewById<View>(R.id.rl_no_network)
        assertEquals(View.VISIBLE, notice.visibility)
        notice.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() }
        assertEquals("请检测网络", ShadowToast.getTextOfLatestToast())
        // Tapping the notice shows "请检测网络", and no tabs are built.
        assertEquals(0, tabs(home).tabCount)
    }

    /**
     * Grants both storage permissions, then writes the entries as JSON to video_his.json in the
     * app's external files directory.
     */
    private fun history(vararg entries: VideoHisBean.HisBean) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val his = VideoHisBean()
        entries.forEach { his.addData(it) }
        File(app.getExternalFilesDir(null), "video_his.json").writeText(Gson().toJson(his))
    }

    private fun tabs(home: HomeFragment) = home.requireView().findViewById<TabLayout>(R.id.tab_layout)

    private fun pager(home: HomeFragment) = home.requireView().findViewById<ViewPager2>(R.id.view_page)

    private fun titles(home: HomeFragment) = (0 until tabs(home).tabCount).map { tabs(home).getTabAt(it)!!.text.toString() }

    /**
     * Waits for the recommend page to have more than one item, then returns the titles of its
     * ListDTO blocks in order.
     */
    private fun blockTitles(main: MainActivity): List<String> {
        val child = main.homeFragment.fragments[0] as HomeChildFragment
        waitFor { child.items.size > 1 }
        return child.items.filterIsInstance<HomeDataBean.ListDTO>().map { it.title }
    }

    /**
     * Clicks the tab's view, then waits until the fragment reports that tab as current.
     */
    private fun select(home: HomeFragment, title: String) {
        tabs(home).getTabAt(titles(home).indexOf(title))!!.view.performClick()
        waitFor { home.currentTabName == title }
    }

    /**
     * Polls until the tap's started intent appears, then returns it.
     */
    private fun click(home: HomeFragment, id: Int): Intent {
        home.requireView().findViewById<View>(id).performClick()
        return waitFor { shadowOf(app).nextStartedActivity }
    }

    /**
     * The loop body is empty because each call in the condition already removes one intent.
     */
    private fun drain() {
        while (shadowOf(app).nextStartedActivity != null) {
        }
    }
}
