package com.welvovel.base.ui

import androidx.lifecycle.MutableLiveData
import app.refresh.LoadState
import com.welvovel.base.bean.ApiListResult

abstract class BaseRefreshViewModel<T> : BaseViewModel() {

    var page: Int = 1

    var startPage: Int = 1

    val items = MutableLiveData<List<T>>(mutableListOf())
    val loadState = MutableLiveData<LoadState>()
    val loading = MutableLiveData<Boolean>()
    val firstPageError = MutableLiveData<Boolean>()

    fun refresh() {
        loading.value = true
        firstPageError.value = false
        launch(
            {
                page = 1
                val result = fetchList()
                items.value = result.list.toMutableList()
                //判断是否加载完 每页条数不一样会有不同效果
                loadState.value = if (result.total < 20) {
                    LoadState.END
                } else {
                    LoadState.COMPLETED
                }
                loading.value = false
                // Runs only on success, after items and loadState are set.
                onResult(result)  // 更新成功回调

            }, {
                loading.value = false
                // page was reset to 1 before fetching, so a failed refresh flags a first-page
                // error.
                firstPageError.value = page == 1
            })
    }

    open fun onResult(result: ApiListResult<T>) {

    }

    //子类实现的获取数据方法
    abstract suspend fun fetchList(): ApiListResult<T>
}
