/*
 * Main short-play page with a search entry, a horizontal strip of watch records and tab styling.
 * initView wires the clicks and starts listening on the "network" event-bus channel to show or
 * hide a no-network panel. It then requests getShortPlay(page, ""). observe sends short-play data
 * to TabSetupObserver, needRefresh to EllatiaVisibilityObserver and the record list to
 * EllatiaListObserver2. needRefresh is raised whenever short-play data is still null: at start,
 * when the network reports true, and when the fragment is shown again. onResume reloads page 1 of
 * the records each time.
 */
package cn.zalvora.main.page.ellatia;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.MainViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.welvovel.base.bean.ShortShortList;
import com.welvovel.base.ui.BaseVmFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.ellatia.listener.EllatiaFragmentItemClickListener;
import app.ellatia.listener.EllatiaNoNetworkClickListener;
import app.ellatia.listener.EllatiaListObserver2;
import app.ellatia.listener.EllatiaVisibilityObserver;
import app.ellatia.listener.RecordClickListener;
import app.ellatia.listener.SearchClickListener;
import app.ellatia.listener.TabSetupObserver;

import app.util2.ImageLoader;
import app.util.StringHelper;

import java.util.ArrayList;

public final class EllatiaFragment extends BaseVmFragment<MainViewModel> {

