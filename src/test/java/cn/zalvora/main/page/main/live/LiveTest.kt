package cn.zalvora.main.page.main.live

import android.widget.TextView
import cn.zalvora.main.R
import cn.zalvora.main.page.main.live.LiveKit.names
import cn.zalvora.main.page.main.live.LiveKit.tab
import com.welvovel.base.bean.LiveItemBean
import com.zalvora.video.live.LivePlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testkit.AppKit
import testkit.StubServerRule

/**
 * The home page's 直播 tab (LiveFragment): vod/live per channel group (type 1 to 3), each group's
 * list kept once loaded, a channel opening the live player. Seed: type 1 holds 新闻频道 (two
 * sources) and 电影频道, type 2 都市频道, type 3 nothing.
 */
@RunWith(RobolectricTestRunner::class)
class LiveTest {
    @get:Rule
    val stub = StubServerRule()

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun eachGroupListsItsChannelsAndAChannelOpensThePlayerWithItsSources() {
        AppKit.loadConfig()
        val live = LiveKit.openLiveTab()
        assertEquals(listOf("新闻频道", "电影频道"), names(live))
        assertEquals(listOf("新闻频道", "24小时新闻", "电影频道", "经典电影"), AppKit.texts(LiveKit.list(live)))

        tab(live, R.id.tv_top2).performClick()
        AppKit.waitFor { names(live) == listOf("都市频道") }
        val selected = (tab(live, R.id.tv_top2) as TextView).currentTextColor
        assertEquals(live.resources.getColor(R.color.text_color_7367f0), selected)
        assertEquals(live.resources.getColor(R.color.text_color_999), (tab(live, R.id.tv_top1) as TextView).currentTextColor)

        tab(live, R.id.tv_top1).performClick()
        AppKit.waitFor { names(live) == listOf("新闻频道", "电影频道") }
        LiveKit.list(live).getChildAt(0).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LivePlayerActivity::class.java.name, intent.component!!.className)
        val bean = intent.getParcelableExtra<LiveItemBean>("bean")!!
        assertEquals("新闻频道", bean.title)
        assertEquals(listOf(stub.server.baseUrl + "media/live1/index.m3u8", stub.server.baseUrl + "media/live1b/index.m3u8"), bean.url)
    }

    @Test
    fun aLoadedGroupIsShownFromItsCacheAndAnEmptyGroupIsAskedForAgain() {
        AppKit.loadConfig()
        val live = LiveKit.openLiveTab()
        var answers = 0
        live.mViewModel.lives.observeForever { answers++ }
        tab(live, R.id.tv_top2).performClick()
        AppKit.waitFor { names(live) == listOf("都市频道") }
        assertEquals(2, answers)

        // back to group 1: shown from its cache, with no new request
        tab(live, R.id.tv_top1).performClick()
        AppKit.waitFor { names(live) == listOf("新闻频道", "电影频道") }
        AppKit.idle(2000)
        assertEquals(2, answers)

        // group 3 has no channels: the list empties, nothing is kept, and each visit asks again
        tab(live, R.id.tv_top3).performClick()
        AppKit.waitFor { answers == 3 }
        AppKit.waitFor { names(live).isEmpty() }
        tab(live, R.id.tv_top2).performClick()
        AppKit.waitFor { names(live) == listOf("都市频道") }
        tab(live, R.id.tv_top3).performClick()
        AppKit.waitFor { answers == 4 }
        assertEquals(emptyList<String>(), names(live))
    }
}
