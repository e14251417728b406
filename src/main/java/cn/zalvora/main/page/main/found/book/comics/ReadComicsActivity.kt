/*
 * Shows a comic as a vertical strip of page images, one chapter after another, with chapter
 * navigation, a chapter list, reading settings and a repeating full-screen ad. initView reads the
 * Book from the intent, finds the matching site rules and wires all listeners; initData loads the
 * stored chapters on the IO dispatcher and asks the view model for the current chapter's content.
 * Content arrives through observe, which stores it on the chapter and passes it to setContent,
 * where it is split into page items appended to imgUrlList, the list behind the page adapter.
 * bean.historyChapterNum is the shared cursor that every navigation path moves before requesting
 * content, and saveBook persists it with the book.
 */
package cn.zalvora.main.page.main.found.book.comics

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import cn.zalvora.main.R
import cn.zalvora.main.page.main.found.BookViewModel
import cn.zalvora.main.page.main.found.book.Chapter
import cn.zalvora.main.page.main.found.book.book_dp.BookManager
import cn.zalvora.main.page.main.found.book.book_dp.dao.BookDao
import cn.zalvora.main.page.main.found.book.book_dp.dao.ChapterDao
import cn.zalvora.main.page.main.found.book.novel.BrightUtil
import cn.zalvora.main.page.main.found.book.novel.MyLinearLayoutManager
import cn.zalvora.main.page.search.searchmanager.Book
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvovel.base.AppConfig
import com.welvovel.base.BaseApp
import com.welvovel.base.bean.BookSiteBean
import com.welvovel.base.ui.BaseVmActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import app.common.DisplayUtils
import app.util2.ImageLoader
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReadComicsActivity : BaseVmActivity<BookViewModel>() {
    companion object{
        val KEY_DATA="data"
        /**
         * Opens the reader for a book; initView reads the same extra back with
         * getSerializableExtra under KEY_DATA.
         */
        fun start(context: Context, bean: Book) {
            val intent = Intent(context, ReadComicsActivity::class.java)
            intent.putExtra(KEY_DATA,bean)
            context.startActivity(intent)
        }
    }
    /**
     * The pending ad timer task; initRunnable replaces it each time it schedules one, and showAd
     * removes it from mHandler before loading an ad.
     */
    var mRunnable: MyRunnable ?= null
    /**
     * Adapter index of the first visible page item last seen by onScrolled; the page seek bar
     * measures its jumps from it.
     */
    private var mLastPosition = 0

    override fun viewModelClass(): Class<BookViewModel> {
        return BookViewModel::class.java
    }
    /**
     * Site rules for the book's source, picked in initView by matching host to bean.source; its
     * content_rule is passed on every content request.
     */
    var bookSiteBean:BookSiteBean? = null

    /**
     * Stored brightness mode read in initSetting: 0 follows the system brightness, any other value
     * uses the saved seek bar level.
     */
    var mh_setting_is_xtld =0

    override fun getLightMode(): Boolean {
        return true
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_read_comics
    }
    var bean = Book()
    /**
     * Chapters in stored order; bean.historyChapterNum indexes into it. The chapter adapter starts
     * with this same list.
     */
    var mChapters = ArrayList<Chapter>()
    var mInvertedOrderChapters = ArrayList<Chapter>() //倒叙数据
    var isDaoxu:Boolean = false
    /**
     * Page items of every chapter loaded so far, in reading order; it is the list behind
     * baseQuickAdapter, so it is changed in place and the adapter is notified.
     */
    var imgUrlList = ArrayList<CartoonContentBean>()
    val baseQuickAdapter = ReadComicsContentAdapter(R.layout.item_comics_content,imgUrlList)
    /**
     * Both DAOs are taken when the activity object is built and asserted non-null.
     */
    val chapterDao: ChapterDao = BookManager.db.chapterDao()!!
    val bookDao: BookDao = BookManager.db.bookDao()!!
    /**
     * Background context for the database work in saveBook, saveContent and initData.
     */
    fun getCoroutineContext(): CoroutineContext {
        return Dispatchers.IO
    }

    override fun initView() {
        val mLayoutManager = MyLinearLayoutManager(mContext)
        bean = intent.getSerializableExtra(KEY_DATA)as Book
        // If several sites share the host, the last one in the list wins.
        for (bean in AppConfig.configBean!!.mh_site_list) {
            if (bean.host.equals(this.bean.source)) {
                bookSiteBean = bean
            }
        }
        ImageLoader.INSTANCE.loadImage(mContext!!, bean.imgUrl, findViewById(R.id.iv_img),
            ImageLoader.INSTANCE.makeRoundedOptions5())
        findViewById<TextView>(R.id.tv_book_name).text = bean.name
        findViewById<TextView>(R.id.tv_author).text = bean.author
        findViewById<TextView>(R.id.tv_book_name).setOnClickListener {
            onBackPressed()
        }
        // Pull-to-refresh and load more start off; observe enables load more once content arrives.
        findViewById<SmartRefreshLayout>(R.id.srl_content).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.srl_content).setEnableLoadMore(false)
        // Because imgUrlList is not cleared here, the next chapter's pages are appended below the
        // current ones.
        findViewById<SmartRefreshLayout>(R.id.srl_content).setOnLoadMoreListener {
            if (bean.historyChapterNum == mChapters.size - 1) {
                Toast.makeText(BaseApp.getInstance(), "已经到底了", Toast.LENGTH_SHORT).show()
                findViewById<SmartRefreshLayout>(R.id.srl_content).finishLoadMore()
            } else if(bean.historyChapterNum >= mChapters.size){
                Toast.makeText(BaseApp.getInstance(), "加载出错啦...", Toast.LENGTH_SHORT).show()
            } else {
                bean.historyChapterNum += 1
                mViewModel.getChapterContent(mChapters.get(bean.historyChapterNum),bookSiteBean!!.content_rule)
            }
        }
        findViewById<ImageView>(R.id.iv_add_book).setOnClickListener {
            // All three collection controls flip the same flag, swap the visible buttons and
            // persist the book.
            bean.collection = !bean.collection
            isSc()
            saveBook()
        }
        findViewById<TextView>(R.id.tv_add_book).setOnClickListener {
            bean.collection = !bean.collection
            isSc()
            saveBook()
        }
        findViewById<TextView>(R.id.tv_del_book).setOnClickListener {
            bean.collection = !bean.collection
            isSc()
            saveBook()
        }

        // Switches the bottom area from the ll_jd panel to the ll_ld panel.
        findViewById<LinearLayout>(R.id.ll_liangdu).setOnClickListener {
            findViewById<LinearLayout>(R.id.ll_jd).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_ld).visibility = View.VISIBLE
        }

        findViewById<RecyclerView>(R.id.rv_content).layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.rv_content).adapter = baseQuickAdapter
        // Dragging the strip hides the reading controls; scrolling keeps the title and page seek
        // bar in step with the first visible page.
        findViewById<RecyclerView>(R.id.rv_content).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideControl()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val position = mLayoutManager.findFirstVisibleItemPosition() //获取可视的第一个view
                // Only a change of first visible item updates the views. Example: an item on page
                // 3 of 20 titled T gives "T   3/20" and sets the seek bar to max 20, progress 3.
                if (position >= 0 && position != mLastPosition) {
                    val item = baseQuickAdapter.getItem(position) ?: return
                    findViewById<TextView>(R.id.tv_title).text = item.title+"   "+item.page+"/"+item.numPage
                    findViewById<TextView>(R.id.title2).text = item.title+"   "+item.page+"/"+item.numPage
                    mLastPosition = position
                    findViewById<SeekBar>(R.id.sb_read_chapter_progress).setMax(item.numPage)
                    findViewById<SeekBar>(R.id.sb_read_chapter_progress).setProgress(item.page)
                }
            }
        })
        findViewById<SeekBar>(R.id.sb_read_chapter_progress).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Page numbers are 1-based, so the target is the index of the chapter's first
                    // page plus progress minus 1. Example: mLastPosition 12 on page 3 with
                    // progress 5 gives index 14, page 5 of the same chapter.
                    val bean = imgUrlList.get(mLastPosition)
                    findViewById<RecyclerView>(R.id.rv_content).scrollToPosition(mLastPosition - bean.page + progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        // A tap on any page hides the controls if any of the four panels is showing, and otherwise
        // shows the top and bottom bars.
        baseQuickAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            if (findViewById<RelativeLayout>(R.id.rl_back).visibility == View.VISIBLE || findViewById<LinearLayout>(R.id.cl_chapter).visibility == View.VISIBLE || findViewById<LinearLayout>(R.id.cl_setting).visibility == View.VISIBLE) {
                hideControl()
            } else {
                showControl()
            }
        }
        // Switches the chapter list between stored and reversed order, swapping the arrow icon and
        // the data, then scrolls to the current chapter's row in the new order; in reverse order
        // that row is size - 1 - index.
        findViewById<TextView>(R.id.tv_chapter_num).setOnClickListener {
            isDaoxu = !isDaoxu
            val drawable = if (isDaoxu)resources.getDrawable(R.mipmap.icon_book6)else resources.getDrawable(R.mipmap.icon_book5)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight) //这一步必须要做,否则不会显示.
            findViewById<TextView>(R.id.tv_chapter_num).setCompoundDrawables(null, null, drawable, null)
            chapterAdapter.setNewData(if(!isDaoxu)mChapters else mInvertedOrderChapters)
            findViewById<RecyclerView>(R.id.recycle_chapter).scrollToPosition(if (isDaoxu) mChapters.size - 1 - bean.historyChapterNum else bean.historyChapterNum)
        }
        initSettingOnClick()
        initSetting()
        initAdapterChapter() //创建章节列表适配器
        initRunnable()
        //是否收藏
        isSc()
    }



    /**
     * Cancels the pending timer, then requests a full-screen video ad whose code id is the tag of
     * the config entry with position 12 when its status is 1. Every outcome of the request calls
     * initRunnable again, so ads keep repeating at the configured interval.
     */
    fun showAd() {
        mHandler.removeCallbacks(mRunnable!!)
        val mTTAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(this)
        val ad = AppConfig.configBean?.ad_list?.find { it.position == 12 }
        val code = if (ad != null && ad.status == 1) {
            ad.tag
        } else {
            ""
        }
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(code)
            .setOrientation(TTAdConstant.VERTICAL)
            .setUserID("user123")
            .build()
        mTTAdNative.loadFullScreenVideoAd(
            adSlot, object : TTAdNative.FullScreenVideoAdListener {
                // Both the load and the cache callbacks can show the ad; this flag lets only the
                // first one show it, and neither shows it once the activity is destroyed.
                private var shown = false
                override fun onError(code: Int, message: String?) {
                    LogUtils.d("漫画插屏广告onError code = " + code + " msg = " + message)
                    initRunnable()
                }

                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                    if (shown || isDestroyed) return
                    shown = true
                    ad?.showFullScreenVideoAd(this@ReadComicsActivity)
                    initRunnable()
                }

                override fun onFullScreenVideoCached() {
                }

                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                    if (shown || isDestroyed) return
                    shown = true
                    ad?.showFullScreenVideoAd(this@ReadComicsActivity)
                    initRunnable()
                }
            })
    }


    /**
     * Schedules MyRunnable after the seconds of the config entry with position 12; e.g. 30 seconds
     * gives a 30000 ms delay. Nothing is scheduled when that entry is missing, its seconds is 0,
     * or the activity is destroyed, which ends the ad cycle.
     */
    fun initRunnable() {
        val ad = AppConfig.configBean?.ad_list?.find { it.position == 12 }
        if (ad != null && ad.seconds != 0 && !isDestroyed){
            mRunnable = MyRunnable(this@ReadComicsActivity)
            mHandler.postDelayed(mRunnable!!,(ad.seconds* 1000).toLong())
        }
    }


    /**
     * Timer task that holds the activity and calls showAd, which in turn re-arms the timer through
     * initRunnable.
     */
    class MyRunnable(var readComicsActivity: ReadComicsActivity):Runnable{
        override fun run() {
            readComicsActivity.showAd()
        }
    }


    /**
     * System screen brightness from Settings, or 0 when the setting cannot be found.
     */
    private val systemBrightness: Int
        private get() {
            var systemBrightness = 0
            try {
                systemBrightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS)
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
            }
            return systemBrightness
        }

    /**
     * Hides the bottom bar, the top bar, the chapter list panel and the settings panel, touching
     * each only when it is visible.
     */
    private fun hideControl() { //隐藏上下布局
        if (findViewById<LinearLayout>(R.id.ll_bottom_view).visibility == View.VISIBLE) findViewById<LinearLayout>(R.id.ll_bottom_view).visibility =
            View.GONE
        if (findViewById<RelativeLayout>(R.id.rl_back).visibility == View.VISIBLE) findViewById<RelativeLayout>(R.id.rl_back).visibility =
            View.GONE
        if (findViewById<LinearLayout>(R.id.cl_chapter).visibility == View.VISIBLE) findViewById<LinearLayout>(R.id.cl_chapter).visibility =
            View.GONE
        if (findViewById<LinearLayout>(R.id.cl_setting).visibility == View.VISIBLE) findViewById<LinearLayout>(R.id.cl_setting).visibility =
            View.GONE
    }
    var mHandler = Handler();
    /**
     * Chapter list adapter. Every row shows the book cover and the chapter title, colored with
     * R.color.main for the row whose id is that of the chapter at historyChapterNum.
     */
    val chapterAdapter: BaseQuickAdapter<Chapter, BaseViewHolder> =
        object : BaseQuickAdapter<Chapter, BaseViewHolder>(R.layout.item_chapter_comics, mChapters) {
            /**
             * Implement this method and use the helper to adapt the view to the given item.
             *
             * @param helper A fully initialized helper.
             * @param item   The item that needs to be displayed.
             */
            override fun convert(helper: BaseViewHolder, item: Chapter) {
                ImageLoader.INSTANCE.loadImage(mContext!!,bean.imgUrl,helper.getView(R.id.iv),ImageLoader.INSTANCE.makeRoundedOptions5())
                val tv = helper.getView<TextView>(R.id.text)
                tv.setTextColor(   mContext.resources.getColor(if(mChapters.get(bean.historyChapterNum).id === item.id) R.color.main else R.color.color_1a1a))
                tv.text = item.title
            }
        }

    private fun initAdapterChapter() {
        findViewById<RecyclerView>(R.id.recycle_chapter).setLayoutManager(LinearLayoutManager(mContext))
        chapterAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, row ->
            // In descending order the row counts from the last chapter.
            val position = if (isDaoxu) mChapters.size - 1 - row else row
            // Example: with 10 chapters in descending order, row 2 selects index 7. Picking the
            // current chapter does nothing; any other chapter clears the pages so setContent
            // rebuilds the strip from the top.
            if (bean.historyChapterNum != position) { //加载选择的章节内容
                bean.historyChapterNum = position
                imgUrlList.clear()
                mViewModel.getChapterContent(mChapters.get(bean.historyChapterNum),bookSiteBean!!.content_rule)
                hideControl()
            }
        }
        findViewById<RecyclerView>(R.id.recycle_chapter).setAdapter(chapterAdapter)
    }
    /**
     * Applies the stored reading settings. Defaults: keep-screen-on flag 0, brightness level 180,
     * brightness mode 0, info flag 0, bottom flag 0.
     */
    private fun initSetting() {
        val mh_setting_is_cl = DisplayUtils.getPreference(mContext!!, "mh_setting_is_cl", 0) as Int
        val mh_setting_ld = DisplayUtils.getPreference(mContext!!, "mh_setting_ld", 180) as Int
        mh_setting_is_xtld = DisplayUtils.getPreference(mContext!!, "mh_setting_is_xtld", 0) as Int
        val mh_setting_info = DisplayUtils.getPreference(mContext!!, "mh_setting_info", 0) as Int
        val mh_setting_info_is_bottom = DisplayUtils.getPreference(mContext!!, "mh_setting_info_is_bottom", 0) as Int
        //设置阅读配置(屏幕亮度进度、屏幕常亮开关启闭、展示方式开关启闭)
        findViewById<SeekBar>(R.id.sb_brightness_progress).progress = mh_setting_ld
        // setCurrentScreenBrightness maps a level to level/255, so the default 180 gives about
        // 0.71.
        setCurrentScreenBrightness(if(mh_setting_is_xtld == 0) systemBrightness  else mh_setting_ld)
        // Flag 0 means the screen stays on.
        findViewById<SmartRefreshLayout>(R.id.srl_content).setKeepScreenOn(mh_setting_is_cl == 0)
        // Info flag 0 shows the chapter title; bottom flag 1 uses tv_title and any other value
        // uses title2. With the info flag set, the visibility from the layout is left as it is.
        if (mh_setting_info == 0) {//显示
            val tv = findViewById<TextView>(R.id.tv_title)
            if (mh_setting_info_is_bottom == 1) {
                tv.visibility = View.VISIBLE
                findViewById<TextView>(R.id.title2).visibility = View.GONE
            } else {
                tv.visibility = View.GONE
                findViewById<TextView>(R.id.title2).visibility = View.VISIBLE
            }
        }

        // Each switch icon shows setting_kai for a stored 0 and setting_guan otherwise.
        findViewById<ImageView>(R.id.setting_img_cl).setImageResource(if (mh_setting_is_cl== 0) R.mipmap.setting_kai else R.mipmap.setting_guan)
        findViewById<ImageView>(R.id.setting_img_info).setImageResource(if (mh_setting_info== 0) R.mipmap.setting_kai else R.mipmap.setting_guan)
        findViewById<ImageView>(R.id.setting_img_info_bottom).setImageResource(if (mh_setting_info_is_bottom== 0) R.mipmap.setting_kai else R.mipmap.setting_guan)
    }

    private fun initSettingOnClick() {
        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener {
            onBackPressed()
        }
        //上一章，下一章，目录，设置
        findViewById<TextView>(R.id.tv_last_chapter).setOnClickListener {
            if (bean.historyChapterNum <= 0) {
                ToastUtils.showShort("已经到顶了哦！")
            } else {
                bean.historyChapterNum -= 1
                imgUrlList.clear()
                mViewModel.getChapterContent(mChapters.get(bean.historyChapterNum),bookSiteBean!!.content_rule)
            }
        }
        findViewById<TextView>(R.id.tv_next_chapter).setOnClickListener {
            if (bean.historyChapterNum ==mChapters.size - 1) {
                ToastUtils.showShort("已经到底了哦！")
            } else {
                bean.historyChapterNum += 1
                mViewModel.getChapterContent(mChapters.get(bean.historyChapterNum),bookSiteBean!!.content_rule)
            }
        }
        // Opens the chapter list panel and refreshes it so the highlight follows the current
        // chapter, then scrolls to its row in the active order.
        findViewById<LinearLayout>(R.id.ll_chapter_list).setOnClickListener {
            hideControl()
            findViewById<LinearLayout>(R.id.cl_chapter).visibility = View.VISIBLE
            chapterAdapter.notifyDataSetChanged()
            findViewById<RecyclerView>(R.id.recycle_chapter).scrollToPosition(if (isDaoxu) mChapters.size - 1 - bean.historyChapterNum else bean.historyChapterNum)
        }
        findViewById<LinearLayout>(R.id.ll_setting).setOnClickListener {
            hideControl()
            findViewById<LinearLayout>(R.id.cl_setting).visibility = View.VISIBLE
        }
        //屏幕常亮
        findViewById<ImageView>(R.id.setting_img_cl).setOnClickListener {
            // The flag is true when the stored value is 0 (screen kept on); it is flipped and
            // saved, so 0 becomes 1 and keep-screen-on is turned off, and 1 becomes 0 and turns it
            // back on.
            val mh_setting_is_cl = DisplayUtils.getPreference(mContext!!, "mh_setting_is_cl", 0)as Int == 0
            DisplayUtils.savePreference(mContext!!, "mh_setting_is_cl", if(mh_setting_is_cl) 1 else 0)
            findViewById<SmartRefreshLayout>(R.id.srl_content).setKeepScreenOn(!mh_setting_is_cl)
            findViewById<ImageView>(R.id.setting_img_cl).setImageResource(if (mh_setting_is_cl) R.mipmap.setting_guan else R.mipmap.setting_kai)
        }
        //漫画信息显示开关
        findViewById<ImageView>(R.id.setting_img_info).setOnClickListener {
            val mh_setting_info_is_bottom = DisplayUtils.getPreference(mContext!!, "mh_setting_info_is_bottom", 0) as Int
            // True when the info was shown (stored 0): then 1 is saved and both titles are hidden.
            // Otherwise 0 is saved and the title position follows the bottom flag, as in
            // initSetting.
            val mh_setting_info = DisplayUtils.getPreference(mContext!!, "mh_setting_info", 0) as Int == 0
            DisplayUtils.savePreference(mContext!!, "mh_setting_info", if(mh_setting_info) 1 else 0)
            if (!mh_setting_info) {
                if (mh_setting_info_is_bottom != 1) {
                    findViewById<TextView>(R.id.tv_title).visibility = View.GONE
                    findViewById<TextView>(R.id.title2).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.title2).visibility = View.GONE
                }
            } else {
                findViewById<TextView>(R.id.tv_title).visibility = View.GONE
                findViewById<TextView>(R.id.title2).visibility = View.GONE
            }
            findViewById<ImageView>(R.id.setting_img_info).setImageResource(if (mh_setting_info) R.mipmap.setting_guan else R.mipmap.setting_kai)
        }
        //亮度调节
        findViewById<SeekBar>(R.id.sb_brightness_progress).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Dragging applies the brightness through BrightUtil and saves mode 1 with the
                    // level, so the next initSetting uses this level instead of the system one.
                    BrightUtil.setBrightness(this@ReadComicsActivity, BrightUtil.progressToBright(progress))
                    DisplayUtils.savePreference(mContext!!, "mh_setting_is_xtld", 1)
                    DisplayUtils.savePreference(mContext!!, "mh_setting_ld", progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        //漫画信息显示位置
        findViewById<ImageView>(R.id.setting_img_info_bottom).setOnClickListener {
            // Flips the bottom flag: a stored 0 saves 1 and puts the title in tv_title; a stored 1
            // saves 0 and uses title2. The title views change only while the info flag is 0.
            val mh_setting_info_is_bottom = DisplayUtils.getPreference(mContext!!, "mh_setting_info_is_bottom", 0) as Int == 0
            val mh_setting_info = DisplayUtils.getPreference(mContext!!, "mh_setting_info", 0) as Int
            DisplayUtils.savePreference(mContext!!, "mh_setting_info_is_bottom", if(mh_setting_info_is_bottom) 1 else 0)
            if (mh_setting_info == 0) {
                val tv = findViewById<TextView>(R.id.tv_title)
                if (mh_setting_info_is_bottom) {
                    tv.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.title2).visibility = View.GONE
                } else {
                    tv.visibility = View.GONE
                    findViewById<TextView>(R.id.title2).visibility = View.VISIBLE
                }
            }
            findViewById<ImageView>(R.id.setting_img_info_bottom).setImageResource(if (mh_setting_info_is_bottom) R.mipmap.setting_guan else R.mipmap.setting_kai)

        }

    }
    /**
     * Runs on the IO dispatcher: stamps the current time as last read, clears del and updates the
     * book row, including historyChapterNum and the fields set by setContent.
     */
    private fun saveBook(){
        CoroutineScope(getCoroutineContext()).launch {
            bean.lastReadTime = System.currentTimeMillis()
            bean.del = false
            bookDao.update(bean)
        }
    }

    /**
     * Persists a chapter, with the content string set in observe, on the IO dispatcher.
     */
    private fun saveContent(bean: Chapter){
        CoroutineScope(getCoroutineContext()).launch {
            chapterDao.update(bean)
        }
    }
    /**
     * Turns one chapter's content string into page items. The string is split on the jh_jh
     * separator, and each piece becomes a CartoonContentBean with the chapter title, chapter id,
     * 1-based page number, page count and chapter index. Empty content is logged and ignored.
     */
    private fun setContent(s: String) {
        if (TextUtils.isEmpty(s)) {
            LogUtils.d("漫画", "内容地址为null")
            return
        }
        // Size before appending, used to choose between a full refresh and an insert.
        var imgUrlListSize = imgUrlList.size
        val imgurl = s.split("jh_jh")

        val position = bean.historyChapterNum
        val chapter = mChapters.get(bean.historyChapterNum)
        val length = imgurl.size
        val title = chapter.title
        val chapterId = chapter.id.toString()
        for (i in 0 until imgurl.size) {
            val bean = CartoonContentBean(imgurl[i],title,chapterId,i+1,length,position)
            imgUrlList.add(bean)
        }
        // With an empty list, either on first load or after the previous-chapter button or the
        // chapter list cleared it, the whole adapter is refreshed and the view returns to the top.
        // Otherwise the new chapter is appended after the pages already shown.
        if (imgUrlListSize == 0) {
            findViewById<TextView>(R.id.tv_title).text = title+"   1/"+imgurl.size
            findViewById<TextView>(R.id.title2).text = title+"   1/"+imgurl.size
            findViewById<SeekBar>(R.id.sb_read_chapter_progress).setMax(length)
            baseQuickAdapter.notifyDataSetChanged()
            if(length > 0){
                findViewById<RecyclerView>(R.id.rv_content).scrollToPosition(0)
            }
        } else {
            // Example: with 20 pages shown, a new chapter of 8 pages inserts items 20 to 27.
            val chapterPosition = imgUrlListSize
            baseQuickAdapter.notifyItemRangeInserted(chapterPosition, imgurl.size)
            imgUrlListSize += 1
            if (imgUrlListSize < imgUrlList.size) {
                findViewById<RecyclerView>(R.id.rv_content).scrollToPosition(imgUrlListSize)
            }
        }
        // Records the chapter id and page count on the book, resets lastReadPosition to 0, then
        // saves the book.
        bean.historyChapterId = mChapters.get(bean.historyChapterNum).id.toString()
        bean.lastReadPosition = 0
        bean.chapterTotalNum = imgurl.size
        saveBook()
    }

    /**
     * Shows only the bottom and top bars; the chapter and settings panels open from their own
     * buttons.
     */
    private fun showControl() {
        findViewById<LinearLayout>(R.id.ll_bottom_view).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_back).visibility = View.VISIBLE
    }

    /**
     * Loads the book's stored chapters on the IO dispatcher, then on the main thread builds the
     * reversed list, shows the chapter count and requests content for the current chapter, using
     * bean and bookSiteBean, which initView fills. No chapters, or a request call that throws,
     * gives a failure toast.
     */
    override fun initData() {
        CoroutineScope(getCoroutineContext()).launch {
            mChapters.addAll(chapterDao.getById(bean.id.toString()))
            withContext(Dispatchers.Main) {
                if (mChapters != null && mChapters.size > 0) {
                    // A saved index past the last chapter is reset to the last chapter.
                    if (mChapters.size <= bean.historyChapterNum) bean.historyChapterNum =
                        mChapters.size - 1
                    // With 10 chapters, a saved index of 12 becomes 9. The reversed copy is
                    // rebuilt from scratch so it matches mChapters.
                    mInvertedOrderChapters.clear()
                    mInvertedOrderChapters.addAll(mChapters)
                    mInvertedOrderChapters.reverse()
                    findViewById<TextView>(R.id.tv_chapter_num).text = "共${mChapters.size}章"
                    try {
                        mViewModel.getChapterContent(
                            mChapters.get(bean.historyChapterNum),
                            bookSiteBean!!.content_rule
                        )
                    } catch (e: Exception) {
                        Toast.makeText(BaseApp.getInstance(),"章节内容获取失败",0).show()
                    }

                } else {
                    Toast.makeText(BaseApp.getInstance(),"章节内容获取失败",0).show()
                }
            }
        }
    }
    /**
     * Shows the remove button when the book is collected, and the two add controls when it is not.
     */
    fun isSc(){
        if (bean.collection) {
            findViewById<TextView>(R.id.tv_del_book).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_add_book).visibility = View.GONE
            findViewById<TextView>(R.id.tv_add_book).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_del_book).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_add_book).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_add_book).visibility = View.VISIBLE
        }
    }

    /**
     * Handles each content response: the failure marker string only shows a toast; other content
     * is stored on the current chapter, saved and rendered, provided the index is in range. Every
     * response enables load more and ends any running load-more.
     */
    override fun observe() {
        super.observe()
        mViewModel.comicsChapterContent.observe(this){
            if ("章节内容获取失败" == it) {
                Toast.makeText(BaseApp.getInstance(),"章节内容获取失败",0).show()
            }else if (mChapters != null && mChapters.size > bean.historyChapterNum) {
                mChapters.get(bean.historyChapterNum).content = it
                saveContent(mChapters.get(bean.historyChapterNum))
                setContent(it)
            }
            findViewById<SmartRefreshLayout>(R.id.srl_content).setEnableLoadMore(true)
            findViewById<SmartRefreshLayout>(R.id.srl_content).finishLoadMore()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Queued runnables hold this activity, so they are all removed when the activity goes away.
        if(mHandler != null && mRunnable != null){
            mHandler.removeCallbacksAndMessages(null)
        }
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Sets the window brightness from a 0 to 255 level; e.g. 255 gives 1.0 and 0 gives 0.0.
     */
    fun setCurrentScreenBrightness(i: Int) {
        val attributes = window.attributes
        attributes.screenBrightness = i.toFloat() / 255.0f
        window.attributes = attributes
    }


}
