/*
 * Fetches short recommendations and stores the apiData() result in the view model's
 * shortRecommends.
 */
package app.search

import app.net.api.ApiServiceFactory
import cn.zalvora.main.page.search.SearchViewModel

suspend fun SearchShortRecommendCoroutine(viewModel: SearchViewModel) {
    viewModel.shortRecommends.value = ApiServiceFactory.createApiService().getShortRecommend().apiData()
}
