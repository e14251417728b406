package app.ui.user.home.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.user.user_home.MyMessageActivity2;

import com.welvovel.base.bean.MessageBean;

/**
 * Unread counts on the message hub: a red dot on the fans, comment, likes and notice rows while
 * that kind has unread messages.
 */
public final class MessageRedDotCountObserver implements Observer<MessageBean> {
    public final MyMessageActivity2 activity;

    public MessageRedDotCountObserver(MyMessageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(MessageBean bean) {
        if (bean == null) {
            return;
        }
        activity.findViewById(R.id.view_red1).setVisibility(bean.getFans().getNum() > 0 ? View.VISIBLE : View.GONE);
        activity.findViewById(R.id.view_red2).setVisibility(bean.getComment().getNum() > 0 ? View.VISIBLE : View.GONE);
        activity.findViewById(R.id.view_red3).setVisibility(bean.getUp().getNum() > 0 ? View.VISIBLE : View.GONE);
        activity.findViewById(R.id.view_red4).setVisibility(bean.getNotice().getNum() > 0 ? View.VISIBLE : View.GONE);
    }
}
