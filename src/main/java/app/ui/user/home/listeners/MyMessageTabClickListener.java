/*
 * Switches MyMessageActivity to tab 2, which hosts a MessageCommentFragment kept in the activity's
 * fragment2 field. The first click creates that fragment and adds it to frameLayout. Later clicks
 * only redo the tab state and show it. A click while currentTab is already 2 and the fragment
 * exists does nothing.
 */
package app.ui.user.home.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.user.message.MessageCommentFragment;
import cn.zalvora.main.page.main.user.user_home.MyMessageActivity;

import java.util.Objects;

public final class MyMessageTabClickListener implements View.OnClickListener {
    public final MyMessageActivity activity;

    @Override
    public final void onClick(View view) {
        MyMessageActivity activity = this.activity;
        if (activity.fragment2 == null) {
            activity.fragment2 = new MessageCommentFragment();
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            int frameLayout = R.id.frameLayout;
            Fragment commentFragment = activity.fragment2;
            // fragment2 was assigned just above, so this check cannot fail here.
            Objects.requireNonNull(commentFragment);
            transaction.add(frameLayout, commentFragment).commit();
            activity.resetTab();
            // currentTab changes before highlightTab, so the tabs are redrawn with 2 selected.
            activity.currentTab = 2;
            activity.highlightTab();
        } else if (activity.currentTab != 2) {
            // Tabs are reset and currentTab is set before highlightTab, the same order as in the
            // first branch.
            activity.resetTab();
            activity.currentTab = 2;
            activity.highlightTab();
            // The fragment added on the first click is reused here rather than created again.
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            Fragment commentFragment = activity.fragment2;
            Objects.requireNonNull(commentFragment);
            transaction.show(commentFragment).commit();
        }
    }

    public MyMessageTabClickListener(MyMessageActivity activity) {
        this.activity = activity;
    }

}
