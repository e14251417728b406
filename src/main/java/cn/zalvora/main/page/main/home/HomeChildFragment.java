/*
 * Shows one home-page category as a vertical list, built by a MultiTypeAdapter over items that
 * mixes banner, content sections and feed ads. lazyLoadData fills the page from a cached JSON copy
 * or from the view model, and the observers registered in observe receive the view model's data.
 * It then asks the ad SDK for a banner ad and for feed ads. Every loaded ad is collected in
 * feedAds: the banner ad is wired into the banner binder's adapter, and feed ads are spread
 * between list items by insertAds once enough have arrived. initView registers the binders and
 * attaches the adapter to items, and onDestroy releases every collected ad.
 */
package cn.zalvora.main.page.main.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.banner.HomeBannerBean;
import app.home.click.HomeChildDataObserver;
import app.home.click.HomeChildDownloadClick;
import app.home.click.HomeChildRecordClick;
import app.home.click.HomeChildSearchClick;
import app.home.click.HomePageObserver;
import app.common.DisplayUtils;
import app.util.StringHelper;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.MainViewModel;
import cn.zalvora.main.page.main.home.viewbinder.AdViewBinder;
import cn.zalvora.main.page.main.home.viewbinder.BannerViewBinder;
import cn.zalvora.main.page.main.home.viewbinder.HomePageDataViewBinder;
import cn.zalvora.main.page.main.home.viewbinder.TypeViewBinder;
import cn.zalvora.main.page.main.home.viewbinder.XiViewBinder;
import cn.zalvora.main.page.main.home.viewbinder.ZhuiViewBinder;

