package stubserver

import cn.zalvora.main.page.main.MainViewModel
import com.welvovel.base.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testkit.AppKit
import testkit.StubServerRule

/**
 * The app's first calls against the stub server, through the app's own classes: HostFetcher gets
 * the host list at its fixed address, HostCallback decrypts the domain, AppConfigFetcher loads
 * index/index into AppConfig.
 */
@RunWith(RobolectricTestRunner::class)
class StubServerTest {
    @get:Rule
    val stub = StubServerRule()

    @Test
    fun hostListThenAppConfig() {
        AppConfig.networkConnected = true
        val model = MainViewModel()
        model.hostGet()
        AppKit.waitFor { model.needRefresh.value }
        assertEquals(stub.server.baseUrl, AppConfig.baseUrl)
        val config = AppConfig.configBean!!
        assertEquals(1, config.notice_status)
        assertEquals(3, config.download_times)
        assertTrue(config.ad_list.any { it.position == 1 && it.status == 1 && it.tag.isNotEmpty() })
        assertEquals("xs.example", config.xs_site_list.single().host)
        assertEquals("mh.example", config.mh_site_list.single().host)
    }
}
