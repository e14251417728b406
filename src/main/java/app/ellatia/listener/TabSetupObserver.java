/*
 * Builds the fragment's category tabs on a ShortPlayBean emission, while the view model's
 * firstLoad flag is set. It splits the category string on commas and creates one
 * EllaTiaItemFragment per title, passing the title as its tag argument. It then wires a ViewPager2
 * and a TabLayout together through a TabLayoutMediator and styles the first tab with a custom text
 * view. Later emissions find firstLoad cleared and change nothing.
 */
package app.ellatia.listener;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.MainViewModel;
import cn.zalvora.main.page.main.home.adapter.ViewPagerFmAdapter;
import cn.zalvora.main.page.ellatia.EllaTiaItemFragment;
import cn.zalvora.main.page.ellatia.EllatiaFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welvovel.base.bean.ShortPlayBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// TabSetupObserver.java（选项卡初始化监听）
public final class TabSetupObserver implements Observer {
    public final MainViewModel viewModel;
    public final EllatiaFragment fragment;

    public TabSetupObserver(MainViewModel viewModel, EllatiaFragment fragment) {
        this.viewModel = viewModel;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {

            MainViewModel model =this.viewModel;
            EllatiaFragment ellatiaFragment =this.fragment;
            ShortPlayBean it = (ShortPlayBean)t;
            int defaultZero = EllatiaFragment.DEFAULT_ZERO;
            Intrinsics.checkNotNullParameter(model, "$this_apply");
            Intrinsics.checkNotNullParameter(ellatiaFragment, "this$0");
            if (model.getFirstLoad())
            {
                String str = it.getCategory();
                Intrinsics.checkNotNullExpressionValue(str, "str");
                // The split has no limit, so "a,b,c" yields three titles in order, and a category
                // with no comma yields one.
                List split = StringsKt.split(str, new String[]{","},false, 0);
                Collection collection=new ArrayList();
                Iterator iterator=split.iterator();
                while (iterator.hasNext()){
                    collection.add(((String)iterator.next()));
                }
                // Right after this copy, firstLoad is cleared before any tab is built, so this
                // branch does not run again even if the guard below skips building.
                List<String> take=(List<String>) collection;
                ((MainViewModel)ellatiaFragment.getMViewModel()).setFirstLoad(false);
                // A non-empty fragments list means tabs were already built; the guard keeps a
                // second pass from adding duplicate tabs and pages.
                if (!take.isEmpty() && ellatiaFragment.fragments.size() <= 0)
                {
                    int index = 0;
                    // lastIndex is at least 0 here because take is non-empty, so the do-while
                    // walks indices 0 to lastIndex; for "a,b" it runs with i=0, then i=1.
                    int lastIndex = take.size() - 1; if (lastIndex >= 0)
                {
                    do
                    {
                        int i = index;
                        ++index;
                        String title = take.get(i);
                        TabLayout tabLayout = ((TabLayout)ellatiaFragment.getView().findViewById(R.id.tab_ellatia_layout));
                        // 第一个选项卡添加时设为选中
                        boolean selectTab;
                        // Only the tab added to an empty layout is selected, which makes the first
                        // category the selected one.
                        if (tabLayout.getTabCount() == 0)
                        {
                            boolean firstTab = true;
                            selectTab = firstTab;
                        }
                        else
                        {
                            boolean notFirstTab = false;
                            selectTab = notFirstTab;
                        }
                        tabLayout.addTab(((TabLayout)ellatiaFragment.getView().findViewById(R.id.tab_ellatia_layout)).newTab(), selectTab);
                        // titles and fragments grow in step, so index i in each list refers to the
                        // same category.
                        ellatiaFragment.titles.add(title);
                        ArrayList fragmentList = ellatiaFragment.fragments;
                        String tag_id = title;
                        Intrinsics.checkNotNullParameter(tag_id, "tag_id");
                        Fragment itemFragment = (Fragment)(new EllaTiaItemFragment());
                        Bundle bundle = new Bundle();
                        // Each page receives its category through the tag argument, which is set
                        // before the fragment is handed to the pager.
                        bundle.putString("tag", tag_id);
                        itemFragment.setArguments(bundle);
                        fragmentList.add(itemFragment);
                    }
                    while (index <= lastIndex);
                }

                    // The pager adapter is built on the child fragment manager and the fragment's
                    // lifecycle, holding the fragments list built above.
                    ViewPager2 viewPager = (ViewPager2)ellatiaFragment.getView().findViewById(R.id.view_ellatia_page);
                    ViewPager2 pager=(ViewPager2) viewPager;
                    FragmentManager fragmentManager = ellatiaFragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
                    Lifecycle lifecycle = ellatiaFragment.getLifecycle();
                    Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
                    ViewPagerFmAdapter pagerAdapter = new ViewPagerFmAdapter(fragmentManager, lifecycle, ellatiaFragment.fragments);
                    pager.setAdapter(pagerAdapter);
                    // The offscreen limit equals the page count, so every category page stays
                    // created once the pager has laid out.
                    pager.setOffscreenPageLimit(ellatiaFragment.fragments.size());
                    ((ViewPager2)ellatiaFragment.getView().findViewById(R.id.view_ellatia_page)).registerOnPageChangeCallback(new EllatiaFragment.PageCallback());
                    TabLayout tabLayout = (TabLayout)ellatiaFragment.getView().findViewById(R.id.tab_ellatia_layout);
                    ViewPager2 mediatorPager = (ViewPager2)ellatiaFragment.getView().findViewById(R.id.view_ellatia_page);
                    EllatiaTabConfigurator configurator = new EllatiaTabConfigurator(ellatiaFragment);
                    // attach fills the TabLayout from the pager adapter, calling the configurator
                    // for each tab, and keeps tab and page selection in sync.
                    TabLayoutMediator mediator = new TabLayoutMediator((TabLayout)tabLayout, mediatorPager, (TabLayoutMediator.TabConfigurationStrategy) configurator);
                    // The fragment's tabListener is added only after attach has filled the layout.
                    mediator.attach();
                    ((TabLayout)ellatiaFragment.getView().findViewById(R.id.tab_ellatia_layout)).addOnTabSelectedListener(ellatiaFragment.tabListener);
                    // Tab 0 gets a custom view showing its current text at 20sp, bold (style 1 is
                    // Typeface.BOLD) and in the main color; if the tab is missing, it is left
                    // unchanged.
                    TabLayout.Tab tab = ((TabLayout)ellatiaFragment.getView().findViewById(R.id.tab_ellatia_layout)).getTabAt(0);
                    TextView tv = new TextView(ellatiaFragment.getActivity());
                    tv.setTextSize(20.0F);
                    tv.setTypeface(Typeface.defaultFromStyle(1));
                    tv.setTextColor(ellatiaFragment.getResources().getColor(R.color.main));
                    tv.setText(tab == null ? null : tab.getText());
                    if (tab != null) {
                        tab.setCustomView(tv);
                    }
                    ((ViewPager2)ellatiaFragment.getView().findViewById(R.id.view_ellatia_page)).setCurrentItem(0);
                }
            }

        }
}
