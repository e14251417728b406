/*
 * Shows a novel for reading. Chapter rows come from the local database, chapter text comes through
 * the view model, and the reader can move between chapters, change theme, text size and
 * brightness, auto-scroll, and toggle the bookmark flag. initView reads the saved Setting and the
 * Book from the intent, finds the site rule for the book's source and wires every listener.
 * initData uses that Book and rule, so it must run after initView. Every navigation path moves
 * bean.historyChapterNum and asks mViewModel.getChapterContentNovel for that chapter. The
 * novelChapterContent observer then stores the text on the Chapter, appends it to the content
 * list, and writes both book and chapter back to the database.
 */
package cn.zalvora.main.page.main.found.book.novel

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import cn.zalvora.main.R
import cn.zalvora.main.page.main.found.BookViewModel
import cn.zalvora.main.page.main.found.book.Chapter
import cn.zalvora.main.page.main.found.book.book_dp.BookManager
import cn.zalvora.main.page.main.found.book.book_dp.dao.BookDao
import cn.zalvora.main.page.main.found.book.book_dp.dao.ChapterDao
import cn.zalvora.main.page.main.found.book.comics.ReadComicsActivity
import cn.zalvora.main.page.search.searchmanager.Book

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.welvovel.base.AppConfig
import com.welvovel.base.BaseApp
import com.welvovel.base.bean.BookSiteBean
import com.welvovel.base.bean.ReadStyle
import com.welvovel.base.bean.Setting
import com.welvovel.base.ui.BaseVmActivity

