/*
 * Receives one page of the avatar list, appends its entries to the activity's avatarList and
 * refreshes the adapter, so pages accumulate rather than replace each other. The page counter
 * pageNum is shared with AvatarLoadMoreListener, which raises it before each request.
 */
package app.setting.avatar;

import androidx.lifecycle.Observer;

import cn.zalvora.main.R;
import cn.zalvora.main.page.setting.change.ChangeAvatarActivity;

import com.welvovel.base.bean.AvatarListBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class AvatarListObserver implements Observer {
    public final ChangeAvatarActivity activity;

    @Override
    public final void onChanged(Object obj) {
        ChangeAvatarActivity changeAvatarActivity = this.activity;
        AvatarListBean avatarListBean = (AvatarListBean) obj;
        int startIndex = ChangeAvatarActivity.START_INDEX;
        Intrinsics.checkNotNullParameter(changeAvatarActivity, "this$0");
        if (avatarListBean != null) {
            // For example, a total of 3 with pageNum at 3 turns load-more off after this page is
            // added; any unequal pair leaves it on.
            if (avatarListBean.getTotal() == changeAvatarActivity.pageNum) {
                ((SmartRefreshLayout) changeAvatarActivity.findViewById(R.id.refreshLayout)).setEnableLoadMore(false);
            }
            ArrayList arrayList = changeAvatarActivity.avatarList;
            List<AvatarListBean.ListDTO> list = avatarListBean.getList();
            // A bean with a null list throws here, before anything is appended or the adapter is
            // notified.
            Intrinsics.checkNotNull(list);
            arrayList.addAll(list);
            changeAvatarActivity.adapter.notifyDataSetChanged();
        }
        ((SmartRefreshLayout) changeAvatarActivity.findViewById(R.id.refreshLayout)).finishLoadMore();
    }

    public AvatarListObserver(ChangeAvatarActivity changeAvatarActivity) {
        this.activity = changeAvatarActivity;
    }
}
