/*
 * Fetches search suggestions for the typed text and stores the apiData() result in
 * searchListBeans.
 */
package app.search

import app.net.api.ApiServiceFactory
import cn.zalvora.main.page.search.SearchViewModel

suspend fun SearchListCoroutine(viewModel: SearchViewModel, text: String) {
    viewModel.apply {
        searchListBeans.value = ApiServiceFactory.createApiService().getSearchSuggest(text).apiData()
    }
}
