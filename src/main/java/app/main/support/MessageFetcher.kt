package app.main.support

import app.net.api.ApiServiceFactory
import cn.zalvora.main.page.main.MainViewModel

internal suspend fun MessageFetcher(model: MainViewModel) {
    // Replaces model.message with the fetched result on every call.
    model.message.setValue(ApiServiceFactory.createApiService().fetchMessage().apiData())
}
