/*
 * Shows one comic's details: cover, name, author, type, description, a horizontal strip of
 * chapters, and buttons to start reading, open the full chapter list and toggle shelf membership.
 * initView reads the Book from the intent and finds its site entry in AppConfig. initData needs
 * both, so it runs after them: it loads the stored chapters into mChapters, then asks the view
 * model to fetch the site's chapter list. observe passes each non-empty fetched list to
 * updateAllOldChapterData, which merges it into the database by position and rebuilds mChapters on
 * the main thread. mChapters is the same list the adapter draws, and the read and chapter-list
 * buttons wait until it has entries.
 */
package cn.zalvora.main.page.main.found.book.comics

import android.content.Context
import android.content.Intent
import android.text.Html
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import app.util2.ImageLoader

import cn.zalvora.main.R
import cn.zalvora.main.page.main.found.BookViewModel
import cn.zalvora.main.page.main.found.book.Chapter
import cn.zalvora.main.page.main.found.book.book_dp.BookManager
import cn.zalvora.main.page.main.found.book.book_dp.dao.ChapterDao
import cn.zalvora.main.page.search.searchmanager.Book
import cn.zalvora.main.page.search.searchmanager.RuleLabelBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvovel.base.AppConfig
import com.welvovel.base.bean.BookSiteBean
import com.welvovel.base.ui.BaseVmActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext


class ComicsInfoActivity : BaseVmActivity<BookViewModel>() {

    /**
     * Site entry whose host equals the book's source; if several entries match, the last one wins,
     * and it stays null when none does.
     */
    var bookSiteBean: BookSiteBean? = null

    /**
     * Lets the first onStart skip the database reload, since initView has just read the book from
     * the intent.
     */
    var isOne = true
    @JvmField
    var bean: Book = Book()
    var mChapters: ArrayList<Chapter> = ArrayList()
    var mChapters2: MutableLiveData<List<Chapter>> = MutableLiveData(ArrayList())

    val chapterDao: ChapterDao = BookManager.db.chapterDao()

    /**
     * Wraps the very mChapters instance, so clearing or filling that list and then calling
     * notifyDataSetChanged updates the strip.
     */
    val adapter = MyAdapter(mChapters)

