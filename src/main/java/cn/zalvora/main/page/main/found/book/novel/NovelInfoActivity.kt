/*
 * Shows one book's detail page and keeps its stored chapter list in step with a freshly fetched
 * one. The Book arrives through the intent extra, and its source picks a site config whose
 * list_rule JSON is parsed and passed, with the book, to BookViewModel.getNovelInfo. Cached
 * chapters are first read from the local database into mChapters, which also backs the adapter.
 * When the view model publishes a non-empty chapter list, stored rows are updated, inserted or
 * trimmed to match, and the book is saved again. Clicks on collect, read and chapter rows change
 * the shared bean before saving it or opening the reader.
 */
package cn.zalvora.main.page.main.found.book.novel

import android.content.Context
import android.content.Intent
import android.text.Html
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.util2.ImageLoader

import cn.zalvora.main.R
import cn.zalvora.main.page.main.found.BookViewModel
import cn.zalvora.main.page.main.found.book.Chapter
import cn.zalvora.main.page.main.found.book.book_dp.BookManager
import cn.zalvora.main.page.search.searchmanager.Book
import cn.zalvora.main.page.search.searchmanager.RuleLabelBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvovel.base.AppConfig
import com.welvovel.base.bean.BookSiteBean
import com.welvovel.base.ui.BaseVmActivity