import com.blankj.utilcode.util.LogUtils;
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
import com.welvovel.base.bean.HomePageDataBean;
import com.welvovel.base.bean.HomeZhuiBean;
import com.welvovel.base.ui.BaseVmFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class HomeChildFragment extends BaseVmFragment<MainViewModel> {
    public static final int DEFAULT_INDEX;
    /**
     * Shared by every binder registered in initView and rendering items directly, so any change to
     * items needs a notify call before it shows.
     */
    public final MultiTypeAdapter adapter;
    /**
     * Kept in a field so a banner ad that loads later can reach the bound banner view through its
     * currentHolder.
     */
    public BannerViewBinder bannerBinder;
    /**
     * Category id from the fragment arguments; it is also part of the preference key for the
     * cached home data and the argument of every category request.
     */
    public String typeId = "";
    public String typeName = "";
    /**
     * Page counter for the like-list request; it only grows, by one per load-more.
     */
    public int page;
    /**
     * Banner row data; if it is still null when the banner ad arrives, the ad is never attached to
     * it.
     */
    public HomeBannerBean bannerHolder;
    /**
     * Holds every ad returned by either request, the banner ad included, so all of them can be
     * destroyed together in onDestroy.
     */
    public final ArrayList<TTFeedAd> feedAds = new ArrayList<>();
    /**
     * Backing list of the adapter; feed ads are inserted into it in place.
     */
    public final ArrayList<Object> items = new ArrayList<>();

    /**
     * The ad shown in the banner, remembered so insertAds can leave it out of the list.
     */
    public TTFeedAd bannerAd;

    /**
     * Ad tag of the latest request; left empty when the matching position is missing or its status
     * is not 1.
     */
    public String adUnitId = "";

    static {
        DEFAULT_INDEX = 0;
    }

    public HomeChildFragment() {
        adapter = new MultiTypeAdapter();
        new ArrayList();
    }

    /**
     * Looks up the ad tag for adType in the app config, stops if there is none, and requests as
     * many ads as adType, so one for the banner and three for the feed.
     */
    public final void loadAd(int adType) {
        String str = "";
        // Ad position 5 serves the banner, position 23 the feed list
        if (adType == 1) {
            AppConfigBean appConfigBean = AppConfig.configBean;
            if (appConfigBean != null) {
                Iterable<AdvertisementBean> adList = appConfigBean.getAd_list();
                if (adList != null) {
                    // The first entry with the wanted position decides: if its status is not 1,
                    // the search still stops and no ad is loaded.
                    for (AdvertisementBean advertisementBean : adList) {
                        if (5 == advertisementBean.getPosition()) {
                            if (advertisementBean.getStatus() == 1) {
                                str = advertisementBean.getTag();
                            }
                            break;
                        }
                    }
                }
            }
        } else {
            AppConfigBean appConfigBean = AppConfig.configBean;
            if (appConfigBean != null) {
                Iterable<AdvertisementBean> adList = appConfigBean.getAd_list();
                if (adList != null) {
                    for (AdvertisementBean advertisementBean : adList) {
                        if (23 == advertisementBean.getPosition()) {
                            if (advertisementBean.getStatus() == 1) {
                                str = advertisementBean.getTag();
                            }
                            break;
                        }
                    }
                }
            }
        }
        // Overwritten on every call, so the field holds only the tag of the latest request,
        // whichever type it was.
        this.adUnitId = str;
        if (TextUtils.isEmpty(this.adUnitId)) {
            return;
        }
        Context mContext = getMContext();
        String codeId = this.adUnitId;
        final HomeChildFragment homeChildFragment = this;
        TTAdNative.FeedAdListener feedAdListener = new TTAdNative.FeedAdListener() {
            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // Nothing is stored when the SDK returns an empty list.
                if (list.isEmpty()) {
                    LogUtils.e("获取的广告为null", "首页推荐Banner");
                    return;
                }
                // Added before the type check, so a banner ad that finds no holder still stays
                // here and is destroyed later.
                homeChildFragment.feedAds.addAll(list);
                int i = adType;
                if (i == 1) {
                    if (homeChildFragment.bannerHolder == null) {
                        return;
                    }
                    HomeBannerBean holder = homeChildFragment.bannerHolder;
                    Intrinsics.checkNotNull(holder);
                    holder.adView = list.get(0);
                    homeChildFragment.bannerAd = list.get(0);
                    HomeBannerBean currentHolder = homeChildFragment.bannerHolder;
                    if (currentHolder != null) {
                        ArrayList<HomeDataBean.BannerDTO> banners = currentHolder.banner;
                        if (banners != null) {
                            // An empty entry at index 1 becomes the slide that shows the ad (the
                            // first slide when there are no others).
                            banners.add(Math.min(1, banners.size()), new HomeDataBean.BannerDTO());
                        }
                    }
                    // The ad and the grown slide list reach the banner's adapter only if the
                    // banner row is already bound; otherwise only the holder is changed.
                    BannerViewBinder bannerViewBinder = homeChildFragment.bannerBinder;
                    if (bannerViewBinder != null) {
                        HomeBannerBean dataHolder = homeChildFragment.bannerHolder;
                        Intrinsics.checkNotNull(dataHolder);
                        ArrayList<HomeDataBean.BannerDTO> data = dataHolder.banner;
                        Intrinsics.checkNotNull(data);
                        HomeBannerBean adHolder = homeChildFragment.bannerHolder;
                        Intrinsics.checkNotNull(adHolder);
                        TTFeedAd adView = adHolder.adView;
                        Intrinsics.checkNotNull(adView);
                        BannerViewBinder.ViewHolder viewHolder = bannerViewBinder.currentHolder;
                        BannerViewBinder.MyAdapter viewBinderAdapter = null;
                        if (viewHolder != null) {
                            Banner<HomeDataBean.BannerDTO, BannerViewBinder.MyAdapter> banner = viewHolder.banner;
                            BannerAdapter bannerAdapter = banner != null ? banner.getAdapter() : null;
                            if (bannerAdapter instanceof BannerViewBinder.MyAdapter) {
                                viewBinderAdapter = (BannerViewBinder.MyAdapter) bannerAdapter;
                            }
                        }
                        if (viewBinderAdapter != null) {
                            viewBinderAdapter.ad = adView;
                            viewBinderAdapter.setDatas(data);
                        }
                    }
                } else if (i == 3 && homeChildFragment.items.size() > 2) {
                    // Example: with 6 items and the banner ad already held, a batch of 3 gives 4 <
                    // 6 and another batch is requested; the next gives 7, and insertAds runs.
                    if (homeChildFragment.feedAds.size() >= homeChildFragment.items.size()) {
                        Log.e("setListAd", "initAd");
                        homeChildFragment.insertAds(2);
                        return;
                    }
                    // Requests another batch; this repeats until enough ads are held, an empty
                    // list arrives, or the request fails.
                    homeChildFragment.loadAd(3);
                }
            }

            @Override
            public void onError(int code, String message) {
                // Errors are only logged; no new request is made from here.
                LogUtils.e("msg--" + message + "  code" + code + "首页推荐Banner");
            }
        };
        TTAdNative createAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
        int screenWidth = DisplayUtils.getScreenWidth(mContext);
        float screenWidthDp = DisplayUtils.getScreenWidthDp(mContext);
        // The slot is sized from the screen width in pixels and in dp with zero height, asks for
        // adType ads and mutes mediated ads.
        createAdNative.loadFeedAd(StringHelper.buildAdSlotSized(new Object[]{"measuredWidth+measuredHeight", String.valueOf(screenWidth)}, codeId, screenWidth, 0, screenWidthDp, 0.0F).setAdCount(adType).setMediationAdSlot(new MediationAdSlot.Builder().setMuted(true).build()).build(), feedAdListener);
    }

    /**
     * A cached copy for this category is shown at once; the network request is made only when
     * there is no cache or it fails to parse. Both ad requests follow, so the feed callback may
     * find two or fewer items and leave its ads waiting in feedAds.
     */
    @Override
    public void lazyLoadData() {
        super.lazyLoadData();
        String cached = (String) DisplayUtils.getPreference(BaseApp.getInstance(), "home" + this.typeId, "");
        if (TextUtils.isEmpty(cached)) {
            getMViewModel().getHomeVodCategory(this.typeId);
        } else {
            try {
                ((MainViewModel) getMViewModel()).homeData.setValue(new Gson().fromJson(cached, HomeDataBean.class));
            } catch (Exception unused) {
                getMViewModel().getHomeVodCategory(this.typeId);
            }
        }
        loadAd(1);
        loadAd(3);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    /**
     * Returns false when fewer ads than items minus one are held. Otherwise it puts one ad after
     * each original item from the second onward. Example: items I0 to I3 and ads A, B, C give
     * slots 2, 3, 4 and indexes 2, 4, 6, so the list becomes I0 I1 A I2 B I3 C.
     */
    public final boolean insertAds(int mode) {
        ArrayList<TTFeedAd> ads = this.feedAds;
        if (ads == null || ads.size() < this.items.size() - 1) {
            return false;
        }
        int adCount = this.feedAds.size();
        int itemCount = this.items.size();
        int insertedCount = 0;
        // The banner ad also sits in feedAds, wherever it arrived, and is skipped so it is not
        // placed in the list as well.
        int adIndex = 0;
        // Interleave the loaded feed ads between the list items
        if (1 < itemCount) {
            int slot = 1;
            do {
                slot++;
                if (adIndex < adCount && this.feedAds.get(adIndex) == this.bannerAd) {
                    adIndex++;
                }
                if (adIndex < adCount) {
                    // Adding insertedCount moves the index past the ads already placed, which have
                    // shifted the later items to the right.
                    int index = slot + insertedCount;
                    Log.e("setListAd", "nowAds==>" + insertedCount + "   index==>" + index);
                    this.items.add(index, this.feedAds.get(adIndex));
                    adIndex++;
                    insertedCount++;
                }
            } while (adIndex < this.feedAds.size() && slot < itemCount);
        }
        // Ads are inserted at several positions, so every mode redraws the whole list.
        this.adapter.notifyDataSetChanged();
        return true;
    }

    public final String getType() {
        return this.typeId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_child;
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        // A missing argument yields the text "null" rather than an empty string, because
        // String.valueOf receives a null object.
        this.typeId = String.valueOf(arguments == null ? null : arguments.getString("type_id"));
        Bundle arguments2 = getArguments();
        this.typeName = String.valueOf(arguments2 == null ? null : arguments2.getString("type_name"));
        FragmentActivity activity = getActivity();
        // Stored in a field before it is registered, so loadAd can later reach the bound banner
        // view.
        this.bannerBinder = new BannerViewBinder(activity);
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        BannerViewBinder bannerViewBinder = this.bannerBinder;
        Intrinsics.checkNotNull(bannerViewBinder);
        // Each item class maps to one binder; TTFeedAd is registered too, so feed ads can sit in
        // items next to the data beans.
        multiTypeAdapter.register(HomeBannerBean.class, bannerViewBinder);
        this.adapter.register(HomeZhuiBean.class, new ZhuiViewBinder(getMContext()));
        MultiTypeAdapter multiTypeAdapter2 = this.adapter;
        FragmentActivity requireActivity = requireActivity();
        multiTypeAdapter2.register(TTFeedAd.class, new AdViewBinder(requireActivity));
        this.adapter.register(HomeDataBean.ListDTO2.class, new XiViewBinder(getMContext()));
        this.adapter.register(HomePageDataBean.class, new HomePageDataViewBinder(getMContext()));
        this.adapter.register(HomeDataBean.ListDTO.class, new TypeViewBinder(getMContext(), this.typeName));
        View refreshRoot = getView();
        ((SmartRefreshLayout) (refreshRoot == null ? null : refreshRoot.findViewById(R.id.refreshLayout))).setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                HomeChildFragment homeChildFragment = HomeChildFragment.this;
                // The page advances before the request, so the first load-more asks for page 1;
                // load-more is switched off just below.
                homeChildFragment.page++;
                ((MainViewModel) homeChildFragment.getMViewModel()).getVodLikeList(HomeChildFragment.this.page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always fetches from the network, bypassing the cached copy that
                // lazyLoadData uses.
                HomeChildFragment.viewModelOf(HomeChildFragment.this).getHomeVodCategory(HomeChildFragment.this.getType());
            }
        });
        View refreshRoot2 = getView();
        ((SmartRefreshLayout) (refreshRoot2 == null ? null : refreshRoot2.findViewById(R.id.refreshLayout))).setEnableLoadMore(false);
        // The adapter holds this same list object, so inserts into items show after
        // notifyDataSetChanged.
        this.adapter.setItems(this.items);
        View recyclerRoot = getView();
        ((RecyclerView) (recyclerRoot == null ? null : recyclerRoot.findViewById(R.id.recyclerData))).setLayoutManager(new LinearLayoutManager(getMContext()));
        View recyclerRoot2 = getView();
        ((RecyclerView) (recyclerRoot2 == null ? null : recyclerRoot2.findViewById(R.id.recyclerData))).setAdapter(this.adapter);
        View recyclerRoot3 = getView();
        ((RecyclerView) (recyclerRoot3 == null ? null : recyclerRoot3.findViewById(R.id.recyclerData))).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any vertical scroll, in either direction, calls closeConPlayHis; purely
                // horizontal movement is ignored.
                if (dy != 0) {
                    HomeChildFragment.viewModelOf(HomeChildFragment.this).closeConPlayHis();
                }
            }
        });
        View searchRoot = getView();
        ((LinearLayout) (searchRoot == null ? null : searchRoot.findViewById(R.id.ll_search))).setOnClickListener(new HomeChildSearchClick(this));
        View downloadRoot = getView();
        ((ImageView) (downloadRoot == null ? null : downloadRoot.findViewById(R.id.iv_download))).setOnClickListener(new HomeChildDownloadClick(this));
        View recordRoot = getView();
        ((ImageView) (recordRoot == null ? null : recordRoot.findViewById(R.id.iv_record))).setOnClickListener(new HomeChildRecordClick(this));
    }

    @Override
    public Class<MainViewModel> viewModelClass() {
        return MainViewModel.class;
    }

    @Override
    public void observe() {
        MainViewModel mViewModel = getMViewModel();
        // Both observers are tied to the fragment's lifecycle; one receives the page data, the
        // other the category data.
        mViewModel.homePageData.observe(this, new HomePageObserver(this));
        mViewModel.homeData.observe(this, new HomeChildDataObserver(this));
    }

    @Override
    public boolean isActivityMode() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ArrayList<TTFeedAd> ads = this.feedAds;
        if (ads == null) {
            return;
        }
        // Each collected ad is destroyed, including the banner ad and any that never made it into
        // the list.
        for (TTFeedAd feedAd : ads) {
            feedAd.destroy();
        }
    }

    /**
     * Static accessor used by the listeners above to reach the view model.
     */
    public static final MainViewModel viewModelOf(HomeChildFragment homeChildFragment) {
        return homeChildFragment.getMViewModel();
    }
}
