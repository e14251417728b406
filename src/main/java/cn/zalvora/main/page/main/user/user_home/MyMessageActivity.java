/*
 * Shows a message centre with four header rows and a frame that holds the message fragments.
 * initView puts a MessageUpFragment, given the logged-in user's id, into the frame and gives each
 * row a listener. observe hands the view model's messages to an observer built around this
 * activity. currentTab names the selected tab, and resetTab and highlightTab restyle rows and
 * fragments from that one value, with fragment2 and fragment3 held for tabs 2 and 3.
 */
package cn.zalvora.main.page.main.user.user_home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.user.message.MessageUpFragment;

import com.welvovel.base.AppConfig;
import com.welvovel.base.ui.BaseVmActivity;

import app.ui.user.home.listeners.MyMessageFansClickListener;
import app.ui.user.home.listeners.MyMessageTabClickListener;
import app.ui.user.home.listeners.MyMessageUpTabClickListener;
import app.ui.user.home.listeners.MessageRedDotObserver;
import app.ui.user.home.listeners.MyMessageTabClickListener2;

import kotlin.jvm.internal.Intrinsics;

public final class MyMessageActivity extends BaseVmActivity<MyMessageViewModel> {

    /**
     * Both start null. In this class they are read only by resetTab, for tabs 3 and 2, so each
     * must be assigned before currentTab takes its value.
     */
    public Fragment fragment3;
    public Fragment fragment2;
    /**
     * Valid values are 1, 2 and 3: 1 maps to rl3, tv_3 and upFragment; 2 to rl2, tv_2 and
     * fragment2; 3 to rl4, tv_4 and fragment3. Any other value makes resetTab and highlightTab do
     * nothing. It starts at 1 to match upFragment, the fragment initView shows first.
     */
    public int currentTab = 1;

    /**
     * Built with the activity and added once in initView, so tab 1 always refers to this one
     * instance, which resetTab hides and does not recreate.
     */
    public final MessageUpFragment upFragment = new MessageUpFragment();

    @Override
    public boolean getLightMode() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    public void initData() {
        getMViewModel().getData();
    }

    @Override
    public void initView() {
        Bundle bundle = new Bundle();
        // Reads AppConfig.loginData directly, so this screen assumes a logged-in user; that user's
        // id becomes upFragment's user_id argument.
        bundle.putInt("user_id", AppConfig.loginData.getUser_id());
        upFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, upFragment).commit();

        findViewById(R.id.rl1).setOnClickListener(new MyMessageFansClickListener(this));

        findViewById(R.id.rl2).setOnClickListener(new MyMessageTabClickListener(this));

        findViewById(R.id.rl3).setOnClickListener(new MyMessageUpTabClickListener(this));

        findViewById(R.id.rl4).setOnClickListener(new MyMessageTabClickListener2(this));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void observe() {
        super.observe();

        getMViewModel().messages.observe(this, new MessageRedDotObserver(this));
    }

    @Override
    public void _$_clearFindViewByIdCache() {}

    @Override
    public void onActionClick() {

    }

    @Override
    public Class<MyMessageViewModel> viewModelClass() {
        return MyMessageViewModel.class;
    }

    /**
     * Undoes the selected look of the tab named by currentTab and hides its fragment, so it must
     * run while currentTab still names the tab being left. Example: leaving tab 2 hides fragment2,
     * gives rl2 the light background and gives tv_2 the accent text colour.
     */
    public final void resetTab() {
        if (currentTab == 1) {
            getSupportFragmentManager().beginTransaction().hide(upFragment).commit();

            findViewById(R.id.rl3).setBackgroundResource(R.color.text_color_ebf6ff);
            ((TextView) findViewById(R.id.tv_3)).setTextColor(getResources().getColor(R.color.text_color_7367f0));
        } else if (currentTab == 2) {
            // Throws if fragment2 was never assigned, instead of passing null to hide.
            Intrinsics.checkNotNull(fragment2);
            getSupportFragmentManager().beginTransaction().hide(fragment2).commit();

            findViewById(R.id.rl2).setBackgroundResource(R.color.text_color_ebf6ff);
            ((TextView) findViewById(R.id.tv_2)).setTextColor(getResources().getColor(R.color.text_color_7367f0));
        } else if (currentTab == 3) {
            findViewById(R.id.rl4).setBackgroundResource(R.color.text_color_ebf6ff);

            Intrinsics.checkNotNull(fragment3);
            getSupportFragmentManager().beginTransaction().hide(fragment3).commit();

            ((TextView) findViewById(R.id.tv_4)).setTextColor(getResources().getColor(R.color.text_color_7367f0));
        }
    }

    /**
     * Gives the current tab's row the accent background and white text and hides its red dot, so
     * selecting a tab also clears its unread mark. It shows no fragment itself.
     */
    public final void highlightTab() {
        if (currentTab == 1) {
            findViewById(R.id.rl3).setBackgroundResource(R.color.text_color_7367f0);
            ((TextView) findViewById(R.id.tv_3)).setTextColor(getResources().getColor(R.color.white));

            findViewById(R.id.view_red3).setVisibility(View.GONE);
        } else if (currentTab == 2) {
            findViewById(R.id.rl2).setBackgroundResource(R.color.text_color_7367f0);
            ((TextView) findViewById(R.id.tv_2)).setTextColor(getResources().getColor(R.color.white));

            findViewById(R.id.view_red2).setVisibility(View.GONE);
        } else if (currentTab == 3) {
            findViewById(R.id.rl4).setBackgroundResource(R.color.text_color_7367f0);
            ((TextView) findViewById(R.id.tv_4)).setTextColor(getResources().getColor(R.color.white));

            findViewById(R.id.view_red4).setVisibility(View.GONE);
        }
    }

    public static final int INITIAL_VALUE = 0;
}
