/*
 * Fetches the rank type list into the model's homeVodTypes value.
 */
package app.main.support

import app.net.api.ApiServiceFactory
import cn.zalvora.main.page.main.MainViewModel

internal suspend fun RankVodTypesFetcher(model: MainViewModel) {
    model.homeVodTypes.setValue(ApiServiceFactory.createApiService().getVodRankTypes().apiData())
}
