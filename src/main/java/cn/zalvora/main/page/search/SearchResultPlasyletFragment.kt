/*
 * Shows search results in a list with an empty-state view, and a banner ad above the list that is
 * requested at most once per five minutes. Results and loading state come from the shared
 * SearchViewModel through the two observers registered in observe. initView wires up the list and
 * item clicks and makes the first banner request. After that, each time the page becomes visible,
 * setUserVisibleHint asks for another banner, and loadBannerAd throttles these requests with
 * lastAdTime.
 */
package cn.zalvora.main.page.search

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.ellatia.listener.BannerAdLoadCallback
import app.search.PlasyletResultCountObserver
import app.search.ResultStateObserver
import app.common.DisplayUtils
import cn.zalvora.main.R
import cn.zalvora.main.page.ellatia.ShortVideoActivity
import cn.zalvora.main.page.search.adapter.SearchPlasyletResultAdapter
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.welvovel.base.AppConfig
import com.welvovel.base.bean.SearchResultBean
import com.welvovel.base.ui.BaseVmFragment
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class SearchResultPlasyletFragment : BaseVmFragment<SearchViewModel>() {
    // views of fragment_search_result
    private val banner_container: FrameLayout get() = requireView().findViewById(R.id.banner_container)
    private val rv_result: RecyclerView get() = requireView().findViewById(R.id.rv_result)


    companion object {

        const val defaultValue = 0
    }

    override fun getLayoutId() = R.layout.fragment_search_result


    @JvmField var adapter = SearchPlasyletResultAdapter()
    /**
     * Time of the last banner request in milliseconds. Because it starts at 0, the first call
     * always passes the throttle.
     */
    var lastAdTime=0L
    fun loadBannerAd() {
        // A banner loads only when more than 300000 ms (5 × 60 × 1000) have passed since
        // lastAdTime. For example, a call 4 minutes after the last request gives 240000 − 300000 <
        // 0 and is skipped.
        if (System.currentTimeMillis()-lastAdTime- 5*60*1000>0){
            val mActivity = activity
            var mCodeId: String? = ""
            // The code id comes from the first ad_list entry whose position is 9, and only when
            // that entry's status is 1. Otherwise mCodeId keeps its initial value.
            AppConfig.configBean?.ad_list?.firstOrNull { it.position == 9 }?.let {
                if (it.status == 1) {
                    mCodeId = it.tag
                }
            }
            val bannerContainer = banner_container
            // Both requested sizes keep a 320:50 width-to-height ratio scaled to the screen width.
            // For the express size, a screen 360 dp wide gives 360 / 320F × 50F = 56.25 dp of
            // height.
            val adSlot: AdSlot = AdSlot.Builder()
                .setCodeId(mCodeId)
                .setImageAcceptedSize(
                    DisplayUtils.getScreenWidth(mActivity!!),
                    DisplayUtils.dp2px(mActivity!!, 50F) * (DisplayUtils.getScreenWidth(mActivity!!) / DisplayUtils.dp2px(
                        mActivity!!,
                        320F
                    ))
                )
                .setExpressViewAcceptedSize(
                    DisplayUtils.getScreenWidthDp(mActivity!!).toFloat(),
                    DisplayUtils.getScreenWidthDp(mActivity!!) / 320F * 50F
                )
                .setMediationAdSlot(MediationAdSlot.Builder().build()).build()
            val mTTAdNative : TTAdNative = TTAdSdk.getAdManager().createAdNative(mActivity)
            mTTAdNative.loadBannerExpressAd(adSlot, BannerAdLoadCallback(mActivity,bannerContainer,"搜索页banner广告"))
            // The timestamp is set when the request is sent rather than when it returns, so any
            // request starts a new five-minute wait.
            lastAdTime=System.currentTimeMillis()
        }
    }
    override fun observe() {
        mViewModel.let {
            with(it) {
                searchResults.observe(
                    this@SearchResultPlasyletFragment,
                    PlasyletResultCountObserver(this@SearchResultPlasyletFragment)
                )
                loadingState.observe(
                    this@SearchResultPlasyletFragment,
                    ResultStateObserver(this@SearchResultPlasyletFragment)
                )
            }
        }
    }

    override fun initView() {
        adapter.setHeaderAndEmpty(true)
        adapter.setEmptyView(layoutInflater.inflate(R.layout.base_empty_view, null, false))
        rv_result.layoutManager = LinearLayoutManager(mContext)
        rv_result.adapter = adapter

        adapter.setOnItemClickListener { adapter, view, position ->
            val loadingState = mViewModel.loadingState.value
            // A loadingState of 1 is reset with resetState(false) before the click is handled.
            // Only a searchType of 1 opens ShortVideoActivity, which receives the clicked item's
            // vod_id.
            if (loadingState == 1) {
                mViewModel.resetState(false)
            }
            val searchType = mViewModel.searchType
            if (searchType == 1) {
                val item = adapter!!.getItem(position) as SearchResultBean
                val intent=Intent(activity,ShortVideoActivity::class.java)
                intent.putExtra("vod_id", item.vod_id)
                startActivity(intent)
            }

        }
        // The flag is cleared here, so any later visible hint counts as a return to this page and
        // may request a new banner.
        pendingFirstLoad = false
        loadBannerAd()
    }

    /***
     * 判断首次加载
     */
    var pendingFirstLoad: Boolean = true

    override fun onDestroy() {
        super.onDestroy()

    }
    /**
     * Fragment 生命周期中使用，判断当前 Fragment 是否对用户可见
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // A visible hint that arrives while the flag is still true, before initView has run,
            // only clears the flag. The first banner request is left to initView, which is where
            // the view that loadBannerAd reads through requireView exists.
            if (pendingFirstLoad) {
                pendingFirstLoad = false
            } else {
                loadBannerAd()
            }
        }
    }
    override fun viewModelClass(): Class<SearchViewModel> {
        return SearchViewModel::class.java
    }
}
