/*
 * Shows a user's profile page for the id passed in the launch intent. initView stores that id in
 * UserHomeViewModel, wires the collapsing app bar, and builds two tabs whose fragments each
 * receive the id. onResume reloads the profile, and observe routes profile updates to
 * UserInfoObserver. start is the entry point and sends logged-out callers to the login screen
 * instead. Header rows for followers, fans, profile editing, settings, follow and unfollow each
 * get their own click listener.
 */
package cn.zalvora.main.page.main.user.user_home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.zalvora.main.R;
import cn.zalvora.main.page.collect.CollectFragment2;
import cn.zalvora.main.page.login.LoginActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welvovel.base.AppConfig;
import com.welvovel.base.ui.BaseVmActivity;

import app.ui.user.home.listeners.UserHomeTabListener;
import app.ui.user.home.listeners.NoOpClickListener;
import app.ui.user.home.listeners.FansClickListener;
import app.ui.user.home.listeners.FollowersClickListener;
import app.ui.user.home.listeners.TabTitleConfigurator;
import app.ui.user.home.listeners.UserInfoObserver;
import app.ui.user.home.listeners.SettingClickListener;
import app.ui.user.home.listeners.EditProfileClickListener;
import app.ui.user.home.listeners.UserHomeFollowClickListener;
import app.ui.user.home.listeners.UserHomeUnfollowClickListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * 用户个人主页
 */
public final class UserHomeActivity extends BaseVmActivity<UserHomeViewModel> {

    /**
     * Checks only that AppConfig.loginData is non-null. When it is null, no intent is built and
     * LoginActivity opens instead, so userId is dropped.
     */
    public static void start(Context context, int userId) {
        if (AppConfig.loginData != null) {
            Intent intent = new Intent(context, UserHomeActivity.class);
            intent.putExtra("user_id", userId);
            context.startActivity(intent);
        } else {
            LoginActivity.Companion.start(context);
        }
    }

    @Override
    public boolean getLightMode() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_home;
    }

    @Override
    public void initData() {}

    @Override
    public void initView() {
        // Must run before the pager adapter is set, because createFragment reads userId. A missing
        // extra gives 0, which is then passed to both tab fragments.
        getMViewModel().userId = getIntent().getIntExtra("user_id", 0);

        ((AppBarLayout) findViewById(R.id.appbar)).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float percentage = (float) Math.abs(verticalOffset);
                Intrinsics.checkNotNull(appBarLayout);
                Log.e("verticalOffset", verticalOffset + "==percentage==" + percentage / appBarLayout.getTotalScrollRange());
                // The info strip shows only when the bar is fully collapsed. With a total scroll
                // range of 300, an offset of -300 shows it and -299 hides it. The percentage, for
                // example 150 / 300 = 0.5, is only logged.
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    (UserHomeActivity.this.findViewById(R.id.ll_user_info3)).setVisibility(View.VISIBLE);
                } else {
                    (UserHomeActivity.this.findViewById(R.id.ll_user_info3)).setVisibility(View.GONE);
                }
            }
        });

        ((TabLayout) findViewById(R.id.tab_layout)).addOnTabSelectedListener(tabListener);

        //TabLayout联动ViewPager2
        String[] titles = new String[]{"动态", "收藏"};

        ((ViewPager2) findViewById(R.id.view_pager2)).setAdapter(new FragmentStateAdapter(this) {
            // Position 0 gives a MyCommentFragment and every other position a CollectFragment2.
            // Since getItemCount is titles.length (2), that other position can only be 1. Each
            // fragment reads userId when it is created, so a recreated fragment gets the current
            // value.
            public Fragment createFragment(int position) {
                if (position == 0) {
                    int userId = getMViewModel().userId;
                    MyCommentFragment fragment2 = new MyCommentFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("user_id", userId);
                    fragment2.setArguments(bundle2);
                    return fragment2;
                } else {
                    int userId = getMViewModel().userId;
                    CollectFragment2 fragment1 = new CollectFragment2();
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("user_id", userId);
                    fragment1.setArguments(bundle1);
                    return fragment1;
                }
            }

            public int getItemCount() {
                return titles.length;
            }
        });

        (new TabLayoutMediator(((TabLayout) findViewById(R.id.tab_layout)), (ViewPager2) findViewById(R.id.view_pager2), new TabTitleConfigurator(titles))).attach();

        ((LinearLayout) findViewById(R.id.ll_zan)).setOnClickListener(NoOpClickListener.INSTANCE);

        ((LinearLayout) findViewById(R.id.ll_fenshi)).setOnClickListener(new FollowersClickListener(this));

        ((LinearLayout) findViewById(R.id.ll_guanzhu)).setOnClickListener(new FansClickListener(this));

        ((TextView) findViewById(R.id.tv_user_sign)).setOnClickListener(new EditProfileClickListener(this));

        ((TextView) findViewById(R.id.edit_info)).setOnClickListener(new SettingClickListener(this));

        ((ImageView) findViewById(R.id.add_gz)).setOnClickListener(new UserHomeFollowClickListener(this));

        ((ImageView) findViewById(R.id.del_gz)).setOnClickListener(new UserHomeUnfollowClickListener(this));
    }

    /**
     * The View argument is not used; the method just performs a back press.
     */
    public final void ivBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onActionClick() {
        super.onActionClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first one, so the profile is fetched again each time
        // this screen returns to the foreground.
        getMViewModel().getUserProfile();
    }

    @Override
    public void observe() {
        super.observe();

        // Bound to this activity's lifecycle, so profile updates stop reaching UserInfoObserver
        // once the activity is destroyed.
        getMViewModel().profile.observe(this, new UserInfoObserver(this));

    }

    @Override
    public void _$_clearFindViewByIdCache() {}

    @Override
    public Class<UserHomeViewModel> viewModelClass() {
        return UserHomeViewModel.class;
    }

    /**
     * TabLayout监听器
     */
    public final TabLayout.OnTabSelectedListener tabListener = new UserHomeTabListener(this);

    public static final int INITIAL_VALUE = 0;
}
