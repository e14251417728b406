/*
 * Runs a search page for three kinds of content chosen by searchType (1, 2 and 3), plus a separate
 * short-video search, and exposes results, history and progress as LiveData. Type 1 and the
 * short-video search each run a coroutine through launch and write searchResults. Types 2 and 3
 * hand the keyword to a BookSearchManager, whose SearchHandler posts progress on the main looper
 * into books and loadingState. Every search first calls resetState, so only one job or manager is
 * active at a time. History lists are read from and written back to preferences as JSON, capped at
 * 10 entries with the newest first.
 */
package cn.zalvora.main.page.search

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Base64

import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.Job

import cn.zalvora.main.page.search.searchmanager.Book
import cn.zalvora.main.page.search.searchmanager.BookSearchManager

import com.google.gson.reflect.TypeToken
import com.welvovel.base.AppConfig
import com.welvovel.base.BaseApp
import com.welvovel.base.bean.NewSearchBean
import com.welvovel.base.bean.SearchBean
import com.welvovel.base.bean.SearchListBean
import com.welvovel.base.bean.SearchResultBean
import com.welvovel.base.bean.ShortRecommend
import com.welvovel.base.ui.BaseViewModel
import com.wc.mycode.JniUtils

import app.net.api.ApiServiceFactory
import app.search2.PlaySearchHistory
import app.search2.SearchHistory

import app.common.DisplayUtils
import com.blankj.utilcode.util.GsonUtils

import java.util.ArrayList

class SearchViewModel : BaseViewModel() {
    /**
     * Selects the history key in currentHistoryKey and the branch in startSearch; a value outside
     * 1–3 falls back to the video history key and starts no search at all.
     */
    @JvmField var searchType = 1
    var videoHistory = MutableLiveData<List<String>>(ArrayList())
    var plasyletHistory = MutableLiveData<List<String>>(ArrayList())
    var shortRecommends = MutableLiveData<List<ShortRecommend>>()
    var newSearchBean = MutableLiveData<NewSearchBean>()
    var searchBeans = MutableLiveData<List<SearchBean>>(ArrayList())
    var searchListBeans = MutableLiveData<List<SearchListBean>>(ArrayList())
    var keyword = MutableLiveData<String>()
    /**
     * Holds the coroutine of a type 1 or short-video search so that resetState can cancel it.
     */
    var searchJob: Job? = null
    @JvmField var searchResults = MutableLiveData<List<SearchResultBean>>(ArrayList())

    // 小说/漫画
    var searchManager: BookSearchManager? = null
    /**
     * SearchHandler fills this one Book at a time; startSearch swaps in a fresh empty list before
     * each search.
     */
    @JvmField var books = MutableLiveData<MutableList<Book>>(ArrayList())
    // 0 空闲, 1 搜索中, 2 已结束, 3 已停止
    @JvmField val loadingState = MutableLiveData(0)

    fun refreshVideoHistory() {
        videoHistory.value = SearchHistory.getSearchHistory(currentHistoryKey())
    }

    fun refreshPlasyletHistory() {
        plasyletHistory.value = PlaySearchHistory.getPlaySearchHistory("key_history_plasylet_video")
    }

    // 当前应展示哪条历史
    fun currentHistoryKey(): String {
        return when (searchType) {
            1 -> "key_history_video"
            2 -> "key_history_novel"
            3 -> "key_history_cartoon"
            else -> "key_history_video"
        }
    }

    // 添加历史（按类型去重并限制 10 条）
    fun addSearchHistory(word: String) {
        val key = currentHistoryKey()
        val current = SearchHistory.getSearchHistory(key)
        // Removing the word before trimming keeps duplicates out and bounds the list. With 10
        // stored entries and a new word, index 9 is dropped and the word goes in at 0, leaving 10.
        // If the word was already among the 10, removing it leaves 9, so nothing is trimmed.
        current.remove(word)
        if (current.size >= 10) current.removeAt(9)
        current.add(0, word)
        val json = SearchHistory.getGson().toJson(current)
        DisplayUtils.savePreference(BaseApp.instance, key, json, "sp_search_history")
        // Reloads through currentHistoryKey, so videoHistory shows the current type's list even
        // for novel or comic searches.
        refreshVideoHistory()
    }

