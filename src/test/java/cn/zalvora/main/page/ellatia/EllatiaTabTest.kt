package cn.zalvora.main.page.ellatia

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import cn.zalvora.main.R
import cn.zalvora.main.page.main.MainActivity
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testkit.AppKit
import testkit.AppKit.waitFor
import testkit.StubServerRule

/**
 * The short-drama tab of the main screen (EllatiaFragment): the server's categories as tabs, a
 * grid per category that refreshes and loads more, and the no-network panel.
 */
@RunWith(RobolectricTestRunner::class)
class EllatiaTabTest {
    @get:Rule
    val stub = StubServerRule()

    private fun openTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<RadioButton>(R.id.rb_spread).performClick()
        return main
    }

    /** The names and labels of the grid of the category page at [index], once it has [count] dramas. */
    private fun grid(main: MainActivity, index: Int, count: Int): List<String> {
        val page = main.ellatiaFragment.childFragmentManager.fragments
            .filterIsInstance<EllaTiaItemFragment>().first { it.tag == main.ellatiaFragment.titles[index] }
        val list = page.requireView().findViewById<RecyclerView>(R.id.rv_playletchild)
        waitFor { page.adapter.data.size == count && list.childCount > count }
        return AppKit.texts(list)
    }

    @Test
    fun categoriesAreTabsEachAGridThatLoadsMoreAndRefreshes() {
        AppKit.loadConfig()
        val main = openTab()
        val tabs = main.findViewById<TabLayout>(R.id.tab_ellatia_layout)
        waitFor { tabs.tabCount > 0 }
        assertEquals(listOf("全部", "都市", "古装", "甜宠"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(View.GONE, main.findViewById<View>(R.id.rl_ellatia_gk).visibility)  // a new device has no history

        // 全部: four dramas a page, most watched first; pulling up adds the last two and ends paging
        assertEquals(listOf("重生之我在长安", "全部·全10集", "甜甜的你", "全部·全6集", "总裁的替身", "全部·全8集",
            "宫墙之下", "全部·全6集"), grid(main, 0, 4))
        val all = main.ellatiaFragment.childFragmentManager.fragments.filterIsInstance<EllaTiaItemFragment>()[0]
        val refresh = all.requireView().findViewById<SmartRefreshLayout>(R.id.srl_playletchild)
        refresh.autoLoadMore()
        waitFor { all.adapter.data.size == 6 }
        assertEquals(listOf("重生之我在长安", "甜甜的你", "总裁的替身", "宫墙之下", "逆袭人生", "千金归来"), all.adapter.data.map { it.vod_name })
        waitFor { refresh.state == RefreshState.None }
        assertFalse(refresh.autoLoadMore())  // the last page turned loading more off
        refresh.autoRefresh()
        waitFor { all.adapter.data.size == 4 && all.page == 1 }

        // another category's page holds only its dramas
        tabs.getTabAt(2)!!.select()
        assertEquals(listOf("重生之我在长安", "古装·全10集", "宫墙之下", "古装·全6集"), grid(main, 2, 2))
    }

    @Test
    fun offlineTheTabShowsTheNoNetworkPanelAndLoadsWhenShownAgainOnline() {
        AppKit.loadConfig()
        AppKit.resetAppState()  // a new process (the system restores the main screen) with the saved config
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val main = openTab()
        val panel = main.ellatiaFragment.requireView().findViewById<View>(R.id.rl_no_network)
        waitFor { panel.visibility == View.VISIBLE }
        panel.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "无网络" }

        shadowOf(connectivity).setActiveNetworkInfo(online)
        main.findViewById<RadioButton>(R.id.rb_home).performClick()
        main.findViewById<RadioButton>(R.id.rb_spread).performClick()
        val tabs = main.ellatiaFragment.requireView().findViewById<TabLayout>(R.id.tab_ellatia_layout)
        waitFor { tabs.tabCount == 4 && panel.visibility == View.GONE }
    }
}
