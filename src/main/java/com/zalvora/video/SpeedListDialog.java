/*
 * Shows the speed choices as a full-height list on the right and reports a choice through a click
 * listener built from the dialog and its adapter. The constructor sets the content view and
 * records the current index. onCreate then sizes the window and binds the list. The adapter colors
 * the row whose position equals selectedPosition.
 */
package com.zalvora.video;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.player.listener.ProgressCallback;
import app.player.listener.SpeedItemClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

/**
 * 倍速选择弹窗（全屏时靠右）。行的位置就是倍速下标：0=3.0X … 4=1.0X，5=0.75X，6=0.5X。
 */
public final class SpeedListDialog extends Dialog {
    public static final List<String> SPEEDS = Arrays.asList("3.0X", "2.0X", "1.5X", "1.25X", "1.0X", "0.75X", "0.5X");
    public int selectedPosition;
    public final ProgressCallback listener;

    /**
     * index must be a position in SPEEDS for a row to show as selected; any other value leaves
     * every row white.
     */
    public SpeedListDialog(Context context, int index, ProgressCallback listener) {
        super(context, R.style.PlayListDialogStyle);
        this.selectedPosition = index;
        this.listener = listener;
        setContentView(R.layout.dialog_speed_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Width wraps the list while height fills the screen, and END|TOP pins it to the right
        // edge.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.END | Gravity.TOP;
        getWindow().setAttributes(attributes);
        RecyclerView recyclerView = findViewById(R.id.recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        SelectionAdapter adapter = new SelectionAdapter(SPEEDS);
        adapter.setOnItemClickListener(new SpeedItemClickListener(this, adapter));
        recyclerView.setAdapter(adapter);
    }

    public final class SelectionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public SelectionAdapter(List<String> data) {
            super(R.layout.item_dialog_speed_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv, item);
            // selectedPosition is read when a row is bound, so changing it moves the highlight
            // only after the rows are bound again.
            helper.setTextColor(R.id.tv, ContextCompat.getColor(mContext, helper.getLayoutPosition() == selectedPosition ? R.color.main : R.color.white));
        }
    }
}
