/*
 * Feeds the comics home list from each NovelMianBean emission and stops the list's pull-to-refresh
 * once the emission is handled.
 */
package app.home.click;

import android.view.View;

import androidx.lifecycle.Observer;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.home.ComicsMainFragment;

import com.welvovel.base.bean.NovelMianBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each non-null emission replaces the items with three entries in order: the bean, its new list,
 * its like list.
 */
public final class ComicsBeanObserver implements Observer {
    /**
     * The fragment whose items list, adapter and refresh layout this observer updates; it is fixed
     * at construction.
     */
    public final ComicsMainFragment fragment;

    public ComicsBeanObserver(ComicsMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ComicsMainFragment comicsMainFragment = this.fragment;
        NovelMianBean novelMianBean = (NovelMianBean) obj;
        int i2 = ComicsMainFragment.startIndex;
        Intrinsics.checkNotNullParameter(comicsMainFragment, "this$0");
        // A null emission keeps the current items and does not notify the adapter.
        if (novelMianBean != null) {
            comicsMainFragment.items.clear();
            comicsMainFragment.items.add(novelMianBean);
            comicsMainFragment.items.add(novelMianBean.getNew());
            comicsMainFragment.items.add(novelMianBean.getLike());
            comicsMainFragment.adapter.notifyDataSetChanged();
        }
        // This step also runs for null, so the refresh indicator stops even when no bean arrived;
        // the layout is found through the fragment's root view.
        View view = comicsMainFragment.getView();
        ((SmartRefreshLayout) (view == null ? null : view.findViewById(R.id.refreshLayout))).finishRefresh();
    }
}
