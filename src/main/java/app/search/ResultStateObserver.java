/*
 * Observer that turns a search state code into the SearchResultPlasyletFragment's tv_state text
 * and progress-bar visibility. Codes 0, 2 and 3 each write their own text, then reach one shared
 * step that hides the progress bar. Code 1 writes a zero-count text, shows the bar and returns
 * early. Any other code, including null, falls into a bare return and changes no view.
 */
package app.search;

import cn.zalvora.main.R;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import cn.zalvora.main.page.search.SearchResultPlasyletFragment;

public final class ResultStateObserver implements Observer {
    public final SearchResultPlasyletFragment fragment;

    public ResultStateObserver(SearchResultPlasyletFragment searchResultPlasyletFragment) {
        this.fragment = searchResultPlasyletFragment;
    }

    // State 0: ready, 1: searching, 2: finished, 3: stopped.
    @Override
    public final void onChanged(Object obj) {
        SearchResultPlasyletFragment fragment = this.fragment;
        Integer state = (Integer) obj;
        // Holds the progress bar found by whichever branch ran, so the single GONE call at the end
        // serves codes 0, 2 and 3.
        View view = null;
        View view1;
        if (state == null || state.intValue() != 0) {
            if (state != null && state.intValue() == 1) {
                View view2 = fragment.getView();
                ((TextView) (view2 == null ? null : view2.findViewById(R.id.tv_state)))
                        .setText("\u641c\u7d22\u4e2d\uff0c\u5df2\u641c\u7d22(0)\u6761\u7ed3\u679c");
                View view3 = fragment.getView();
                ((ProgressBar) (view3 != null ? view3.findViewById(R.id.progress) : view)).setVisibility(View.VISIBLE);
                // Returning here skips the final step, which would otherwise hide the bar that was
                // just made visible.
                return;
            }
            if (state == null || state.intValue() != 3) {
                if (state == null || state.intValue() != 2) {
                    return;
                }
                // The finished and stopped texts take their count from the adapter's current data,
                // not from an incoming list, so with 12 rows shown the text carries (12).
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
