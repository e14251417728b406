/*
 * Rebuilds a home category page from a HomeDataBean. It labels the two condition shortcuts and
 * starts the item list with a banner block, splicing in a feed ad when one is loaded. It then
 * appends each non-empty section, updates the adapter and ends the pull-to-refresh. Both condition
 * views get new click listeners that capture this bean, so each emission rebinds them to its data.
 */
package app.home.click;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.home.HomeChild2Fragment;

import com.welvovel.base.bean.HomeDataBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.home.banner.HomeBannerBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class HomeDataObserver implements Observer {
    public final HomeChild2Fragment fragment;

    public HomeDataObserver(HomeChild2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeChild2Fragment homeChild2Fragment = this.fragment;
        HomeDataBean homeDataBean = (HomeDataBean) obj;
        int i2 = HomeChild2Fragment.startIndex;
        Intrinsics.checkNotNullParameter(homeChild2Fragment, "this$0");
        // A null emission fails this check and throws, so only non-null data reaches the steps
        // below.
        Intrinsics.checkNotNullExpressionValue(homeDataBean, "it");
        TextView textView = (TextView) (homeChild2Fragment.getView() == null ? null : homeChild2Fragment.getView().findViewById(R.id.tv_type1));
        textView.setText(homeDataBean.getCondition1());
        TextView textView2 = (TextView) (homeChild2Fragment.getView() == null ? null : homeChild2Fragment.getView().findViewById(R.id.tv_type2));
        textView2.setText(homeDataBean.getCondition2());
        // The list is cleared before the banner is added, so the banner block is always the first
        // item of the rebuilt list.
        homeChild2Fragment.items.clear();
        // bannerData is replaced on each emission; the ad step and the list building below read it
        // back from the fragment.
        homeChild2Fragment.bannerData = new HomeBannerBean(homeDataBean.getBanner(), null);
        // The ad step runs only when a banner feed ad view is already present; otherwise the
        // banner holds just the server's banners.
        if (homeChild2Fragment.bannerFeedAd != null) {
            HomeBannerBean homeBannerBean = homeChild2Fragment.bannerData;
            Intrinsics.checkNotNull(homeBannerBean);
            HomeBannerBean homeBannerBean2 = homeBannerBean;
            ArrayList<HomeDataBean.BannerDTO> list = homeBannerBean2.banner;
            if (list != null) {
                // Inserted at index 1 (first when there are no banners); e.g. banners [A, B] become
                // [A, empty placeholder, B], and the ad view is attached to the banner bean.
                list.add(Math.min(1, list.size()), new HomeDataBean.BannerDTO());
            }
            HomeBannerBean homeBannerBean3 = homeChild2Fragment.bannerData;
            if (homeBannerBean3 != null) {
                homeBannerBean3.adView = homeChild2Fragment.bannerFeedAd;
            }
        }
        ArrayList<Object> arrayList = homeChild2Fragment.items;
        HomeBannerBean homeBannerBean4 = homeChild2Fragment.bannerData;
        Intrinsics.checkNotNull(homeBannerBean4);
        arrayList.add(homeBannerBean4);
        List<HomeDataBean.ListDTO> list2 = homeDataBean.getList();
        Intrinsics.checkNotNull(list2);
        List<HomeDataBean.ListDTO> list2Copy = list2;
        // Sections whose inner list is empty are skipped; e.g. sections [A, B with no items, C]
        // add A and then C.
        for (HomeDataBean.ListDTO listDTO : list2Copy) {
            if (!listDTO.getList().isEmpty()) {
                // The title test is case-sensitive and null-safe; the first section, and any later
                // one with the same title, gets position 0.
                if (StringsKt.equals(listDTO.getTitle(),homeDataBean.getList().get(0).getTitle(), false)) {
                    listDTO.setPosition(0);
                }
                homeChild2Fragment.items.add(listDTO);
            }
        }
        if (!homeChild2Fragment.insertFeedAds(1)) {
            homeChild2Fragment.adapter.notifyDataSetChanged();
        }
        TextView textView3 = (TextView) (homeChild2Fragment.getView() == null ? null : homeChild2Fragment.getView().findViewById(R.id.tv_type1));
        // Listeners are set after the list is built and capture this emission's bean, replacing
        // those set by the previous emission.
        textView3.setOnClickListener(new Condition1ClickListener(homeChild2Fragment, homeDataBean));
        TextView textView4 = (TextView) (homeChild2Fragment.getView() == null ? null : homeChild2Fragment.getView().findViewById(R.id.tv_type2));
        textView4.setOnClickListener(new Condition2ClickListener(homeChild2Fragment, homeDataBean));

        // The refresh is ended last, once the list and listeners are in place.
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) (homeChild2Fragment.getView() == null ? null : homeChild2Fragment.getView().findViewById(R.id.refreshLayout));
        smartRefreshLayout.finishRefresh();
    }
}
