/*
 * Rebuilds a home child page's item list each time new HomeDataBean data arrives. The list is
 * filled in a fixed order: the banner holder first, then an optional zhui section, then every
 * non-empty list section, then all across entries. Ads are then offered to the fragment through
 * insertAds. After that, paging restarts at page 1 with a fresh like-list request, and the
 * pull-to-refresh indicator is closed.
 */
package app.home.click;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.home.HomeChildFragment;

import com.welvovel.base.bean.HomeDataBean;
import com.welvovel.base.bean.HomeZhuiBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.home.banner.HomeBannerBean;

import java.util.List;

public final class HomeChildDataObserver implements Observer {
    public final HomeChildFragment fragment;

    public HomeChildDataObserver(HomeChildFragment homeChildFragment) {
        this.fragment = homeChildFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeDataBean homeDataBean = (HomeDataBean) obj;
        HomeChildFragment homeChildFragment = this.fragment;
        int defaultIndex = HomeChildFragment.DEFAULT_INDEX;
        // The list is cleared first so that items from the previous load are not kept alongside
        // the new ones.
        homeChildFragment.items.clear();
        homeChildFragment.bannerHolder = new HomeBannerBean(homeDataBean.getBanner(), null);
        if (homeChildFragment.bannerAd != null) {
            List<HomeDataBean.BannerDTO> list = homeChildFragment.bannerHolder.banner;
            if (list != null) {
                // Math.min puts the blank placeholder second when banners exist, or first when
                // there are none. With 3 banners it lands at index 1; with 0 banners it lands at
                // index 0.
                list.add(Math.min(1, list.size()), new HomeDataBean.BannerDTO());
            }
            HomeBannerBean homeBannerBean = homeChildFragment.bannerHolder;
            if (homeBannerBean != null) {
                homeBannerBean.adView = homeChildFragment.bannerAd;
            }
        }
        homeChildFragment.items.add(homeChildFragment.bannerHolder);
        List<HomeDataBean.ZhuiDTO> zhui = homeDataBean.getZhui();
        // Only an empty zhui list is skipped. A null list still adds a HomeZhuiBean, built from
        // the same null value.
        if (zhui == null || !zhui.isEmpty()) {
            homeChildFragment.items.add(new HomeZhuiBean(homeDataBean.getZhui()));
        }
        List<HomeDataBean.ListDTO> list2 = homeDataBean.getList();
        for (HomeDataBean.ListDTO listDTO : list2) {
            if (!listDTO.getList().isEmpty()) {
                String title = listDTO.getTitle();
                List<HomeDataBean.ListDTO> list3 = homeDataBean.getList();
                // The Kotlin equals call compares case-sensitively and treats two null titles as
                // equal. The first section, when non-empty, always matches itself. Any later
                // section that repeats its title also gets position 0.
                if (kotlin.text.StringsKt.equals(title, list3.get(0).getTitle(), false)) {
                    listDTO.setPosition(0);
                }
                homeChildFragment.items.add(listDTO);
            }
        }
        homeChildFragment.items.addAll(homeDataBean.getAcross());
        Log.e("setListAd", "initData");
        // When insertAds(1) returns true, the full notifyDataSetChanged call here is skipped.
        if (!homeChildFragment.insertAds(1)) {
            homeChildFragment.adapter.notifyDataSetChanged();
        }
        // The page is reset before the request, so the like list always reloads from page 1 after
        // new home data.
        homeChildFragment.page = 1;
        homeChildFragment.getMViewModel().getVodLikeList(homeChildFragment.page);
        // Ending the refresh last hides the indicator only after the items and the like-list
        // request are in place.
        View view = homeChildFragment.getView();
        ((SmartRefreshLayout) (view == null ? null : view.findViewById(R.id.refreshLayout))).finishRefresh();
    }
}
