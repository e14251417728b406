/*
 * Holds the novel and comic state for the found page: index data, chapter lists, chapter text, and
 * an auto-scroll tick. Each loader calls BaseViewModel's launch, sets submitting to true, and then
 * either assigns an API result directly or passes a ResultCallback to a book helper. That callback
 * posts the result and clears submitting. When content fails to load, the content LiveData gets a
 * fixed failure message, but when a chapter list fails, the old list stays. Auto-scroll ticks only
 * while autoScrollOpening is true, so set it before calling autoScroll and clear it to stop.
 */
package cn.zalvora.main.page.main.found

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData

import cn.zalvora.main.page.main.found.book.Chapter
import cn.zalvora.main.page.main.found.book.ResultCallback
import cn.zalvora.main.page.main.found.book.getBookChapters
import cn.zalvora.main.page.main.found.book.getBookChapters2
import cn.zalvora.main.page.main.found.book.getChapterContent
import cn.zalvora.main.page.main.found.book.getChapterContent2
import cn.zalvora.main.page.search.searchmanager.Book
import cn.zalvora.main.page.search.searchmanager.RuleLabelBean

import com.welvovel.base.AppConfig
import com.welvovel.base.bean.NovelMianBean
import com.welvovel.base.ui.BaseViewModel

import app.net.api.ApiServiceFactory

class BookViewModel : BaseViewModel() {

    var novelMianBean = MutableLiveData<NovelMianBean>()
    var comicsMianBean = MutableLiveData<NovelMianBean>()


    /**
     * Both chapter lists start empty, so observers get a non-null list before any load finishes.
     */
    var comicsChapterList = MutableLiveData<List<Chapter>>(mutableListOf())
    var novelChapterList = MutableLiveData<List<Chapter>>(mutableListOf())

    var comicsChapterContent = MutableLiveData<String>()

    /**
     * Volatile, so the worker loop in autoScroll sees a false written from the UI thread and
     * exits.
     */
    @Volatile
    var autoScrollOpening: Boolean = false

    var notifyUi = MutableLiveData<Boolean>()

    /**
     * Each call starts its own thread, so two calls while the flag is open give two tickers and
     * twice as many notifications.
     */
    fun autoScroll() {
        Thread {
            while (autoScrollOpening) {
                try {
                    // The +1 keeps a speed of 0 at a 1 ms sleep; a speed of 49 gives 50 ms, about
                    // 20 ticks a second.
                    Thread.sleep((AppConfig.setting!!.autoScrollSpeed + 1).toLong())
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                // postValue works from this worker thread, and posts made before the main thread
                // runs are merged into one delivery.
                notifyUi.postValue(true)
            }
        }.start()


    }

    /**
     * 获取主界面数据
     */
    fun getBookMian() {
        // errorHandler clears submitting so the busy state does not stick, and novelMianBean keeps
        // its previous value.
        launch(block = {
            submitting.value = true
            novelMianBean.value = ApiServiceFactory.createApiService().getBookIndex().apiData();
            submitting.value = false
        }, errorHandler = { throwable ->
            submitting.value = false
        })
    }

    fun getCartoonMian() {
        launch(block = {
            submitting.value = true
            comicsMianBean.value = ApiServiceFactory.createApiService().getCartoon().apiData();
            submitting.value = false
        }, errorHandler = { throwable ->
            submitting.value = false
        })
    }

    fun getChapterContent(
        chapter: Chapter,
        content_rule: String,
    ) {
        // submitting is cleared inside the callback rather than after the call, because the
        // content arrives later through ResultCallback.
        launch(block = {
            submitting.value = true
            getChapterContent2(chapter.url, content_rule, object : ResultCallback {
                override fun onError(e: Exception?) {
                    comicsChapterContent.postValue("章节内容获取失败")
                    submitting.postValue(false)
                }

                override fun onFinish(result: Any?, textCode: Int) {
                    val str = result as String
                    // An empty string is shown as the failure message, so the reader never
                    // displays a blank page.
                    comicsChapterContent.postValue(if (TextUtils.isEmpty(str)) "章节内容获取失败" else str)
                    submitting.postValue(false)
                }
            })
        }, errorHandler = { throwable ->
            comicsChapterContent.postValue("章节内容获取失败")
            submitting.value = false
        })
    }

    var novelChapterContent = MutableLiveData<String>()

    fun getChapterContentNovel(chapter: Chapter, content_rule: String, flag: Boolean = true) {
        launch(block = {
            submitting.value = true
            getChapterContent(chapter.url, content_rule, object : ResultCallback {
                override fun onError(e: Exception?) {
                    novelChapterContent.postValue("章节内容获取失败")
                    submitting.postValue(false)
                }

                override fun onFinish(result: Any?, textCode: Int) {
                    val str = result as String
                    novelChapterContent.postValue(if (TextUtils.isEmpty(str)) "章节内容获取失败" else str)
                    submitting.postValue(false)
                }
            })
        }, errorHandler = { throwable ->
            novelChapterContent.postValue("章节内容获取失败")
            submitting.postValue(false)
        })
    }

    fun getComicsInfo(
        resultLinkPrefix: String?,
        bean: Book,
        ruleLabelBean: RuleLabelBean,
    ) {
        launch(block = {
            submitting.value = true
            getBookChapters2(resultLinkPrefix!!, bean, ruleLabelBean, object : ResultCallback {
                override fun onError(e: Exception?) {
                    submitting.postValue(false)
                }

                override fun onFinish(result: Any?, textCode: Int) {
                    // onFinish expects an ArrayList of Chapter; onError posts nothing, so the
                    // previous comics list stays visible.
                    val list = result as java.util.ArrayList<Chapter>
                    comicsChapterList.postValue(list)
                    submitting.postValue(false)
                }
            })

        }, errorHandler = { throwable ->
            submitting.value = false
        })
    }

    fun getNovelInfo(
        resultLinkPrefix: String?,
        bean: Book,
        ruleLabelBean: RuleLabelBean,
    ) {
        launch(block = {
            submitting.value = true
            getBookChapters(resultLinkPrefix!!, bean, ruleLabelBean, object : ResultCallback {
                override fun onError(e: Exception?) {
                    submitting.postValue(false)
                }

                override fun onFinish(result: Any?, textCode: Int) {
                    val list = result as java.util.ArrayList<Chapter>
                    novelChapterList.postValue(list)
                    submitting.postValue(false)
                }
            })
        }, errorHandler = { throwable ->
            submitting.value = false
        })
    }


}