    fun addPlasyletHistory(word: String) {
        // Applies the same dedupe-and-cap rule as addSearchHistory, but to the short-video key and
        // its own preference file.
        var current = PlaySearchHistory.getPlaySearchHistory("key_history_plasylet_video")
        current.remove(word)
        if (current.size >= 10) current.removeAt(9)
        current.add(0, word)
        val json = PlaySearchHistory.getGson().toJson(current)
        DisplayUtils.savePreference(
            BaseApp.instance,
            "key_history_plasylet_video",
            json,
            "sp_search_history_plasylet"
        )
        refreshPlasyletHistory()
    }

    // 开始搜索
    fun startSearch(word: String) {
        // Cancels any running search, whatever its type, and returns to idle (0) before the
        // previous results are cleared. Both the job and the manager are released.
        resetState(true)
        keyword.value = word
        searchResults.value = mutableListOf()
        books.value = mutableListOf()
        // 根据 type 分发不同的搜索实现
        when (searchType) {
            1 -> {
                searchJob = launch({
                    loadingState.value = 1
                    val resp =
                        ApiServiceFactory.createApiService().searchVod(word, "1")
                    // Base64-decodes the random and list fields of the response and passes them to
                    // JniUtils.encryptData; the returned bytes are read as UTF-8 JSON into a list
                    // of SearchResultBean.
                    val temp =
                        JniUtils.encryptData(
                            BaseApp.instance,
                            Base64.decode(resp.random, Base64.NO_WRAP),
                            Base64.decode(resp.list, Base64.NO_WRAP)
                        )
                    searchResults.value =
                        GsonUtils.getGson()
                            .fromJson(String(temp, Charsets.UTF_8), object : TypeToken<List<SearchResultBean>>() {}.type)
                    loadingState.value = 2
                }, {
                    // The second block given to launch also sets state 2.
                    loadingState.value = 2
                })
            }

            3 -> {
                // Without a configured site list, the method returns with results already cleared
                // and loadingState left at 0 by resetState.
                val mhSiteList = AppConfig.configBean?.mh_site_list ?: return
                searchManager?.release()
                // Binds a new SearchHandler to this view model for each manager; the manager
                // reports back only through that handler.
                searchManager = BookSearchManager(mhSiteList, word, SearchHandler(this))
                searchManager!!.startSearch()
                return
            }

            2 -> {
                // 小说搜索
                val xsSiteList = AppConfig.configBean?.xs_site_list ?: return
                searchManager?.release()
                searchManager = BookSearchManager(xsSiteList, word, SearchHandler(this))
                searchManager!!.startSearch()
                return
            }
        }
    }

    /**
     * Both values of the flag release everything; the flag only picks the final state. True gives
     * 0 (idle), as both searches here use, and false gives 3 (stopped).
     */
    fun resetState(cancelJob: Boolean) {
        searchJob?.cancel()
        searchManager?.release()
        searchManager = null
        loadingState.value = if (cancelJob) 0 else 3
    }

    // 短视频搜索
    fun startPlasyletSearch(word: String) {
        resetState(true)
        keyword.value = word
        searchResults.value = mutableListOf()
        // resetState cancels any earlier searchJob and search manager, whatever the searchType.
        searchJob = launch({
            loadingState.value = 1
            searchResults.value = ApiServiceFactory.createApiService().searchShort(word).apiData()
            loadingState.value = 2
        }, {
            loadingState.value = 2
        })
    }

    /**
     * Runs on the main looper, so the LiveData assignments in handleMessage happen on the main
     * thread, as setValue requires.
     */
    class SearchHandler(viewModel: SearchViewModel) : Handler(Looper.getMainLooper()) {
        private val viewModel = viewModel
        private val mViewModel: SearchViewModel? by lazy { this.viewModel }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Message codes other than 0, 1 and 2 are ignored.
            when (msg.what) {
                0 ->  // 搜索开始
                    mViewModel?.loadingState?.value = 1

                1 -> {
                    // 每解析完一本书就会回调一次，更新UI
                    val book = msg.obj as Book
                    val list = mViewModel?.books?.value
                    list?.add(book)
                    // The Book is appended to the same list in place; assigning the list back to
                    // books is what notifies observers.
                    mViewModel?.books?.value = list
                }
                2 ->
                    // 搜索结束
                    mViewModel?.loadingState?.value = 2
            }
        }

    }
}
