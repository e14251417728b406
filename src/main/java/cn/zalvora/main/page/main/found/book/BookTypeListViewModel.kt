/*
 * Loads book and cartoon lists and rankings from the API service into LiveData for observers. Each
 * loader runs its request inside launch and writes the result into mBookList or mBookTypeList. Set
 * cid, plus category and type for book ranks, before calling. Book loads raise submitting only for
 * page 1, while cartoon loads raise it on every call; both lambdas passed to launch clear it.
 */
package cn.zalvora.main.page.main.found.book

import androidx.lifecycle.MutableLiveData
import app.net.api.ApiServiceFactory
import com.welvovel.base.bean.NovelMianBean
import com.welvovel.base.ui.BaseViewModel

class BookTypeListViewModel :BaseViewModel(){

    var cid = 0;
    var category:Int = 0;
    var type:Int = 0;

    /**
     * Shared by getBookList and getCartoonList, so whichever finishes last holds the value. Each
     * call replaces the list rather than appending to it.
     */
    var mBookList = MutableLiveData<List<NovelMianBean.BannerListBean>>(ArrayList())
    var mBookTypeList = MutableLiveData<List<NovelMianBean.RankBean>>(ArrayList())
    var total = MutableLiveData(1)
    // The page whose request failed.
    val failedPage = MutableLiveData<Int>()

    fun getBookList(pg: Int) {
        launch({
            // Later pages load without toggling submitting.
            if (pg == 1){
                submitting.value = true
            }
            // 每页 15 条
            var result = ApiServiceFactory.createApiService().getBookBannerList(
                pg,
                15,
                cid)
            // Total is published before the page's items.
            total.value = result.total
            mBookList.value = result.apiData()
            if (pg == 1){
                submitting.value = false
            }
        }, {
            if (pg == 1) {
                submitting.value = false

            }
            // A failure while loading page 3 sets failedPage to 3.
            failedPage.value = pg
        })
    }


    fun getBookRank(pg: Int) {
        launch({
            if (pg == 1){
                submitting.value = true
            }
            mBookTypeList.value = ApiServiceFactory.createApiService().getBookRankList(
                pg,
                15,
                cid,
                category,
                type
            ).apiData()
            if (pg == 1){
                submitting.value = false
            }
        }, {
            if (pg == 1) {
                submitting.value = false
            }
        })
    }

    fun getCartoonList(pg: Int) {
        launch({
            submitting.value = true
            mBookList.value  = ApiServiceFactory.createApiService().getCartoonBannerList(
                    pg, cid
                ).apiData()

            submitting.value = false
        }, {
            submitting.value = false
        })
    }


    fun getCartoonRank() {
        launch({
            submitting.value = true
            mBookTypeList.value = ApiServiceFactory.createApiService().getCartoonList(
                cid
            ).apiData()
            submitting.value = false
        }, {
            submitting.value = false
        })
    }
}
