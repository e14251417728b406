/*
 * Stateless item-click handler, shared through INSTANCE, that opens the feedback activity by class
 * name from the application context. It passes the clicked position as the type extra, and empty
 * name, void and feed_title extras.
 */
package app.feedback.load;

import android.content.Intent;
import android.view.View;

import cn.zalvora.main.page.feedback.FeedbackActivity1;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvovel.base.BaseApp;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public static final FeedbackItemClickListener INSTANCE = new FeedbackItemClickListener();

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i2) {
        int i3 = FeedbackActivity1.DEFAULT_TYPE;
        // feed_title is always an empty string here.
        String str2 = new String();
        Intrinsics.checkNotNullParameter("", "name");
        Intrinsics.checkNotNullParameter(str2, "feed_title");
        Intrinsics.checkNotNullParameter("", "void");
        Intent intent = new Intent();
        intent.setClassName(BaseApp.getInstance(), "cn.zalvora.main.page.feedback.FeedbackActivity");
        intent.putExtra("name", "");
        // The adapter position becomes the feedback type, so item 0 opens type 0, item 1 opens
        // type 1, and so on.
        intent.putExtra("type", i2);
        intent.putExtra("void", "");
        intent.putExtra("feed_title", str2);
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApp.getInstance().startActivity(intent);
    }
}
