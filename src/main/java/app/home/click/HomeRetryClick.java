/*
 * Click handler that only closes the play-history bar through MainViewModel. HomeTypeListObserver
 * attaches it to the imgClosHis icon.
 */
package app.home.click;

import android.view.View;

import cn.zalvora.main.page.main.MainViewModel;
import cn.zalvora.main.page.main.home.HomeFragment;

public final class HomeRetryClick implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeRetryClick(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        int initialIndex = HomeFragment.initialIndex;
        ((MainViewModel) homeFragment.getMViewModel()).closeConPlayHis();
    }
}
