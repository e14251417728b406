/*
 * Builds the home fragment's tab strip and page set from the first non-empty list of video types.
 * For each type it adds a tab and a title, may clear a cached preference, and creates one child
 * fragment chosen by the type's name. The fragments are then handed to a ViewPager2 adapter, and
 * the pager starts on the "推荐" page. A TabLayoutMediator binds the titles to the tabs. The
 * selected tab gets a bold custom view, and the two play-history controls get their click
 * handlers.
 */
package app.home.click;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.home.ComicsMainFragment;
import cn.zalvora.main.page.main.home.HomeChild2Fragment;
import cn.zalvora.main.page.main.home.HomeChildFragment;
import cn.zalvora.main.page.main.home.HomeFragment;
import cn.zalvora.main.page.main.home.NovelMainFragment;
import cn.zalvora.main.page.main.home.adapter.ViewPagerFmAdapter;
import cn.zalvora.main.page.main.live.LiveFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import app.common.DisplayUtils;
import com.welvovel.base.AppConfig;
import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.AppConfigBean;
import com.welvovel.base.bean.VodTypeBean;

import java.util.ArrayList;
import java.util.List;

public final class HomeTypeListObserver implements Observer {
    public final HomeFragment fragment;

    public HomeTypeListObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        List<VodTypeBean> list = (List) obj;
        HomeFragment homeFragment = this.fragment;
        int initialIndex = HomeFragment.initialIndex;
        // Building runs once. Later emissions are ignored while fragments is non-empty, so tabs
        // and pages are never duplicated.
        if (!list.isEmpty() && homeFragment.fragments.isEmpty()) {
            ArrayList arrayList = new ArrayList();
            // size is the last index. For 3 types, size is 2, so the loop visits indexes 0, 1 and
            // 2 and breaks when next becomes 3.
            int size = list.size() - 1;
            // index of the recommended tab, selected once the pager is set up
            int selectedIndex = 0;
            if (size >= 0) {
                int index = 0;
                while (true) {
                    int next = index + 1;
                    VodTypeBean vodTypeBean = (VodTypeBean) list.get(index);
                    View tabRoot = homeFragment.getView();
                    TabLayout tabLayout = (TabLayout) (tabRoot == null ? null : tabRoot.findViewById(R.id.tab_layout));
                    View tabRoot2 = homeFragment.getView();
                    TabLayout tabLayout2 = (TabLayout) (tabRoot2 == null ? null : tabRoot2.findViewById(R.id.tab_layout));
                    // Only the first tab added, while the tab count is still 0, is marked
                    // selected.
                    tabLayout.addTab(tabLayout2.newTab(), tabLayout.getTabCount() == 0);
                    // Every branch below adds exactly one fragment, so index i of arrayList, of
                    // the tabs and of fragments all refer to the same type.
                    arrayList.add(vodTypeBean.getType_name());
                    AppConfigBean config = AppConfig.configBean;
                    // When the config's cache_status is 1, the preference stored under "home" plus
                    // the type id is overwritten with an empty string. For type id "5", that key
                    // is "home5".
                    if (config != null && config.getCache_status() == 1) {
                        DisplayUtils.savePreference(BaseApp.getInstance(), "home" + vodTypeBean.getType_id(), "");
                    }
                    // Only the "推荐" page uses HomeChildFragment and records its index for the
                    // initial selection.
                    if ("推荐".equals(vodTypeBean.getType_name())) {
                        Fragment childFragment = new HomeChildFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("type_id", vodTypeBean.getType_id());
                        bundle.putString("type_name", vodTypeBean.getType_name());
                        childFragment.setArguments(bundle);
                        homeFragment.fragments.add(childFragment);
                        selectedIndex = index;
                    } else if ("小说".equals(vodTypeBean.getType_name())) {
                        Fragment childFragment = new NovelMainFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("type_id", vodTypeBean.getType_id());
                        bundle.putString("type_name", vodTypeBean.getType_name());
                        childFragment.setArguments(bundle);
                        homeFragment.fragments.add(childFragment);
                    } else if ("漫画".equals(vodTypeBean.getType_name())) {
                        Fragment childFragment = new ComicsMainFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("type_id", vodTypeBean.getType_id());
                        bundle.putString("type_name", vodTypeBean.getType_name());
                        childFragment.setArguments(bundle);
                        homeFragment.fragments.add(childFragment);
                    } else if ("直播".equals(vodTypeBean.getType_name())) {
                        // The live page is the only one created without a type_id and type_name
                        // arguments bundle.
                        homeFragment.fragments.add(new LiveFragment());
                    } else {
                        // Any type name not matched above gets a HomeChild2Fragment with the same
                        // two arguments.
                        Fragment childFragment = new HomeChild2Fragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("type_id", vodTypeBean.getType_id());
                        bundle.putString("type_name", vodTypeBean.getType_name());
                        childFragment.setArguments(bundle);
                        homeFragment.fragments.add(childFragment);
                    }
                    if (next > size) {
                        break;
                    }
                    index = next;
                }
            }
            View view = homeFragment.getView();
            ViewPager2 viewPager2 = (ViewPager2) (view == null ? null : view.findViewById(R.id.view_page));
            FragmentManager childFragmentManager = homeFragment.getChildFragmentManager();
            Lifecycle lifecycle = homeFragment.getLifecycle();
            // The adapter receives the fragment's own fragments list, so pager positions follow
            // the order of the type list.
            viewPager2.setAdapter(new ViewPagerFmAdapter(childFragmentManager, lifecycle, homeFragment.fragments));
            // Up to two pages on each side of the current one are kept alive beyond the visible
            // page.
            viewPager2.setOffscreenPageLimit(2);
            // The pager is moved before the mediator is attached, so the attach step sees
            // selectedIndex as the current item.
            viewPager2.setCurrentItem(selectedIndex);
            View view2 = homeFragment.getView();
            TabLayout tabLayout3 = (TabLayout) (view2 == null ? null : view2.findViewById(R.id.tab_layout));
            View view3 = homeFragment.getView();
            // attach repopulates the tab strip from the adapter, one tab per fragment, with titles
            // supplied by TabTitleBinder from arrayList.
            new TabLayoutMediator(tabLayout3, (ViewPager2) (view3 == null ? null : view3.findViewById(R.id.view_page)), new TabTitleBinder(arrayList)).attach();
            View view4 = homeFragment.getView();
            ((TabLayout) (view4 == null ? null : view4.findViewById(R.id.tab_layout))).addOnTabSelectedListener(homeFragment.tabListener);
            View view5 = homeFragment.getView();
            // getTabAt returns null for an index outside the strip. The next lines then skip the
            // custom view.
            TabLayout.Tab tab = ((TabLayout) (view5 == null ? null : view5.findViewById(R.id.tab_layout))).getTabAt(selectedIndex);
            TextView textView = new TextView(homeFragment.getActivity());
            textView.setTextSize(20.0f);
            // Style value 1 is Typeface.BOLD.
            textView.setTypeface(Typeface.defaultFromStyle(1));
            textView.setTextColor(homeFragment.getResources().getColor(R.color.main));
            textView.setText(tab == null ? null : tab.getText());
            if (tab != null) {
                tab.setCustomView(textView);
            }
            // The close icon hides the play-history bar through HomeRetryClick.
            View view6 = homeFragment.getView();
            ((ImageView) (view6 == null ? null : view6.findViewById(R.id.imgClosHis))).setOnClickListener(new HomeRetryClick(homeFragment));
            View view7 = homeFragment.getView();
            ((TextView) (view7 == null ? null : view7.findViewById(R.id.tv_show_his))).setOnClickListener(new HomeHistoryClickListener(homeFragment));
        }
    }
}
