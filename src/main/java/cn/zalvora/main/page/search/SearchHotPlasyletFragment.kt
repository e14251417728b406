/*
 * Shows the plasylet hot-search page: past plasylet searches as a flowing tag list, hot titles in
 * a two-column grid and a banner ad. It observes plasyletHistory and shortRecommends on
 * SearchViewModel through observers built from this fragment. A tap on a history or hot item
 * records the term with addPlasyletHistory before calling startPlasyletSearch. The banner is
 * requested in initView and on each later visibility change, at most once per five minutes,
 * tracked by lastAdLoadTime.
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
import com.google.android.flexbox.FlexboxLayoutManager
import com.welvovel.base.AppConfig
import com.welvovel.base.bean.SearchBean
import com.welvovel.base.ui.BaseVmFragment

import app.search.ClearHistoryClickListener
import app.search.HotPlasyletBAdapterObserver
import app.search.HotPlasyletTabsObserver

import app.common.DisplayUtils
import app.ellatia.listener.BannerAdLoadCallback

class SearchHotPlasyletFragment: BaseVmFragment<SearchViewModel>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val TAG: String = this::class.java.simpleName

    // 记录上次加载广告时间
    var lastAdLoadTime: Long = 0

    @JvmField var historyAdapter = SearchHistoryAdapter()
    @JvmField var hotAdapter = SearchHotAdapter()

    override fun viewModelClass(): Class<SearchViewModel>
        = SearchViewModel::class.java

    override fun observe() {
        mViewModel.let {
            it.plasyletHistory.observe(this, HotPlasyletBAdapterObserver(this))
            it.shortRecommends.observe(this, HotPlasyletTabsObserver(this))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_plasyletsearch_hot
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.rv_history).layoutManager = FlexboxLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(R.id.rv_history).adapter = historyAdapter
        historyAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as String
            mViewModel.addPlasyletHistory(bean)
            mViewModel.startPlasyletSearch(bean)
        }
        // The grid uses the default vertical orientation with two spans, so hot items fill rows of
        // two; for example, five items take three rows.
        requireView().findViewById<RecyclerView>(R.id.rv_hot).layoutManager = GridLayoutManager(mContext, 2)
        requireView().findViewById<RecyclerView>(R.id.rv_hot).adapter = hotAdapter
        hotAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as SearchBean
            mViewModel.addPlasyletHistory(bean.vod_name)
            mViewModel.startPlasyletSearch(bean.vod_name)
        }
        requireView().findViewById<ImageView>(R.id.iv_seek_clear_history).setOnClickListener(ClearHistoryClickListener(this))
        // 加载banner广告
        loadBannerAd()
        // 标记首次显示已完成
        isShow = false
    }
    /**
     * 加载banner广告
     */
    fun loadBannerAd() {
        val data = AppConfig.configBean?.ad_list?.find { ad ->
            ad.position == 9
        }?.takeIf { it.status == 1 }?.tag ?: ""
        // An empty ad id ends the call before the throttle check, leaving lastAdLoadTime
        // unchanged. The id is empty when the config is missing, when there is no ad_list entry
        // with position 9, or when that first entry's status is not 1.
        if (TextUtils.isEmpty(data)) return
        // This passes only when more than 300000 ms, five minutes, have passed since the last
        // request; the initial value of 0 lets the first call through.
        if (System.currentTimeMillis() - lastAdLoadTime - 300000 > 0) {
            lastAdLoadTime = System.currentTimeMillis()
            val adNative = TTAdSdk.getAdManager().createAdNative(activity)
            // Image height here is integer math, multiplied before divided. With a 1080 px width
            // at density 3, dp2px(50) = 150 and dp2px(320) = 960, giving 150 * 1080 / 960 = 168.
            // The express view is width dp by width dp / 320 * 50.
            var adSlot: AdSlot = AdSlot.Builder() // 聚合广告id
                .setCodeId(data) // 设置期望的模板广告view的大小
                .setImageAcceptedSize(
                    DisplayUtils.getScreenWidth(requireActivity()),
                    (DisplayUtils.dp2px(requireActivity(), 50f) * DisplayUtils.getScreenWidth(requireActivity()) / DisplayUtils.dp2px(requireActivity(), 320f))
                )
                .setExpressViewAcceptedSize(
                    DisplayUtils.getScreenWidthDp(requireActivity()).toFloat(),
                    (DisplayUtils.getScreenWidthDp(requireActivity()).toFloat() / 320f * 50f)
                ) // 聚合广告的参数设置
                .setMediationAdSlot(MediationAdSlot.Builder().build()).build()
            adNative.loadBannerExpressAd(adSlot, BannerAdLoadCallback(activity, requireView().findViewById<FrameLayout>(R.id.banner_container), "热门搜索页banner广告"))
        }
    }
    /**
     * This stays true until initView has made its first request, so setUserVisibleHint skips
     * loading until then.
     */
    var isShow = true
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if(isVisibleToUser && !isShow){
            loadBannerAd()
        }
    }
}
