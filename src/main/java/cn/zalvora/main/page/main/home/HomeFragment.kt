/*
 * Home screen fragment that wires its search, shortcut and category views to click handler
 * objects, subscribes to MainViewModel LiveData and event-bus channels, and restyles tabs when
 * they are selected. initView attaches listeners, asks for a reload through needRefresh when
 * vodTypes is null or empty, and sets the no-network banner; observe then hands each LiveData to a
 * dedicated observer bound to this fragment's lifecycle. The view model's vodTypes and
 * homeDataCache are shared with tabListener, which also writes currentTabName. Watch history is
 * loaded in lazyLoadData only when storage permission is granted.
 */
package cn.zalvora.main.page.main.home

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2

import cn.zalvora.main.R
import cn.zalvora.main.page.main.MainViewModel

import com.google.android.material.tabs.TabLayout
import com.welvovel.base.AppConfig
import com.welvovel.base.ui.BaseVmFragment
import com.jeremyliao.liveeventbus.LiveEventBus

import app.home.click.HomeBookListClick
import app.home.click.HomeCollectClick
import app.home.click.HomeDownloadClick
import app.home.click.HomeHistoryHideObserver
import app.home.click.HomeNetworkClick
import app.home.click.HomeRecordClick
import app.home.click.HomeRefreshObserver
import app.home.click.HomeSearchClick
import app.home.click.HomeType1Click
import app.home.click.HomeType2Click
import app.home.click.HomeTypeListObserver
import app.home.click.HomeTypeObserver
import app.home.click.HomeTypeSelectObserver
import app.home.click.HomeVideoAllClick
import app.home.click.HistoryObserver

import app.main.support.GetHisBeanTask
import app.main.support.HisBeanContinuation

import app.util2.PermissionHelper

class HomeFragment : BaseVmFragment<MainViewModel>() {
    @JvmField
    val fragments = ArrayList<Fragment>()
    /**
     * Starts as the 推荐 tab name and is overwritten with the selected tab's text on every
     * onTabSelected call.
     */
    @JvmField
    var currentTabName = "推荐"

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun viewModelClass(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * Listeners and subscriptions are registered here, so each call to initView attaches them
     * again to the current view.
     */
    override fun initView() {
        // String events on the changeTab channel go to HomeTypeSelectObserver, and observing with
        // this fragment as owner stops delivery once its lifecycle ends.
        LiveEventBus.get("changeTab", String::class.java)
            .observe(this,HomeTypeSelectObserver(this))

        // Every click handler is built with this fragment instance as its only argument.
        requireView().findViewById<LinearLayout>(R.id.ll_search).setOnClickListener(HomeSearchClick(this))
        requireView().findViewById<TextView>(R.id.to_all).setOnClickListener(HomeVideoAllClick(this))
        requireView().findViewById<ImageView>(R.id.iv_record).setOnClickListener(HomeRecordClick(this))
        requireView().findViewById<ImageView>(R.id.iv_collect).setOnClickListener(HomeCollectClick(this))
        requireView().findViewById<ImageView>(R.id.iv_download).setOnClickListener(HomeDownloadClick(this))
        requireView().findViewById<ImageView>(R.id.my_books).setOnClickListener(HomeBookListClick(this))
        requireView().findViewById<TextView>(R.id.tv_type1).setOnClickListener(HomeType1Click(this))
        requireView().findViewById<TextView>(R.id.tv_type2).setOnClickListener(HomeType2Click(this))


        // A refresh is requested when vodTypes is null or holds an empty list, and a non-empty
        // list leaves needRefresh untouched.
        if (mViewModel.vodTypes.value != null) {
            if (mViewModel.vodTypes.value!!.isEmpty()) {
                mViewModel.needRefresh.value = true
            }
        } else {
            mViewModel.needRefresh.value = true
        }
        // For the initial banner state, offline with a non-null empty list shows it, while offline
        // with a null list hides it; the network observer below treats null the same as empty.
        if (!AppConfig.networkConnected) {
            val vodTypes =
                mViewModel.vodTypes.value
            if (vodTypes != null && vodTypes.isEmpty()) {
                requireView().findViewById<RelativeLayout>(R.id.rl_no_network).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.rl_no_network).visibility =
                    View.GONE
            }
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rl_no_network).visibility = View.GONE
        }
        // Each later network event recomputes the banner: false with vodTypes null or empty gives
        // VISIBLE, and any true gives GONE.
        LiveEventBus.get("network", Boolean::class.java)
            .observe(this, Observer { aBoolean ->
                val isNetworkAvailable = aBoolean
                // On later network events the banner shows only when offline and no types have
                // loaded (the list starts empty).
                requireView().findViewById<RelativeLayout>(R.id.rl_no_network).visibility =
                    if (!isNetworkAvailable && mViewModel.vodTypes.value.isNullOrEmpty()) View.VISIBLE else View.GONE
            })

