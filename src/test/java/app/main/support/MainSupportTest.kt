package app.main.support

import android.app.Activity
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.TextView
import app.common.DisplayUtils
import cn.zalvora.main.R
import cn.zalvora.main.page.main.MainViewModel
import com.welvovel.base.AppConfig
import com.welvovel.base.bean.AppUpdateBean
import com.wc.mycode.JniKeys
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

@RunWith(RobolectricTestRunner::class)
class MainSupportTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun aRequiredUpdateCannotBePutOff() {
        val dialog = UpdateDialog(activity(), AppUpdateBean(version = "v2", type = 2, is_required = 1))
        dialog.show()
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals(View.GONE, dialog.findViewById<TextView>(R.id.tvUpdate).visibility)

        val optional = UpdateDialog(activity(), AppUpdateBean(version = "v2", type = 2, is_required = 0))
        optional.show()
        assertTrue(shadowOf(optional).isCancelable)
        assertEquals("以后再说", optional.findViewById<TextView>(R.id.tvUpdate).text.toString())
    }

    @Test
    fun noticeTextBetweenDollarsIsALinkAndTheTitleShows() {
        val dialog = NoticeDialog(activity(), "访问 $10.0.0.1$ 查看", "公告标题")
        dialog.show()
        val notice = dialog.findViewById<TextView>(R.id.tvNotice)
        assertEquals("访问 10.0.0.1 查看", notice.text.toString())
        assertEquals("公告标题", dialog.findViewById<TextView>(R.id.tvNoticeTittle).text.toString())

        NoticeDialog.LinkSpan("10.0.0.1", 0, 8).onClick(notice)
        assertEquals("http://10.0.0.1", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun theHostListDomainIsDecryptedIntoTheBaseUrl() {
        val key = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(Base64.decode(JniKeys.RESPONSE_PUBLIC_KEY, Base64.NO_WRAP)))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, key) }
        val domain = Base64.encodeToString(cipher.doFinal("http://127.0.0.1:9/".toByteArray()), Base64.NO_WRAP)
        val request = Request.Builder().url("https://hosts.example/rsa/auth.json").build()
        val response = Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body("""{"domain":"$domain","auth":"base-token","jx":"jx-1"}""".toResponseBody()).build()

        HostCallback(MainViewModel()).onResponse(OkHttpClient().newCall(request), response)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("http://127.0.0.1:9/", AppConfig.baseUrl)
        assertEquals("base-token", AppConfig.baseToken)
        assertEquals("http://127.0.0.1:9/", DisplayUtils.getPreference(app, "base_url", ""))
        assertEquals("jx-1", DisplayUtils.getPreference(app, "jx", ""))
    }
}