    /**
     * Page sent with the initial short-play request. Nothing in this class changes it, so it stays
     * 1.
     */
    public int page = 1;
    /**
     * Backs the horizontal record strip. It is bound in initView and filled by the observer on the
     * record list.
     */
    public final MyAdapter recordAdapter = new MyAdapter();
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();
    /**
     * Selected tabs are styled at 20sp bold in the main colour, unselected tabs at 16sp normal in
     * text_color_999. Each callback builds a TextView custom view if the tab has none, so later
     * calls restyle that view instead of the default tab text.
     */
    public final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            TextView mTab = null;
            // Without a custom view, a TextView is built, set as the custom view and styled. Otherwise the
            // existing view is restyled.
            if (tab.getCustomView() == null) {
                TextView textView = new TextView(getActivity());
                textView.setTextSize(20.0f);
                textView.setText(tab.getText());
                // Style 1 is Typeface.BOLD; the 0 used in onTabUnselected is Typeface.NORMAL.
                textView.setTypeface(Typeface.defaultFromStyle(1));
                tab.setCustomView(textView);
                mTab = textView;
            } else {
                mTab = (TextView) tab.getCustomView();
                if (mTab != null) {
                    mTab.setTextSize(20.0f);
                }
                if (mTab != null) {
                    mTab.setTypeface(Typeface.defaultFromStyle(1));
                }
                if (mTab == null) {
                    return;
                }
            }
            // The colour is applied after both branches, so a newly built view and a reused one
            // end up styled alike.
            mTab.setTextColor(getResources().getColor(R.color.main));
        }


        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            TextView mTab = null;
            // Unlike onTabSelected, the colour is set inside each branch, because this method has
            // no shared final step.
            if (tab.getCustomView() == null) {
                TextView textView = new TextView(getActivity());
                textView.setTextSize(16.0f);
                textView.setTextColor(getResources().getColor(R.color.text_color_999));
                textView.setTypeface(Typeface.defaultFromStyle(0));
                textView.setText(tab.getText());
                tab.setCustomView(textView);
            } else {
                mTab = (TextView) tab.getCustomView();
                if (mTab != null) {
                    mTab.setTextSize(16.0f);
                }
                if (mTab != null) {
                    mTab.setTypeface(Typeface.defaultFromStyle(0));
                }
                if (mTab != null) {
                    mTab.setTextColor(getResources().getColor(R.color.text_color_999));
                }
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };
    public final static int DEFAULT_ZERO = 0;


    @Override
    public Class<MainViewModel> viewModelClass() {
        return MainViewModel.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ellatia;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    /**
     * Static accessor the anonymous network observer uses to reach this fragment's view model.
     */
    public static final MainViewModel viewModelOf(EllatiaFragment fragment) {
        return fragment.getMViewModel();
    }


    @Override
    public void initView() {
        ((RelativeLayout) getView().findViewById(R.id.rl_ellatia_ss)).setOnClickListener(new SearchClickListener(this));
        ((TextView) getView().findViewById(R.id.tv_ellatia_ckqb)).setOnClickListener(new RecordClickListener(this));
        // Null short-play data means nothing has loaded yet. Raising needRefresh lets
        // EllatiaVisibilityObserver react to that state.
        if (getMViewModel().getShortPlay().getValue() == null) {
            getMViewModel().needRefresh.setValue(Boolean.TRUE);
        }
        ((RecyclerView) getView().findViewById(R.id.rv_ellatia_ls)).setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ((RecyclerView) getView().findViewById(R.id.rv_ellatia_ls)).setAdapter(recordAdapter);
        recordAdapter.setOnItemClickListener(new EllatiaFragmentItemClickListener(this));
        // Receives a Boolean connectivity flag and toggles the no-network panel against the
        // current data.
        LiveEventBus.get("network", Boolean.class).observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                // The panel is shown only when offline with no data. With data already loaded it
                // stays hidden while offline. When online without data, needRefresh is raised
                // before the panel is hidden.
                if (!booleanValue && EllatiaFragment.viewModelOf(EllatiaFragment.this).getShortPlay().getValue() == null) {
                    ((RelativeLayout) getView().findViewById(R.id.rl_no_network)).setVisibility(0);
                } else {
                    if (EllatiaFragment.viewModelOf(EllatiaFragment.this).getShortPlay().getValue() == null) {
                        EllatiaFragment.viewModelOf(EllatiaFragment.this).needRefresh.setValue(Boolean.TRUE);
                    }
                    ((RelativeLayout) getView().findViewById(R.id.rl_no_network)).setVisibility(8);
                }
            }
        });
        ((RelativeLayout) getView().findViewById(R.id.rl_no_network)).setOnClickListener(new EllatiaNoNetworkClickListener(this));
        // Sends an empty tag, whereas EllaTiaItemFragment sends the tag from its arguments.
        getMViewModel().getShortPlay(page, "");
    }

    @Override
    public void observe() {
        MainViewModel viewModel = getMViewModel();
        // TabSetupObserver is given both the view model and this fragment.
        viewModel.getShortPlay().observe(this, new TabSetupObserver(viewModel, this));
        viewModel.needRefresh.observe(this, new EllatiaVisibilityObserver(this));
        viewModel.getShortShortList().observe(this, new EllatiaListObserver2(this));
    }

    @Override
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        // The hidden flag is false when the fragment becomes visible. Then the same no-data check
        // as in initView raises needRefresh.
        if (!z && getMViewModel().getShortPlay().getValue() == null) {
            getMViewModel().needRefresh.setValue(Boolean.TRUE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 of the watch records on every resume, so the strip is rebuilt each time
        // the page returns to the foreground.
        getMViewModel().getShortShortList(1);
    }

    public final class MyAdapter extends BaseQuickAdapter<ShortShortList, BaseViewHolder> {

        public MyAdapter() {
            super(R.layout.item_ellatia_record);
        }

        @Override
        public void convert(BaseViewHolder helper, ShortShortList item) {
            ImageLoader instance = ImageLoader.INSTANCE;
            Context mContext = this.mContext;
            instance.loadImage(mContext, item.getVod_pic(), (ImageView) helper.getView(R.id.iv_record_img), ImageLoader.INSTANCE.makeRoundedOptions());
            helper.setText(R.id.iv_record_name, item.getVod_name());
            // For nid 5 and remarks R, the line reads 看至5集·R.
            helper.setText(R.id.iv_record_jj, StringHelper.builderOf("看至").append((Object) item.getNid()).append("集·").append((Object) item.getVod_remarks()).toString());
        }
    }

    public static final class PageCallback extends ViewPager2.OnPageChangeCallback {

        @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
        public void onPageSelected(int position) {
            super.onPageSelected(position);
        }
    }
}
