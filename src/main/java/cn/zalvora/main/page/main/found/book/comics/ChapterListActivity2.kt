/*
 * Lists a book's chapters and lets the reader jump to one. initData reads the chapters from
 * ChapterDao off the main thread, then fills mChapters and a reversed copy on the main thread.
 * Tapping tv_chapter_num flips isDaoxu and swaps which list the adapter shows. Tapping a row maps
 * the position back to an index in mChapters, stores it on book as reading history, opens
 * ReadComicsActivity and closes this screen. initData queries by book.id, so book must already
 * hold the intent's Book when it runs.
 */
package cn.zalvora.main.page.main.found.book.comics

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.util2.ImageLoader
import cn.zalvora.main.R
import cn.zalvora.main.page.main.found.book.Chapter
import cn.zalvora.main.page.main.found.book.book_dp.BookManager
import cn.zalvora.main.page.main.found.book.book_dp.dao.ChapterDao
import cn.zalvora.main.page.search.searchmanager.Book
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvovel.base.ui.BaseViewModel
import com.welvovel.base.ui.BaseVmActivity
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.recyclerview.widget.RecyclerView

class ChapterListActivity2 : BaseVmActivity<BaseViewModel>() {
    override fun getLightMode(): Boolean = true
    // views of activity_chapter_list
    private val tv_chapter_num: TextView get() = findViewById(R.id.tv_chapter_num)
    private val recycler: RecyclerView get() = findViewById(R.id.recycler)



    /**
     * True while the adapter shows mInvertedOrderChapters; it is also used to turn a tapped
     * position back into an mChapters index.
     */
    var isDaoxu = false

    //全部章节列表
    var mChapters: java.util.ArrayList<Chapter> = java.util.ArrayList()

    //全部章节列表  反序
    var mInvertedOrderChapters: java.util.ArrayList<Chapter> = java.util.ArrayList()

    /**
     * Obtained once per activity instance from the shared BookManager database.
     */
    val chapterDao: ChapterDao = BookManager.db.chapterDao()

    //展示数据适配器
    val myAdapter = MyAdapter(mChapters)

    /**
     * Placeholder until initView replaces it with the "book" extra.
     */
    var book: Book = Book()

    override fun getLayoutId(): Int {
        return R.layout.activity_chapter_list
    }

    /**
     * The scope has no dispatcher, so the DAO query runs on Dispatchers.Default. Only the list
     * updates switch to Main.
     */
    override fun initData() {
        CoroutineScope(EmptyCoroutineContext).launch {
            val chapter = chapterDao.getById(book?.id.toString())
            // The lists and the adapter are updated on the main thread, where the list is drawn.
            withContext(Dispatchers.Main) {
                mChapters.addAll(chapter)
                // Both lists hold the same Chapter objects; for chapters [A, B, C] the reversed
                // list is [C, B, A].
                mInvertedOrderChapters.addAll(mChapters)
                mInvertedOrderChapters.reverse()
                myAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun initView() {

        setHeadTitle("目录")
        setBackIsWhite(false)
        setHeadTitleColor(R.color.black)

        // The cast throws if the extra is missing or not a Book.
        book = intent.getSerializableExtra("book") as Book
        recycler.layoutManager = LinearLayoutManager(getMContext())
        recycler.adapter = myAdapter

        tv_chapter_num.setOnClickListener {
            isDaoxu = !isDaoxu
            // Each tap flips the order and picks the matching arrow icon for the new order.
            var drawable =
                (if (isDaoxu) resources.getDrawable(R.mipmap.icon_book6) else resources.getDrawable(
                    R.mipmap.icon_book5
                ))!!
            // setCompoundDrawables draws with the drawable's bounds, so the bounds are set to its
            // minimum size first.
            drawable.setBounds(
                0, 0,
                drawable.minimumWidth, drawable.minimumHeight
            )

            tv_chapter_num.setCompoundDrawables(null, null, drawable, null) // 设置到右侧
            myAdapter.setNewData(if (isDaoxu) mInvertedOrderChapters else mChapters)
        }
        myAdapter.setOnItemClickListener { adapter, view, position ->

            // 倒序展示时，把列表位置换算成正序章节下标
            val index = if (isDaoxu) mChapters.size - 1 - position else position
            // With 10 chapters in reversed order, position 0 gives index 9, the last entry in
            // mChapters.
            book?.historyChapterNum = index
            book?.historyChapterId = mChapters[index].id.toString()
            // Resetting the position makes the reader open the chosen chapter at its start.
            book?.lastReadPosition = 0
            ReadComicsActivity.start(getMContext()!!, book)
            finish()

        }

    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    inner class MyAdapter(list: ArrayList<Chapter>) :
        BaseQuickAdapter<Chapter, BaseViewHolder>(
            R.layout.item_chapter_comics, list!!
        ) {
        override fun convert(helper: BaseViewHolder, item: Chapter) {

            // Every row shows the book's cover from book.imgUrl, not a per-chapter image.
            ImageLoader.INSTANCE.loadImage(
                mContext, book.imgUrl, helper?.getView(R.id.iv)!!,
                ImageLoader.INSTANCE.makeRoundedOptions5()
            )
            val text_title = helper?.getView<TextView>(R.id.text)!!

            // The highlight is looked up in mChapters whatever order is shown, so the same chapter
            // stays marked after a flip. book.historyChapterNum must be a valid index into
            // mChapters.
            if (mChapters[book.historyChapterNum].id == item.id) {
                text_title.setTextColor(mContext.resources.getColor(R.color.main))
            } else {
                text_title.setTextColor(mContext.resources.getColor(R.color.color_1a1a))
            }

            text_title.text = item.title

        }
    }

}
