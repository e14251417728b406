/*
 * Click handler that opens VideoAllActivity for the fragment's typeName, with empty strings in the
 * three arguments before it.
 */
package app.home.click;

import android.view.View;

import cn.zalvora.main.page.main.home.HomeChild2Fragment;
import cn.zalvora.main.page.videos.VideoAllActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VideoAllClickListener implements View.OnClickListener {
    public final HomeChild2Fragment fragment;

    public VideoAllClickListener(HomeChild2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HomeChild2Fragment homeChild2Fragment = this.fragment;
        int i2 = HomeChild2Fragment.startIndex;
        Intrinsics.checkNotNullParameter(homeChild2Fragment, "this$0");
        // typeName is read when the click happens, so a value set on the fragment after the
        // listener was made is the one used.
        VideoAllActivity.start(
                homeChild2Fragment.getMContext(), "", "", "", homeChild2Fragment.typeName);
    }
}
