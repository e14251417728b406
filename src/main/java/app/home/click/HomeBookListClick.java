/*
 * Click handler that opens the book list screen from the home fragment. The flag passed to its
 * start call is true only when the fragment's current tab name is exactly "小说".
 */
package app.home.click;

import android.content.Context;
import android.view.View;

import cn.zalvora.main.page.main.found.book.MyBookListActivity;
import cn.zalvora.main.page.main.home.HomeFragment;

public final class HomeBookListClick implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeBookListClick(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        int initialIndex = HomeFragment.initialIndex;
        MyBookListActivity.Companion companion = MyBookListActivity.Companion;
        Context mContext = homeFragment.getMContext();
        // The literal is the receiver of equals, so a null currentTabName yields false instead of
        // throwing.
        companion.start(mContext, "小说".equals(homeFragment.currentTabName));
    }
}
