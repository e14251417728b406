/*
 * Shows a book's chapters from the local database and opens the reader at the tapped chapter.
 * initView reads the "book" extra and binds the adapter. initData queries chapters by that book's
 * id, so the book must be assigned before initData runs. The loaded chapters fill a normal and a
 * reversed list. Tapping the header swaps between them. A tapped item writes its normal-order
 * index and chapter id into the book, then starts ReadNovelActivity.
 */
package cn.zalvora.main.page.main.found.book.novel

import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.zalvora.main.R
import cn.zalvora.main.page.main.found.book.Chapter
import cn.zalvora.main.page.main.found.book.book_dp.BookManager
import cn.zalvora.main.page.search.searchmanager.Book

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvovel.base.ui.BaseViewModel
import com.welvovel.base.ui.BaseVmActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.coroutines.EmptyCoroutineContext
import androidx.recyclerview.widget.RecyclerView

class ChapterListActivity(private val lightMode: Boolean = true)
    : BaseVmActivity<BaseViewModel>() {
    // views of activity_chapter_list
    private val tv_chapter_num: TextView get() = findViewById(R.id.tv_chapter_num)
    private val recycler: RecyclerView get() = findViewById(R.id.recycler)


    /**
     * When true, the adapter shows mInvertedOrderChapters; each tap on tv_chapter_num flips it.
     */
    var isDaoxu = false
    override fun getLayoutId(): Int {
        return R.layout.activity_chapter_list
    }
    override fun getLightMode(): Boolean {
        return lightMode
    }

    var mChapters = ArrayList<Chapter>()
    /**
     * Holds the same chapters as mChapters, reversed once after loading, so toggling only swaps
     * lists without re-sorting.
     */
    var mInvertedOrderChapters = ArrayList<Chapter>()
    val chapterDao = BookManager.db.chapterDao()
    var book = Book()
    /**
     * The adapter wraps mChapters itself, so the addAll in initData becomes visible after
     * notifyDataSetChanged without calling setNewData.
     */
    val myAdapter = MyAdapter(mChapters)
    override fun initData() {
        // With no dispatcher given, this runs on Dispatchers.Default. The list updates and adapter
        // notify are moved back to the main thread.
        CoroutineScope(EmptyCoroutineContext).launch {
            val chapters = chapterDao.getById(book?.id.toString())
            withContext(Dispatchers.Main){
                mChapters.addAll(chapters)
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
        book = intent.getSerializableExtra("book") as Book
        recycler.layoutManager = LinearLayoutManager(mContext)
        recycler.adapter = myAdapter

        tv_chapter_num.setOnClickListener {
            isDaoxu = !isDaoxu
            val drawable = if(isDaoxu) resources.getDrawable(R.mipmap.icon_book6)
                                else resources.getDrawable(R.mipmap.icon_book5)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tv_chapter_num.setCompoundDrawables(null, null, drawable, null)
            // Both lists are filled together in initData, so either one can be shown here once
            // loading has finished.
            myAdapter.setNewData(if (isDaoxu) mInvertedOrderChapters else mChapters)
        }

        myAdapter.setOnItemClickListener { adapter, view, position ->
            // in reverse order the list position maps to the mirrored chapter
            val index = if (isDaoxu) mChapters.size - 1 - position else position
            // With 10 chapters shown reversed, tapping position 2 stores index 7. This keeps
            // historyChapterNum in mChapters order, which convert relies on.
            book.historyChapterNum = index
            book.historyChapterId = mChapters[index].id.toString()
            book.lastReadPosition = 0
            ReadNovelActivity.start(mContext!!, book)
            // Closing the list means going back from the reader does not return here.
            finish()
        }
    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }


    inner class MyAdapter(list: ArrayList<Chapter>) :
        BaseQuickAdapter<Chapter, BaseViewHolder>(R.layout.item_chapter_novel, list){
        override fun convert(helper: BaseViewHolder, item: Chapter) {
            helper.getView<TextView>(R.id.text).run {
                // historyChapterNum always indexes mChapters in normal order, so the same chapter
                // is highlighted whichever list is displayed.
                val isRead = mChapters[book.historyChapterNum].id == item.id
                setTextColor(mContext.resources.getColor(
                    if(isRead)R.color.main else R.color.color_1a1a)  )
                text = item.title
            }
        }
    }




}
