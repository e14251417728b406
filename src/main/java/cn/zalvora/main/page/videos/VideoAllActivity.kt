/*
 * Shows a filterable, paged grid of videos with feed ads placed inline. Filter values arrive as
 * intent extras through start and are kept in the activity's fields. initData passes them, with
 * the page number, to vodListCoroutine on the view model, and the observers registered in observe
 * handle videoLiveData and submitting. A header row holds a second list of filter options: picking
 * one rewrites a filter, resets paging and reloads. In the main grid, an entry with an empty
 * vod_name and vod_id 0 marks an ad slot, which spans a full row and is filled by MyAdapter with a
 * cached or newly loaded feed ad.
 */
package cn.zalvora.main.page.videos

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.zalvora.main.R
import cn.zalvora.main.page.search.SearchActivity
import cn.zalvora.main.page.videos.viewbinder.VideoAllListViewBinder
import cn.zalvora.main.page.videos.viewbinder.VideoAllTypeViewBinder

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.drakeet.multitype.MultiTypeAdapter
import com.welvovel.base.AppConfig
import com.welvovel.base.bean.VideoAllBean
import com.welvovel.base.bean.VideoAllTypeBean
import com.welvovel.base.ui.BaseVmActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import app.video.all.listener.VideoAllActivityAdLoadListener
import app.video.all.listener.VideoAllActivityDataObserver
import app.video.all.listener.VideoAllActivityItemClickListener
import app.video.all.listener.VideoAllActivityRefreshObserver
import app.video.all.listener.VideoItemClickListener
import app.video.all.listener.vodListCoroutine
import app.video.all.listener.VodListSuspendLambda

import app.common.DisplayUtils
import common.ads.feed.AdRenderListener

class VideoAllActivity: BaseVmActivity<VideoAllViewModel>() {
    /**
     * Set from the mei_os_han extra in initData; when true, the head title follows the area filter
     * instead of the default title.
     */
    @JvmField
    var meiOsHanMode = false
    lateinit var headerView: View
    lateinit var recycler:RecyclerView
    @JvmField
    var areaTypeBean: VideoAllTypeBean? = null
    @JvmField
    var yearTypeBean: VideoAllTypeBean? = null
    @JvmField
    var csTypeBean: VideoAllTypeBean? = null
    @JvmField
    var typeTitleBean: VideoAllTypeBean? = null
    @JvmField
    var versionTypeBean: VideoAllTypeBean? = null


    override fun viewModelClass(): Class<VideoAllViewModel> {
        return VideoAllViewModel::class.java
    }

    override fun getLightMode(): Boolean {
        return true
    }

    /**
     * Builds the list query from the current filter fields and page, then launches it on the view
     * model. Each filter is read from its intent extra only while it is empty. After the first
     * call, values chosen in the filter header are kept, and later calls from onLoadMore and
     * onTypeSelected do not overwrite them.
     */
    override fun initData() {
        if(TextUtils.isEmpty(typeTitle))
            typeTitle=intent.getStringExtra("type_title").toString()
        if(TextUtils.isEmpty(categoryFilter))
            categoryFilter=intent.getStringExtra("cs").toString()
        if(TextUtils.isEmpty(areaFilter))
            areaFilter=intent.getStringExtra("area").toString()
        if(TextUtils.isEmpty(yearFilter))
            yearFilter=intent.getStringExtra("year").toString()
        meiOsHanMode=intent.getBooleanExtra("mei_os_han",false)!!
        // In this mode only the areas "韩国" and "美国" set a title; any other area leaves the title
        // unchanged.
        if(meiOsHanMode){
            if ("韩国" == areaFilter) {
                setHeadTitle("韩剧")
            }
            if ("美国" == areaFilter) {
                setHeadTitle("美剧")
            }
        }else{
            setHeadTitle("片库")
        }

        val viewModel = mViewModel
        // The unchecked cast lets VodListSuspendLambda be passed as the exception handler of
        // launch.
        @Suppress("UNCHECKED_CAST")
        viewModel.launch(
            { vodListCoroutine(viewModel, typeTitle, categoryFilter, areaFilter, yearFilter, versionFilter, page) },
            VodListSuspendLambda(viewModel, null) as suspend (Exception) -> Unit
        )
    }

