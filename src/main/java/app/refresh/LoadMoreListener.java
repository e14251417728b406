package app.refresh;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvovel.base.ui.BaseRefreshFragment;

/**
 * The list's end was reached: the fragment's view model loads the next page.
 */
public final class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final BaseRefreshFragment fragment;

    public LoadMoreListener(BaseRefreshFragment baseRefreshFragment) {
        this.fragment = baseRefreshFragment;
    }

    @Override
    public final void onLoadMoreRequested() {
        fragment.getViewModel().loadMore();
    }
}
