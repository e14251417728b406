/*
 * Hosts two pages in a ViewPager2 with linked tabs: MessageFansFragment first and
 * MessageFollowFragment second, both given the user_id extra. The fans side uses this activity's
 * MessageFansViewModel, and the follow side uses a MessageFollowViewModel fetched with the
 * activity as owner. allChecked from either model goes to a FansEditObserver, follow-side toast
 * strings are shown here, and onActionClick sends the edit request to the model of the visible
 * page. tabListener restyles the tab text as the selection changes.
 */
package cn.zalvora.main.page.main.user.message;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.common.DisplayUtils;
import app.main.user.message.FansEditObserver;
import app.main.user.message.FansTabConfigurator;

import cn.zalvora.main.R;

import com.google.android.material.tabs.TabLayout;
import com.welvovel.base.ui.BaseVmActivity;
import com.welvovel.base.ui.MinSpacingTabLayout;

import com.google.android.material.tabs.TabLayoutMediator;

public final class MessageFansActivity extends BaseVmActivity<MessageFansViewModel> {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void observe() {
        super.observe();
        getMViewModel().allChecked.observe(this, new FansEditObserver(this));
        // the follow page's view model (MessageFollowFragment) reports here too: its edit state and messages
        MessageFollowViewModel followViewModel = new ViewModelProvider(this).get(MessageFollowViewModel.class);
        followViewModel.allChecked.observe(this, new FansEditObserver(this));
        followViewModel.getToastStr().observe(this, msg -> DisplayUtils.showToast(this, msg));
    }

    @Override
    public void initView() {
        // index picks the starting page and defaults to 0. ViewPager2 clamps values outside 0 to
        // 1.
        int index = getIntent().getIntExtra("index", DEFAULT_VALUE);
        int userId = getIntent().getIntExtra("user_id", DEFAULT_VALUE);
        MinSpacingTabLayout tab_layout = findViewById(R.id.tab_layout);
        ViewPager2 view_pager2 = findViewById(R.id.view_pager2);

        // Registered before the mediator attaches, so the tab the mediator selects when it fills
        // the strip is styled by onTabSelected. The other tabs get no call until they are first
        // unselected.
        tab_layout.addOnTabSelectedListener(tabListener);
        String[] tabTitles = {"粉丝", "关注"};
        view_pager2.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return tabTitles.length;
            }

            @Override
            public Fragment createFragment(int position) {
                if (position == 0) {
                    Fragment fragment = new MessageFansFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("user_id", userId);
                    fragment.setArguments(bundle);
                    return fragment;
                }
                Fragment fragment = new MessageFollowFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("user_id", userId);
                fragment.setArguments(bundle);
                return fragment;
            }
        });
        new TabLayoutMediator(tab_layout, view_pager2, new FansTabConfigurator(tabTitles)).attach();

        // Called after attach, so the tab strip follows this page change.
        view_pager2.setCurrentItem(index);
    }

    @Override
    public void initData() {
    }

    /**
     * Selected tabs get 18sp bold black text, and unselected ones 16sp normal text in
     * R.color.text_color. Style 1 is Typeface.BOLD and 0 is Typeface.NORMAL.
     */
    public final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            View view = tab.getCustomView();
            // Without a custom view a TextView is created with the selected style and set as the custom view;
            // otherwise the existing view is restyled in place.
            if (view == null) {
                TextView textView2 = new TextView(MessageFansActivity.this);
                textView2.setTextSize(18);
                textView2.setTextColor(MessageFansActivity.this.getResources().getColor(R.color.black));
                textView2.setText(tab.getText());
                textView2.setTypeface(Typeface.defaultFromStyle(1));
                tab.setCustomView(textView2);
            } else {
                TextView textView = (TextView) view;
                if (textView != null) {
                    textView.setTextSize(18);
                }
                if (textView != null) {
                    textView.setTypeface(Typeface.defaultFromStyle(1));
                }
                if (textView != null) {
                    textView.setTextColor(MessageFansActivity.this.getResources().getColor(R.color.black));
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            View view = tab.getCustomView();
            // Mirrors onTabSelected: a tab with no custom view gets a new TextView in the
            // unselected style.
            if (view == null) {
                TextView textView2 = new TextView(MessageFansActivity.this);
                textView2.setTextSize(16);
                textView2.setTextColor(MessageFansActivity.this.getResources().getColor(R.color.text_color));
                textView2.setTypeface(Typeface.defaultFromStyle(0));
                textView2.setText(tab.getText());
                tab.setCustomView(textView2);
            } else {
                TextView textView = (TextView) view;
                if (textView != null) {
                    textView.setTextSize(16);
                }
                if (textView != null) {
                    textView.setTypeface(Typeface.defaultFromStyle(0));
                }
                if (textView != null) {
                    textView.setTextColor(MessageFansActivity.this.getResources().getColor(R.color.text_color));
                }
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };


    @Override
    public Class<MessageFansViewModel> viewModelClass() {
        return MessageFansViewModel.class;
    }

    @Override
    public void onActionClick() {
        // edit mode of the page shown: the fans list (this screen's view model) or the follow list
        if (((ViewPager2) findViewById(R.id.view_pager2)).getCurrentItem() == 0) {
            getMViewModel().updateAllChecked(false, false);
        } else {
            new ViewModelProvider(this).get(MessageFollowViewModel.class).updateAllChecked(false, false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fans;
    }

    @Override
    public boolean getLightMode() {
        return true;
    }
}
