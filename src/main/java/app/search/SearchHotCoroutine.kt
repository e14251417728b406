/*
 * Loads hot searches for the view model's searchType.
 */
package app.search

import app.net.api.ApiServiceFactory
import cn.zalvora.main.page.search.SearchViewModel

suspend fun SearchHotCoroutine(viewModel: SearchViewModel) {
    viewModel.apply {
        // A searchType of 1 uses getHotSearch and fills searchBeans; every other value uses
        // getNewHotSearch and fills newSearchBean.
        if (searchType != 1) {
            newSearchBean.value = ApiServiceFactory.createApiService().getNewHotSearch(searchType).apiData()
        } else {
            searchBeans.value = ApiServiceFactory.createApiService().getHotSearch(searchType).apiData()
        }
    }

}
