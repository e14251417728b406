package app.main.page.collect.listener;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import cn.zalvora.main.R;
import cn.zalvora.main.page.collect.CollectFragment;

/**
 * Gives the adapter the edit flag and redraws the rows. The rlEdit bar shows only in edit mode, and
 * the header action offers "取消" while editing and "编辑" otherwise.
 */
public final class EditModeObserver implements Observer<Boolean> {
    public final CollectFragment fragment;

    public EditModeObserver(CollectFragment collectFragment) {
        this.fragment = collectFragment;
    }

    @Override
    public void onChanged(Boolean editMode) {
        CollectFragment.MyAdapter adapter = (CollectFragment.MyAdapter) fragment.adapter;
        adapter.editMode = editMode;
        adapter.notifyDataSetChanged();
        View view = fragment.getView();
        ((LinearLayout) (view == null ? null : view.findViewById(R.id.rlEdit))).setVisibility(editMode ? View.VISIBLE : View.GONE);
        fragment.setHeadRightText(editMode ? "取消" : "编辑");
    }
}
