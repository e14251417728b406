/*
 * Opens the all-videos screen with the text currently shown in the tv_type2 label as its first
 * argument. It passes two empty strings and the home fragment's current tab name as the remaining
 * arguments.
 */
package app.home.click;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.home.HomeFragment;
import cn.zalvora.main.page.videos.VideoAllActivity;

public final class HomeType2Click implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeType2Click(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        int initialIndex = HomeFragment.initialIndex;
        Context mContext = homeFragment.getMContext();
        View rootView = homeFragment.getView();
        // The label is read at click time, so any later change to tv_type2's text is picked up on
        // the next click.
        VideoAllActivity.start(mContext, ((TextView) (rootView == null ? null : rootView.findViewById(R.id.tv_type2))).getText().toString(), "", "", homeFragment.currentTabName);
    }
}
