/*
 * Observes a Boolean edit flag on the comment message page and sets the activity's header right
 * text to the first label when true and the second when false.
 */
package app.ui.user.home.listeners;

import androidx.lifecycle.Observer;

import cn.zalvora.main.page.main.user.user_home.MessageCommentActivity;

public final class MessageCommentHeadTextObserver implements Observer {
    public final MessageCommentActivity activity;

    @Override
    public final void onChanged(Object p0) {
        // A null value would fail when unboxed below.
        Boolean editing = (Boolean) p0;
        this.activity.setHeadRightText(editing.booleanValue() ? "\u53d6\u6d88" : "\u7f16\u8f91");
    }

    public MessageCommentHeadTextObserver(MessageCommentActivity activity) {
        this.activity = activity;
    }

}
