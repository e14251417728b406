/*
 * Builds the video library screen: a header holding a list of filter rows, a three-column poster
 * grid below it and feed ads mixed into that grid. The filter callback and the load-more listener
 * both change the category, area, year, genre, sort and page fields and then call loadData, which
 * hands them to the shared view model. The grid rows come back through the vodList observer
 * registered in observe(). The ad unit id is read once in initView, and an empty id turns off both
 * the full-width ad rows in the span lookup and ad loading in MyAdapter.convert.
 */
package cn.zalvora.main.page.videos;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import app.util.StringHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.ads.feed.AdRenderListener;
import app.common.DisplayUtils;
import app.video.all.listener.FeedAdLoadListener;
import app.video.all.listener.VideoAllFragmentDataObserver;
import app.video.all.listener.VideoAllFragmentItemClickListener;
import app.video.all.listener.VideoAllFragmentNetworkClickListener;
import app.video.all.listener.VideoAllFragmentRefreshObserver;
import app.video.all.listener.VideoAllFragmentVisibleObserver;
import app.video.all.listener.VideoListItemClickListener;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.MainViewModel;
import cn.zalvora.main.page.search.SearchActivity;
import cn.zalvora.main.page.videos.viewbinder.VideoAllTypeViewBinder;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drakeet.multitype.MultiTypeAdapter;
import com.welvovel.base.AppConfig;
import com.welvovel.base.bean.AdvertisementBean;
import com.welvovel.base.bean.AppConfigBean;
import com.welvovel.base.bean.VideoAllBean;
import com.welvovel.base.bean.VideoAllTypeBean;
import com.welvovel.base.ui.BaseVmFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public final class VideoAllFragment extends BaseVmFragment<MainViewModel> {
    /**
     * Row types returned by MyAdapter.getDefItemViewType; the values only need to differ from each
     * other and from the base adapter's own types.
     */
    private static final int VIEW_TYPE_DATA = 222;
    private static final int VIEW_TYPE_AD = 111;
    public static final int defaultIndex = 0;

    public View headerView;
    public RecyclerView recycler;
    public VideoAllTypeBean firstTypeBean;
    public VideoAllTypeBean secondTypeBean;
    public VideoAllTypeBean thirdTypeBean;
    public VideoAllTypeBean fourthTypeBean;
    public VideoAllTypeBean fifthTypeBean;

    /**
     * 视频广告间隔个数
     */
    public int adInterval;
    /**
     * Adapter for the filter rows inside the header's recycler; it shows typeItems.
     */
    public final MultiTypeAdapter typeAdapter = new MultiTypeAdapter();
    public final ArrayList<Object> typeItems = new ArrayList<>();
    /**
     * Backing list of MyAdapter, so the span lookup and the adapter read the same rows.
     */
    public final ArrayList<VideoAllBean.ListBean> videoList = new ArrayList<>();
    public final MyAdapter videoAdapter = new MyAdapter(videoList);
    /**
     * Stays empty unless initView finds an enabled ad slot, and empty means no ads.
     */
    public String adUnitId = "";
    /**
     * Current filters sent by loadData; selecting a category resets the other four to these
     * defaults.
     */
    public String category = "电影";
    public String area = "全部";
    public String year = "全部";
    public String genre = "全部";
    public String sortOrder = "全部";
    public int page = 1; //分页数

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_all;
    }

    @Override
    public void initView() {
        // The header is inflated on its own and then attached to videoAdapter, so it takes adapter
        // position 0 in the grid.
        headerView = View.inflate(getMContext(), R.layout.header_layout_home_child2, null);
        // 取位置为 26 的广告位，开启时使用其广告 id
        String tag = "";
        AppConfigBean appConfigBean = AppConfig.configBean;
        if (appConfigBean != null) {
            Iterable<AdvertisementBean> adBeans = appConfigBean.getAd_list();
            if (adBeans != null) {
                // Only the first bean at position 26 counts, because the loop breaks on it even
                // when its status is not 1 and the tag stays empty.
                for (AdvertisementBean bean : adBeans) {
                    if (26 == bean.getPosition()) {
                        if (bean.getStatus() == 1) {
                            tag = bean.getTag();
                        }
                        break;
                    }
                }
            }
        }
        adUnitId = tag;
        recycler = headerView.findViewById(R.id.recycler);
        videoAdapter.addHeaderView(headerView);
        setHeadTitle("片库");
        setHeadTitleColor(R.color.text_color);
        setHeadBackVisible(false);
        setHeadRightImg(R.mipmap.img_search);
        //禁止下拉刷新
        View root = getView();
        ((SmartRefreshLayout) (root == null ? null : root.findViewById(R.id.refreshLayout))).setEnableRefresh(false);
        root = getView();
        ((SmartRefreshLayout) (root == null ? null : root.findViewById(R.id.refreshLayout))).setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before loading, so each load-more asks for the next page with
                // the current filters.
                page++;
                loadData();
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(getMContext()));

        typeAdapter.register(VideoAllTypeBean.class, new VideoAllTypeViewBinder(getMContext(),
                new VideoAllTypeViewBinder.OnTypeSelectListener() {
                    @Override
                    public void onTypeSelected(int position, String typeName) {
                        // Position is the index of the filter row: 0 is category and clears the
                        // other filters, and 1 to 4 each set one filter.
                        switch (position) {
                            case 0:
                                category = typeName;
                                area = "全部";
                                year = "全部";
                                genre = "全部";
                                sortOrder = "全部";
                                break;
                            case 1:
                                area = typeName;
                                break;
                            case 2:
                                year = typeName;
                                break;
                            case 3:
                                genre = typeName;
                                break;
                            case 4:
                                sortOrder = typeName;
                                break;
                        }
                        // Any filter change restarts paging from the first page.
                        page = 1;
                        getMViewModel().getSubmitting().setValue(Boolean.TRUE);
                        loadData();
                    }
                }));

        typeAdapter.setItems(typeItems);
        recycler.setAdapter(typeAdapter);

        GridLayoutManager layoutManager = new GridLayoutManager(getMContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the header, so list rows are read at position - 1.
                if (TextUtils.isEmpty(adUnitId)) {
                    if (position > 0) {
                        return 1;
                    }
                    // Without an ad unit the header takes all 3 columns and every video takes 1.
                    return 3; //一行放一个
                } else {
                    if (position > 0) {
                        if (videoList.size() >= position) {
                            // An empty name with id 0 marks an ad placeholder, which takes the
                            // full width of 3 columns. Example: with one header, adapter position
                            // 4 checks videoList.get(3).
                            if (TextUtils.isEmpty(videoList.get(position - 1).getVod_name())
                                    && videoList.get(position - 1).getVod_id() == 0) {
                                return 3; //一行放一个
                            }
                        }
                    }
                }
                return 1;
            }
        });
        root = getView();
        ((RecyclerView) (root == null ? null : root.findViewById(R.id.recyclerData))).setLayoutManager(layoutManager);
        root = getView();
        ((RecyclerView) (root == null ? null : root.findViewById(R.id.recyclerData))).setAdapter(videoAdapter);

        videoAdapter.setOnItemClickListener(new VideoAllFragmentItemClickListener(this));
        // No list yet means nothing has loaded, so a refresh is requested through needRefresh.
        if (getMViewModel().vodList.getValue() == null) {
            getMViewModel().needRefresh.setValue(Boolean.TRUE);
        }
        root = getView();
        // The no-network panel shows only when offline with no list at all; rows that are already
        // loaded stay visible.
        if (!AppConfig.networkConnected && getMViewModel().vodList.getValue() == null) {
            //没有网络+无本地数据->显示网络异常
            ((RelativeLayout) (root == null ? null : root.findViewById(R.id.rl_no_network))).setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout) (root == null ? null : root.findViewById(R.id.rl_no_network))).setVisibility(View.GONE);
        }
        LiveEventBus.get("network", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean connected) {
                View view = getView();
                RelativeLayout noNetworkLayout =
                        (RelativeLayout) (view == null ? null : view.findViewById(R.id.rl_no_network));
                // Same rule on each connectivity event from the "network" bus channel: hide when
                // connected, and show when disconnected only if the list is still null.
                if (connected) {
                    noNetworkLayout.setVisibility(View.GONE);
                } else {
                    //没有网络+无本地数据->显示网络异常
                    if (getMViewModel().vodList.getValue() == null) {
                        noNetworkLayout.setVisibility(View.VISIBLE);
                    } else {
                        noNetworkLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        root = getView();
        ((RelativeLayout) (root == null ? null : root.findViewById(R.id.rl_no_network)))
                .setOnClickListener(new VideoAllFragmentNetworkClickListener(this));
    }

    @Override
    public Class<MainViewModel> viewModelClass() {
        return MainViewModel.class;
    }

    @Override
    public void observe() {
        MainViewModel model = getMViewModel();
        // Loading state, list data and refresh requests are each handled by their own observer
        // class, all tied to this fragment's lifecycle.
        model.isLoading.observe(this, new VideoAllFragmentRefreshObserver(this));
        model.vodList.observe(this, new VideoAllFragmentDataObserver(this));
        model.needRefresh.observe(this, new VideoAllFragmentVisibleObserver(this));
    }

    @Override
    public void onActionClick() {
        super.onActionClick();
        //搜索
        SearchActivity.Companion.start(getMContext(), 1, "");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible again, a refresh is requested only if no list has loaded yet.
        if (!hidden) {
            if (getMViewModel().vodList.getValue() == null) {
                getMViewModel().needRefresh.setValue(Boolean.TRUE);
            }
        }
    }

    /**
     * Only starts the request; results reach the screen through the vodList observer.
     */
    public final void loadData() {
        setHeadTitle("片库");
        getMViewModel().getVodList(category, area, year, genre, sortOrder, page);
    }

    public final class MyAdapter extends BaseQuickAdapter<VideoAllBean.ListBean, BaseViewHolder> {
        /**
         * Feed ads that are already loaded; ad rows take from it by order.
         */
        public ArrayList<TTFeedAd> adList = new ArrayList<>();

        public MyAdapter(ArrayList<VideoAllBean.ListBean> list) {
            super(R.layout.item_vod_v2, list);
        }

        @Override
        public int getDefItemViewType(int position) {
            // Same placeholder rule as the span lookup: an empty name plus id 0 is an ad row.
            if (TextUtils.isEmpty(getData().get(position).getVod_name()) && getData().get(position).getVod_id() == 0) {
                return VIEW_TYPE_AD;
            }
            return VIEW_TYPE_DATA;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Ad rows inflate the ad container layout and video rows the poster layout; other
            // types, such as the header, fall through to the base adapter.
            switch (viewType) {
                case VIEW_TYPE_AD:
                    return createBaseViewHolder(getItemView(R.layout.item_ad, parent));
                case VIEW_TYPE_DATA:
                    return createBaseViewHolder(getItemView(R.layout.item_vod_v2, parent));
                default:
                    return super.onCreateViewHolder(parent, viewType);
            }
        }

        @Override
        public void convert(BaseViewHolder helper, VideoAllBean.ListBean item) {
            int itemViewType = getItemViewType(helper.getLayoutPosition());
            if (itemViewType == VIEW_TYPE_AD) {
                // 获取广告容器
                FrameLayout adView = helper.getView(R.id.ad_all_fagment);
                int length = helper.getLayoutPosition();
                if (!TextUtils.isEmpty(adUnitId)) {
                    // 广告位置
                    int adPosition = length / (adInterval + 1) + 1;
                    // If that ad is not loaded yet, one new ad is requested into this container
                    // instead.
                    if (adList.size() != 0 && adList.size() >= adPosition) {
                        // 广告实例
                        TTFeedAd adData = adList.get(adPosition - 1);
                        FragmentActivity activity = VideoAllFragment.this.getActivity();
                        adData.setExpressRenderListener(new AdRenderListener(adData, activity, adView));
                        adData.render();
                    } else {
                        // 移除所有视图后再添加
                        if (adView.getChildCount() > 0) {
                            adView.removeAllViews();
                        }
                        FeedAdLoadListener loadListener = new FeedAdLoadListener(this, VideoAllFragment.this, adView);
                        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(mContext);
                        int width = DisplayUtils.getScreenWidth(mContext);
                        float expressWidth = DisplayUtils.getScreenWidthDp(mContext);
                        // Requests a single muted ad sized to the screen width in pixels and dp
                        // with a height of 0; FeedAdLoadListener gets the adapter, the fragment
                        // and the container.
                        adNative.loadFeedAd(StringHelper.buildAdSlotSized(new Object[]{"measuredWidth+measuredHeight", String.valueOf(width)},
                                adUnitId, width, 0, expressWidth, 0.0F).setAdCount(1)
                                .setMediationAdSlot(new MediationAdSlot.Builder().setMuted(true).build()).build(), loadListener);
                    }
                }
            } else if (itemViewType == VIEW_TYPE_DATA) {
                String vodPic = item.getVod_pic();
                ImageView imageView = helper.getView(R.id.image);
                // With no poster URL, the pending Glide load and the drawable are both cleared so
                // a recycled row does not keep the previous poster.
                if (!(vodPic == null || vodPic.length() == 0)) {
                    Glide.with(mContext).load(vodPic).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
                } else {
                    Glide.with(mContext).clear(imageView);
                    imageView.setImageDrawable(null);
                }
                helper.setText(R.id.tv_vod_name, item.getVod_name());
                helper.setText(R.id.tv_vod_remarks, item.getVod_remarks());
                helper.setText(R.id.tv_vod_msg, item.getVod_content());
                helper.itemView.setOnClickListener(new VideoListItemClickListener(item));
            }
        }
    }
}
