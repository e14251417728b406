/*
 * Shows a grid of episode URLs in a dialog, highlighting the one at currentIndex. The constructor
 * clamps currentIndex and picks a column count from that episode's name. onCreate sets up the
 * grid, fills displayList as a reversed copy of playList and attaches a sort toggle. The lazily
 * built adapter is bound to playList and draws each cell, comparing nids with the current episode
 * to choose its background.
 */
package com.zalvora.video;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.player.listener.PlayListItemClickListener2;
import app.player.listener.ProgressCallback;
import app.player.listener.SortToggleClickListener3;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.bean.VodBean;

import kotlin.Lazy;

import java.util.ArrayList;
import java.util.List;
import java.util.Collections;
import kotlin.LazyKt;
import com.blankj.utilcode.util.SizeUtils;

public final class PlayListDialog extends Dialog {
    public final List<VodBean.UrlBean> playList;
    /**
     * Index into playList of the playing episode; the adapter reads it on every bind.
     */
    public int currentIndex;
    public final ProgressCallback listener;
    public int spanCount;
    public boolean reversed;
    /**
     * Reversed copy of playList, filled in onCreate.
     */
    public ArrayList<VodBean.UrlBean> displayList;
    public final Lazy adapter = LazyKt.lazy(() -> {
        PlayListDialog.SelectionAdapter selectionAdapter =
                new PlayListDialog.SelectionAdapter(PlayListDialog.this.playList);
        selectionAdapter.setOnItemClickListener(new PlayListItemClickListener2(this, selectionAdapter));
        return selectionAdapter;
    });

    public PlayListDialog(Context context, int index, List<VodBean.UrlBean> playList, ProgressCallback mListener) {
        super(context, R.style.PlayListDialogStyle);
        this.spanCount = 4;
        this.currentIndex = index;
        this.playList = playList;
        listener = mListener;
        setContentView(R.layout.dialog_play_list);
        // An empty list skips the lookup and keeps the default of 4 columns.
        if (this.playList.size() > 0) {
            // An index past the end becomes the last entry, e.g. index 7 with 5 entries becomes 4,
            // so the get below stays in range.
            this.currentIndex = this.currentIndex >= this.playList.size() ? this.playList.size() - 1 : this.currentIndex;
            String name = this.playList.get(this.currentIndex).getName();
            // Long episode names get two wider columns
            this.spanCount = name.length() > 5 ? 2 : 5;
        }

        displayList = new ArrayList<>();
    }

    public final PlayListDialog.SelectionAdapter getAdapter() {
        return (PlayListDialog.SelectionAdapter) this.adapter.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvSelectWorks);
        recyclerView
                .setLayoutManager(new GridLayoutManager(this.getContext(), this.spanCount, RecyclerView.VERTICAL, false));
        displayList.clear();
        displayList.addAll(playList);
        Collections.reverse(displayList);
        // The adapter still holds playList in its original order here; displayList is only
        // prepared for the toggle.
        recyclerView.setAdapter((PlayListDialog.SelectionAdapter) this.getAdapter());
        ((TextView) findViewById(R.id.tv_px)).setOnClickListener(new SortToggleClickListener3(this));
    }

    public final class SelectionAdapter extends BaseQuickAdapter {

        private void convert(BaseViewHolder helper, VodBean.UrlBean item) {
            View itemView;
            ViewGroup.LayoutParams layoutParams;
            // Cell width follows spanCount: 130dp for two columns, 50dp otherwise.
            if (PlayListDialog.this.spanCount == 2) {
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

            // Highlight the episode that is currently playing
            int textViewId;
            // Matching is by nid rather than by position, so the highlight lands on the right cell
            // whichever list order is shown.
            if (item.getNid() == PlayListDialog.this.playList.get(PlayListDialog.this.currentIndex).getNid()) {
                textViewId = R.id.tv;
                helper.setBackgroundRes(textViewId, R.drawable.bg_dialog_play_list2);
            } else {
                textViewId = R.id.tv;
                helper.setBackgroundRes(textViewId, R.drawable.bg_dialog_play_list);
            }

            String name = item.getName();
            String label = name;
            // Strips every 第 and 集, so 第12集 is shown as 12; a null name is passed to setText
            // unchanged.
            if (name != null) {
                label = name.replace("第", "");
                label = label.replace("集", "");
            }

            textViewId = R.id.tv;
            helper.setText(textViewId, label);
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            this.convert(helper, (VodBean.UrlBean) item);
        }

        public SelectionAdapter(List<VodBean.UrlBean> data) {
            super(R.layout.item_dialog_play_list, data);
        }
    }
}
