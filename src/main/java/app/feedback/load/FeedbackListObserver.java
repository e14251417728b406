/*
 * Observer of paged feedback-list results. On page 1 it clears the list and stores the response
 * total in firstPage. It disables load-more once page equals that value, appends the new entries,
 * redraws the adapter and ends both the refresh and load-more indicators. A null result returns
 * early, leaving the indicators running.
 */
package app.feedback.load;

import cn.zalvora.main.R;
import androidx.lifecycle.Observer;

import cn.zalvora.main.page.feedback.FeedbackListActivity;

import com.welvovel.base.bean.FeedbackListBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class FeedbackListObserver implements Observer {
    public final FeedbackListActivity activity;

    public FeedbackListObserver(FeedbackListActivity feedbackListActivity) {
        this.activity = feedbackListActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ArrayList<FeedbackListBean.ListBean> arrayList;
        int i2 = FeedbackListActivity.INITIAL_INDEX;
        FeedbackListActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        FeedbackListBean feedbackListBean = (FeedbackListBean) obj;
        if (feedbackListBean == null) {
            return;
        }
        // Page 1 is a fresh load, so earlier entries are dropped before the new ones are appended.
        if (1 == activity.page) {
            activity.dataList.clear();
            activity.firstPage = feedbackListBean.getTotal();
        }
        // With a stored total of 3, loading page 3 turns off further load-more; the value compared
        // is the one saved on page 1.
        if (activity.page == activity.firstPage) {
            ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).setEnableLoadMore(false);
        }
        arrayList = activity.dataList;
        List<FeedbackListBean.ListBean> list = feedbackListBean.getList();
        Intrinsics.checkNotNull(list);
        arrayList.addAll(list);
        activity.adapter.notifyDataSetChanged();
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).finishRefresh();
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).finishLoadMore();
    }
}