    /**
     * Wires both lists. The ad unit is taken from the config entry with position 26, and only when
     * its status is 1; an empty adUnitId turns off ad-slot layout and ad loading. The filter
     * header is inflated without a parent and added as the adapter's header, so adapter positions
     * run one ahead of listData indices.
     */
    @SuppressLint("InflateParams")
    override fun initView() {
        val vodAd = AppConfig.configBean?.ad_list?.firstOrNull{it.position==26 }
        if(vodAd!=null){
            if(vodAd.status==1){
                adUnitId = vodAd.tag
            }
        }
        headerView = View.inflate(mContext,R.layout.header_layout_home_child2,null)
        recycler=headerView.findViewById(R.id.recycler)
        adapter.addHeaderView(headerView)
        setHeadTitle("片库")
        setHeadTitleColor(R.color.text_color)
        setBackIsWhite(false)
        setHeadRightImg(R.mipmap.img_search)
        // Pull-to-refresh is off; only load-more is handled, which advances page and queries again
        // with the same filters.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {

            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                initData()
            }
        })
        recycler.layoutManager=LinearLayoutManager(mContext)
        multiTypeAdapter.register(VideoAllBean::class.java,VideoAllListViewBinder(mContext!!))
        multiTypeAdapter.register(VideoAllTypeBean::class.java,VideoAllTypeViewBinder(mContext!!, object : VideoAllTypeViewBinder.OnTypeSelectListener{
            // Position 0 is the type row, and choosing a type resets every other filter to "全部".
            // Positions 1 to 4 change only category, area, year or version. Any other position
            // changes nothing but still reloads.
            override fun onTypeSelected(selectedPosition: Int, selectedValue: String) {
                when(selectedPosition){
                    0->{
                        typeTitle=selectedValue
                        areaFilter = "全部"
                        categoryFilter = "全部"
                        yearFilter = "全部"
                        versionFilter = "全部"
                    }
                    1->{
                        categoryFilter=selectedValue
                    }
                    2->{
                        areaFilter=selectedValue
                    }
                    3->{
                        yearFilter=selectedValue
                    }
                    4->{
                        versionFilter=selectedValue
                    }
                }
                // Every selection restarts from page 1 and clears videoAllBean's list, and
                // submitting is set to true before the query runs.
                page=1
                videoAllBean.list.clear()
                mViewModel.submitting.value=true
                initData()
            }
        }))
        multiTypeAdapter.items=itemList
        recycler.adapter=multiTypeAdapter

        // Three columns. The header at position 0 always spans all three, and video cells take
        // one. With an ad unit set, a placeholder entry also spans the full row. Position p is
        // checked against listData[p - 1] because of the header, and the size check keeps
        // positions beyond listData at one span. Example: if listData[4] has an empty vod_name and
        // vod_id 0, position 5 returns 3.
        val gridLayoutManager = GridLayoutManager(mContext, 3)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (TextUtils.isEmpty(adUnitId)) {
                    // 头部单独占据一行
                    if (position > 0) {
                        1
                    } else {
                        3
                    }
                } else {
                    // 广告位置判断
                    if (position > 0) {
                        // 在列表范围内，假设广告位置为空字符串
                        if (listData.size >= position) {
                            if (TextUtils.isEmpty(listData[position - 1].vod_name)
                                && listData[position - 1].vod_id==0
                            ) {
                                3
                            } else {
                                1
                            }
                        } else {
                            1
                        }
                    } else {
                        3
                    }
                }
            }
        }

        findViewById<RecyclerView>(R.id.recyclerData).layoutManager = gridLayoutManager
        findViewById<RecyclerView>(R.id.recyclerData).adapter = adapter
        adapter.setOnItemClickListener(VideoAllActivityItemClickListener(this))
    }

    @JvmField
    var typeTitle=""
    @JvmField
    var categoryFilter=""
    @JvmField
    var areaFilter=""
    @JvmField
    var yearFilter=""
    @JvmField
    var versionFilter="全部"
    /**
     * Drives the header's filter rows from itemList.
     */
    @JvmField
    val multiTypeAdapter = MultiTypeAdapter()
    @JvmField
    val itemList= ArrayList<Any>()
    /**
     * 1-based page number sent with every query; onLoadMore increments it and a filter change
     * resets it to 1.
     */
    @JvmField
    var page=1
    /**
     * Spacing of ad slots, used by MyAdapter to map a slot's position to an index in adList; it
     * starts at 0.
     */
    @JvmField
    var adInterval =0

    /**
     * Backing list given to MyAdapter at construction; the span lookup reads it directly.
     */
    @JvmField
    val listData=ArrayList<VideoAllBean.ListBean>()
    @JvmField
    val adapter = MyAdapter(listData)
    /**
     * Ad code id from config; empty means no ad layout and no ad loading.
     */
    @JvmField
    var adUnitId = ""
    /**
     * Its list is cleared whenever a filter selection changes.
     */
    var videoAllBean=VideoAllBean()
    override fun observe() {
        super.observe()
        mViewModel.videoLiveData.observe(this, VideoAllActivityDataObserver(this))
        mViewModel.submitting.observe(
            this, VideoAllActivityRefreshObserver(this))
    }


    /**
     * The head's right image is the search icon; tapping it opens SearchActivity with type 1 and
     * empty search data.
     */
    override fun onActionClick() {
        super.onActionClick()
        val context = mContext!!
        val intent = Intent(context, SearchActivity::class.java)
        intent.putExtra("type", 1)
        intent.putExtra("sea_data", "")
        context.startActivity(intent)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_all
    }

    /**
     * Uses two view types: 111 for ad placeholder entries and 222 for videos. Loaded ads are kept
     * in adList, so a rebound slot can render a stored ad instead of requesting a new one.
     */
    inner class MyAdapter(list: ArrayList<VideoAllBean.ListBean>) :
        BaseQuickAdapter<VideoAllBean.ListBean, BaseViewHolder>(R.layout.item_vod_v2, list) {
        @JvmField
        var adList = ArrayList<TTFeedAd>()

        override fun convert(holder: BaseViewHolder, bean: VideoAllBean.ListBean) {
            when (getItemViewType(holder.layoutPosition)) {
                // Video cell; a missing picture clears the image, so a recycled view does not keep
                // the previous poster.
                222 -> {
                    val image = holder.getView<ImageView>(R.id.image)
                    val vodPic = bean.vod_pic
                    if (!vodPic.isNullOrEmpty()) {
                        Glide.with(mContext).load(vodPic)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(image)
                    } else {
                        Glide.with(mContext).clear(image)
                    }
                    holder.setText(R.id.tv_vod_name, bean.vod_name)

                    holder.setText(R.id.tv_vod_remarks, bean.vod_remarks)
                    holder.setText(R.id.tv_vod_msg, bean.vod_content)
                    holder.itemView.setOnClickListener(VideoItemClickListener(bean))
                }

                111 -> {
                    val frameLayout = holder.getView<FrameLayout>(R.id.ad_all_fagment)
                    val position = holder.layoutPosition
                    if (!TextUtils.isEmpty(adUnitId)) {

                        // Maps the slot to a 1-based ad index from its layout position, which
                        // counts the header. Example: with adInterval 6, layout position 7 gives 7
                        // / 7 + 1 = 2, so adList[1] is rendered. With adInterval 0, position p
                        // gives p + 1.
                        val targetAdPosition =
                            position / (adInterval + 1) + 1
                        if (adList.isNotEmpty() && adList.size >= targetAdPosition) {
                            val ad = adList[targetAdPosition - 1]
                            ad.setExpressRenderListener(
                                AdRenderListener(ad, this@VideoAllActivity, frameLayout)
                            )
                            ad.render()
                        } else {
                            // When no ad is stored for this slot, the frame is emptied so a
                            // recycled view does not show another slot's ad. One muted feed ad is
                            // then requested at screen width with height 0, and
                            // VideoAllActivityAdLoadListener receives it together with this
                            // adapter and the frame.
                            if(frameLayout.childCount > 0)frameLayout.removeAllViews()
                            val adLoadListener = VideoAllActivityAdLoadListener(
                                this@MyAdapter,
                                this@VideoAllActivity,
                                frameLayout
                            )
                            val adNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(mContext)
                            val measuredWidth = DisplayUtils.getScreenWidth(mContext)
                            val expressWidth = DisplayUtils.getScreenWidthDp(mContext)
                            Log.d("measuredWidth+measuredHeight", measuredWidth.toString())
                            adNative.loadFeedAd(
                                AdSlot.Builder()
                                    .setCodeId(adUnitId)
                                    .setImageAcceptedSize(measuredWidth, 0)
                                    .setExpressViewAcceptedSize(expressWidth, 0f)
                                    .setAdCount(1)
                                    .setMediationAdSlot(
                                        MediationAdSlot.Builder()
                                            .setMuted(true)
                                            .build()
                                    )
                                    .build(),
                                adLoadListener
                            )
                        }
                    }
                }
            }

        }

        /**
         * Applies the same empty-name, zero-id rule as the span lookup; the returned codes must
         * match those handled in convert and onCreateViewHolder.
         */
        override fun getDefItemViewType(position: Int): Int {
            return if (TextUtils.isEmpty(data[position].vod_name) && data[position].vod_id==0) 111 else 222
        }

        /**
         * Gives each of the two types its own layout; any other type, such as the header's, goes
         * to the base implementation.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return when (viewType) {
                111 -> createBaseViewHolder(getItemView(R.layout.item_ad, parent))
                222 -> createBaseViewHolder(getItemView(R.layout.item_vod_v2, parent))
                else -> super.onCreateViewHolder(parent, viewType)
            }
        }
    }
    companion object{
        const val defaultTypeIndex = 0
        /**
         * Opens the screen with empty filter arguments replaced by "全部". mei_os_han is true only
         * for type "电视剧" with area "美国" or "韩国". Example: start(ctx, "", "韩国", "", "电视剧") sends cs
         * and year as "全部", area as "韩国" and mei_os_han as true, so initData sets the title to
         * "韩剧". The version filter is not passed and stays "全部".
         */
        @JvmStatic
        fun start(context: Context?,cs:String,area:String,year:String,type_title:String){
            val intent = Intent(context, VideoAllActivity::class.java)
            intent.putExtra("cs", if(TextUtils.isEmpty(cs)) "全部" else cs)
            intent.putExtra("area",if(TextUtils.isEmpty(area)) "全部" else area)
            intent.putExtra("year",if(TextUtils.isEmpty(year)) "全部" else year)
            intent.putExtra("mei_os_han","电视剧"==type_title&&("美国"==area||"韩国"==area))
            intent.putExtra("type_title",type_title)
            context?.startActivity(intent)
        }
    }
}
