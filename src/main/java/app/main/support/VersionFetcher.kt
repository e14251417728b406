/*
 * Fetches update info for key and channel into appUpdate, then sets countLiveData to version once
 * the fetch returns.
 */
package app.main.support

import app.net.api.ApiServiceFactory
import cn.zalvora.main.page.main.MainViewModel

internal suspend fun VersionFetcher(
    model: MainViewModel,
    key: String,
    channel: String,
    version: Int
) {
    model.appUpdate.value = ApiServiceFactory.createApiService().getAppVersion(key, channel)
        .apiData()
    model.countLiveData.value = version
}
