package app.main.spread

import app.net.api.ApiServiceFactory
import cn.zalvora.main.page.main.spread.SpreadViewModel
import com.welvovel.base.AppConfig

suspend fun shareInfoCoroutine(model: SpreadViewModel, shareType: String) {
    // With AppConfig.loginData null, meaning no logged-in user, an empty token is sent.
    model.inviteData.value = ApiServiceFactory.createApiService().getShareInfo(if (AppConfig.loginData != null) AppConfig.loginData!!.token else "", shareType).apiData()
}
