/*
 * Shows the user's books in two tabs. The first tab lists the books returned by
 * bDao.getSort(isNovel, true) in a three-column grid, and the second lists bDao.get(isNovel) in a
 * vertical list; isNovel comes from the launching intent. initData reads both queries on the IO
 * dispatcher, refills list and list2 on the main thread and signals mHandler, which refreshes the
 * matching adapter. The header's right action toggles an edit mode (isBJ) for the current tab. In
 * edit mode, item taps toggle selection instead of opening NovelInfoActivity or
 * ComicsInfoActivity, and the delete button writes the selected books back through the DAO before
 * reloading. Switching tabs through the TabLayout listener sets index and always leaves edit mode.
 */
package cn.zalvora.main.page.main.found.book

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.Dispatchers

import cn.zalvora.main.R
import cn.zalvora.main.page.collect.CollectViewModel
import cn.zalvora.main.page.main.found.book.book_dp.BookManager
import cn.zalvora.main.page.main.found.book.comics.ComicsInfoActivity
import cn.zalvora.main.page.main.found.book.novel.NovelInfoActivity
import cn.zalvora.main.page.search.searchmanager.Book

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.welvovel.base.BaseApp
import com.welvovel.base.ui.BaseVmActivity

import app.date.DateUtils

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.ArrayList

class MyBookListActivity : BaseVmActivity<CollectViewModel>() {
    /**
     * Which tab is showing: 0 selects list and adapter, and any other value selects list2 and
     * adapter2; initContent sets it from the tab position.
     */
    var index = 0

    companion object {
        /**
         * Launches the screen with isNovel under the "KEY_IS" extra, which initView reads back
         * with true as the default when the extra is absent.
         */
        fun start(
            context: Context,
            isNovel: Boolean
        ) {
            Intent(context, MyBookListActivity::class.java).apply {
                putExtra("KEY_IS", isNovel)
            }.let {
                context.startActivity(it)
            }
        }
    }

    override fun viewModelClass(): Class<CollectViewModel> {
        return CollectViewModel::class.java
    }

    override fun getLightMode(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_book_list
    }

    /**
     * isAllSel mirrors whether every item in the current tab is selected and is recomputed by
     * inAllSel; isBJ is edit mode, shared by both tabs and reset to false by initContent.
     */
    var isAllSel = false
    var isBJ = false
    /**
     * Backing data for the two adapters, list for the first tab and list2 for the second; initData
     * refills them in place with clear and addAll instead of replacing them.
     */
    val list = ArrayList<Book>()
    val list2 = ArrayList<Book>()
    val adapter = MyAdapter(list)
    val adapter2 = MyAdapter2(list2)

