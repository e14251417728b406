package stubserver

import android.util.Base64
import app.net.api.ApiServiceFactory
import app.net.api.HttpClient
import com.google.gson.Gson
import com.welvovel.base.AppConfig
import com.welvovel.base.BaseApp
import com.welvovel.base.bean.HostBean
import com.wc.mycode.JniUtils
import kotlinx.coroutines.runBlocking
import okhttp3.Call
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/**
 * The app's first calls against the stub server, through the app's own classes: the host list at
 * its fixed address (HttpClient), the domain decrypted with JniUtils, then index/index.
 */
@RunWith(RobolectricTestRunner::class)
class StubServerTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start()
    }

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun hostListThenAppConfig() {
        val body = CompletableFuture<String>()
        HttpClient.getInstance().enqueueGet("https://hosts.example/rsa/auth.json", object : HttpClient.HttpCallback {
            override fun onFailure(call: Call, e: IOException) {
                body.completeExceptionally(e)
            }

            override fun onResponse(call: Call, response: Response) {
                body.complete(response.body!!.string())
            }
        })
        val host = Gson().fromJson(body.get(20, TimeUnit.SECONDS), HostBean::class.java)
        val domain = String(JniUtils.decodeByRSAPrivateKey(BaseApp.getInstance(), Base64.decode(host.domain, 0)), Charsets.UTF_8)
        assertEquals(server.baseUrl, domain)
        AppConfig.baseUrl = domain
        AppConfig.baseToken = host.auth

        val result = runBlocking {
            ApiServiceFactory.createApiService().getAppConfig(BaseApp.getUniCode(), "1", "")
        }
        val config = result.apiData()
        assertEquals(1, config.notice_status)
        assertEquals(3, config.download_times)
        assertTrue(config.ad_list.any { it.position == 1 && it.status == 1 && it.tag.isNotEmpty() })
        assertEquals("xs.example", config.xs_site_list.single().host)
        assertEquals("mh.example", config.mh_site_list.single().host)
    }
}
