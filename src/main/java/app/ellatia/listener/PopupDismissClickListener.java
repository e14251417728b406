/*
 * Click handler that closes the short-video activity's popup window.
 */
package app.ellatia.listener;

import android.view.View;

import cn.zalvora.main.page.ellatia.ShortVideoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PopupDismissClickListener implements View.OnClickListener {
    public final ShortVideoActivity activity;

    public PopupDismissClickListener(ShortVideoActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onClick(View v) {
        ShortVideoActivity videoActivity=activity;
        int defaultIndex = ShortVideoActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(videoActivity, "this$0");
        // popupWindow must already be assigned on the activity; a null field throws here instead
        // of being skipped.
        videoActivity.popupWindow.dismiss();
    }
}