    /**
     * Binds a grid cell of the first tab; the selection marker is shown only in edit mode, and its
     * selected state follows item.isSelected.
     */
    inner class MyAdapter(list: ArrayList<Book>) :
        BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_my_book, list) {
        override fun convert(helper: BaseViewHolder, item: Book) {
            Glide.with(helper.itemView)
                .load(item.imgUrl)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(8))).into(helper.getView<ImageView>(R.id.image))
            val view = helper.getView<View>(R.id.iv_sel)
            helper.setText(R.id.tv_name, item.name)
            val type = item.type
            if (!TextUtils.isEmpty(type)) {
                // Keeps the part of type before the first "(", so "Fantasy(ongoing)" shows
                // "Fantasy"; a type without "(" is shown whole, and an empty type leaves tv_type
                // untouched.
                helper.setText(R.id.tv_type, type.substringBefore("("))
            }
            helper.getView<View>(R.id.iv_sel).visibility = if (isBJ) View.VISIBLE else View.GONE
            view.isSelected = item.isSelected

            // historyChapterNum is shown plus one, so a value of 4 shows as 第5章 followed by the
            // newest chapter title.
            helper.setText(
                R.id.tv_msg,
                "第" + (item.historyChapterNum + 1) + "章" + "/" + item.newestChapterTitle
            )
            // A book with both historyChapterNum and lastReadPosition at 0 gets the "未读过" text
            // instead of the chapter progress.
            if (item.historyChapterNum == 0 && item.lastReadPosition == 0) {
                helper.setText(R.id.tv_msg, "未读过")
            }

            // With this BaseViewHolder.setGone, true means visible, so the progress line appears
            // only when newestChapterTitle is non-empty, whatever text was set above.
            helper.setGone(R.id.tv_msg, !TextUtils.isEmpty(item.newestChapterTitle))
        }
    }

    /**
     * Handler() binds to the looper of the thread that builds the activity. what 1 refreshes the
     * grid adapter, 2 the list adapter, and any other code is ignored.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val adapter = when (msg.what) {
                1 ->adapter
                2->adapter2
                else ->return
            }
            adapter.notifyDataSetChanged()
        }
    }
    /**
     * BookManager's DAO, used by initData for reads and by delList for updates.
     */
    val bDao = BookManager.db.bookDao()

    /**
     * Binds a row of the second tab: cover, name, type prefix, author, last read date and an
     * action label.
     */
    inner class MyAdapter2(list: ArrayList<Book>) :
        BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_my_book2, list) {
        override fun convert(helper: BaseViewHolder, item: Book) {
            Glide.with(helper.itemView)
                .load(item.imgUrl)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(8))).into(helper.getView<ImageView>(R.id.image))
            val view = helper.getView<View>(R.id.iv_sel)
            helper.setText(R.id.tv_name, item.name)
            val type = item.type
            if (!TextUtils.isEmpty(type)) {
                helper.setText(R.id.tv_type, type.substringBefore("("))
            }
            // Shows the selection marker only in edit mode, matching the grid adapter.
            helper.setGone(R.id.iv_sel, isBJ)
            view.isSelected = item.isSelected
            helper.setText(R.id.tv_author, item.author)
            // Both dates are compared as yyyy-MM-dd strings, so a lastReadTime anywhere within the
            // current calendar day shows "今天", and any other day shows its date.
            val time =
                DateUtils.formatTime(item.lastReadTime, "yyyy-MM-dd")
            val nowTime = DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd")
            if(nowTime==time){
                helper.setText(R.id.tv_time, "今天")
            }else {
                helper.setText(R.id.tv_time, time)
            }
            // The action label is shown only outside edit mode; a collected book gets "打开" in
            // text_color, any other gets "加入书架" in the main color.
            helper.setGone(R.id.tv_add_book, !isBJ)
            if (item.collection) {
                helper.setText(R.id.tv_add_book, "打开")
                    .setTextColor(R.id.tv_add_book,mContext.resources.getColor(R.color.text_color))
            } else {
                helper.setText(R.id.tv_add_book, "加入书架")
                    .setTextColor(R.id.tv_add_book,mContext.resources.getColor(R.color.main))

            }
        }
    }

    /**
     * Read on every launch, so each call of initData and delList builds a new CoroutineScope on
     * the IO dispatcher.
     */
    val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    var isNovel = true
    /**
     * Each adapter gets its own inflated empty view, since an Android view can have only one
     * parent.
     */
    override fun initView() {
        isNovel = intent.getBooleanExtra("KEY_IS", true)
        setHeadTitleColor(R.color.text_color)
        setHeadRightText("编辑")

        setHeadRightTextSize(14f)
        setBackIsWhite(false)
        setHeadRightTextColor(R.color.text_color)
        findViewById<TextView>(R.id.sel_all).setText("选择全部")
        val emptyView =layoutInflater.inflate(com.welvovel.base.R.layout.base_empty_view, null, false)
        emptyView.findViewById<TextView>(com.welvovel.base.R.id.tv_tips).setText("这里空空的，什么也没有...")
        val emptyView2 =layoutInflater.inflate(com.welvovel.base.R.layout.base_empty_view, null, false)
        emptyView2.findViewById<TextView>(com.welvovel.base.R.id.tv_tips).setText("这里空空的，什么也没有...")
        adapter.setEmptyView(emptyView)
        adapter.setHeaderAndEmpty(true)
        // The first tab uses a three-column grid, the second a single-column vertical list.
        findViewById<RecyclerView>(R.id.recycler)
            .layoutManager = GridLayoutManager(mContext, 3)
        findViewById<RecyclerView>(R.id.recycler)
            .adapter = adapter

        adapter2.setEmptyView(emptyView2)
        adapter2.setHeaderAndEmpty(true)
        findViewById<RecyclerView>(R.id.recycler2)
            .layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler2)
            .adapter = adapter2


        // In edit mode a tap flips the item's selection, redraws only that position and refreshes
        // the select-all label; otherwise it opens the novel or comic detail screen depending on
        // isNovel.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (isBJ) {
                list[position].isSelected = !list[position].isSelected
                adapter.notifyItemChanged(position)
                inAllSel()
            } else {
                if(isNovel){
                    NovelInfoActivity.start(mContext!!,list[position])
                }else {
                    ComicsInfoActivity.start(mContext!!, list[position])
                }
            }
        }
        // Same behaviour for the second tab; the lambda's adapter parameter here is adapter2.
        adapter2.setOnItemClickListener { adapter, view, position ->
            if (isBJ) {
                list2[position].isSelected = !list2[position].isSelected
                adapter.notifyItemChanged(position)
                inAllSel()
            } else {
                if(isNovel){
                    NovelInfoActivity.start(mContext!!,list2[position])
                }else {
                    ComicsInfoActivity.start(mContext!!, list2[position])
                }
            }
        }

        // The first inAllSel call syncs isAllSel with the current selections before it is
        // inverted. Example: three items with two selected gives isAllSel false, so all three
        // become selected and isAllSel turns true, and the second call sets the label to "取消全选".
        // Tapping again clears every selection.
        findViewById<TextView>(R.id.sel_all).setOnClickListener {
            inAllSel()
            if (index == 0) {
                list.forEach {
                    it.isSelected = !isAllSel
                }
                isAllSel = !isAllSel
                adapter.notifyDataSetChanged()
            } else {
                list2.forEach {
                    it.isSelected = !isAllSel
                }
                isAllSel = !isAllSel
                adapter2.notifyDataSetChanged()
            }
            inAllSel()
        }
        // The DAO updates in delList are kept off the UI thread by running them on the IO dispatcher.
        findViewById<TextView>(R.id.del).setOnClickListener {
            delList()
        }

        // The first addTab selects that tab before the listener is registered, so onTabSelected
        // does not run at start and index keeps its initial 0.
        findViewById<TabLayout>(R.id.tab_record_layout).addTab(
            findViewById<TabLayout>(R.id.tab_record_layout).newTab()
                .apply { setText("书架") })
        findViewById<TabLayout>(R.id.tab_record_layout).addTab(
            findViewById<TabLayout>(R.id.tab_record_layout).newTab()
                .apply { setText("阅读历史") })

        findViewById<TabLayout>(R.id.tab_record_layout).addOnTabSelectedListener(onTabSelectedListener)

    }

    fun delList() {
        // Only items selected in the current tab are written. On the first tab their collection
        // flag is cleared; on the second, del is set. An empty selection writes nothing but still
        // reloads.
        val selected = (if (index == 0) list else list2).filter { it.isSelected }
        if (index == 0) {
            selected.forEach { it.collection = false }
        } else {
            selected.forEach { it.del = true }
        }
        // The books are changed in memory before the coroutine starts; the updates run one after
        // another, and initData is called only after the last one.
        CoroutineScope(coroutineContext).launch {
            selected.forEach {
                bDao!!.update(it!!)
            }
            initData()
        }
    }

    /**
     * The header's right text action toggles edit mode for the current tab.
     */
    override fun onActionClick() {
        initAction()
    }

    /**
     * `isAllSel` ends true only if no item of the current tab's list is unselected. An empty list
     * leaves it true.
     */
    fun inAllSel() {
        isAllSel = true
        (if (index == 0) list else list2).forEach {
            if (!it.isSelected) {
                isAllSel = false
            }
        }
        if (isAllSel) {
            findViewById<TextView>(R.id.sel_all).setText("取消全选")
        } else {
            findViewById<TextView>(R.id.sel_all).setText("选择全部")
        }

    }

    /**
     * Entering edit mode is refused with a toast when the current tab's list is empty, while
     * leaving it is always allowed. Toggling swaps the header text between "取消" and "编辑", shows or
     * hides the ll_bj bar, and redraws the tab's adapter so the selection markers appear or
     * disappear.
     */
    fun initAction() {
        if (index == 0) {
            if (!isBJ && list.size == 0) {
                Toast.makeText(BaseApp.getContext(), "暂无数据编辑", Toast.LENGTH_SHORT).show()
                return
            }
            isBJ = !isBJ
            if (isBJ) {
                setHeadRightText("取消")
                findViewById<LinearLayout>(R.id.ll_bj).visibility = View.VISIBLE
            } else {
                setHeadRightText("编辑")
                findViewById<LinearLayout>(R.id.ll_bj).visibility = View.GONE
            }
            adapter.notifyDataSetChanged()
        } else {
            if (!isBJ && list2.size == 0) {
                Toast.makeText(BaseApp.getContext(), "暂无数据编辑", Toast.LENGTH_SHORT).show()
                return
            }

            isBJ = !isBJ
            if (isBJ) {
                setHeadRightText("取消")
                findViewById<LinearLayout>(R.id.ll_bj).visibility = View.VISIBLE
            } else {
                setHeadRightText("编辑")
                findViewById<LinearLayout>(R.id.ll_bj).visibility = View.GONE
            }
            adapter2.notifyDataSetChanged()
        }

    }

    /**
     * Styles the selected tab at 18sp bold black and unselected ones at 16sp normal in text_color.
     * A tab without a custom view gets a new TextView carrying its text, and later calls restyle
     * that view.
     */
    val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            tab.customView?.let {
                (it as TextView?)?.textSize = 18f
                (it as TextView?)?.typeface =
                    Typeface.defaultFromStyle(Typeface.BOLD)
                (it as TextView?)?.setTextColor(resources.getColor(R.color.black))
            }?:let {
                tab.customView = (TextView(this@MyBookListActivity).apply {
                    textSize = 18f
                    setTextColor(resources.getColor(R.color.black))
                    text = tab.text
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                })
            }
            // Only selection switches content; onTabReselected does nothing.
            initContent(tab.position)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            tab.customView?.let {
                (it as TextView?)?.textSize = 16f
                (it as TextView?)?.typeface =
                    Typeface.defaultFromStyle(Typeface.NORMAL)
                (it as TextView?)?.setTextColor(resources.getColor(R.color.text_color))
            } ?: let {
                tab.customView =  (TextView(this@MyBookListActivity).apply {
                    textSize = 16f
                    setTextColor(resources.getColor(R.color.text_color))
                    setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                    text = tab.text
                }) as TextView?
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }

    }

    /**
     * Leaves edit mode and redraws both adapters to hide the selection markers. It then shows only
     * the RecyclerView for the chosen tab and resets the header text and edit bar.
     */
    fun initContent(index: Int) {
        this.index = index
        isBJ=false
        adapter.notifyDataSetChanged()
        adapter2.notifyDataSetChanged()
        if(index==0){
            findViewById<RecyclerView>(R.id.recycler)
                .visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recycler2)
                .visibility = View.GONE
        }else{
            findViewById<RecyclerView>(R.id.recycler)
                .visibility = View.GONE
            findViewById<RecyclerView>(R.id.recycler2)
                .visibility = View.VISIBLE
        }
        setHeadRightText("编辑")
        findViewById<LinearLayout>(R.id.ll_bj).visibility = View.GONE
    }

    /**
     * Both DAO queries run on the IO dispatcher with the same isNovel filter; the first tab's list
     * comes from getSort with true as its second argument.
     */
    override fun initData() {
        CoroutineScope(coroutineContext).launch {
            val shelf = bDao.getSort(isNovel,true)
            val history = bDao.get(isNovel)
            // the lists change on the main thread, where the adapters read them
            withContext(Dispatchers.Main) {
            list.clear()
            list.addAll(shelf)
            // Posting to mHandler queues the refresh behind this block, so each adapter is
            // notified after its list has been refilled.
            val message = Message()
            message.what = 1
            mHandler.sendMessage(message)
            list2.clear()
            list2.addAll(history)
            val message2 = Message()
            message2.what = 2
            mHandler.sendMessage(message2)
            }
        }
    }

    /**
     * Adds nothing to the base class's observe.
     */
    override fun observe() {
        super.observe()
    }
}