        // Tapping the banner is handled by HomeNetworkClick.
        requireView().findViewById<RelativeLayout>(R.id.rl_no_network)
            .setOnClickListener(HomeNetworkClick(this))
    }

    companion object {
        /**
         * Page index that onBackPressed treats as home.
         */
        const val initialIndex = 0
    }

    /**
     * Returns true only when it moved the pager back to page 0; false lets the caller handle back,
     * both when the view or pager is missing and when page 0 is already showing.
     */
    override fun onBackPressed(): Boolean {
        val viewPager = view?.findViewById<ViewPager2>(R.id.view_page)
        if (viewPager == null) {
            return false
        }
        if (viewPager.currentItem == initialIndex) {
            return false
        }
        viewPager.currentItem = initialIndex
        return true
    }

    /**
     * History loading runs only with storage permission, and initStorage is called first when
     * AppConfig.videoHis is still null.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        // AppConfig 中的 videoHis 为 null 时，调用 initStorage() 读取观看记录
        if (PermissionHelper.hasStoragePermissions()) {
            // 检查 videoHis 是否为 null，如果是则进行加载
            if (AppConfig.videoHis == null) {
                AppConfig.initStorage()
            }


            // Both handler objects are unchecked-cast to the function types launch expects: the
            // first as the no-argument suspend block, the second as the suspend block that takes
            // an Exception.
            @Suppress("UNCHECKED_CAST")
            mViewModel.launch(HisBeanContinuation(mViewModel, null) as suspend () -> Unit, GetHisBeanTask(null) as suspend (Exception) -> Unit)
        }
    }

    /**
     * Every observer is registered with this fragment as lifecycle owner, so none receives updates
     * after the fragment is destroyed.
     */
    override fun observe() {
        mViewModel.apply {
            vodTypes.observe(this@HomeFragment, HomeTypeListObserver(this@HomeFragment))

            history.observe(this@HomeFragment, HistoryObserver(this@HomeFragment))


            conPlayHisClosed.observe(
                this@HomeFragment,
                HomeHistoryHideObserver(this@HomeFragment)
            )

            selectedCategory.observe(
                this@HomeFragment,
                HomeTypeObserver(this@HomeFragment)
            )

            needRefresh.observe(
                this@HomeFragment,
                HomeRefreshObserver(this@HomeFragment)
            )

        }
    }

    /**
     * When the fragment becomes visible again, a refresh is requested unless vodTypes already
     * holds at least one entry; hiding it does nothing beyond the super call.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (mViewModel.vodTypes.value != null) {
                if (mViewModel.vodTypes.value!!.isNotEmpty()) {
                    return
                }
            }
            mViewModel.needRefresh.value = true
        }
    }

    @JvmField
    val tabListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            mViewModel.closeConPlayHis()
            // A tab gets its TextView custom view the first time it is selected or unselected, and
            // later events only restyle that view.
            var customView = tab.customView
            if (customView == null) {
                customView = TextView(activity)
                customView.textSize = 20f
                customView.setTextColor(resources.getColor(R.color.main))
                customView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                customView.text = tab.text
                requireView().findViewById<TabLayout>(R.id.tab_layout).setSelectedTabIndicatorColor(mContext.resources.getColor(R.color.main))
                tab.customView = customView
            } else {
                val tv = customView as TextView?
                requireView().findViewById<TabLayout>(R.id.tab_layout).setSelectedTabIndicatorColor(mContext.resources.getColor(R.color.main))
                tv?.textSize = 20f
                tv?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                tv?.setTextColor(resources.getColor(R.color.main))
            }

            // The cast requires the tab text to be a non-null String; anything else throws here.
            currentTabName = tab.text as String


            // The tab text picks the header layout: 推荐 shows the record, collect and download
            // icons; 直播 hides all; 小说 and 漫画 show only my_books; any other tab shows the ll_type
            // filter row.
            if (tab.text == "推荐") {
                requireView().findViewById<LinearLayout>(R.id.ll_type).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_record).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_collect).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_download).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.my_books).visibility = View.GONE
            } else if (tab.text == "直播" || tab.text == "推荐") {
                requireView().findViewById<LinearLayout>(R.id.ll_type).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_record).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_collect).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_download).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.my_books).visibility = View.GONE
            } else if (tab.text == "小说" || tab.text == "漫画") {
                requireView().findViewById<LinearLayout>(R.id.ll_type).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_record).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_collect).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_download).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.my_books).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_type).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_record).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_collect).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_download).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.my_books).visibility = View.GONE


                val homeDataCache =
                    mViewModel.homeDataCache
                val vodTypes  = mViewModel.vodTypes.value
                // The cache key is the type_id of the vodTypes entry at the pager's current index,
                // e.g. index 2 reads vodTypes[2].type_id; a null vodTypes list or missing pager
                // throws through the !! operators.
                val currentHomeData = homeDataCache[vodTypes!![requireView().findViewById<ViewPager2>(R.id.view_page)!!.currentItem].type_id]
                // With no cached entry for that type the two filter labels keep their previous
                // text.
                if (currentHomeData != null) {
                    requireView().findViewById<TextView>(R.id.tv_type1).text = currentHomeData.condition1
                    requireView().findViewById<TextView>(R.id.tv_type2).text = currentHomeData.condition2
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            // Both selecting and unselecting a tab call closeConPlayHis, so a tab switch calls it
            // twice.
            mViewModel.closeConPlayHis()
            val customView = tab.customView

            if (customView == null) {
                val newCustomView = TextView(activity)
                newCustomView.textSize = 17f
                newCustomView.setTextColor(resources.getColor(R.color.colorTabNormalIndictor))
                newCustomView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                // For the 少儿 tab the label shows the icon_home8 drawable with empty text instead
                // of the tab name.
                newCustomView.text = if ("少儿" == tab.text) {
                    val nav_home =
                        mContext.resources.getDrawable(R.mipmap.icon_home8)
                    // setCompoundDrawables draws using the drawable's own bounds, so without these
                    // bounds set to its minimum size the icon would not appear.
                    nav_home.setBounds(
                        0,
                        0,
                        nav_home.minimumWidth,
                        nav_home.minimumHeight
                    )
                    newCustomView.setCompoundDrawables(nav_home, null, null, null)
                    ""
                } else {
                    tab.text
                }
                tab.customView = newCustomView
            } else {
                // An existing view is only restyled, so its text and any drawable set earlier stay
                // as they are.
                val tv = customView as TextView?
                tv?.textSize = 17f
                tv?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                tv?.setTextColor(resources.getColor(R.color.colorTabNormalIndictor))
            }
        }

        // Reselecting the current tab changes neither styling nor header layout.
        override fun onTabReselected(tab: TabLayout.Tab) {

        }
    }
}
