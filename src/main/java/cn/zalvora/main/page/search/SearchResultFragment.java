/*
 * Search results screen: it shows a vertical list of results with an empty view and refreshes from
 * three view-model LiveData streams via observers. A result click is routed by the view model's
 * searchType. Type 1 opens the video player with the result's vod id, types 2 and 3 launch the
 * novel or comic coroutine on the IO dispatcher, and any other type does nothing. initView also
 * requests a banner express ad for config position 9, but only when at least five minutes have
 * passed since this fragment instance last requested one.
 */
package cn.zalvora.main.page.search;

import cn.zalvora.main.R;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.search.SearchResultCountObserver;
import app.search.SearchResultListObserver;
import app.search.SearchStateObserver;

import kotlinx.coroutines.Dispatchers;

import cn.zalvora.main.page.search.adapter.SearchResultAdapter;

import app.ellatia.listener.BannerAdLoadCallback;
import com.zalvora.video.PlayerActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.welvovel.base.AppConfig;
import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.AdvertisementBean;
import com.welvovel.base.bean.AppConfigBean;
import com.welvovel.base.bean.SearchResultBean;
import com.welvovel.base.ui.BaseVmFragment;

import app.common.DisplayUtils;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;

public final class SearchResultFragment extends BaseVmFragment<SearchViewModel> {

    /**
     * This starts at 0, so the first initView always passes the five-minute check: now minus 0
     * minus 300000 is positive.
     */
    public long lastAdTime;
    /**
     * The adapter is built over this same list instance, so changes to items are what the list
     * shows.
     */
    public final  ArrayList<Object> items = new ArrayList<>();
    public final ResultClickListener itemClickListener = new ResultClickListener() {
        @Override
        public void onResultClick(Object data) {
            MutableLiveData<Integer> res = getMViewModel().loadingState;
            Integer state = res.getValue();
            // A loading state of 1 is reset through resetState(false) before the click is handled,
            // whatever the search type.
            if (state != null && state.intValue() == 1) {
                getMViewModel().resetState(false);
            }
            int type = getMViewModel().searchType;
            if (type == 1) {
                // For type 1, data must be a SearchResultBean, or the cast throws.
                String vodId = ((SearchResultBean)data).getVod_id();
                // An empty id or the id "0" ignores the click, so no player is opened for it.
                if (!TextUtils.isEmpty(vodId) && !"0".equals(vodId)) {
                    Intent intent = new Intent(BaseApp.getInstance(), PlayerActivity.class);
                    intent.putExtra("KEY_VOD_ID", vodId);
                    // The player slides in from the right while the current screen stays still.
                    ActivityUtils.startActivity(intent, R.anim.slide_in_right, R.anim.no_anim);
                }
            } else {
                CoroutineScope coroutineScope = null;
                Function2 coroutinePS = null;
                if (3 == type) {
                    // Each click creates a new IO scope that is not tied to the fragment's
                    // lifecycle, so the database work continues even if the fragment goes away.
                    coroutineScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
                    coroutinePS = new ComicBookClickCoroutine(data, SearchResultFragment.this,null);
                } else if (2 == type) {
                    coroutineScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
                    coroutinePS = new NovelBookClickCoroutine(data, SearchResultFragment.this,null);
                } else {
                    // Any searchType other than 1, 2 or 3 ends the click here without side
                    // effects.
                    return;
                }
                // With CoroutineStart.DEFAULT the body is scheduled on the IO dispatcher at once,
                // so the database lookup runs off the main thread.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutinePS);
            }
        }
    };
    public SearchResultAdapter adapter = new SearchResultAdapter(items,itemClickListener);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    public void initView() {
        adapter.setHeaderAndEmpty(true);
        // The empty view is shown when items is empty; setHeaderAndEmpty(true) lets it appear
        // together with any header.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.base_empty_view, null,false));

        ((RecyclerView)getView().findViewById(R.id.rv_result)).setLayoutManager(new LinearLayoutManager(getMContext()));
        ((RecyclerView)getView().findViewById(R.id.rv_result)).setAdapter(adapter);
        //广告
        long time = System.currentTimeMillis();
        long duration = 300000;//5分钟
        // For example, if an ad was last requested two minutes ago: 120000 minus 300000 gives
        // -180000, so the request is skipped.
        long overdue = time - lastAdTime - duration;
        if(overdue>0){
            FragmentActivity mActivity = getActivity();
            AppConfigBean mAppConfig = AppConfig.configBean;
            AdvertisementBean newHomeAd = null;
            int bannerpos = 9;
            String bannerinfo = "搜索页banner广告";
            if (mAppConfig != null) {
                java.lang.Iterable<AdvertisementBean> ad = mAppConfig.getAd_list();
                if (ad != null) {
                    // The first entry whose position equals 9 is used, and the rest of the list is
                    // not scanned.
                    for(AdvertisementBean it : ad) {
                        if (bannerpos == it .getPosition()) {
                            newHomeAd = it;
                            break;
                        }
                    }
                }
            }
            // Without a matching entry, or when its status is not 1, the slot code id is an empty
            // string.
            String adTag = newHomeAd == null || newHomeAd.getStatus() != 1 ? "" : newHomeAd.getTag();
            // bannerContainer is null when the fragment has no view; it is passed as is to the
            // load callback.
            FrameLayout bannerContainer = getView()==null?null:getView().findViewById(R.id.banner_container);
            AdSlot.Builder builder = new AdSlot.Builder().setCodeId(adTag);
            int width = DisplayUtils.getScreenWidth(mActivity);
            // Integer division: a 1080px screen at density 3 gives 1080 / 960 = 1, so the image
            // height is 150px; a screen narrower than 320dp gives 0.
            int scale = DisplayUtils.getScreenWidth(mActivity) / DisplayUtils.dp2px(mActivity, 320.0F);
            AdSlot slot = builder.setImageAcceptedSize(width, DisplayUtils.dp2px(mActivity, 50.0F) * scale)
                    .setExpressViewAcceptedSize(DisplayUtils.getScreenWidthDp(mActivity), DisplayUtils.getScreenWidthDp(mActivity) / 320.0F * 50.0F)
                    .setMediationAdSlot(new MediationAdSlot.Builder().build()).build();
            TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(mActivity);
            adNative.loadBannerExpressAd(slot, new BannerAdLoadCallback(mActivity, bannerContainer, bannerinfo));
            // The timestamp is taken after the load request, not on success, so a failed load
            // still blocks retries for five minutes.
            lastAdTime = System.currentTimeMillis();
        }

    }

    @Override
    public void observe() {
        // The three observers receive this fragment so they can update the list, the result count
        // and the loading state view.
        this.getMViewModel().searchResults.observe(this, new SearchResultListObserver(this));
        this.getMViewModel().books.observe(this,new SearchResultCountObserver(this));
        this.getMViewModel().loadingState.observe(this,new SearchStateObserver(this));
    }

    @Override
    public Class<SearchViewModel> viewModelClass() {
        return SearchViewModel.class;
    }

    @Override
    public void _$_clearFindViewByIdCache() {}

    /**
     * Callback the adapter uses to report a tapped result; data is a SearchResultBean or a Book
     * depending on searchType.
     */
    public interface ResultClickListener {
        void onResultClick(Object data);
    }
}
