/*
 * Drives the home tab's recommend page (HomeChildFragment) and its category pages
 * (HomeChild2Fragment) under Robolectric, against the server that StubServerRule provides. Each
 * test starts MainActivity through AppKit. recommend() then waits until the page's items hold the
 * like grid, and assertions read either page.items directly or rows bound through AppKit.row. Taps
 * are checked by polling the shadow application's queue of started activities. drain() empties
 * that queue first, so a start left over from launch is not read as the tap's result. kinds() maps
 * items to a block title, "Ad" or "banner", so the row order compares as plain strings.
 */
package cn.zalvora.main.page.main.home

import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.zalvora.main.R
import cn.zalvora.main.page.main.MainActivity
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.welvovel.base.AppConfig
import com.welvovel.base.bean.HomeDataBean
import com.welvovel.base.bean.HomePageDataBean
import com.welvovel.base.bean.HomeZhuiBean
import com.youth.banner.Banner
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
import testkit.AppKit
import testkit.AppKit.waitFor
import testkit.StubServerRule

/**
 * The recommend page (HomeChildFragment) and a category page (HomeChild2Fragment) of the home tab,
 * from the start, against the server's vod/category and vod/like_list.
 */
@RunWith(RobolectricTestRunner::class)
class RecommendPageTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * A getter, so every read fetches the application of the test now running rather than one kept
     * from an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun recommendPageShowsBannerBlocksRowsAndTheLikeGridWithListAds() {
        // By the time recommend() returns, the like grid is in the items, so every block below is
        // already loaded.
        val page = recommend(AppKit.startMain())
        // list ads (position 23) go between the rows, from the third on
        assertEquals(listOf("banner", "热播电影", "热门剧集", "动漫精选", "综艺推荐", "精选推荐"), kinds(page).filter { it != "Ad" })
        // The banner sits at 0 and 热播电影 at 1, so the first list ad lands at index 2, ahead of
        // 热门剧集.
        assertEquals("Ad", kinds(page)[2])
        // With five block rows and no two ads adjacent (next line), three or more ads means they
        // are spread across the list and not bunched at one spot.
        assertTrue(kinds(page).count { it == "Ad" } >= 3)
        assertFalse(kinds(page).zipWithNext().any { it.first == "Ad" && it.second == "Ad" })
        // Slides with vod_id 0 are dropped so the check holds whether or not a banner ad slide was
        // inserted on this start.
        assertEquals(listOf("长安夜话", "免责声明", "星际归途", "用户公约"), page.bannerHolder.banner.filter { it.vod_id != 0 }.map { it.vod_name })
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerData)
        // Row 0 is the header that holds the banner; its title view shows the first slide's name.
        assertEquals("长安夜话", AppKit.row(list, 0).findViewById<TextView>(R.id.banner_title).text.toString())
        // names() binds each position of the block's inner list and reads tv_vod_name, so this
        // checks what is shown and not only the data.
        assertEquals(listOf("星际归途", "雨夜追踪", "夏日来信", "笑林大会", "钢铁守望", "山海行者"), names(row(page, "热播电影")))
        // Index 2 is the first ad, and its bound row carries the text "Ad".
        assertTrue(AppKit.texts(AppKit.row(list, 2)).contains("Ad"))
        assertEquals(listOf("周末去哪儿", "今晚说点啥"), names(row(page, "综艺推荐")))
        val like = row(page, "精选推荐")
        assertEquals("精选推荐", like.findViewById<TextView>(R.id.type_title).text.toString())
        // The like grid comes from vod/like_list and reuses the block layout, so names() reads it
        // the same way.
        assertEquals(listOf("火种少年", "长安夜话", "星际归途", "第七个房间", "夏日来信", "云上小镇"), names(like))
    }

    @Test
    fun theStoredPageGetsTheBannerAdAndAdsStayOffWhereTheirPositionsAreOff() {
        // The first start fetches and stores the page; its result is discarded.
        recommend(AppKit.startMain())
        // the next start shows the stored page at once, so the banner ad (position 5) finds it and
        // takes the second slide
        val again = recommend(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        // The banner ad slide is inserted at index 1 with an empty vod_name, which pushes 免责声明 to
        // index 2.
        assertEquals(listOf("长安夜话", "", "免责声明", "星际归途", "用户公约"), again.bannerHolder.banner.map { it.vod_name })
        // adView is set only once the banner ad has loaded into the holder.
        assertTrue(again.bannerHolder.adView != null)
        assertTrue(kinds(again).contains("Ad"))
        // the ad's slide has no video: a tap opens nothing
        drain()
        val header = AppKit.row(again.requireView().findViewById(R.id.recyclerData), 0)
        // Slide 1 is the ad slide. expectOpen = false makes slide() idle and return whatever is
        // queued, so null means the tap started nothing.
        assertNull(slide(header.findViewById(R.id.banner), 1, expectOpen = false))

        // config.copy keeps every other ad entry as it was and sets status 0 on positions 5
        // (banner) and 23 (list) alone.
        val config = AppConfig.configBean!!
        AppConfig.configBean = config.copy(ad_list = config.ad_list.map { if (it.position == 5 || it.position == 23) it.copy(status = 0) else it })
        // A third start reads the edited configBean, so neither ad kind is placed this time.
        val off = recommend(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        // With position 23 off, kinds() shows the block titles alone, with no "Ad" between them.
        assertEquals(listOf("banner", "热播电影", "热门剧集", "动漫精选", "综艺推荐", "精选推荐"), kinds(off))
        assertNull(off.bannerHolder.adView)
        // Four slides: the ad slide from the second start is not inserted.
        assertEquals(4, off.bannerHolder.banner.size)
    }

    @Test
    fun bannerSlidesOpenByJumpTypeAndTheMenuRowOpensTheLibraryAndRanking() {
        val main = AppKit.startMain()
        val page = recommend(main)
        val header = AppKit.row(page.requireView().findViewById(R.id.recyclerData), 0)
        val banner = header.findViewById<Banner<HomeDataBean.BannerDTO, *>>(R.id.banner)
        // The startup run may leave started activities queued, and each slide() below would pick
        // up the first of them.
        drain()
        // jump type 0 plays the video, 1 opens the page in the app, 2 in the browser
        val slides = page.bannerHolder.banner.map { it.vod_name }
        // Slide 0 (长安夜话) has jump type 0, so it starts the player with its vod id, "6", in
        // KEY_VOD_ID.
        assertEquals("6", slide(banner, 0)!!.getStringExtra("KEY_VOD_ID"))
        // Positions are looked up by name in the page's own banner list, so they stay right if
        // slides are reordered or an ad slide is added.
        val inApp = slide(banner, slides.indexOf("用户公约"))!!
        // Only the last part of the class name is compared, so the package of ExemptionActivity2
        // doesn't matter.
        assertEquals("ExemptionActivity2", inApp.component!!.shortClassName.substringAfterLast('.'))
        assertEquals("用户公约", inApp.getStringExtra("stringTitle"))
        // Jump type 1 passes the slide's page address in the url extra, and its title in
        // stringTitle.
        assertEquals("https://docs.example/urls/app/yhgy.html", inApp.getStringExtra("url"))
        val browser = slide(banner, slides.indexOf("免责声明"))!!
        // Jump type 2 starts a plain ACTION_VIEW on the page address, leaving the choice of
        // browser to the system.
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://docs.example/urls/app/mzsm.html", browser.dataString)

        assertEquals("电影", click(header, R.id.menu1).getStringExtra("type_title"))
        val us = click(header, R.id.menu3)
        // menu3 passes three extras: the 电视剧 title, the 美国 area, and the mei_os_han flag set to
        // true.
        assertEquals(listOf("电视剧", "美国", true), listOf(us.getStringExtra("type_title"), us.getStringExtra("area"), us.getBooleanExtra("mei_os_han", false)))
        assertEquals("韩国", click(header, R.id.menu4).getStringExtra("area"))
        // menu2 starts no activity. It switches MainActivity to the ranking tab, so the test waits
        // on the radio button instead of the started-activity queue.
        header.findViewById<View>(R.id.menu2).performClick()
        waitFor { main.findViewById<RadioButton>(R.id.rb_rank).isChecked }
        // The identity check proves the shown fragment is the activity's own rankingActivity
        // instance and not a new one.
        assertTrue(main.currentFragment === main.rankingActivity)
    }

    @Test
    fun blocksPageSixAtATimeAndTheirItemsOpenThePlayer() {
        val page = recommend(AppKit.startMain())
        drain()
        val block = row(page, "热播电影")
        // rl_huanyihuan loads the block's next page of six.
        block.findViewById<View>(R.id.rl_huanyihuan).performClick()
        // The next page holds two entries. takeIf gives null until the rebound list shows exactly
        // two, so waitFor keeps polling until then.
        assertEquals(listOf("街角面包店", "深海回声"), waitFor { names(row(page, "热播电影")).takeIf { it.size == 2 } })
        row(page, "热播电影").findViewById<View>(R.id.rl_huanyihuan).performClick()
        // Another tap shows a full page of six again.
        assertEquals(6, waitFor { names(row(page, "热播电影")).takeIf { it.size == 6 } }.size)

        val more = click(row(page, "热播电影"), R.id.ll_more)
        // The 热播电影 block's ll_more opens VideoAllActivity with cs 全部 and type_title 推荐.
        assertEquals(listOf("VideoAllActivity", "全部", "推荐"), listOf(more.component!!.shortClassName.substringAfterLast('.'), more.getStringExtra("cs"), more.getStringExtra("type_title")))
        // The 综艺推荐 block is laid out with tv_more rather than ll_more, but it leads to the same
        // screen.
        assertEquals("VideoAllActivity", click(row(page, "综艺推荐"), R.id.tv_more).component!!.shortClassName.substringAfterLast('.'))
        assertEquals("1", item(row(page, "热播电影"), 0).getStringExtra("KEY_VOD_ID"))
        // item() taps one inner row and returns the Intent it started; each block's items carry
        // their own vod id.
        assertEquals("12", item(row(page, "综艺推荐"), 1).getStringExtra("KEY_VOD_ID"))
        assertEquals("9", item(row(page, "精选推荐"), 0).getStringExtra("KEY_VOD_ID"))
    }

    @Test
    fun pullToRefreshFetchesThePageAgainWithTheFollowingRowOnceLoggedIn() {
        val page = recommend(AppKit.startMain())
        // Logged out, the page has no HomeZhuiBean (the 你正在追 row).
        assertFalse(page.items.any { it is HomeZhuiBean })
        AppKit.login()
        // login() may start activities; they are cleared so item() below reads the zhui row's
        // start.
        drain()
        // the like row comes after the refreshed page: the list is told of it
        var likeRowShown = false
        // The observer is registered before refreshing. It records whether, on a whole-list
        // change, the like grid was last and the zhui row was present, which proves the adapter
        // was told after both arrived.
        page.adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { likeRowShown = page.items.lastOrNull() is HomePageDataBean && page.items.any { it is HomeZhuiBean } }
        })
        // autoRefresh drives the pull-to-refresh path, which fetches the page again and, once
        // logged in, the following row.
        page.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        waitFor { page.items.any { it is HomeZhuiBean } }
        waitFor { page.items.lastOrNull() is HomePageDataBean }
        assertTrue(likeRowShown)
        // The zhui row's position is found by type, because its index depends on how many ads went
        // in before it.
        val zhui = AppKit.row(page.requireView().findViewById(R.id.recyclerData), page.items.indexOfFirst { it is HomeZhuiBean })
        assertEquals("你正在追", zhui.findViewById<TextView>(R.id.type_title).text.toString())
        // Each followed video shows its name and a 看到第N集 progress line.
        assertTrue(AppKit.texts(zhui).containsAll(listOf("长安夜话", "看到第3集", "星际归途", "看到第1集")))
        assertEquals("6", item(zhui, 0).getStringExtra("KEY_VOD_ID"))
    }

    @Test
    fun categoryPagesShowTheirFiltersBannerAndBlocks() {
        val main = AppKit.startMain()
        val tabs = main.homeFragment.requireView().findViewById<TabLayout>(R.id.tab_layout)
        // Tab 1 is the 电影 category; the click creates and shows fragments[1].
        tabs.getTabAt(1)!!.view.performClick()
        val films = main.homeFragment.fragments[1] as HomeChild2Fragment
        // The test waits until items holds more than one entry, which is read as the category's
        // blocks having arrived.
        waitFor { films.items.size > 1 }
        val view = films.requireView()
        // tv_type1 and tv_type2 show the category's first two filters.
        assertEquals(listOf("动作", "喜剧"), listOf(R.id.tv_type1, R.id.tv_type2).map { view.findViewById<TextView>(it).text.toString() })
        // As on the recommend page, slides with vod_id 0 are left out.
        assertEquals(listOf("免责声明", "星际归途"), films.bannerData.banner.filter { it.vod_id != 0 }.map { it.vod_name })
        assertEquals(listOf("科幻大片", "全部电影"), films.items.filterIsInstance<HomeDataBean.ListDTO>().map { it.title })
        drain()
        // tv_type1 opens the list with the filter in cs and the category in type_title.
        val filter = click(view, R.id.tv_type1)
        assertEquals(listOf("动作", "电影"), listOf(filter.getStringExtra("cs"), filter.getStringExtra("type_title")))
        assertEquals("电影", click(view, R.id.to_all).getStringExtra("type_title"))
        // ll_search passes type 1 for this category.
        assertEquals(1, click(view, R.id.ll_search).getIntExtra("type", 0))
        val list = view.findViewById<RecyclerView>(R.id.recycler)
        val scifi = AppKit.row(list, films.items.indexOfFirst { it is HomeDataBean.ListDTO && it.title == "科幻大片" })
        // A block's ll_more passes the block's own filter (科幻) and the category name.
        assertEquals(listOf("科幻", "电影"), click(scifi, R.id.ll_more).let { listOf(it.getStringExtra("cs"), it.getStringExtra("type_title")) })
        assertEquals("1", item(scifi, 0).getStringExtra("KEY_VOD_ID"))

        // a category without banners (综艺) still shows its blocks
        tabs.getTabAt(4)!!.view.performClick()
        val shows = main.homeFragment.fragments[4] as HomeChild2Fragment
        waitFor { shows.items.size > 1 }
        assertEquals(listOf("真人秀", "脱口秀"), listOf(R.id.tv_type1, R.id.tv_type2).map { shows.requireView().findViewById<TextView>(it).text.toString() })
        assertEquals(listOf("本周综艺"), shows.items.filterIsInstance<HomeDataBean.ListDTO>().map { it.title })
    }

    private fun recommend(main: MainActivity): HomeChildFragment {
        // Index 0 of homeFragment.fragments is the recommend page.
        val page = main.homeFragment.fragments[0] as HomeChildFragment
        // The like grid comes last, so its arrival marks the page as loaded. AppKit.idle(1000)
        // then lets queued work run before the caller reads items.
        waitFor { page.items.any { it is HomePageDataBean } }
        AppKit.idle(1000)
        return page
    }

    /**
     * Any item that isn't a block, ad or like grid is reported as "banner", so an unexpected type
     * would also read as banner.
     */
    private fun kinds(page: HomeChildFragment) = page.items.map {
        when (it) {
            is HomeDataBean.ListDTO -> it.title
            is HomeDataBean.ListDTO2 -> it.title
            is TTFeedAd -> "Ad"
            is HomePageDataBean -> "精选推荐"
            else -> "banner"
        }
    }

    /** The row of the block titled [title], bound on screen. */
    private fun row(page: HomeChildFragment, title: String): View {
        // indexOfFirst gives -1 when no block has that title. 精选推荐 matches the HomePageDataBean
        // because that item has no title field of its own.
        val index = page.items.indexOfFirst {
            (it is HomeDataBean.ListDTO && it.title == title) || (it is HomeDataBean.ListDTO2 && it.title == title)
                    || (it is HomePageDataBean && title == "精选推荐")
        }
        // AppKit.row binds the position on screen so its child views can be read.
        return AppKit.row(page.requireView().findViewById(R.id.recyclerData), index)
    }

    /** The names shown in a row's inner list. */
    private fun names(row: View): List<String> {
        // Each block row holds its entries in an inner RecyclerView, recycler_zzz.
        val inner = row.findViewById<RecyclerView>(R.id.recycler_zzz)
        // The count comes from the inner adapter, and every position is bound in turn so its
        // tv_vod_name can be read.
        return (0 until inner.adapter!!.itemCount).map { AppKit.row(inner, it).findViewById<TextView>(R.id.tv_vod_name).text.toString() }
    }

    private fun item(row: View, position: Int): Intent {
        // Taps the inner row at position and waits for the activity it starts.
        AppKit.row(row.findViewById(R.id.recycler_zzz), position).performClick()
        return waitFor { shadowOf(app).nextStartedActivity }
    }

    /** Shows slide [index] of the banner and taps it. */
    private fun slide(banner: Banner<HomeDataBean.BannerDTO, *>, index: Int, expectOpen: Boolean = true): Intent? {
        // The pager position is one ahead of the slide index, so slide 0 is shown at pager
        // position 1; false skips the scroll animation.
        banner.setCurrentItem(index + 1, false)
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child.
        val pages = banner.viewPager2.getChildAt(0) as RecyclerView
        // The test waits until the current position's page is bound, then taps it.
        waitFor { pages.findViewHolderForAdapterPosition(banner.currentItem) }.itemView.performClick()
        // Where a tap should start nothing, waiting on the queue would never end, so the test
        // idles once and returns what is there, possibly null.
        if (!expectOpen) {
            AppKit.idle()
            return shadowOf(app).nextStartedActivity
        }
        return waitFor { shadowOf(app).nextStartedActivity }
    }

    /**
     * Clicks the view with that id inside view and returns the Intent of the activity it starts.
     */
    private fun click(view: View, id: Int): Intent {
        view.findViewById<View>(id).performClick()
        return waitFor { shadowOf(app).nextStartedActivity }
    }

    /**
     * Each nextStartedActivity call removes one entry, so the loop ends once the queue is empty.
     */
    private fun drain() {
        while (shadowOf(app).nextStartedActivity != null) {
        }
    }
}
