/*
 * Click handler that forwards every click to the held search activity's onBackPressed, so any view
 * it is attached to acts like pressing back.
 */
package app.search;

import android.view.View;

import cn.zalvora.main.page.search.SearchPlasyletActivity;

public final class BackClickListener implements View.OnClickListener {
    public final SearchPlasyletActivity activity;

    public BackClickListener(SearchPlasyletActivity searchPlasyletActivity) {
        this.activity = searchPlasyletActivity;
    }

    @Override
    public final void onClick(View view) {
        SearchPlasyletActivity activity = this.activity;
        activity.onBackPressed();
    }
}
