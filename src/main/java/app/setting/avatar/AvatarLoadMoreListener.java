/*
 * Called when the user pulls to load more avatars; it moves the activity's page counter on by one
 * and asks the view model for that page.
 */
package app.setting.avatar;

import cn.zalvora.main.page.setting.change.ChangeAvatarActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import kotlin.jvm.internal.Intrinsics;

public final class AvatarLoadMoreListener implements OnLoadMoreListener {
    public final ChangeAvatarActivity activity;

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        ChangeAvatarActivity changeAvatarActivity = this.activity;
        int startIndex = ChangeAvatarActivity.START_INDEX;
        Intrinsics.checkNotNullParameter(changeAvatarActivity, "this$0");
        Intrinsics.checkNotNullParameter(refreshLayout, "it");
        // The counter is raised before the request, so a counter at 1 requests page 2;
        // AvatarListObserver compares this same counter with the total.
        changeAvatarActivity.pageNum++;
        changeAvatarActivity.getMViewModel().loadAvatarList(changeAvatarActivity.pageNum);
    }

    public AvatarLoadMoreListener(ChangeAvatarActivity changeAvatarActivity) {
        this.activity = changeAvatarActivity;
    }
}
