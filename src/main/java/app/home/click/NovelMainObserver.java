/*
 * Feeds the novel home list from each NovelMianBean emission and then stops the list's
 * pull-to-refresh.
 */
package app.home.click;

import android.view.View;

import androidx.lifecycle.Observer;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.home.NovelMainFragment;

import com.welvovel.base.bean.NovelMianBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each non-null emission replaces the items with three entries in order: the bean, its new list,
 * its like list.
 */
public final class NovelMainObserver implements Observer {
    /**
     * The fragment whose items, adapter and refresh layout are updated; it is set once at
     * construction.
     */
    public final NovelMainFragment fragment;

    public NovelMainObserver(NovelMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        NovelMainFragment novelMainFragment = this.fragment;
        NovelMianBean novelMianBean = (NovelMianBean) obj;
        int i2 = NovelMainFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(novelMainFragment, "this$0");
        // A null emission keeps the current items and skips the adapter notify.
        if (novelMianBean != null) {
            novelMainFragment.items.clear();
            novelMainFragment.items.add(novelMianBean);
            novelMainFragment.items.add(novelMianBean.getNew());
            novelMainFragment.items.add(novelMianBean.getLike());
            novelMainFragment.adapter.notifyDataSetChanged();
        }
        // Runs for null emissions too, so the refresh indicator stops even without new data; the
        // layout is looked up from the fragment's root view.
        View view = novelMainFragment.getView();
        ((SmartRefreshLayout) (view == null ? null : view.findViewById(R.id.refreshLayout))).finishRefresh();
    }
}
