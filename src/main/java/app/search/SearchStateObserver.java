/*
 * Observer that turns a search state code into the SearchResultFragment's tv_state text and
 * progress-bar visibility. Codes 0, 2 and 3 write their text and then share one final step that
 * hides the bar. Code 1 writes a zero-count text, makes the bar visible and returns before that
 * step. Null and any other value hit a bare return and leave both views unchanged.
 */
package app.search;

import cn.zalvora.main.R;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import cn.zalvora.main.page.search.SearchResultFragment;

public final class SearchStateObserver implements Observer {
    public final SearchResultFragment fragment;

    public SearchStateObserver(SearchResultFragment searchResultFragment) {
        this.fragment = searchResultFragment;
    }

    // State 0: ready, 1: searching, 2: finished, 3: stopped.
    @Override
    public final void onChanged(Object obj) {
        SearchResultFragment fragment = this.fragment;
        Integer state = (Integer) obj;
        // Starts as null and is set by whichever branch ran to the progress bar that branch found,
        // so the last line hides it for codes 0, 2 and 3.
        View view = null;
        View view1;
        if (state == null || state.intValue() != 0) {
            if (state != null && state.intValue() == 1) {
                View view2 = fragment.getView();
                ((TextView) (view2 == null ? null : view2.findViewById(R.id.tv_state)))
                        .setText("\u641c\u7d22\u4e2d\uff0c\u5df2\u641c\u7d22(0)\u6761\u7ed3\u679c");
                View view3 = fragment.getView();
                ((ProgressBar) (view3 != null ? view3.findViewById(R.id.progress) : view)).setVisibility(View.VISIBLE);
                // Returning early keeps the shared GONE step from undoing the VISIBLE just set.
                return;
            }
            if (state == null || state.intValue() != 3) {
                if (state == null || state.intValue() != 2) {
                    return;
                }
                // The finished and stopped texts count the adapter's current rows rather than an
                // incoming list, so with 9 rows loaded the text carries (9).
                View view2 = fragment.getView();
                ((TextView) (view2 == null ? null : view2.findViewById(R.id.tv_state)))
                        .setText("\u641c\u7d22\u5b8c\u6210\uff0c\u5171(" + fragment.adapter.getData().size()
                                + ")\u6761\u7ed3\u679c");
                view1 = fragment.getView();
                if (view1 != null) {
                    view = view1.findViewById(R.id.progress);
                }
            } else {
                View view2 = fragment.getView();
                ((TextView) (view2 == null ? null : view2.findViewById(R.id.tv_state)))
                        .setText("\u641c\u7d22\u505c\u6b62\uff0c\u5171(" + fragment.adapter.getData().size()
                                + ")\u6761\u7ed3\u679c");
                view1 = fragment.getView();
                if (view1 != null) {
                    view = view1.findViewById(R.id.progress);
                }
            }
        } else {
            View view2 = fragment.getView();
            ((TextView) (view2 == null ? null : view2.findViewById(R.id.tv_state))).setText("\u51c6\u5907\u641c\u7d22");
            view1 = fragment.getView();
            if (view1 != null) {
                view = view1.findViewById(R.id.progress);
            }
        }
        ((ProgressBar) view).setVisibility(View.GONE);
    }
}