    companion object {
        val KEY_DATA = "data"

        // The Book goes in as a Serializable extra under KEY_DATA and is read back in initView
        // with getSerializableExtra.
        fun start(context: Context, bean: Book) {
            val intent = Intent(context, ComicsInfoActivity::class.java)
            intent.putExtra(KEY_DATA, bean)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_comics_info

    /**
     * Every scope in this class is built on this, so database and merge work runs off the main
     * thread and hops back with withContext(Dispatchers.Main) for views.
     */
    val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    override fun viewModelClass(): Class<BookViewModel> {
        return BookViewModel::class.java
    }

    override fun getLightMode(): Boolean = true

    /**
     * Only the merge scope is tied to this job, so onDestroy stops a running merge before it
     * reaches the views; the other launches are not cancelled.
     */
    private val mergeJob = Job()

    override fun onDestroy() {
        mergeJob.cancel()
        super.onDestroy()
    }

    override fun initView() {
        bean = intent.getSerializableExtra(KEY_DATA) as Book
        setHeadTitle("")
        setBackIsWhite(false)
        val appConfigBean = AppConfig.configBean!!
        for (bean in appConfigBean.mh_site_list) {
            if (bean.host == this.bean.source) {
                bookSiteBean = bean
            }
        }

        findViewById<TextView>(R.id.btn_read_book)!!.setOnClickListener{
            if (mChapters.size != 0) {
                ReadComicsActivity.start(mContext!!, bean)
            } else {
                toast("请稍等")
            }
        }

        findViewById<RecyclerView>(R.id.recycle)!!.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recycle)!!.adapter = adapter
        // Records the tapped position and that chapter's id as the reading history, and resets
        // lastReadPosition to 0 so the reader opens that chapter at its start.
        adapter.setOnItemClickListener { adapter, view, i ->
            bean.historyChapterNum = i
            bean.historyChapterId = mChapters[i].id.toString()
            bean.lastReadPosition = 0
            ReadComicsActivity.start(mContext!!, bean)
        }
        ImageLoader.INSTANCE.loadImage(
            mContext!!, bean.imgUrl, findViewById<ImageView>(R.id.iv_book_img)!!, ImageLoader.INSTANCE.makeRoundedOptions5()
        )
        findViewById<TextView>(R.id.tv_book_name)!!.text = bean.name
        findViewById<TextView>(R.id.tv_book_author)!!.text = bean.author
        (findViewById<TextView>(R.id.tv_book_type))!!.text = bean.type
        (findViewById<TextView>(R.id.tv_book_desc))!!.text = bean.desc
        val llChapter = findViewById<LinearLayout>(R.id.ll_chapter)
        llChapter!!.setOnClickListener{
            if (mChapters.size > 0) {
                val intent = Intent(this@ComicsInfoActivity, ChapterListActivity2::class.java)
                intent.putExtra("book", bean)
                startActivity(intent)
            } else {
                toast("请稍等")
            }
        }
        // Replaces the plain description set a few lines above with one that carries a bold label,
        // rendered through Html.fromHtml.
        val desc = "<b><font>简介: </font></b>" + (if (bean != null) bean.desc else null)
        findViewById<TextView>(R.id.tv_book_desc)!!.text = Html.fromHtml(desc)

        findViewById<TextView>(R.id.btn_add_bookcase)!!.setOnClickListener{
            // Flips the flag, refreshes the button label through isSc, then writes the book row on
            // the IO dispatcher.
            bean.collection = bean.collection.not()
            isSc()
            saveBook()
        }
        //开始阅读 继续阅读 判断
        var readText = "继续阅读"
        // Shows the start label only when both history values are zero or less; for example,
        // historyChapterNum 0 with lastReadPosition 120 still shows continue reading.
        if (bean.historyChapterNum <= 0 && bean.lastReadPosition <= 0) {
            readText = "开始阅读"
        }
        findViewById<TextView>(R.id.btn_read_book)!!.text = readText

        isSc()
    }

    /**
     * Lists the hosts whose chapter lists observe reverses before merging, so a fetched [c3, c2,
     * c1] is stored as [c1, c2, c3].
     */
    private fun isReversedSource(): Boolean {
        val sourcelist = ArrayList<String>()
        sourcelist.add("www.kuman57.com")
        sourcelist.add("www.xianman123.com")
        sourcelist.add("www.laimanhua.net")
        sourcelist.add("m.bdido.com")
        sourcelist.add("m.manhua39.com")
        sourcelist.add("www.acgzone.net")
        sourcelist.add("www.tuhao456.com")
        sourcelist.add("www.mh160.xyz")
        sourcelist.add("www.chuixue.net")
        sourcelist.add("www.js518.net")
        for (i in sourcelist.indices) {
            if (bean!!.source == sourcelist[i]) {
                return true
            }
        }
        return false
    }

    /**
     * Stamps the current time as the last read time and clears the deleted flag before updating
     * the stored row.
     */
    fun saveBook() {
        CoroutineScope(coroutineContext).launch {
            val dao = BookManager.db.bookDao()
            bean.setLastReadTime(System.currentTimeMillis())
            bean.setDel(false)
            dao.update(bean)
        }
    }

    /**
     * Merges by index: new entry i is compared with mChapters[i], and a row is written only when
     * title, url or content differ. Entries past the end of mChapters are inserted with this
     * book's id; for example, 10 old and 12 new chapters give 10 comparisons and 2 inserts.
     */
    private fun updateAllOldChapterData(newChapters: List<Chapter>) {
        CoroutineScope(coroutineContext + mergeJob).launch {
            for (i in newChapters.indices) {
                if (mChapters.size > i) {
                    //章节更新了
                    val oldChapter = mChapters[i]
                    val chapter = newChapters[i]
                    if (oldChapter.title != chapter.title || oldChapter.url != chapter.url || oldChapter.content != chapter.content) {
                        oldChapter.title = chapter.title
                        oldChapter.url = chapter.url
                        oldChapter.content = chapter.content
                        chapterDao.update(oldChapter)
                    }
                } else {
                    //插入新数据
                    val chapter = newChapters[i]
                    chapter.bookId = bean.id.toString()
                    chapterDao.insert(chapter)
                }
            }

            // Reads the rows back after writing. If more are stored than were fetched, the surplus
            // from that index on is deleted; for example, 12 stored and 10 fetched deletes rows 10
            // and 11.
            val storedChapters = chapterDao.getById(bean.id.toString())
            //移除掉已删除的新数据
            if (storedChapters.size > newChapters.size) {
                for (i in newChapters.size until storedChapters.size) {
                    chapterDao.delete(storedChapters[i])
                }
            }

            withContext(Dispatchers.Main) {
                mChapters.clear()
                // storedChapters was read before those deletes, so take trims it to the fetched
                // count and leaves out the rows just removed.
                mChapters.addAll(storedChapters.take(newChapters.size))
                (findViewById<TextView>(R.id.book_num))!!.text = "共${mChapters.size}章"
                adapter.notifyDataSetChanged()
                //更新最新章节
                bean.newestChapterTitle = mChapters[mChapters.size - 1].title
                saveBook()
            }
        }
    }

    override fun initData() {
        CoroutineScope(coroutineContext).launch {
            // Fills mChapters from the database first, so the later merge compares fetched
            // chapters against what is already stored.
            mChapters.addAll(chapterDao.getById(bean.id.toString()))
            withContext(Dispatchers.Main){
                // The site's list_rule JSON becomes a RuleLabelBean; the fetch starts only when
                // parsing yields one, and its result arrives through comicsChapterList.
                val ruleLabel: RuleLabelBean? = GsonUtils.fromJson(bookSiteBean?.list_rule, RuleLabelBean::class.java)
                if (ruleLabel != null) {
                    mViewModel.getComicsInfo(bookSiteBean?.result_link_prefix, bean, ruleLabel)
                }
            }
        }
    }

    fun isSc() {
        if (bean.collection) {
            findViewById<TextView>(R.id.btn_add_bookcase)!!.text = "已加入"
        } else {
            findViewById<TextView>(R.id.btn_add_bookcase)!!.text = "加入书架"
        }
    }

    override fun observe() {
        super.observe()
        mViewModel.comicsChapterList.observe(this){
            // An empty fetch is ignored, so it cannot wipe the chapters already stored.
            if (it.isNotEmpty()) {
                val fetched = if (isReversedSource()) it.reversed() else it
                updateAllOldChapterData(fetched) //将章节内容更新入库
            }
        }

        mChapters2.observe(this){
            LogUtils.d("${it.size}")
        }
    }

    inner class MyAdapter(list: ArrayList<Chapter>) : BaseQuickAdapter<Chapter, BaseViewHolder>(R.layout.item_chapter, list) {
        override fun convert(helper: BaseViewHolder, item: Chapter) {
            // Each row shows the book's cover image, not a per-chapter image.
            ImageLoader.INSTANCE.loadImage(
                mContext!!,
                bean.imgUrl,
                helper.getView<ImageView>(R.id.iv)!!,
                ImageLoader.INSTANCE.makeRoundedOptions5()
            )
            (helper.getView<TextView>(R.id.text))!!.setTextColor( if (bean.historyChapterNum == helper.adapterPosition) -0x8a9fe as Int else -0xa5a5a6 as Int)
            (helper.getView<TextView>(R.id.text))!!.text = item.title
        }
    }

    override fun onStart() {
        super.onStart()
        // On later starts, such as returning from the reader or the chapter list, reloads the book
        // by name, author and source so reading progress and collection state are current, then
        // repaints the label and the strip.
        if (isOne) {
            isOne = false
        } else {
            CoroutineScope(coroutineContext).launch {
                val dao = BookManager.db.bookDao()
                bean = dao[bean.name, bean.author, bean.source]
                withContext(Dispatchers.Main) {
                    isSc()
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
