/*
 * Click handler for the collection entry on the home fragment. Without login data it opens the
 * login screen; with login data it opens the collection screen.
 */
package app.home.click;

import android.content.Intent;
import android.view.View;

import cn.zalvora.main.page.collect.CollectActivity;
import cn.zalvora.main.page.login.LoginActivity;
import cn.zalvora.main.page.main.home.HomeFragment;

import com.welvovel.base.AppConfig;

public final class HomeCollectClick implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeCollectClick(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        int initialIndex = HomeFragment.initialIndex;
        // A null AppConfig.loginData sends the user to login instead of to CollectActivity.
        if (AppConfig.loginData == null) {
            LoginActivity.Companion.start(homeFragment.getMContext());
        } else {
            homeFragment.startActivity(new Intent(homeFragment.getMContext(), CollectActivity.class));
        }
        // The play-history bar is closed on both paths.
        homeFragment.getMViewModel().closeConPlayHis();
    }
}
