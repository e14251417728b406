/*
 * Fetches a short video's detail. The ID bytes go through JniUtils.encryptByRSAPublicKey and are
 * Base64-encoded without line breaks, and the API response is stored in the model's detail value.
 */
package app.ellatia.listener

import android.util.Base64
import app.net.api.ApiServiceFactory
import cn.zalvora.main.page.ellatia.ShortVideoModel
import com.welvovel.base.BaseApp
import com.wc.mycode.JniUtils

suspend fun loadShortDetail(videoId: String?, model: ShortVideoModel) {
    val encryptedId = JniUtils.encryptByRSAPublicKey(
        BaseApp.getInstance(),
        videoId!!.toByteArray()
    )
    val encoded = Base64.encodeToString(encryptedId, Base64.NO_WRAP)
    model.detail.value =
        ApiServiceFactory.createApiService().getShortDetail(BaseApp.getUniCode(), encoded)
}
