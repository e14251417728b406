/*
 * Checks PlaySourceParser for films and ParserManager for short dramas against a local JDK
 * HttpServer that gives each path one behaviour. /down fails with 500, /refuse returns a
 * well-formed answer with code 0, /good returns an encrypted address built from the posted
 * episode, and /raw returns a bare Base64 address. Every answered request is logged in hits, so
 * tests assert both the result and the order in which parse bases were called. AppConfig.baseUrl
 * is pointed at the server before each test, and results arrive through callbacks that
 * waitForResult collects while idling the main looper.
 */
package play.source

import android.os.Looper
import android.util.Base64
import app.ellatia.parser.ParseCallback
import app.ellatia.parser.ParserManager
import app.playback.url.PlayCallback
import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.wc.mycode.JniKeys
import com.welvovel.base.AppConfig
import com.welvovel.base.bean.PlayerInfoDTO
import com.welvovel.base.bean.ShortVodPlayListDTO
import com.welvovel.base.bean.VodBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** The play-url parsers (films and short dramas) try each parse base of a source in turn before they give up. */
@RunWith(RobolectricTestRunner::class)
class PlaySourceParserTest {
    private lateinit var server: HttpServer
    /**
     * Paths in the order the server answered them, used to prove which parse bases were tried.
     */
    private val hits = ArrayList<String>()
    private lateinit var base: String

    @Before
    fun startParseServer() {
        // Port 0 lets the system pick a free port, which is read back into base below.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/down") { reply(it, 500, "") }
        server.createContext("/refuse") { reply(it, 200, encode(mapOf("code" to 0, "msg" to "no", "random" to "", "url" to ""))) }
        server.createContext("/good") {
            // The posted form value after url= is decoded and turned into a scheme-less address;
            // for example, url=ep1 gives //cdn.test/ep1.m3u8.
            val episode = URLDecoder.decode(String(it.requestBody.readBytes()).substringAfter("url="), "UTF-8")
            reply(it, 200, envelope("//cdn.test/$episode.m3u8"))
        }
        server.createContext("/raw") { reply(it, 200, Base64.encodeToString("http://cdn.test/ep1.m3u8".toByteArray(), Base64.NO_WRAP)) }
        server.start()
        base = "http://127.0.0.1:${server.address.port}"
        AppConfig.baseUrl = "$base/"
    }

    @After
    fun stop() {
        server.stop(0)
    }

    private fun reply(exchange: HttpExchange, status: Int, body: String) {
        hits.add(exchange.requestURI.path)
        val bytes = body.toByteArray()
        // A length of -1 tells HttpExchange that no body follows, which the empty 500 answer from
        // /down relies on.
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    /**
     * Every answer is a JSON object with code, msg, random and url, sent as Base64 without line
     * breaks.
     */
    private fun encode(result: Map<String, Any>) = Base64.encodeToString(Gson().toJson(result).toByteArray(), Base64.NO_WRAP)

    /** What a parse server answers: the play address AES-encrypted under a key sent RSA-wrapped. */
    private fun envelope(url: String): String {
        // The first 16 bytes are the AES key and the last 16 the IV. All 32 are RSA-encrypted with
        // the response public key and sent as random, next to the AES-encrypted address in url.
        val keyAndIv = ByteArray(32) { it.toByte() }
        val rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(JniKeys.RESPONSE_PUBLIC_KEY, Base64.NO_WRAP))))
        val aes = Cipher.getInstance("AES/CBC/PKCS5Padding")
        aes.init(Cipher.ENCRYPT_MODE, SecretKeySpec(keyAndIv, 0, 16, "AES"), IvParameterSpec(keyAndIv, 16, 16))
        return encode(mapOf("code" to 200, "msg" to "ok",
            "random" to Base64.encodeToString(rsa.doFinal(keyAndIv), Base64.NO_WRAP),
            "url" to Base64.encodeToString(aes.doFinal(url.toByteArray()), Base64.NO_WRAP)))
    }

    /**
     * A single episode ep1, with the parse bases given as one comma-separated string.
     */
    private fun source(parse2: String) = VodBean.PlayFromBean(
        from = "test", player_info = VodBean.PlayerInfoBean(parse2 = parse2),
        urls = listOf(VodBean.UrlBean(nid = 1, name = "第1集", url = "ep1")))

    /**
     * Polls for up to 10 s, idling the main looper between short sleeps. It returns at the first
     * result, or at the deadline with whatever is there, possibly nothing.
     */
    private fun waitForResult(results: List<String>) {
        val end = System.currentTimeMillis() + 10_000
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun parse(parse2: String): List<String> {
        val results = ArrayList<String>()
        val parser = PlaySourceParser(source(parse2))
        parser.listener = object : PlayCallback {
            // Each result is recorded as the episode index and the address joined by a space, and
            // a failure as error.
            override fun onUrlReady(url: String, index: Int) { results.add("$index $url") }
            override fun onError() { results.add("error") }
        }
        parser.startParsing(0)
        waitForResult(results)
        return results
    }

    @Test
    fun aFailingParseBaseFallsBackToTheNextOne() {
        // the scheme-less m3u8 address gets "http:"
        assertEquals(listOf("0 http://cdn.test/ep1.m3u8"), parse("$base/down,$base/good/.."))
        assertEquals(listOf("/down", "/good/"), hits)
    }

    @Test
    fun whenEveryParseBaseFailsTheSourceReportsAnError() {
        // Both bases fail, one with 500 and one with code 0, and a single error is reported only
        // after both were tried.
        assertEquals(listOf("error"), parse("$base/down,$base/refuse"))
        assertEquals(listOf("/down", "/refuse"), hits)
    }

    @Test
    fun withoutParseBasesTheEpisodeUrlIsPlayedAsItIs() {
        // With an empty parse2 no request is made and the episode URL ep1 is passed on unchanged.
        assertEquals(listOf("0 ep1"), parse(""))
        assertEquals(emptyList<String>(), hits)
    }

    @Test
    fun aShortDramaParseBaseMarkedRawAnswersWithTheAddressItself() {
        val results = ArrayList<String>()
        // The base ends in /raw/... and is requested at /raw/. Its answer is the plain Base64 of
        // the address instead of an encrypted envelope, and it is delivered decoded.
        val manager = ParserManager(ShortVodPlayListDTO(player_info = PlayerInfoDTO(parse2 = listOf("$base/raw/..."))))
        manager.callback = object : ParseCallback {
            override fun onSuccess(url: String) { results.add(url) }
            override fun onError() { results.add("error") }
        }
        manager.advanceParse("ep1")
        waitForResult(results)
        assertEquals(listOf("http://cdn.test/ep1.m3u8"), results)
        assertEquals(listOf("/raw/"), hits)
    }
}
