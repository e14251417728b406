/*
 * Shows one video category on the home page: a banner, category lists and native feed ads, all
 * held in one MultiTypeAdapter. The first time the fragment becomes visible (lazyLoadData,
 * onHiddenChanged or setUserVisibleHint), it fills homeData from cached JSON, or fetches it by
 * typeId when none is cached. The same path then requests two kinds of feed ads. A type-1 ad is
 * attached to bannerData. Type-3 ads are spread through items once enough have been loaded. Every
 * loaded ad is kept in feedAds so onDestroy can release it.
 */
package cn.zalvora.main.page.main.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.MainViewModel;
import cn.zalvora.main.page.main.home.viewbinder.AdViewBinder;
import cn.zalvora.main.page.main.home.viewbinder.BannerViewBinder2;
import cn.zalvora.main.page.main.home.viewbinder.TypeViewBinder2;

import app.util.StringHelper;
import app.home.banner.HomeBannerBean;
import app.home.click.HomeDataObserver;
import app.home.click.RefreshFinishObserver;
import app.home.click.SearchClickListener;
import app.home.click.VideoAllClickListener;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.drakeet.multitype.MultiTypeAdapter;
import com.google.gson.Gson;
import com.welvovel.base.AppConfig;
import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.AdvertisementBean;
import com.welvovel.base.bean.AppConfigBean;
import com.welvovel.base.bean.HomeDataBean;
import com.welvovel.base.ui.BaseVmFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.blankj.utilcode.util.LogUtils;
import app.common.DisplayUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class HomeChild2Fragment extends BaseVmFragment<MainViewModel> {
    public static final int startIndex = 0;
    public final MultiTypeAdapter adapter = new MultiTypeAdapter();
    public final ArrayList<Object> items = new ArrayList<>();
    public String typeId = "";
    public String typeName = "";
    /**
     * Kept so the banner binder is created once in initView and registered for HomeBannerBean.
     */
    public BannerViewBinder2 bannerBinder;
    /**
     * The first ad from a type-1 load, also stored on bannerData.adView.
     */
    public TTFeedAd bannerFeedAd;
    /**
     * Type-1 ads are attached only when this is already set; if it is null, the ad is stored in
     * feedAds but not shown.
     */
    public HomeBannerBean bannerData;

    /**
     * Collects every ad from every load, both the banner ad and the list ads, so onDestroy can
     * destroy them all.
     */
    public final ArrayList<TTFeedAd> feedAds = new ArrayList<>();

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_child2;
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        // String.valueOf on a null argument gives the text "null", so a missing type id or name
        // becomes "null" rather than empty.
        typeId = String.valueOf(arguments == null ? null : arguments.getString("type_id"));
        typeName = String.valueOf(arguments == null ? null : arguments.getString("type_name"));
        bannerBinder = new BannerViewBinder2(getActivity());
        // The binders must be registered before the adapter gets any item of these classes.
        adapter.register(HomeBannerBean.class,bannerBinder);

        adapter.register(TTFeedAd.class, new AdViewBinder(requireActivity()));
        adapter.register(HomeDataBean.ListDTO.class, new TypeViewBinder2(getMContext(), typeName));

        // Load-more is off, so only pull-to-refresh triggers a new request, for the current
        // typeId.
        View view1 = getView();
        ((SmartRefreshLayout) (view1 == null ? null : view1.findViewById(R.id.refreshLayout))).setEnableLoadMore(false);
        View view2 = getView();
        ((SmartRefreshLayout) (view2 == null ? null : view2.findViewById(R.id.refreshLayout))).setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@org.jetbrains.annotations.NotNull RefreshLayout refreshLayout) {
                Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");

                ((MainViewModel) HomeChild2Fragment.this.getMViewModel()).getHomeVodCategory(getType());
            }

            @Override
            public void onLoadMore(@org.jetbrains.annotations.NotNull RefreshLayout refreshLayout) {
                Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
            }
        });
        // The adapter holds this same list, which insertFeedAds changes in place and then
        // notifies.
        this.adapter.setItems(this.items);
        View view3 = getView();
        ((RecyclerView) (view3 == null ? null : view3.findViewById(R.id.recycler))).setLayoutManager(new LinearLayoutManager(getMContext()));
        View view5 = getView();
        ((RecyclerView) (view5 == null ? null : view5.findViewById(R.id.recycler))).setAdapter(this.adapter);

        // The click listeners get the fragment itself.
        View view6 = getView();
        ((TextView) (view6 == null ? null : view6.findViewById(R.id.to_all))).setOnClickListener(new VideoAllClickListener(this));
        View view7 = getView();
        ((LinearLayout) (view7 == null ? null : view7.findViewById(R.id.ll_search))).setOnClickListener(new SearchClickListener(this));
    }

    @Override
    public void lazyLoadData() {
        super.lazyLoadData();
        // Runs only while homeData is still empty, so later visits do not reload the data or
        // request ads again.
        if (this.getMViewModel().homeData.getValue() == null) {
            // The cache key joins "home" with the type id; for example, type "2" reads "home2".
            String data = (String) DisplayUtils.getPreference(BaseApp.getInstance(), "home" + getType(), "");
            if (!TextUtils.isEmpty(data)) {
                try {
                    getMViewModel().homeData.setValue(new Gson().fromJson(data, HomeDataBean.class));
                    HomeDataBean value = getMViewModel().homeData.getValue();
                    // A JSON text that parses to null makes checkNotNull throw, and the catch then
                    // fetches from the network instead.
                    Intrinsics.checkNotNull(value);
                    getMViewModel().homeDataCache.put(this.typeId, value);

                } catch (Exception e2) {
                    getMViewModel().getHomeVodCategory(this.typeId);
                }
            } else {
                getMViewModel().getHomeVodCategory(this.typeId);
            }

            // Requests one ad for the banner and three for the list; the type value is also the ad
            // count.
            loadFeedAd(1);
            loadFeedAd(3);
        }
    }

    @Override
    public void observe() {
        MainViewModel mViewModel = (MainViewModel) getMViewModel();
        mViewModel.homeData.observe(this, new HomeDataObserver(this));
        mViewModel.getSubmitting().observe(this, new RefreshFinishObserver(this));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Without the !hidden check, hiding the fragment would also start a load.
        super.onHiddenChanged(hidden);
        // Same load as lazyLoadData, run when the fragment is shown again while homeData is still
        // empty.
        if (!hidden && getMViewModel().homeData.getValue() == null) {
            String data = (String) DisplayUtils.getPreference(BaseApp.getInstance(), "home" + getType(), "");
            if (!TextUtils.isEmpty(data)) {
                try {
                    getMViewModel().homeData.setValue(new Gson().fromJson(data, HomeDataBean.class));
                    HomeDataBean value = getMViewModel().homeData.getValue();
                    Intrinsics.checkNotNull(value);
                    getMViewModel().homeDataCache.put(this.typeId, value);

                } catch (Exception e2) {
                    getMViewModel().getHomeVodCategory(this.typeId);
                }
            } else {
                getMViewModel().getHomeVodCategory(this.typeId);
            }

            loadFeedAd(1);
            loadFeedAd(3);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This is the same guarded load, reached through the older visibility callback.
        if (isVisibleToUser && getMViewModel().homeData.getValue() == null) {
            String data = (String) DisplayUtils.getPreference(BaseApp.getInstance(), "home" + getType(), "");
            if (!TextUtils.isEmpty(data)) {
                try {
                    getMViewModel().homeData.setValue(new Gson().fromJson(data, HomeDataBean.class));
                    HomeDataBean value = getMViewModel().homeData.getValue();
                    Intrinsics.checkNotNull(value);
                    getMViewModel().homeDataCache.put(this.typeId, value);

                } catch (Exception e2) {
                    getMViewModel().getHomeVodCategory(this.typeId);
                }
            } else {
                getMViewModel().getHomeVodCategory(this.typeId);
            }

            loadFeedAd(1);
            loadFeedAd(3);
        }
    }

    @Override
    public Class<MainViewModel> viewModelClass() {
        return MainViewModel.class;
    }

    public final String getType() {
        return this.typeId;
    }

    @Override
    public boolean isActivityMode() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the ads releases them.
        if (feedAds != null) {
            for (TTFeedAd fd : feedAds) {
                fd.destroy();
            }
        }
    }


    /**
     * Looks up the ad tag for this category and requests `type` feed ads with it. If there is no
     * enabled tag, it requests nothing.
     */
    public final void loadFeedAd(final int type) {
        String tag = "";
        int adPosition = 00;
        // Each category name maps to a fixed ad position, and unknown names use 23; for example,
        // "综艺" gives 20.
        switch (typeName) {
            case "电影":
                adPosition = 19;
                break;
            case "综艺":
                adPosition = 20;
                break;
            case "动漫":
                adPosition = 21;
                break;
            case "少儿":
                adPosition = 22;
                break;
            case "电视剧":
                adPosition = 18;
                break;
            default:
                adPosition = 23;
        }

        // The banner ad uses position 5 for every category.
        if (type == 1) {
            adPosition = 5;
        }

        AppConfigBean config = AppConfig.configBean;
        // Only the first entry with a matching position is checked; if it is not enabled (status
        // 1), or no entry matches, no request is made.
        if (config != null && config.getAd_list() != null) {
            boolean b = false;
            for (AdvertisementBean gb : config.getAd_list()) {
                if (adPosition == gb.getPosition()) {
                    if (gb.getStatus() == 1) {
                        tag = gb.getTag();
                        b = true;
                    }
                    break;
                }
            }
            if (!b) {
                return;
            }
        }
        // This also stops the request when the config or its ad list is null, because the tag is
        // then still empty.
        if (TextUtils.isEmpty(tag)) {
            return;
        }


        final int type1 = type;
        TTAdNative.FeedAdListener feedAdListener = new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.e("msg--" + s + "  code" + i  + "首页推荐Banner");
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                if (list.isEmpty()) {
                    LogUtils.e("获取的广告为null", "首页推荐Banner");
                    return;
                }

                // Ads are added before the type check, so they are destroyed later even when they
                // are not shown.
                feedAds.addAll(list);
                switch (type1) {
                    case 1:
                        // The placeholder banner slide added below stands for the ad among the
                        // slides.
                        if (bannerData == null) return;
                        bannerData.adView = list.get(0);
                        bannerFeedAd = list.get(0);
                        if (bannerData != null && bannerData.banner != null) {
                            // Inserts a placeholder at index 1, or first when there are no
                            // slides.
                            bannerData.banner.add(Math.min(1, bannerData.banner.size()), new HomeDataBean.BannerDTO());
                        }
                        break;
                    case 3:
                        // Ads are placed only when the list has more than two rows. While fewer
                        // ads than rows have arrived, another load of the same count is requested.
                        if (items.size() > 2) {
                            if (feedAds.size() >= items.size()) {
                                Log.e("setListAd", "initAd");
                                insertFeedAds(2);
                            } else {
                                loadFeedAd(type1);
                            }
                        }
                        break;

                }

            }
        };
        Context context = getMContext();
        //创建TTAdNative对象,用于调用广告请求接口
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        int screenWidth = DisplayUtils.getScreenWidth(context);
        float screenWidthDp = DisplayUtils.getScreenWidthDp(context);
        // The slot width is the screen width in pixels and in dp, and the height is 0.
        adNative.loadFeedAd(StringHelper.buildAdSlotSized(new Object[]{"measuredWidth+measuredHeight", String.valueOf(screenWidth)}, tag, screenWidth, 0, screenWidthDp, 0.0F)
                .setAdCount(type)
                .setMediationAdSlot(new MediationAdSlot.Builder().setMuted(true).build())
                .build(), feedAdListener);
    }


    /**
     * Inserts the loaded ads into items and returns false without changes when there are fewer ads
     * than items.size() - 1.
     */
    public final boolean insertFeedAds(int type) {
        if (feedAds != null && feedAds.size() >= items.size() - 1) {
            int nowAds = 0;/*从0开始计算*/
            int nowSize = feedAds.size();
            int total = items.size();
            int per = 3;
            int index = 0;
            // When the ad count is not a multiple of 3, the first ad in feedAds is skipped.
            if (nowSize % per != 0) {
                index = 1;
            }
            // Puts one ad after each original row from the second row on, while ads remain; for
            // example, with rows [o0,o1,o2,o3] and ads 1 to 3, the list becomes
            // [o0,o1,a1,o2,a2,o3,a3].
            for (int i = 1; i < total; ) {
                i++;
                if (index < nowSize) {
                    Log.e("setListAd", ("nowAds==>" + nowAds) + "   index==>" + (i + nowAds));
                    items.add(i + nowAds, feedAds.get(index));
                    nowAds++;
                    index++;
                } else {
                    break;
                }
                if (index >= feedAds.size()) {
                    break;
                }
            }
            // Type 2 reports the shifted rows from position 2 as changed and the added tail as
            // inserted, and other values refresh the whole list.
            if (type == 2) {
                adapter.notifyItemRangeChanged(2, total - 2);
                adapter.notifyItemRangeInserted(total, nowAds);
            } else {
                adapter.notifyDataSetChanged();
            }
            return true;
        } else {
            return false;
        }
    }
}
