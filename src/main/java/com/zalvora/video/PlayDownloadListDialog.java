/*
 * Shows cached download items as a grid in a dialog that fills the screen height at the top-right
 * edge. The constructor picks a column count from the first item's title. onCreate binds the grid,
 * header label and click handlers, and updateData swaps in a new list later. Two lists are kept:
 * cacheItems in the order given, and sortedItems as its reversed copy; the reversed flag decides
 * which one updateData shows. A lazily built adapter draws each cell and its status badge.
 */
package com.zalvora.video;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.player.listener.DownloadItemClickListener;
import app.player.listener.DownloadOpenClickListener;
import app.player.listener.SortToggleClickListener2;
import app.download.ItemHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import kotlin.Lazy;

import java.util.ArrayList;
import java.util.List;
import java.util.Collections;
import kotlin.LazyKt;
import com.blankj.utilcode.util.SizeUtils;

public final class PlayDownloadListDialog extends Dialog {
    /**
     * Items in the order handed in; the constructor, updateData and the adapter's first build all
     * read it.
     */
    public ArrayList<ItemHolder> cacheItems;
    /**
     * Reversed copy of cacheItems, rebuilt in onCreate and updateData so it mirrors the latest
     * list.
     */
    public ArrayList<ItemHolder> sortedItems;
    public boolean reversed;
    /**
     * Either 5 or 2. It sets both the grid columns in onCreate and the cell width in
     * SelectionAdapter.convert, so the two stay in step.
     */
    public int spanCount;
    public String sourceName;
    public final View.OnClickListener sourceClickListener;
    /**
     * Built on first getValue, normally from onCreate, using the cacheItems current at that
     * moment; onCreate and updateData then replace its data with setNewData.
     */
    public final Lazy adapter = LazyKt.lazy(() -> {
        SelectionAdapter selectionAdapter = new SelectionAdapter(PlayDownloadListDialog.this.cacheItems);
        selectionAdapter.setOnItemClickListener(new DownloadItemClickListener(this));
        return selectionAdapter;
    });

    public PlayDownloadListDialog(Context context, ArrayList<ItemHolder> cacheItem, String sourceName,
            View.OnClickListener l) {
        super(context, R.style.PlayListDialogStyle);
        this.spanCount = 5;
        this.cacheItems = cacheItem;
        this.sourceName = sourceName;
        sourceClickListener = l;
        setContentView(R.layout.dialog_download_play_list);
        // With an empty list the default of 5 columns stays.
        if (cacheItems.size() > 0) {
            // Long titles get two wider columns
            this.spanCount = cacheItems.get(0).title.length() > 5 ? 2 : 5;
        }
        sortedItems = new ArrayList<>();
    }

    public final PlayDownloadListDialog.SelectionAdapter getAdapter() {
        return (PlayDownloadListDialog.SelectionAdapter) this.adapter.getValue();
    }

    /**
     * Replaces the list and the source label on a dialog already set up. For example, cache [A, B,
     * C] makes sortedItems [C, B, A], so with reversed true the grid shows C first.
     */
    public final void updateData(ArrayList<ItemHolder> cache, String source) {
        cacheItems = cache;
        sortedItems.clear();
        sortedItems.addAll(cacheItems);
        Collections.reverse(sortedItems);
        getAdapter().setNewData(reversed ? sortedItems : cacheItems);
        TextView textViewTvSource = (TextView) findViewById(R.id.tv_source);
        textViewTvSource.setText(source);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        // As wide as its content, full screen height, pinned to the top-right edge.
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.RIGHT | Gravity.TOP;
        window.setAttributes(attributes);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvSelectWorks);
        recyclerView.setLayoutManager
                (new GridLayoutManager(this.getContext(), this.spanCount, RecyclerView.VERTICAL, false));
        // onCreate shows cacheItems in the order given, whatever the reversed flag holds.
        getAdapter().setNewData(cacheItems);
        recyclerView.setAdapter((SelectionAdapter) this.getAdapter());
        ((TextView) findViewById(R.id.tv_showD)).setOnClickListener(new DownloadOpenClickListener(this));
        ((LinearLayout) findViewById(R.id.ll_tv_source)).setOnClickListener(this.sourceClickListener);
        TextView textViewTvSource = (TextView) findViewById(R.id.tv_source);
        textViewTvSource.setText(sourceName);

        // Prepares the reversed copy for the sort toggle wired below.
        sortedItems.clear();
        sortedItems.addAll(cacheItems);
        Collections.reverse(sortedItems);
        ((TextView) findViewById(R.id.tv_px)).setOnClickListener(new SortToggleClickListener2(this));
    }

    public final class SelectionAdapter extends BaseQuickAdapter {
        private void convert(BaseViewHolder helper, ItemHolder item) {
            // Stores the item as the view tag, so it can be read back from the view alone.
            helper.itemView.setTag(item);
            View itemView;
            ViewGroup.LayoutParams layoutParams;
            // Two-column cells are 130dp wide and five-column cells 50dp, matching the grid chosen
            // in the constructor.
            if (PlayDownloadListDialog.this.spanCount == 2) {
                itemView = helper.itemView;
                layoutParams = itemView.getLayoutParams();
                layoutParams.width = SizeUtils.dp2px(130.0F);
                itemView.setLayoutParams(layoutParams);
            } else {
                itemView = helper.itemView;
                layoutParams = itemView.getLayoutParams();
                layoutParams.width = SizeUtils.dp2px(50.0F);
                itemView.setLayoutParams(layoutParams);
            }
            // The status badge is shown only for items that are downloading or done
            boolean statusVisible;
            // checked is tested first, so an item that is both checked and enabled shows the
            // download icon, not the success icon.
            if (item.checked) {
                statusVisible = true;
                int statusTagId = R.id.status_tag;
                helper.setImageResource(statusTagId, R.mipmap.ic_cache_down2);
            } else if (item.enabled) {
                statusVisible = true;
                int statusTagId = R.id.status_tag;
                helper.setImageResource(statusTagId, R.mipmap.ic_succeed2);
            } else {
                statusVisible = false;
            }

            helper.setVisible(R.id.status_tag, statusVisible);
            helper.setText(R.id.square, item.title.toString());
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            this.convert(helper, (ItemHolder) item);
        }

        public SelectionAdapter(List<? extends ItemHolder> data) {
            super(R.layout.item_dialog_play_ownload_list, data);
        }
    }
}
