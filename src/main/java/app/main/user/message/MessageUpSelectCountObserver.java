/*
 * Reacts to a new checked count on the up-message page. It writes the count into the delete label
 * and sets the select-all button to one of two labels. It then redraws the whole list.
 */
package app.main.user.message;

import app.util.StringHelper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.user.message.MessageUpFragment;
import cn.zalvora.main.page.main.user.message.MessageUpViewModel;

import java.util.Objects;

public final class MessageUpSelectCountObserver implements Observer {
    public final MessageUpFragment fragment;

    @Override
    public final void onChanged(Object p0) {
        MessageUpFragment fragment = this.fragment;
        Integer count = (Integer) p0;
        View root = fragment.getView();
        // The count view is looked up on each change, and it is null when the fragment has no
        // view.
        StringHelper.setTextConcat("\u5220\u9664\uff08", count, '\uff09',
                (TextView) (root == null ? null : root.findViewById(R.id.tvSelectCount)));
        TextView selectView;
        String text;
        // Same test as the select-all button uses: with totalCount 5, a count of 5 picks the first
        // label and 3 picks the second; with totalCount 0, a count of 0 picks the first.
        if (count.intValue() >= ((MessageUpViewModel) fragment.getViewModel()).totalCount) {
            View currentRoot = fragment.getView();
            selectView = (TextView) (currentRoot != null ? currentRoot.findViewById(R.id.tvSelect) : null);
            text = "\u53d6\u6d88\u5168\u9009";
        } else {
            View currentRoot = fragment.getView();
            selectView = (TextView) (currentRoot != null ? currentRoot.findViewById(R.id.tvSelect) : null);
            text = "\u5168\u9009";
        }
        selectView.setText(text);
        RecyclerView.Adapter listAdapter = fragment.adapter;
        Objects.requireNonNull(listAdapter);
        // A full refresh lets every row show its current checked state after a select-all or
        // clear.
        listAdapter.notifyDataSetChanged();
    }

    public MessageUpSelectCountObserver(MessageUpFragment fragment) {
        this.fragment = fragment;
    }

}
