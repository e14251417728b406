/*
 * Click handler that starts a search from the text typed into et_content. A non-empty keyword is
 * first added to the history, then searched for, both through the activity's view model, and the
 * viewpager is made visible.
 */
package app.search;

import cn.zalvora.main.R;
import android.view.View;
import android.widget.EditText;

import cn.zalvora.main.page.search.SearchPlasyletActivity;

import com.welvovel.base.view.wiget.GestureForbidViewPager;

public final class SearchSubmitClickListener implements View.OnClickListener {
    public final SearchPlasyletActivity activity;

    public SearchSubmitClickListener(SearchPlasyletActivity searchPlasyletActivity) {
        this.activity = searchPlasyletActivity;
    }

    @Override
    public final void onClick(View view) {
        SearchPlasyletActivity activity = this.activity;
        String keyword = ((EditText) activity.findViewById(R.id.et_content)).getText().toString();
        // An empty field does nothing, so no blank history entry is saved and the viewpager keeps
        // its visibility.
        if (keyword != null && keyword.length() != 0) {
            // The history entry is recorded before the search is started.
            activity.getMViewModel().addPlasyletHistory(keyword);
            activity.getMViewModel().startPlasyletSearch(keyword);
            ((GestureForbidViewPager) activity.findViewById(R.id.viewpager)).setVisibility(View.VISIBLE);
        }
    }
}
