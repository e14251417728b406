/*
 * Shows the novel ranking screen as three tabs, 女生 (female), 男生 (male) and 图书 (books), each backed
 * by a NovelRankFragment built for index 0, 1 or 2. All setup runs in initView, since initData
 * does nothing. The tab strip is bound to the ViewPager and the screen opens on the second tab.
 */
package cn.zalvora.main.page.main.found.book.novel;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.found.book.BookTypeListViewModel;

import com.google.android.material.tabs.TabLayout;
import com.welvovel.base.bean.NovelMianBean;
import com.welvovel.base.ui.BaseVmActivity;
import com.welvovel.base.view.wiget.CommonTabAdapter;

import java.util.ArrayList;

public final class NovelRankActivity extends BaseVmActivity<BookTypeListViewModel> {

    private final int layoutId;
    private final boolean lightMode;
    private final ArrayList<NovelMianBean.Type> listType;
    /**
     * Titles are listed in the same order as the fragments in initView, so title i labels fragment
     * i.
     */
    private String[] titles;

    public NovelRankActivity() {
        this(R.layout.activity_novel_rank, true);
    }

    public NovelRankActivity(int layoutId, boolean lightMode) {
        this.layoutId = layoutId;
        this.lightMode = lightMode;
        listType = new ArrayList<>();
        titles = new String[]{"女生", "男生", "图书"};
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public boolean getLightMode() {
        return lightMode;
    }

    public final ArrayList<NovelMianBean.Type> getListType() {
        return listType;
    }

    @Override
    public Class<BookTypeListViewModel> viewModelClass() {
        return BookTypeListViewModel.class;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        getIntent().getIntExtra("cid", 1);
        // Each Type pairs a numeric id with a category label; the list is exposed through
        // getListType.
        listType.add(new NovelMianBean.Type(0, "全部"));
        listType.add(new NovelMianBean.Type(4, "都市"));
        listType.add(new NovelMianBean.Type(1, "玄幻"));
        listType.add(new NovelMianBean.Type(5, "历史"));
        listType.add(new NovelMianBean.Type(2, "武侠"));
        listType.add(new NovelMianBean.Type(7, "科幻"));
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Fragment indices 0, 1 and 2 line up with the three titles.
        fragments.add(NovelRankFragment.Companion.getInstance(0));
        fragments.add(NovelRankFragment.Companion.getInstance(1));
        fragments.add(NovelRankFragment.Companion.getInstance(2));

        CommonTabAdapter adapter = new CommonTabAdapter(getSupportFragmentManager(), fragments, titles);
        ViewPager view_page = findViewById(R.id.view_page);
        view_page.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tab)).setupWithViewPager(view_page);
        // Index 1 opens the screen on the 男生 (male) tab rather than the first one.
        view_page.setCurrentItem(1);
    }
}
