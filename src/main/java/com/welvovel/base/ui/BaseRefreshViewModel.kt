/*
 * Pages a list for a screen: refresh reloads page 1 and replaces items, loadMore advances page and
 * appends, each running the subclass's fetchList through launch and publishing results through
 * LiveData.
 */
package com.welvovel.base.ui

import androidx.lifecycle.MutableLiveData
import app.refresh.LoadMoreSuspendLambda
import app.refresh.LoadState
import com.welvovel.base.bean.ApiListResult

abstract class BaseRefreshViewModel<T> : BaseViewModel() {

    /**
     * Page fetchList should request; loadMore increments it before fetching.
     */
    @JvmField
    var page: Int = 1

    var startPage: Int = 1

    @JvmField
    val items = MutableLiveData<List<T>>(mutableListOf())
    @JvmField
    val loadState = MutableLiveData<LoadState>()
    @JvmField
    val loading = MutableLiveData<Boolean>()
    @JvmField
    val firstPageError = MutableLiveData<Boolean>()

    fun refresh() {
        loading.value = true
        firstPageError.value = false
        launch(
            {
                page = 1
                val result = fetchList()
                // Replaces rather than appends, so refresh drops earlier pages.
                items.value = result.list.toMutableList()
                //判断是否加载完 每页条数不一样会有不同效果
                loadState.value = if (result.total < 20) {
                    // Total 12 gives END; total 20 or more allows loadMore.
                    LoadState.END
                } else {
                    LoadState.COMPLETED
                }
                loading.value = false
                onResult(result)  // 更新成功回调

            }, {
                loading.value = false
                // Set only if page is 1 at failure.
                firstPageError.value = page == 1
            })
    }

    /**
     * Appends the next page; the last page (or an empty one) ends loading more.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadMore() {
        launch(
            {
                page++
                val result = fetchList()
                items.value = items.value.orEmpty() + result.list
                // Page 3 of pagecount 3 gives END; page 2 gives COMPLETED.
                loadState.value = if (result.list.isEmpty() || page >= result.pagecount) {
                    LoadState.END
                } else {
                    LoadState.COMPLETED
                }
            }, LoadMoreSuspendLambda(this, null) as suspend (Exception) -> Unit
        )
    }

    /**
     * Runs only after a successful refresh, not loadMore.
     */
    open fun onResult(result: ApiListResult<T>) {

    }

    //子类实现的获取数据方法
    abstract suspend fun fetchList(): ApiListResult<T>
}
