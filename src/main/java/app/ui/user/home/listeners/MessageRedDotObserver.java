package app.ui.user.home.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.user.user_home.MyMessageActivity;

import com.welvovel.base.bean.MessageBean;

/**
 * Unread counts on the tabbed message screen: a red dot on the comment, likes and notice tabs
 * while that kind has unread messages.
 */
public final class MessageRedDotObserver implements Observer<MessageBean> {
    public final MyMessageActivity activity;

    public MessageRedDotObserver(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(MessageBean bean) {
        if (bean == null) {
            return;
        }
        activity.findViewById(R.id.view_red2).setVisibility(bean.getComment().getNum() > 0 ? View.VISIBLE : View.GONE);
        activity.findViewById(R.id.view_red3).setVisibility(bean.getUp().getNum() > 0 ? View.VISIBLE : View.GONE);
        activity.findViewById(R.id.view_red4).setVisibility(bean.getNotice().getNum() > 0 ? View.VISIBLE : View.GONE);
    }
}
