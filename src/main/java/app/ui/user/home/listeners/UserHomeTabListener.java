/*
 * Styles the home page tabs as they change state: a selected tab shows 18 size bold text in one
 * colour, and an unselected tab shows 16 size normal text in the text colour. On a tab's first
 * callback with no custom view, a TextView is built from the tab's text and set as its custom
 * view; later callbacks only restyle that view. Reselecting a tab does nothing.
 */
package app.ui.user.home.listeners;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.user.user_home.UserHomeActivity;

import com.google.android.material.tabs.TabLayout;

public final class UserHomeTabListener implements TabLayout.OnTabSelectedListener {
    public final UserHomeActivity activity;

    public UserHomeTabListener(UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // 没有自定义标题视图时新建一个，否则只更新样式
        View customView = tab.getCustomView();
        // The first callback for a tab creates the view, so text is copied in from tab.getText
        // only here.
        if (customView == null) {
            TextView textView = new TextView(activity);
            textView.setTextSize(18);
            textView.setTextColor(activity.getResources().getColor(R.color.color_1a1a));
            textView.setText(tab.getText());
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tab.setCustomView(textView);
        } else {
            // The cast assumes any custom view on these tabs is a TextView, such as the one built
            // above.
            TextView textView = (TextView) customView;
            if (textView != null) {
                textView.setTextSize(18);
            }
            if (textView != null) {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            if (textView != null) {
                textView.setTextColor(activity.getResources().getColor(R.color.color_1a1a));
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        // Same branching as on select, but the styling goes back to the unselected look.
        if (customView == null) {
            TextView textView = new TextView(activity);
            textView.setTextSize(16);
            textView.setTextColor(activity.getResources().getColor(R.color.text_color));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setText(tab.getText());
            tab.setCustomView(textView);
        } else {
            // An existing view keeps its text, and only size, typeface and colour change.
            TextView textView = (TextView) customView;
            if (textView != null) {
                textView.setTextSize(16);
            }
            if (textView != null) {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            if (textView != null) {
                textView.setTextColor(activity.getResources().getColor(R.color.text_color));
            }
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
