package app.main.spread

import app.net.api.ApiServiceFactory
import cn.zalvora.main.page.main.spread.SpreadViewModel
import com.welvovel.base.AppConfig

suspend fun shareInfoCoroutine(model: SpreadViewModel, shareType: String) {
    // With AppConfig.d null, meaning no logged-in user, an empty token is sent.
    model.shareInfoLiveData.value = ApiServiceFactory.createApiService().getShareInfo(if (AppConfig.d != null) AppConfig.d!!.token else "", shareType).apiData()
}
