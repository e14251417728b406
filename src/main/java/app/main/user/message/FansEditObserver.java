/*
 * Keeps the header's right-hand text in step with an edit-mode flag: true shows 取消 (Cancel) and
 * false shows 编辑 (Edit).
 */
package app.main.user.message;

import androidx.lifecycle.Observer;

import cn.zalvora.main.page.main.user.message.MessageFansActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FansEditObserver implements Observer {
    public final MessageFansActivity activity;

    @Override
    public void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        int i = MessageFansActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        // A null flag fails this check before the header changes, so the observed value must be
        // non-null.
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        this.activity.setHeadRightText(bool.booleanValue() ? "取消" : "编辑");
    }

    public FansEditObserver(MessageFansActivity messageFansActivity) {
        this.activity = messageFansActivity;
    }
}
