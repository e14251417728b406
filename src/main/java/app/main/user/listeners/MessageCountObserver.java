/*
 * Observes a MessageBean and shows or hides the unread badge in the user fragment's layout. The
 * badge appears when any one of the fans, comment, up or notice counts is positive.
 */
package app.main.user.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.user.UserFragment;

import com.welvovel.base.bean.MessageBean;

public final class MessageCountObserver implements Observer {
    public final UserFragment userFragment;

    @Override
    public final void onChanged(Object obj) {
        Fragment userFragment = this.userFragment;
        // The observed value is cast directly, so the data source must emit MessageBean objects.
        MessageBean bean = (MessageBean) obj;
        int defaultIndex = UserFragment.defaultIndex;
        int num = bean.getFans().getNum();
        View view = null;
        int i;
        // The unread badge is hidden only when every message count is zero or less.
        if (num <= 0 && bean.getComment().getNum() <= 0 && bean.getUp().getNum() <= 0 && bean.getNotice().getNum() <= 0) {
            View view1 = userFragment.getView();
            if (view1 != null) {
                view = view1.findViewById(R.id.is_msg_num);
            }
            i = View.GONE;
        } else {
            // Example: fans 0, comment 2, up 0 and notice 0 fail the first test and reach this
            // branch, so the badge becomes visible.
            View view1 = userFragment.getView();
            if (view1 != null) {
                view = view1.findViewById(R.id.is_msg_num);
            }
            i = View.VISIBLE;
        }
        // GONE also gives up the badge's layout space.
        view.setVisibility(i);
    }

    public MessageCountObserver(UserFragment userFragment) {
        this.userFragment = userFragment;
    }
}
