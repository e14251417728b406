/*
 * Observes a Boolean from the home fragment and hides the conPlayHis play-history bar when the
 * value is true. A false value leaves the bar as it is.
 */
package app.home.click;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.home.HomeFragment;

public final class HomeHistoryHideObserver implements Observer {
    public final HomeFragment fragment;

    public HomeHistoryHideObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        HomeFragment homeFragment = this.fragment;
        int initialIndex = HomeFragment.initialIndex;
        // Unboxing with booleanValue throws a NullPointerException if the observed value is null.
        if (bool.booleanValue()) {
            View view = homeFragment.getView();
            // The bar is changed only when it is not already gone.
            if (((ConstraintLayout) (view == null ? null : view.findViewById(R.id.conPlayHis))).getVisibility() != View.GONE) {
                // The view is looked up again for the write, using the same id as the visibility
                // check above.
                View view2 = homeFragment.getView();
                ((ConstraintLayout) (view2 != null ? view2.findViewById(R.id.conPlayHis) : null)).setVisibility(View.GONE);
            }
        }
    }
}
