/*
 * Shows the ranking screen as a fragment on the shared MainViewModel: a TabLayout whose selected
 * tab is bold 20sp in the main colour and whose other tabs are bold 16sp grey, a ViewPager2 of
 * pages, and a header with a search action. When the loaded type list homeVodTypes is empty, it
 * sets needRefresh to true, both in initView and whenever the fragment is shown again. A
 * no-network banner is shown only while offline with that list empty; initView sets it once, and
 * "network" events from LiveEventBus keep it up to date. observe hands both LiveData values to
 * RankingDataObserver and RankingObserver.
 */
package cn.zalvora.main.page.ranking;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.MainViewModel;
import cn.zalvora.main.page.search.SearchActivity;

import com.google.android.material.tabs.TabLayout;
import com.welvovel.base.AppConfig;
import com.welvovel.base.bean.VodTypeBean;
import com.welvovel.base.ui.BaseVmFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.ranking.RankingDataObserver;
import app.ranking.RankingNetworkClickListener;
import app.ranking.RankingObserver;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RankingActivity extends BaseVmFragment<MainViewModel> {

    public static final int DEFAULT_TAB_INDEX = 0;

    /**
     * Styles tabs through custom TextViews. A tab with no custom view gets a new TextView carrying
     * the tab text the first time it changes state. Later calls restyle that view, which must be a
     * TextView or the cast throws ClassCastException.
     */
    public final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            Intrinsics.checkNotNullParameter(tab, "tab");
            View customView = tab.getCustomView();
            if (customView == null) {
                TextView textView = new TextView(RankingActivity.this.getActivity());
                textView.setTextSize(16.0f);
                textView.setTextColor(RankingActivity.this.getResources().getColor(R.color.text_color_999));
                textView.setTypeface(Typeface.defaultFromStyle(1));
                textView.setText(tab.getText());
                tab.setCustomView(textView);
                return;
            }
            TextView textView = (TextView) customView;
            if (textView != null) {
                textView.setTextSize(16.0f);
            }
            if (textView != null) {
                textView.setTypeface(Typeface.defaultFromStyle(1));
            }
            if (textView == null) {
                return;
            }
            textView.setTextColor(RankingActivity.this.getResources().getColor(R.color.text_color_999));
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            Intrinsics.checkNotNullParameter(tab, "tab");
            View customView = tab.getCustomView();
            TextView textView;
            if (customView == null) {
                textView = new TextView(RankingActivity.this.getActivity());
                textView.setTextSize(20.0f);
                textView.setText(tab.getText());
                textView.setTypeface(Typeface.defaultFromStyle(1));
                tab.setCustomView(textView);
            } else {
                textView = (TextView) customView;
                if (textView != null) {
                    textView.setTextSize(20.0f);
                }
                if (textView != null) {
                    textView.setTypeface(Typeface.defaultFromStyle(1));
                }
                if (textView == null) {
                    return;
                }
            }
            // Applied after either branch, so new and reused views get the main colour alike.
            textView.setTextColor(RankingActivity.this.getResources().getColor(R.color.main));
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Reselecting keeps the current style, so nothing is done beyond the null check.
            Intrinsics.checkNotNullParameter(tab, "tab");
        }
    };

    @Override
    public void initView() {
        View root = getView();
        ((TabLayout) (root == null ? null : root.findViewById(R.id.tab_layout))).addOnTabSelectedListener(this.tabSelectedListener);
        View tabRoot = getView();
        // getTabAt(0) is null when the layout has no tabs yet; the TextView is then built but
        // never attached.
        TabLayout.Tab firstTab = ((TabLayout) (tabRoot == null ? null : tabRoot.findViewById(R.id.tab_layout))).getTabAt(0);
        TextView textView = new TextView(getActivity());
        textView.setTextSize(20.0f);
        textView.setTypeface(Typeface.defaultFromStyle(1));
        textView.setTextColor(getResources().getColor(R.color.main));
        if (firstTab == null) {
            textView.setText((CharSequence) null);
        } else {
            textView.setText(firstTab.getText());
        }
        if (firstTab != null) {
            firstTab.setCustomView(textView);
        }
        View pagerRoot = getView();
        ((ViewPager2) (pagerRoot == null ? null : pagerRoot.findViewById(R.id.view_pager2))).setCurrentItem(0);
        setHeadTitle("排行");
        setHeadBackVisible(false);
        setHeadRightImg(R.mipmap.img_search);
        List<VodTypeBean> vodTypes = ((MainViewModel) getMViewModel()).homeVodTypes.getValue();
        // Only an empty list asks for a refresh; a null value leaves needRefresh alone.
        if (vodTypes != null && vodTypes.isEmpty()) {
            ((MainViewModel) getMViewModel()).needRefresh.setValue(true);
        }
        // The no-network banner is only shown while offline and the type list is loaded but empty
        boolean showNoNetwork = false;
        if (!AppConfig.networkConnected) {
            List<VodTypeBean> currentTypes = ((MainViewModel) getMViewModel()).homeVodTypes.getValue();
            if (currentTypes != null && currentTypes.isEmpty()) {
                showNoNetwork = true;
            }
        }
        View bannerRoot = getView();
        ((RelativeLayout) (bannerRoot == null ? null : bannerRoot.findViewById(R.id.rl_no_network))).setVisibility(showNoNetwork ? 0 : 8);
        // Events are tied to this fragment's lifecycle. A false value with an empty type list
        // shows the banner; true, or a null or non-empty list, hides it. Example: offline with 0
        // types gives visibility 0 (VISIBLE), while online gives 8 (GONE).
        LiveEventBus.get("network", Boolean.class).observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                if (!booleanValue) {
                    List<VodTypeBean> value = ((MainViewModel) RankingActivity.this.getMViewModel()).homeVodTypes.getValue();
                    if (value != null && value.isEmpty()) {
                        View view = RankingActivity.this.getView();
                        ((RelativeLayout) (view == null ? null : view.findViewById(R.id.rl_no_network))).setVisibility(0);
                        return;
                    }
                }
                View view = RankingActivity.this.getView();
                ((RelativeLayout) (view == null ? null : view.findViewById(R.id.rl_no_network))).setVisibility(8);
            }
        });
        View clickRoot = getView();
        ((RelativeLayout) (clickRoot == null ? null : clickRoot.findViewById(R.id.rl_no_network))).setOnClickListener(new RankingNetworkClickListener(this));
    }

    @Override
    public void observe() {
        MainViewModel mViewModel = getMViewModel();
        mViewModel.homeVodTypes.observe(this, new RankingDataObserver(this));
        mViewModel.needRefresh.observe(this, new RankingObserver(this));
    }

    @Override
    public void onActionClick() {
        super.onActionClick();
        SearchActivity.Companion companion = SearchActivity.Companion;
        Context mContext = getMContext();
        // getMContext must not be null here or checkNotNull throws; SearchActivity is then started
        // with the arguments 1 and an empty string.
        Intrinsics.checkNotNull(mContext);
        companion.start(mContext, 1, "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ranking;
    }

    @Override
    public Class<MainViewModel> viewModelClass() {
        return MainViewModel.class;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        // z is the hidden flag, so this runs when the fragment is shown again and repeats
        // initView's rule that an empty loaded type list requests a refresh.
        if (!z) {
            List<VodTypeBean> value = ((MainViewModel) getMViewModel()).homeVodTypes.getValue();
            if (value != null && value.isEmpty()) {
                ((MainViewModel) getMViewModel()).needRefresh.setValue(true);
            }
        }
    }
}
