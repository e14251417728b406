/*
 * Keeps the fragment's selection bar in step with the number of selected messages. Each new count
 * rewrites the delete label and sets the select toggle to "deselect all" once the count reaches
 * the view model's totalCount, or "select all" below it. It then redraws the list adapter.
 */
package app.ui.user.home.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.util.StringHelper;
import cn.zalvora.main.R;
import cn.zalvora.main.page.main.user.message.SystemMessageViewModel;
import cn.zalvora.main.page.main.user.user_home.MyMessageFragment;

public final class SelectCountObserver implements Observer<Integer> {
    public final MyMessageFragment fragment;

    public SelectCountObserver(MyMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer it) {
        View view = fragment.getView();
        // The label is built from the prefix, the count and a closing bracket, so 3 gives 删除（3）.
        StringHelper.setTextConcat("删除（", it, '）', (TextView) (view == null ? null : view.findViewById(R.id.tvSelectCount)));
        // 已选数量达到总数时显示“取消全选”
        if (it >= ((SystemMessageViewModel) fragment.getViewModel()).totalCount) {
            // This branch also runs when the count is above the total, so 5 of 5 gives deselect
            // all while 4 of 5 gives select all.
            View selectView = fragment.getView();
            ((TextView) (selectView == null ? null : selectView.findViewById(R.id.tvSelect))).setText("取消全选");
        } else {
            View selectView = fragment.getView();
            ((TextView) (selectView == null ? null : selectView.findViewById(R.id.tvSelect))).setText("全选");
        }
        // All rows are redrawn after each count change.
        fragment.adapter.notifyDataSetChanged();
    }
}