import app.common.DisplayUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import app.util2.ImageLoader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import android.widget.LinearLayout
import androidx.drawerlayout.widget.DrawerLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class ReadNovelActivity : BaseVmActivity<BookViewModel>() {
    // views of activity_read_novel
    private val srl_content: SmartRefreshLayout get() = findViewById(R.id.srl_content)
    private val rv_content: RecyclerView get() = findViewById(R.id.rv_content)
    private val rl_title_view: RelativeLayout get() = findViewById(R.id.rl_title_view)
    private val ll_title_back: LinearLayout get() = findViewById(R.id.ll_title_back)
    private val iv_back: ImageView get() = findViewById(R.id.iv_back)
    private val tv_book_name: TextView get() = findViewById(R.id.tv_book_name)
    private val iv_add_book: ImageView get() = findViewById(R.id.iv_add_book)
    private val tv_add_book: TextView get() = findViewById(R.id.tv_add_book)
    private val tv_del_book: TextView get() = findViewById(R.id.tv_del_book)
    private val ll_bottom_view: LinearLayout get() = findViewById(R.id.ll_bottom_view)
    private val ll_jd: LinearLayout get() = findViewById(R.id.ll_jd)
    private val tv_last_chapter: TextView get() = findViewById(R.id.tv_last_chapter)
    private val sb_read_chapter_progress: SeekBar get() = findViewById(R.id.sb_read_chapter_progress)
    private val tv_next_chapter: TextView get() = findViewById(R.id.tv_next_chapter)
    private val ll_ld: LinearLayout get() = findViewById(R.id.ll_ld)
    private val sb_brightness_progress: SeekBar get() = findViewById(R.id.sb_brightness_progress)
    private val tv_eye: TextView get() = findViewById(R.id.tv_eye)
    private val ll_chapter_list: LinearLayout get() = findViewById(R.id.ll_chapter_list)
    private val iv_ml: ImageView get() = findViewById(R.id.iv_ml)
    private val tv_ml: TextView get() = findViewById(R.id.tv_ml)
    private val ll_liangdu: LinearLayout get() = findViewById(R.id.ll_liangdu)
    private val iv_ld: ImageView get() = findViewById(R.id.iv_ld)
    private val tv_ld: TextView get() = findViewById(R.id.tv_ld)
    private val ll_night_and_day: LinearLayout get() = findViewById(R.id.ll_night_and_day)
    private val iv_night_and_day: ImageView get() = findViewById(R.id.iv_night_and_day)
    private val tv_night_and_day: TextView get() = findViewById(R.id.tv_night_and_day)
    private val ll_setting: LinearLayout get() = findViewById(R.id.ll_setting)
    private val iv_sz: ImageView get() = findViewById(R.id.iv_sz)
    private val tv_sz: TextView get() = findViewById(R.id.tv_sz)
    private val ll_bottom_view2: LinearLayout get() = findViewById(R.id.ll_bottom_view2)
    private val tv_reduce_text_size: TextView get() = findViewById(R.id.tv_reduce_text_size)
    private val tv_text_size: TextView get() = findViewById(R.id.tv_text_size)
    private val tv_increase_text_size: TextView get() = findViewById(R.id.tv_increase_text_size)
    private val iv_common_style: ImageView get() = findViewById(R.id.iv_common_style)
    private val iv_leather_style: ImageView get() = findViewById(R.id.iv_leather_style)
    private val iv_protect_eye_style: ImageView get() = findViewById(R.id.iv_protect_eye_style)
    private val iv_breen_style: ImageView get() = findViewById(R.id.iv_breen_style)
    private val iv_blue_deep_style: ImageView get() = findViewById(R.id.iv_blue_deep_style)
    private val rl_setting1: RelativeLayout get() = findViewById(R.id.rl_setting1)
    private val tv_auto_scroll: TextView get() = findViewById(R.id.tv_auto_scroll)
    private val sb_auto_scroll_progress: SeekBar get() = findViewById(R.id.sb_auto_scroll_progress)
    private val ll_chapter_list_view: LinearLayout get() = findViewById(R.id.ll_chapter_list_view)
    private val iv_img: ImageView get() = findViewById(R.id.iv_img)
    private val tv_author: TextView get() = findViewById(R.id.tv_author)
    private val tv_chapter_num: TextView get() = findViewById(R.id.tv_chapter_num)
    private val lv_chapter_list: RecyclerView get() = findViewById(R.id.lv_chapter_list)
    private val dl_read_activity: DrawerLayout get() = findViewById(R.id.dl_read_activity)

    /**
     * Style icon currently marked selected. The style click listeners ignore a tap on it, and
     * selectedStyle moves the selection from it to the new icon.
     */
    var ivLastSelectd: ImageView? = null
    var curSortflag: Int = 0
    /**
     * When true, the chapter drawer lists mInvertedOrderChapters instead of mChapters.
     * tv_chapter_num toggles it.
     */
    var isDaoxu: Boolean = false
    lateinit var mLayoutManager: MyLinearLayoutManager
    /**
     * Pending ad callback, kept so it can be removed before a new one is posted and again in
     * onDestroy.
     */
    var mRunnable: MyRunnable? = null

    /**
     * Book being read, replaced in initView by the one from the intent. historyChapterNum is the
     * index into mChapters of the current chapter and is saved through saveBook.
     */
    var bean: Book = Book()
    /**
     * Chapters in stored order, filled by initData. Navigation indexes it with
     * bean.historyChapterNum.
     */
    var mChapters: ArrayList<Chapter> = ArrayList()
    /**
     * Reversed copy of mChapters built in initData, so index i here is chapter size - 1 - i.
     */
    var mInvertedOrderChapters: ArrayList<Chapter> = ArrayList()
    /**
     * Chapters whose text rv_content shows. Chapter jumps clear it so the new chapter starts the
     * list, and the observer appends each loaded chapter.
     */
    var adapterList: ArrayList<Chapter> = ArrayList()
    val baseQuickAdapter: ReadNovelContentAdapter =
        ReadNovelContentAdapter(R.layout.listview_chapter_content_item, adapterList)

    val mChapterTitleAdapter: ChapterTitleAdapter =
        ChapterTitleAdapter(R.layout.listview_chapter_title_item, mChapters)
    val chapterDao: ChapterDao = BookManager.db.chapterDao()
    val bookDao: BookDao = BookManager.db.bookDao()
    /**
     * Replaced in initView by AppConfig.setting. Every change made on this screen is written with
     * AppConfig.settingStore.save.
     */
    var mSetting: Setting = Setting()
    /**
     * Created with the activity. It runs the ad timer posted by initRunnable.
     */
    var mHandler: Handler = Handler()

    /**
     * Site entry whose host equals bean.source. Its content_rule goes with every chapter request,
     * and those calls use !!, so a matching entry is required.
     */
    var bookSiteBean: BookSiteBean? = null

    override fun getLightMode(): Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.activity_read_novel
    }

    /**
     * The DAO read runs on IO, from getCoroutineContext. The first content request, the reversed
     * list and the seek bar are then set on Main once the chapters exist. Example: 120 chapters
     * with historyChapterNum 5 gives bar max 119 and progress 5, and that chapter sits at index
     * 114 of the reversed list.
     */
    override fun initData() {
        CoroutineScope(getCoroutineContext()).launch {
            mChapters.addAll(chapterDao.getById(bean.id.toString()))
            withContext(Dispatchers.Main) {
                if (mChapters != null) {
                    mViewModel.getChapterContentNovel(
                        mChapters[bean.historyChapterNum], bookSiteBean!!.content_rule, false
                    )
                    // Starts the view model's auto-scroll as soon as the first chapter is
                    // requested.
                    mViewModel.autoScroll()
                    mInvertedOrderChapters.addAll(mChapters)
                    // Reversing after the copy leaves mChapters in stored order.
                    // initChapterTitleList relies on mInvertedOrderChapters[i] matching
                    // mChapters[size - 1 - i].
                    mInvertedOrderChapters.reverse()

                    tv_chapter_num.text = "共${mChapters.size}章"

                    // Max is the last chapter index, so the bar position equals the chapter index.
                    sb_read_chapter_progress.max = mChapters.size - 1
                    sb_read_chapter_progress.progress = bean.historyChapterNum
                }
            }
        }
    }

    override fun initView() {
        // Shared by rv_content. lv_chapter_list gets its own instance further down.
        mLayoutManager = MyLinearLayoutManager(mContext)

        // An empty string means nothing is saved yet. In that case defaults are built: protect-eye
        // style, text size 20, brightness 50 following the system, and auto-scroll speed 50.
        val result = DisplayUtils.getPreference(BaseApp.getInstance(), "book_setting", "")
        val setting: Setting? = if (result.isEmpty()) {
            Setting().apply {
                dayStyle = false
                readBgColor = com.welvovel.base.R.color.sys_protect_eye_bg
                readStyle = ReadStyle.protectedEye
                readWordSize = 20F
                readWordColor = com.welvovel.base.R.color.sys_protect_eye_word
                brightProgress = 50
                brightFollowSystem = true
                autoScrollSpeed = 50
            }
        } else {
            // Otherwise the stored JSON is parsed back into a Setting.
            GsonUtils.fromJson(result, Setting::class.java)
        }
        // Published globally first, then read back into mSetting, which every listener below edits
        // and saves.
        AppConfig.setting=setting
        mSetting=AppConfig.setting!!

        // The book is read under ReadComicsActivity's key, while start() writes under this class's
        // KEY_DATA. Both must hold the same value for start() to work.
        bean = intent.getSerializableExtra(ReadComicsActivity.KEY_DATA) as Book
        // There is no break, so when several entries share a host, the last one wins.
        for (i in 0 until AppConfig.configBean!!.xs_site_list.size) {
            if (AppConfig.configBean!!.xs_site_list[i].host == bean.source) {
                bookSiteBean = AppConfig.configBean!!.xs_site_list[i]
            }
        }
        ImageLoader.INSTANCE.loadImage(
            mContext, bean.imgUrl, iv_img as ImageView, ImageLoader.INSTANCE.makeRoundedOptions5()
        )
        tv_book_name.text = bean.name
        tv_author.text = bean.author

        tv_book_name.setOnClickListener {
            onBackPressed()
        }

        // Pull-to-refresh is switched off, but its listener is kept. That listener advances one
        // chapter without clearing adapterList, so the next chapter is appended below the current
        // one.
        srl_content.setEnableRefresh(false)
        srl_content.setOnRefreshListener {
            srl_content.finishRefresh()
            // Example: with 10 chapters, index 9 only shows the end toast, while index 3 moves to
            // 4 and requests it.
            if (bean.historyChapterNum == (mChapters.size - 1)) {
                ToastUtils.showShort("已经到底了哦！")
            } else {
                if (mChapters.size > bean.historyChapterNum) {
                    bean.historyChapterNum++
                }

                mViewModel.getChapterContentNovel(
                    mChapters[bean.historyChapterNum], bookSiteBean!!.content_rule
                )
            }
        }
        rv_content.layoutManager = mLayoutManager
        rv_content.adapter = baseQuickAdapter
        lv_chapter_list.layoutManager = MyLinearLayoutManager(mContext)
        lv_chapter_list.adapter = mChapterTitleAdapter
        // newState 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the settings overlay hides as soon
        // as the reader starts dragging the text.
        rv_content.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == 1) {
                    rl_setting1.visibility = View.GONE
                }
            }
        })

        // Toggles the eye-care filter, saves the setting and redraws both the overlay and the
        // button.
        tv_eye.setOnClickListener {
            mSetting.eyeStyle=!mSetting.eyeStyle
            AppConfig.settingStore.save(mSetting)
            initEye()
        }
        // All three bookmark controls run the same toggle. isSc swaps which controls are visible,
        // and saveBook persists the flag.
        iv_add_book.setOnClickListener {
            bean.collection=!bean.collection
            isSc()
            saveBook()
        }
        tv_add_book.setOnClickListener {
            bean.collection=!bean.collection
            isSc()
            saveBook()
        }

        tv_del_book.setOnClickListener {
            bean.collection=!bean.collection
            isSc()
            saveBook()
        }

        // Swaps the bottom panel from the chapter-progress row to the brightness row.
        ll_liangdu.setOnClickListener {
            ll_jd.visibility=View.GONE
            ll_ld.visibility=View.VISIBLE
        }

        // A tap on the text stops auto-scroll and toggles the overlay. Opening it always shows the
        // chapter-progress row, not brightness, and hides the text-settings panel.
        baseQuickAdapter.setOnItemClickListener { adapter, view, position ->
            mViewModel.autoScrollOpening = false
            if (rl_setting1.visibility == View.GONE) {
                ll_bottom_view2.visibility = View.GONE
                rl_setting1.visibility = View.VISIBLE
                ll_jd.visibility=View.VISIBLE
                ll_ld.visibility=View.GONE
            } else {
                rl_setting1.visibility = View.GONE
            }
        }
        // chapter1.number is used as the index into mChapters, so it must equal the chapter's
        // position there. curChapterPosition takes the adapter position, which matches the list
        // shown in either order. Tapping the current chapter does nothing and leaves the drawer
        // open.
        mChapterTitleAdapter.setOnItemClickListener { adapter, view, position ->
            val chapter1 = adapter.data[position] as Chapter
            if (bean.historyChapterNum != chapter1.number) {
                dl_read_activity.closeDrawer(Gravity.START)
                bean.historyChapterNum = chapter1.number
                sb_read_chapter_progress.progress = bean.historyChapterNum
                if (mChapters != null) {
                    // Cleared so the requested chapter becomes the first item. The observer then
                    // scrolls to the top because the list holds one item.
                    adapterList.clear()
                    mViewModel.getChapterContentNovel(
                        mChapters[bean.historyChapterNum], bookSiteBean!!.content_rule
                    )
                    mChapterTitleAdapter.curChapterPosition = position
                }
            }
        }
        // Final setup order: redraw the empty content list, apply the saved settings, arm the ad
        // timer, then show the bookmark state.
        baseQuickAdapter.notifyDataSetChanged()
        initSetting()
        initRunnable()
        isSc()
    }
    /**
     * Looks up the ad entry with position 11. A seconds value of 0 turns the timer off. Any
     * pending callback is removed before posting, so at most one is queued. Example: seconds 30
     * posts showAd 30000 ms later.
     */
    fun initRunnable() {
        var mBanner1 = AppConfig.configBean?.ad_list?.find { it.position==11 }
        mBanner1?.apply {
            if (seconds!=0) {
                mRunnable?.let { mHandler.removeCallbacks(it) }
                mRunnable=MyRunnable(this@ReadNovelActivity)
                mHandler.postDelayed(mRunnable!!, (seconds * 1000).toLong())
            }
        }
    }
    /**
     * Calls back into the activity when the handler runs it. It holds the activity until the
     * callback is removed.
     */
    class MyRunnable(var readNovelActivity: ReadNovelActivity) : Runnable {
        override fun run() {
            readNovelActivity.showAd()
        }
    }

    /**
     * The code ID comes from the position-11 entry only when its status is 1, otherwise it stays
     * empty. The error path and both success paths call initRunnable again, so the ad repeats
     * every configured interval while the activity is alive.
     */
    fun showAd() {
        mHandler.removeCallbacks(mRunnable!!)
        val ttAdNative = TTAdSdk.getAdManager().createAdNative(this)
        var tag=""
        var mBanner1 = AppConfig.configBean?.ad_list?.find { it.position==11 }
        mBanner1?.apply {
            if (status==1) {
                tag=this.tag
            }
        }
        val builder = AdSlot.Builder()
        builder .setCodeId(tag)
            .setOrientation(TTAdConstant.VERTICAL)
            .setUserID("user123")
        val adSlot = builder.build()
        ttAdNative.loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
            // Each load gets a fresh listener, so this flag only stops the same response from
            // being shown twice.
            var adShown = false

            override fun onError(i: Int, s: String?) {
                LogUtils.d("小说插屏广告onError code = $i msg = $s")
                // A closing activity neither shows nor re-arms the timer.
                if (isFinishing || isDestroyed) return
                initRunnable()
            }

            override fun onFullScreenVideoAdLoad(ttFullScreenVideoAd: TTFullScreenVideoAd?) {
                if (adShown || isFinishing || isDestroyed) return
                adShown = true
                if (ttFullScreenVideoAd != null) {
                    ttFullScreenVideoAd.showFullScreenVideoAd(this@ReadNovelActivity)
                }
                initRunnable()
            }

            // This overload takes no ad and does nothing. Showing happens in the overload below.
            override fun onFullScreenVideoCached() {

            }

            // Whichever of the load and cached callbacks comes first shows the ad and re-arms the
            // timer.
            override fun onFullScreenVideoCached(ttFullScreenVideoAd: TTFullScreenVideoAd?) {
                if (adShown || isFinishing || isDestroyed) return
                adShown = true
                if (ttFullScreenVideoAd != null) {
                    ttFullScreenVideoAd.showFullScreenVideoAd(this@ReadNovelActivity)
                }
                initRunnable()
            }
        })

    }
    /**
     * Clamps the input to 10..80, and f = value / 80 scales each channel. Example: 20 gives f =
     * 0.25, so alpha 45, red 152, green 137 and blue 45. At 80 the overlay is alpha 180 with red
     * 10, green 10, blue 0, so a higher value means a darker, more opaque tint.
     */
    fun getFilterColor(filterValue: Int): Int {
        var filterValue = filterValue
        if (filterValue < 10) {
            filterValue = 10
        } else if (filterValue > 80) {
            filterValue = 80
        }


        val f = 1f * filterValue / 80
        val a = (180f * f).toInt()
        val r = (200 - 190 * f).toInt()
        val g = (180 - 170 * f).toInt()
        val b = (60 - 60 * f).toInt()
        return Color.argb(a, r, g, b)
    }

    fun closeEye() {
        // findViewById returns null when the layout has no eyeCareView, so the overlay is only
        // cleared if it exists.
        if (findViewById<View?>(R.id.eyeCareView) != null) {
            findViewById<View>(R.id.eyeCareView).setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Always tints the overlay at the fixed strength 20.
     */
    fun openEye() {
        findViewById<View>(R.id.eyeCareView)
            .setBackgroundColor(getFilterColor(20))
    }
    /**
     * Applies the eye-care overlay and gives tv_eye the matching text colour and left icon. Bounds
     * must be set before setCompoundDrawables or the icon does not draw.
     */
    fun initEye(){
        if (mSetting.eyeStyle) {
            openEye()
            tv_eye.setTextColor(resources.getColor(R.color.main))
            val status1=resources.getDrawable(R.mipmap.icon_read_book12)
            status1.setBounds(0, 0, status1.minimumWidth, status1.minimumHeight)
            tv_eye.setCompoundDrawables(status1, null, null, null)
        } else {
            tv_eye.setTextColor(resources.getColor(R.color.text_color))
            closeEye()
            val status=resources.getDrawable(R.mipmap.icon_read_book11)
            status.setBounds(0, 0, status.minimumWidth, status.minimumHeight)
            tv_eye.setCompoundDrawables(status, null, null, null)
        }
    }
    /**
     * Wires the overlay panels and restores the saved theme, text size, style, brightness and
     * auto-scroll controls. It ends with initSettingUi so the chrome matches mSetting.
     */
    fun initSetting() {
        initEye()
        // Back first closes the text-settings panel if it is open. Only then does it leave the
        // screen.
        ll_title_back.setOnClickListener {
            if (ll_bottom_view2.visibility == View.VISIBLE) {
                ll_bottom_view2.visibility = View.GONE
            } else {
                onBackPressed()
            }
        }

        sb_read_chapter_progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            // The chapter changes only on release, not while dragging. Progress runs
            // 0..mChapters.size - 1, one step per chapter, and the catch keeps a bad index from
            // crashing the listener.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                bean.historyChapterNum = seekBar.progress
                try {
                    if (mChapters != null) {
                        adapterList.clear()
                        mViewModel.getChapterContentNovel(
                            mChapters[bean.historyChapterNum], bookSiteBean!!.content_rule
                        )
                    }
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
            }
        })

        // At index 0 only a toast shows. Otherwise the list is cleared and redrawn at once, so the
        // old chapter disappears before the new text arrives.
        tv_last_chapter.setOnClickListener {
            if (bean.historyChapterNum <= 0) {
                ToastUtils.showShort("已经到顶了哦！")
            } else if (mChapters != null) {
                bean.historyChapterNum--
                adapterList.clear()
                baseQuickAdapter.notifyDataSetChanged()
                mViewModel.getChapterContentNovel(
                    mChapters[bean.historyChapterNum], bookSiteBean!!.content_rule
                )
            }
        }
        // At the last index (size - 1) only a toast shows. Otherwise the next chapter replaces the
        // current one the same way.
        tv_next_chapter.setOnClickListener {
            if (bean.historyChapterNum == (mChapters.size - 1)) {
                ToastUtils.showShort("已经到底了哦！")
            } else if (mChapters != null) {
                bean.historyChapterNum++
                adapterList.clear()
                baseQuickAdapter.notifyDataSetChanged()
                mViewModel.getChapterContentNovel(
                    mChapters[bean.historyChapterNum], bookSiteBean!!.content_rule
                )
            }

        }

        // Rebuilds the drawer list with the current theme and position before opening it.
        ll_chapter_list.setOnClickListener {
            initChapterTitleList()
            dl_read_activity.openDrawer(Gravity.START)
            rl_setting1.visibility = View.GONE
        }

        // Flips the drawer order, swaps the sort icon on the right of the count and rebuilds the
        // list.
        tv_chapter_num.setOnClickListener {
            isDaoxu=!isDaoxu
            val status = if (isDaoxu){
                resources.getDrawable(R.mipmap.icon_book6)
            }else{
                resources.getDrawable(R.mipmap.icon_book5)
            }
            status.setBounds(0, 0, status.minimumWidth, status.minimumHeight)
            tv_chapter_num.setCompoundDrawables(null, null, status , null)
            initChapterTitleList()
        }

        // Restores the toggle's icon and label. When dayStyle is true, initSettingUi applies the
        // sys_night_bg colours.
        if (mSetting.dayStyle) {
            iv_night_and_day.setImageResource(R.mipmap.z4)
            tv_night_and_day.text = "日间"
        } else {
            iv_night_and_day.setImageResource(R.mipmap.ao)
            tv_night_and_day.text = "夜间"
        }
        // Flips dayStyle, saves it, redraws the text for the new colours and recolours the chrome.
        ll_night_and_day.setOnClickListener {
            mSetting.dayStyle=!mSetting.dayStyle
            if (mSetting.dayStyle) {
                iv_night_and_day.setImageResource(R.mipmap.z4)
                tv_night_and_day.text = "日间"
            } else {
                iv_night_and_day.setImageResource(R.mipmap.ao)
                tv_night_and_day.text = "夜间"
            }
            AppConfig.settingStore.save(mSetting)
            baseQuickAdapter.notifyDataSetChanged()
            initSettingUi()
        }

        ll_setting.setOnClickListener {
            ll_bottom_view2.visibility = View.VISIBLE
        }
        // Only user drags change anything. The progress is mapped through BrightUtil, and saving
        // brightFollowSystem = false keeps the manual level.
        sb_brightness_progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    BrightUtil.setBrightness(
                        this@ReadNovelActivity, BrightUtil.progressToBright(progress)
                    )
                    mSetting.brightProgress=progress
                    mSetting.brightFollowSystem=false
                    AppConfig.settingStore.save(mSetting)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        tv_text_size.text = mSetting.readWordSize.toString()
        // Text size stays between 1 and 40 in steps of 1. Example: 20 becomes 19 here, and 40
        // cannot go higher below.
        tv_reduce_text_size.setOnClickListener {
            if (mSetting.readWordSize > 1f) {
                mSetting.readWordSize += -1f
                AppConfig.settingStore.save(mSetting)
                tv_text_size.text = mSetting.readWordSize.toString()
                baseQuickAdapter.notifyDataSetChanged()
            }
        }
        tv_increase_text_size.setOnClickListener {
            if (mSetting.readWordSize < 40f) {
                mSetting.readWordSize += 1f
                AppConfig.settingStore.save(mSetting)
                tv_text_size.text = mSetting.readWordSize.toString()
                baseQuickAdapter.notifyDataSetChanged()
            }

        }
        // Marks the icon for the saved style as selected and records it as the current selection.
        val iv_breen_style1 = when (mSetting.readStyle) {
            ReadStyle.breen ->{
                findViewById<ImageView>(R.id.iv_breen_style)
            }
            ReadStyle.blueDeep -> {
                findViewById<ImageView>(R.id.iv_blue_deep_style)
            }
            ReadStyle.common -> {
                findViewById<ImageView>(R.id.iv_common_style)
            }
            ReadStyle.leather -> {
                findViewById<ImageView>(R.id.iv_leather_style)
            }
            ReadStyle.protectedEye -> {
                findViewById<ImageView>(R.id.iv_protect_eye_style)
            }
        }
        iv_breen_style1.isSelected=true
        this.ivLastSelectd = iv_breen_style1
        // Each style icon ignores a tap when it is already selected. Any other icon goes through
        // selectedStyle.
        iv_common_style.setOnClickListener{            if (it == this.ivLastSelectd) return@setOnClickListener
            selectedStyle(it as ImageView,ReadStyle.common)}
        iv_leather_style.setOnClickListener{            if (it == this.ivLastSelectd) return@setOnClickListener
            selectedStyle(it as ImageView,ReadStyle.leather)}
        iv_protect_eye_style.setOnClickListener{            if (it == this.ivLastSelectd) return@setOnClickListener
            selectedStyle(it as ImageView,ReadStyle.protectedEye)}
        iv_breen_style.setOnClickListener{            if (it == this.ivLastSelectd) return@setOnClickListener
            selectedStyle(it as ImageView,ReadStyle.breen)}
        iv_blue_deep_style.setOnClickListener{            if (it == this.ivLastSelectd) return@setOnClickListener
            selectedStyle(it as ImageView,ReadStyle.blueDeep)}

        tv_auto_scroll.setOnClickListener {
            mViewModel.autoScrollOpening=!mViewModel.autoScrollOpening
            tv_auto_scroll.isSelected=mViewModel.autoScrollOpening
            // the ticking thread ends whenever the flag is off, so switching on starts it again
            if (mViewModel.autoScrollOpening) mViewModel.autoScroll()
        }

        // The bar is inverted, so progress = 100 - speed. Example: speed 50 shows 50, and dragging
        // to 70 saves speed 30. The listener is attached after this line, so setting the progress
        // here saves nothing.
        sb_auto_scroll_progress.progress=100-mSetting.autoScrollSpeed
        sb_auto_scroll_progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                mSetting.autoScrollSpeed=100-progress
                AppConfig.settingStore.save(mSetting)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        initSettingUi()
    }

    /**
     * Maps a style to its background and word colour resources. It only edits mSetting, and the
     * caller saves and redraws. Leather uses the second protect-eye pair.
     */
    private fun changeStyle(style: ReadStyle) {
        when (style) {
            ReadStyle.protectedEye->{
                mSetting.readBgColor=R.color.sys_protect_eye_bg
                mSetting.readWordColor=R.color.sys_protect_eye_word
            }
            ReadStyle.common->{
                mSetting.readBgColor=R.color.sys_common_bg
                mSetting.readWordColor=R.color.sys_common_word
            }
            ReadStyle.blueDeep->{
                mSetting.readBgColor=R.color.sys_blue_deep_bg
                mSetting.readWordColor=R.color.sys_blue_deep_word
            }
            ReadStyle.leather->{
                mSetting.readBgColor=R.color.sys_protect_eye_bg2
                mSetting.readWordColor=R.color.sys_protect_eye_word2
            }
            ReadStyle.breen->{
                mSetting.readBgColor=R.color.sys_breen_bg
                mSetting.readWordColor=R.color.sys_breen_word
            }
        }
    }

    /**
     * Recolours the title bar, bottom bar, labels and icons. dayStyle true gives the sys_night_bg
     * palette. Otherwise the drawer layout takes the reading background mSetting.readBgColor and
     * the bars turn white.
     */
    fun initSettingUi(){
        if (mSetting.dayStyle) {
            dl_read_activity.setBackgroundResource(R.color.sys_night_bg)
            rl_title_view.setBackgroundResource(R.color.sys_night_bg)
            ll_bottom_view.setBackgroundResource(R.color.sys_night_bg)
            iv_back.setImageResource(R.mipmap.icon_read_book5)
            iv_add_book.setImageResource(R.mipmap.icon_read_book6)
            tv_add_book.setTextColor(resources.getColor(R.color.color_909193))
            tv_last_chapter.setTextColor(resources.getColor(R.color.color_909193))
            tv_next_chapter.setTextColor(resources.getColor(R.color.color_909193))
            tv_ml.setTextColor(resources.getColor(R.color.color_909193))
            tv_ld.setTextColor(resources.getColor(R.color.color_909193))
            tv_night_and_day.setTextColor(resources.getColor(R.color.color_909193))
            tv_night_and_day.text = "日间"
            tv_sz.setTextColor(resources.getColor(R.color.color_909193))
            iv_ml.setImageResource(R.mipmap.icon_read_book7)
            iv_ld.setImageResource(R.mipmap.icon_read_book8)
            iv_night_and_day.setImageResource(R.mipmap.icon_read_book9)
            iv_sz.setImageResource(R.mipmap.icon_read_book10)
        } else {
            dl_read_activity.setBackgroundResource(mSetting.readBgColor)
            rl_title_view.setBackgroundResource(R.color.white)
            ll_bottom_view.setBackgroundResource(R.color.white)
            iv_back.setImageResource(R.mipmap.icon_back)
            iv_add_book.setImageResource(R.mipmap.icon_read_book)
            tv_add_book.setTextColor(resources.getColor(R.color.color_1a1a))
            tv_last_chapter.setTextColor(resources.getColor(R.color.color_1a1a))
            tv_next_chapter.setTextColor(resources.getColor(R.color.color_1a1a))
            tv_ml.setTextColor(resources.getColor(R.color.color_1a1a))
            tv_ld.setTextColor(resources.getColor(R.color.color_1a1a))
            tv_night_and_day.setTextColor(resources.getColor(R.color.color_1a1a))
            tv_night_and_day.text = "夜间"
            tv_sz.setTextColor(resources.getColor(R.color.color_1a1a))
            iv_ml.setImageResource(R.mipmap.icon_read_book1)
            iv_ld.setImageResource(R.mipmap.icon_read_book2)
            iv_night_and_day.setImageResource(R.mipmap.icon_read_book3)
            iv_sz.setImageResource(R.mipmap.icon_read_book4)
        }
    }
    /**
     * Shows either the remove control or the two add controls, depending on bean.collection.
     */
    fun isSc(){
        if (bean.collection) {
            tv_del_book.visibility=View.VISIBLE
            iv_add_book.visibility=View.GONE
            tv_add_book.visibility=View.GONE
        } else {
            tv_del_book.visibility=View.GONE
            iv_add_book.visibility=View.VISIBLE
            tv_add_book.visibility=View.VISIBLE
        }
    }

    /**
     * Themes the drawer, picks the list for the current order and marks the current chapter. In
     * reversed order that is size - historyChapterNum - 1: with 120 chapters and chapter 5
     * current, position 114. The list then scrolls there.
     */
    private fun initChapterTitleList() {
        if (mSetting.dayStyle) {
            tv_book_name.setTextColor(resources.getColor(R.color.sys_night_word))
            ll_chapter_list_view.setBackgroundResource(R.color.sys_night_bg)
        } else {
            tv_book_name.setTextColor(resources.getColor(mSetting.readWordColor))
            ll_chapter_list_view.setBackgroundResource(R.color.white)
        }

        if (!isDaoxu) {
            mChapterTitleAdapter.curChapterPosition=bean.historyChapterNum
            mChapterTitleAdapter.setNewData(mChapters)
        }else{
            mChapterTitleAdapter.curChapterPosition=mChapters.size-bean.historyChapterNum-1
            mChapterTitleAdapter.setNewData(mInvertedOrderChapters)
        }
        lv_chapter_list.scrollToPosition(mChapterTitleAdapter.curChapterPosition)
    }

    /**
     * The failure text is matched literally and only shows a toast. Any other value is taken as
     * the content of the chapter at historyChapterNum, if that index lies within mChapters.
     */
    override fun observe() {
        super.observe()
        mViewModel.novelChapterContent.observe(this,androidx.lifecycle.Observer { s ->
            when {
                "章节内容获取失败" == s -> {
                    Toast.makeText(BaseApp.getInstance(),"章节内容获取失败", Toast.LENGTH_SHORT).show()
                }
                mChapters !== null && bean!==null && mChapters.size > bean.historyChapterNum -> {
                    mChapters[bean.historyChapterNum].content = s
                    adapterList.add(mChapters[bean.historyChapterNum])
                    baseQuickAdapter.notifyDataSetChanged()
                    // Only the first chapter after a clear scrolls to the top, so appended
                    // chapters do not move the reader.
                    if (adapterList.size==1) {
                        rv_content.scrollToPosition(0)
                    }
                    // Saves reading progress, then caches the chapter with its text.
                    saveBook()
                    saveContent(mChapters[bean.historyChapterNum])
                }
            }
        })

        // Each true tick moves the text 2 px. This is the step auto-scroll advances by.
        mViewModel.notifyUi.observe(this,androidx.lifecycle.Observer { s ->
            if (s==true) {
                rv_content.scrollBy(0, 2)
            }

        })
    }
    /**
     * Runs on IO. It stamps lastReadTime, sets del to false, then updates the book row, including
     * historyChapterNum and collection.
     */
    private fun saveBook() {
        CoroutineScope(IO).launch {
            bean.also {
                it.lastReadTime = System.currentTimeMillis()
                it.del=false
            }
            bookDao.update(bean)
        }
    }
    /**
     * Writes the chapter row back on IO with the content the observer just set.
     */
    private fun saveContent(chapter: Chapter) {
        CoroutineScope(IO).launch {
            chapterDao.update(chapter)
        }
    }

    /**
     * Clearing the flag ends the auto-scroll loop. Removing the callback stops a queued ad from
     * firing after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        mViewModel.autoScrollOpening = false
        if (mHandler!=null && mRunnable!=null) {
            mHandler.removeCallbacks(mRunnable!!)
        }
    }
    /**
     * Immersive full screen is reapplied on every focus change, so the bars hide again after
     * dialogs or the ad.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        window.decorView.systemUiVisibility = uiOptions
    }
    override fun viewModelClass(): Class<BookViewModel> {
        return BookViewModel::class.java
    }
    /**
     * Order matters: the colours change first, then the icon selection moves, then the setting is
     * saved, the text redrawn and the chrome recoloured.
     */
    fun selectedStyle(curSelected:ImageView,readStyle: ReadStyle){
        changeStyle(readStyle)
        ivLastSelectd?.isSelected=false
        ivLastSelectd=curSelected
        ivLastSelectd!!.isSelected=true
        mSetting.readStyle=readStyle
        AppConfig.settingStore.save(mSetting)
        baseQuickAdapter.notifyDataSetChanged()
        initSettingUi()
    }
    companion object {
        val KEY_DATA = "data"
        /**
         * Puts the Book in the intent under KEY_DATA and opens this screen. The Book must be
         * Serializable for putExtra to accept it.
         */
        fun start(context: Context, bean: Book) {
            val intent = Intent(context, ReadNovelActivity::class.java)
            intent.putExtra(KEY_DATA, bean)
            context.startActivity(intent)
        }
    }

    /**
     * The dispatcher initData uses for its DAO read, before it switches to Main.
     */
    fun getCoroutineContext(): CoroutineContext {
        return IO
    }
}
