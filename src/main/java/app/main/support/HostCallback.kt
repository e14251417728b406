/*
 * Handles the host lookup response by parsing a HostBean and decrypting its domain. The domain and
 * auth token are stored as preferences and in AppConfig, and jx only as a preference, before
 * AppConfigFetcher is started on the model. Any exception along the way is printed and ends the
 * chain before the config fetch.
 */
package app.main.support

import android.util.Base64
import app.common.DisplayUtils
import app.net.api.HttpClient
import com.blankj.utilcode.util.GsonUtils
import cn.zalvora.main.page.main.MainViewModel
import com.welvovel.base.AppConfig
import com.welvovel.base.BaseApp
import com.welvovel.base.bean.HostBean
import com.wc.mycode.JniUtils
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

internal class HostCallback(private val model: MainViewModel) : HttpClient.HttpCallback {
    override fun onResponse(call: Call, response: Response) {
        try {
            val hos = response.body!!.string()
            val bean = GsonUtils.fromJson(hos, HostBean::class.java)
            // The domain arrives Base64-encoded and RSA-encrypted
            val domain = String(JniUtils.decodeByRSAPrivateKey(BaseApp.getInstance(), Base64.decode(bean.domain, 0)), Charsets.UTF_8)
            DisplayUtils.savePreference(BaseApp.getInstance(), "base_url", domain)
            AppConfig.baseUrl = domain
            DisplayUtils.savePreference(BaseApp.getInstance(), "base_token", bean.auth)
            DisplayUtils.savePreference(BaseApp.getInstance(), "jx", bean.jx)
            AppConfig.baseToken = bean.auth
            val uniCode = BaseApp.getUniCode()
            // The config fetch is launched only after all the new host values are stored.
            this.model.launch2({ AppConfigFetcher(uniCode, model) }, { })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFailure(call: Call, e: IOException) {
    }
}
