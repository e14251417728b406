/*
 * Observes a Boolean edit flag and sets the activity's header right text to the first label when
 * it is true and the second when it is false.
 */
package app.main.user.message;

import androidx.lifecycle.Observer;

import cn.zalvora.main.page.main.user.message.MessageUpActivity;

public final class MessageUpHeadTextObserver implements Observer {
    public final MessageUpActivity activity;

    @Override
    public final void onChanged(Object p0) {
        // A null value would fail when unboxed below.
        Boolean editing = (Boolean) p0;
        this.activity.setHeadRightText(editing.booleanValue() ? "\u53d6\u6d88" : "\u7f16\u8f91");
    }

    public MessageUpHeadTextObserver(MessageUpActivity activity) {
        this.activity = activity;
    }

}