import com.blankj.utilcode.util.GsonUtils

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NovelInfoActivity : BaseVmActivity<BookViewModel>() {

    companion object {
        /**
         * Extra key under which start stores the Book and initView reads it back as a
         * Serializable.
         */
        val KEY_DATA = "data"

        fun start(context: Context, bean: Book) {
            context.startActivity(
                Intent(context, NovelInfoActivity::class.java).apply {
                    putExtra(KEY_DATA, bean)
                }
            )
        }
    }

    /**
     * Stays null when no entry in xs_site_list has a host equal to the book's source; if several
     * match, the last one wins.
     */
    var bookSiteBean: BookSiteBean? = null
    /**
     * Lets onStart skip the first start after creation, so the book is re-read from the database
     * only when the user returns to this screen.
     */
    var isOne: Boolean = true
    var bean: Book =
        Book()
    /**
     * The same list instance is handed to MyAdapter, so it is cleared and refilled in place and
     * then the adapter is notified, never replaced.
     */
    var mChapters: ArrayList<Chapter> = ArrayList()
    val chapterDao = BookManager.db.chapterDao()
    /**
     * Every launch here builds a new CoroutineScope on the IO dispatcher.
     */
    val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    override fun initView() {
        bean = intent.getSerializableExtra(KEY_DATA) as Book
        setHeadTitle("")
        setBackIsWhite(false)
        for (element in AppConfig.configBean!!.xs_site_list) {
            if (element.host.equals(bean?.source)) {
                bookSiteBean = element
            }
        }
        findViewById<TextView>(R.id.btn_read_book).setOnClickListener {
            // Reading is only offered once at least one chapter is loaded; until then a wait toast
            // is shown.
            if (mChapters != null && mChapters.size != 0) {
                ReadNovelActivity.start(mContext!!, bean)
            } else {
                toast("请稍等")
            }
        }
        findViewById<RecyclerView>(R.id.recycle).layoutManager =
            LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.recycle).adapter = adapter
        // The adapter position doubles as an index into mChapters, because the adapter renders
        // that same list.
        adapter.setOnItemClickListener { _, _, position ->
            bean?.historyChapterNum = position
            bean?.historyChapterId = (mChapters.get(position).id.toString())
            bean?.lastReadPosition = 0
            ReadNovelActivity.start(mContext!!, bean)
        }
        ImageLoader.INSTANCE.loadImage(
            mContext!!,
            bean?.imgUrl,
            findViewById<ImageView>(R.id.iv_book_img),
            ImageLoader.INSTANCE.makeRoundedOptions5()
        )
        findViewById<TextView>(R.id.tv_book_name).text = bean?.name
        findViewById<TextView>(R.id.tv_book_author).text = bean?.author
        findViewById<TextView>(R.id.tv_book_type).text = bean?.type
        findViewById<LinearLayout>(R.id.ll_chapter).setOnClickListener {
            if (mChapters.size > 0) {
                startActivity(
                    Intent(this@NovelInfoActivity, ChapterListActivity::class.java).apply {
                        putExtra("book", bean)
                    }
                )
            } else {
                toast("请稍等")
            }
        }
        findViewById<TextView>(R.id.tv_book_desc).text =
            Html.fromHtml("<b><font>简介: </font></b>" + (bean?.desc))
        findViewById<TextView>(R.id.btn_add_bookcase).setOnClickListener {
            // Flips the collected flag, updates the button label, then persists the whole book on
            // IO.
            bean!!.collection = !bean!!.collection
            isSc();
            saveBook()
        }
        // Any saved chapter index or scroll offset above zero counts as an earlier reading
        // session.
        if (bean.historyChapterNum > 0 || bean.lastReadPosition > 0) {
            findViewById<TextView>(R.id.btn_read_book).text = "继续阅读"
        } else {
            findViewById<TextView>(R.id.btn_read_book).text = "开始阅读"
        }
        isSc();
    }

    /**
     * Stamps the current time and clears del before updating the existing row; it inserts nothing.
     */
    fun saveBook() {
        CoroutineScope(coroutineContext).launch {
            val bookDao = BookManager.db.bookDao()
            bean!!.lastReadTime = System.currentTimeMillis()
            bean!!.del = false
            bookDao.update(bean!!)
        }
    }

    override fun getLayoutId() = R.layout.activity_novel_info

    override fun getLightMode(): Boolean = true
    override fun initData() {

        // Cached chapters are loaded before the remote request is made, so the reconcile step
        // triggered by the observer compares against what is already stored.
        CoroutineScope(coroutineContext).launch {
            mChapters.addAll(chapterDao.getById(bean?.id.toString()))
            withContext(Dispatchers.Main) {
                val mRuleBean = GsonUtils.fromJson(bookSiteBean?.list_rule, RuleLabelBean::class.java)
                mViewModel.getNovelInfo(bookSiteBean?.result_link_prefix, bean, mRuleBean)
            }
        }
    }

    fun isSc() {
        if (bean!!.collection) {
            findViewById<TextView>(R.id.btn_add_bookcase).text = "已加入"
        } else {
            findViewById<TextView>(R.id.btn_add_bookcase).text = "加入书架"
        }
    }


    override fun observe() {
        super.observe()
        // An empty result is ignored, which leaves the stored chapters untouched.
        mViewModel.novelChapterList.observe(this) {
            if (it.size > 0) {
                updateAllOldChapterData(it)
            }
        }
    }

    inner class MyAdapter(list: ArrayList<Chapter>) :
        BaseQuickAdapter<Chapter, BaseViewHolder>(R.layout.item_chapter_novel, list) {
        override fun convert(helper: BaseViewHolder, item: Chapter?) {

            // Highlights only the row whose position equals the saved chapter index.
            helper.getView<TextView>(R.id.text)
                .setTextColor(if (bean?.historyChapterNum == helper.adapterPosition) mContext.resources.getColor(
                    R.color.main
                ) else mContext.resources.getColor(R.color.text_color))
            helper.setText(R.id.text, item?.title)
        }

    }

    /**
     * Declared after mChapters, so the list already exists when this initializer runs.
     */
    val adapter = MyAdapter(mChapters)
    override fun onStart() {
        super.onStart()
        if (isOne) {
            isOne = false
        } else {
            CoroutineScope(coroutineContext).launch {
                val bookDao = BookManager.db.bookDao()
                // Replaces bean with the stored row found by name, author and source, so
                // collection changes made on other screens show on the label.
                bean = bookDao.get(bean!!.name, bean!!.author, bean!!.source)
                withContext(Dispatchers.Main) {
                    isSc()
                }
            }
        }
    }

    // Updates, inserts and deletes stored chapters so they match the freshly loaded list
    private fun updateAllOldChapterData(newChapters: List<Chapter>) {
        CoroutineScope(coroutineContext).launch {
            // Matching is by position. With 3 old and 5 new chapters, indices 0 to 2 are rewritten
            // only if title, url or content differ, and indices 3 and 4 are inserted with this
            // book's id.
            for (i in 0 until newChapters.size) {
                if (mChapters.size > i) {
                    val oldChapterBean = mChapters.get(i) as Chapter
                    val newChapterBean =
                        newChapters.get(i)
                    if (!oldChapterBean.title.equals(newChapterBean.title) || !oldChapterBean.url.equals(
                            newChapterBean.url
                        ) || !oldChapterBean.content.equals(newChapterBean.content)
                    ) {
                        oldChapterBean.title = newChapterBean.title
                        oldChapterBean.url = newChapterBean.url
                        oldChapterBean.content = newChapterBean.content
                        chapterDao.update(oldChapterBean)
                    }
                } else {
                    newChapters.get(i).bookId = bean?.id.toString()
                    chapterDao.insert(newChapters.get(i))
                }
            }
            // Re-reads all rows and removes those past the new count. With 7 stored and 5 new,
            // rows at indices 5 and 6 are deleted and cut from the list.
            val reloaded = ArrayList(chapterDao.getById(bean?.id.toString()))
            if (reloaded.size > newChapters.size) {
                for (i in newChapters.size until reloaded.size) {
                    chapterDao.delete(reloaded.get(i) as Chapter)
                }
                reloaded.subList(newChapters.size, reloaded.size).clear()
            }
            // UI work runs on Main: the list is refilled, the count label set, and the adapter
            // refreshed.
            withContext(Dispatchers.Main) {
                mChapters.clear()
                mChapters.addAll(reloaded)
                findViewById<TextView>(R.id.book_num).text =
                    "共${mChapters.size}章"
                adapter.notifyDataSetChanged()
                // The last entry gives the newest chapter title, which saveBook then writes to the
                // database.
                bean!!.newestChapterTitle = mChapters.get(mChapters.size - 1).title
                saveBook()
            }
        }
    }

    /**
     * Tells the base activity which ViewModel class backs mViewModel.
     */
    override fun viewModelClass(): Class<BookViewModel> {
        return BookViewModel::class.java
    }
}
