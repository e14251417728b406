/*
 * Shows the hot-search page: a flowing tag list of past searches, a horizontal grid of hot titles
 * and a banner ad. Data arrives through three SearchViewModel LiveData streams, each handed to an
 * observer built from this fragment. A tap on a history or hot item records the term with
 * addSearchHistory before calling startSearch. The banner is requested in initView and again on
 * each later visibility change, at most once per five minutes.
 */
package cn.zalvora.main.page.search

import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.zalvora.main.R
import cn.zalvora.main.page.search.adapter.SearchHistoryAdapter
import cn.zalvora.main.page.search.adapter.SearchHotAdapter

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.welvovel.base.AppConfig
import com.welvovel.base.bean.NewSearchBean
import com.welvovel.base.bean.SearchBean
import com.welvovel.base.ui.BaseVmFragment

import app.search.HotSearchBAdapterObserver
import app.search.HotSearchCAdapterObserver
import app.search.SearchHistoryClearClick
import app.search.SearchHotObserver

import app.common.DisplayUtils
import app.ellatia.listener.BannerAdLoadCallback

class SearchHotFragment : BaseVmFragment<SearchViewModel>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    // 记录上次加载广告时间
    var lastAdLoadTime: Long = 0

    @JvmField var historyAdapter = SearchHistoryAdapter()
    @JvmField var hotAdapter = SearchHotAdapter()

    override fun viewModelClass(): Class<SearchViewModel> {
        return SearchViewModel::class.java
    }

    override fun observe() {
        mViewModel.let {
            it.videoHistory.observe(this, HotSearchBAdapterObserver(this))
            it.searchBeans.observe(this, HotSearchCAdapterObserver(this))
            it.newSearchBean.observe(this, SearchHotObserver(this))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_hot
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.rv_history).layoutManager = FlexboxLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(R.id.rv_history).adapter = historyAdapter
        historyAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as String
            mViewModel.addSearchHistory(bean)
            mViewModel.startSearch(bean)
        }
        // Ten spans in horizontal orientation mean each column holds up to ten items and further
        // items start a new column to the right; for example, 25 items fill three columns.
        requireView().findViewById<RecyclerView>(R.id.rv_hot).layoutManager =
            GridLayoutManager(mContext, 10, GridLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_hot).adapter = hotAdapter
        hotAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as SearchBean
            mViewModel.addSearchHistory(bean.vod_name)
            mViewModel.startSearch(bean.vod_name)
        }
        requireView().findViewById<ImageView>(R.id.iv_seek_clear_history).setOnClickListener(SearchHistoryClearClick(this))
        
        // 加载banner广告
        loadBannerAd()
        // 标记首次显示已完成
        isShow = false
    }
    
    /**
     * 加载banner广告
     */
    fun loadBannerAd() {
        // The ad id is the tag of the first ad_list entry with position 9, used only if that
        // entry's status is 1. A missing config or entry, or any other status, gives an empty id
        // and no request.
        val data = AppConfig.configBean?.ad_list?.find { ad ->
            ad.position == 9
        }?.takeIf { it.status == 1 }?.tag ?: ""
        
        // 300000 ms is five minutes. lastAdLoadTime starts at 0, so the first call passes, while a
        // call 120000 ms after the last load gives a negative difference and is skipped.
        if (!TextUtils.isEmpty(data) && (System.currentTimeMillis() - lastAdLoadTime - 300000 > 0)) {
            lastAdLoadTime = System.currentTimeMillis()
            val adNative = TTAdSdk.getAdManager().createAdNative(activity)
            // For a 1080 px wide screen at density 3, the image size is 1080 by 150 * (1080 / 960)
            // = 168 px after truncation, and the express size is 360 dp by 360 / 320 * 50 = 56.25
            // dp, keeping a 320:50 banner ratio.
            val adSlot: AdSlot = AdSlot.Builder() //聚合广告id
                .setCodeId(data) //设置期望的模板广告view的大小
                .setImageAcceptedSize(
                    DisplayUtils.getScreenWidth(requireActivity()),
                    (DisplayUtils.dp2px(
                        requireActivity(),
                        50f
                    ) * (DisplayUtils.getScreenWidth(requireActivity()).toFloat() / DisplayUtils.dp2px(requireActivity(), 320f))).toInt()
                ).setExpressViewAcceptedSize(
                    DisplayUtils.getScreenWidthDp(requireActivity()).toFloat(),
                    DisplayUtils.getScreenWidthDp(requireActivity()).toFloat() / 320f * 50f
                ) //聚合广告的参数设置
                .setMediationAdSlot(MediationAdSlot.Builder().build())
                .build()
            adNative.loadBannerExpressAd(
                adSlot,
                BannerAdLoadCallback(
                    activity,
                    requireView().findViewById<FrameLayout>(R.id.banner_container),
                    "热门搜索页banner广告"
                )
            )
        }
    }
    
    // 标记是否是首次创建
    var isShow = true
    
    /**
     * Fragment可见性变化时的回调
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // 当Fragment变为可见且不是首次创建时刷新广告
        if (isVisibleToUser && !isShow) {
            // isShow stays true until initView has made its own request, so a visibility callback
            // arriving before the view exists skips loading. Later visibility changes reload,
            // still subject to the five-minute throttle.
            loadBannerAd()
        }
    }

    /**
     * Renders one category's ranked titles. Holder positions 0 to 2 take the accent color passed
     * in and the others take text_color_999, while the rank label shows position + 1, so the first
     * row reads 1.
     */
    class SearchHotAdapter2(val color:Int):
        BaseQuickAdapter<NewSearchBean.ClassBean.RecommendBean, BaseViewHolder>(R.layout.item_search_hot){
        override fun convert(holder: BaseViewHolder, item: NewSearchBean.ClassBean.RecommendBean) {
            val position = holder.adapterPosition;
            holder.setTextColor(R.id.tv_rank,if (position==0 || position ==1 || position==2) color else mContext.resources.getColor(R.color.text_color_999))
            holder.setGone(R.id.iv_status, false);
            holder.setText(R.id.tv_rank, "${(position+1)}")
                .setText(R.id.tv_content, item.vod_name);
        }
    }
}
