/*
 * Click handler that reports a lost connection. When AppConfig.networkConnected is false, it posts
 * a toast text through MainViewModel; otherwise the click does nothing.
 */
package app.home.click;

import android.view.View;

import cn.zalvora.main.page.main.MainViewModel;
import cn.zalvora.main.page.main.home.HomeFragment;

import com.welvovel.base.AppConfig;

public final class HomeNetworkClick implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeNetworkClick(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        int initialIndex = HomeFragment.initialIndex;
        // setValue is used instead of postValue. This works because click callbacks run on the
        // main thread.
        if (!AppConfig.networkConnected) {
            ((MainViewModel) homeFragment.getMViewModel()).getToastStr().setValue("请检测网络");
        }
    }
}
