/*
 * Builds a playback options dialog with action rows, two five-column pickers for speed and picture
 * ratio, the head and end skip seconds, and a favourite icon. The constructor stores the incoming
 * settings, fills the fixed label lists and turns the speed index into a position in speedLabels.
 * onCreate then wires each row to its listener and binds the two lazily built adapters.
 * showSkipInputDialog opens a small input dialog and hands its confirm button, along with the
 * head-or-end flag, to SecondsInputClickListener.
 */
package com.zalvora.video;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.player.listener.AlertDismissListener;
import app.player.listener.PlaybackCallback;
import app.player.listener.PlayMoreAscendClickListener;
import app.player.listener.PlayMoreCacheListener;
import app.player.listener.PlayMoreClickListener;
import app.player.listener.PlayMoreDelayClickListener;
import app.player.listener.PlayMoreDescendClickListener;
import app.player.listener.PlayMoreEpisodeClickListener;
import app.player.listener.PlayMoreRefreshListener;
import app.player.listener.PlayMoreSkipClickListener;
import app.player.listener.PlayMoreSourceClickListener;
import app.player.listener.SecondsInputClickListener;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import kotlin.Lazy;

import java.util.ArrayList;
import java.util.List;
import kotlin.LazyKt;
import app.ellatia.listener.AppInfo;

public final class PlayMoreDialog extends Dialog {
    public boolean favorite;
    /**
     * After the constructor this is a position in speedLabels, not the value passed in.
     */
    public int speedIndex;
    public int ratioIndex;
    public int headSeconds;
    public int endSeconds;
    /**
     * Both label lists hold five fixed entries, and speedIndex and ratioIndex pick positions in
     * them.
     */
    public ArrayList<String> speedLabels;
    public ArrayList<String> ratioLabels;
    public final PlaybackCallback listener;
    /**
     * Created on first access in onCreate, so it reads speedIndex after the constructor's
     * conversion; the adapter keeps the selected position given at creation.
     */
    public final Lazy speedAdapter = LazyKt.lazy(() -> {
        PlayMoreDialog.SelectionAdapter selectionAdapter = new PlayMoreDialog.SelectionAdapter(speedLabels, speedIndex);
        selectionAdapter.setOnItemClickListener(new PlayMoreEpisodeClickListener(this));
        return selectionAdapter;
    });
    public final Lazy sizeAdapter = LazyKt.lazy(() -> {
        PlayMoreDialog.SelectionAdapter selectionAdapter = new PlayMoreDialog.SelectionAdapter(ratioLabels, ratioIndex);
        selectionAdapter.setOnItemClickListener(new PlayMoreSourceClickListener(this));
        return selectionAdapter;
    });

    public PlayMoreDialog(Context context, boolean favorite, int speedIndex, int ratioIndex,
            int headSeconds, int endSeconds, PlaybackCallback mListener) {
        super(context, R.style.PlayListDialogStyle);
        this.favorite = favorite;
        this.speedIndex = speedIndex;
        this.ratioIndex = ratioIndex;
        this.headSeconds = headSeconds;
        this.endSeconds = endSeconds;
        listener = mListener;
        speedLabels = new ArrayList<>();
        ratioLabels = new ArrayList<>();
        speedLabels.add("1.0X");
        speedLabels.add("1.25X");
        speedLabels.add("1.5X");
        speedLabels.add("2.0X");
        speedLabels.add("3.0X");
        ratioLabels.add("适应");
        ratioLabels.add("居中");
        ratioLabels.add("充填");
        ratioLabels.add("16:9");
        ratioLabels.add("4:3");
        setContentView(R.layout.dialog_play_more);
        // The incoming speed index counts from the other end of the list
        this.speedIndex = this.speedIndex < 0 ? 4 : this.speedIndex;
        this.speedIndex = this.speedLabels.size() - this.speedIndex - 1;
    }

    private PlayMoreDialog.SelectionAdapter getSpeedAdapter() {
        return (PlayMoreDialog.SelectionAdapter) this.speedAdapter.getValue();
    }

    private PlayMoreDialog.SelectionAdapter getSizeAdapter() {
        return (PlayMoreDialog.SelectionAdapter) this.sizeAdapter.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((LinearLayout) this.findViewById(R.id.ll_more1)).setOnClickListener(new PlayMoreRefreshListener(this));
        ((LinearLayout) this.findViewById(R.id.ll_more2)).setOnClickListener(new PlayMoreSkipClickListener(this));
        ((LinearLayout) this.findViewById(R.id.ll_more3)).setOnClickListener(new PlayMoreCacheListener(this));
        ((LinearLayout) this.findViewById(R.id.ll_more4)).setOnClickListener(new PlayMoreClickListener(this));
        ((LinearLayout) this.findViewById(R.id.ll_more5)).setOnClickListener(new PlayMoreDelayClickListener(this));
        ((LinearLayout) this.findViewById(R.id.ll_pt)).setOnClickListener(new PlayMoreAscendClickListener(this));
        ((LinearLayout) this.findViewById(R.id.ll_pw)).setOnClickListener(new PlayMoreDescendClickListener(this));
        RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.rvSelectWorks);
        // Five columns place all five labels of each list in a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 5));
        recyclerView.setAdapter((PlayMoreDialog.SelectionAdapter) this.getSpeedAdapter());
        recyclerView = (RecyclerView) this.findViewById(R.id.rvSelectSize);
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 5));
        recyclerView.setAdapter((PlayMoreDialog.SelectionAdapter) this.getSizeAdapter());
        ((TextView) this.findViewById(R.id.tv_head)).setText(String.valueOf(this.headSeconds));
        ((TextView) this.findViewById(R.id.tv_end)).setText(String.valueOf(this.endSeconds));
        ((ImageView) this.findViewById(R.id.iv_sc)).setImageResource
                (this.favorite ? R.mipmap.ic_fav_selected : R.mipmap.ic_play_more3);
    }

    /**
     * isHead picks the prompt title and goes on to the confirm listener together with the text
     * field and the dialog.
     */
    public final void showSkipInputDialog(final boolean isHead) {
        AlertDialog dialog = (new AlertDialog.Builder(this.getContext(), R.style.DefaultDialogStyle)).create();
        View view = View.inflate(this.getContext(), R.layout.dialog_enter, null);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText
                (isHead ? "请输入跳过片头秒数" : "请输入跳过片尾秒数");
        EditText editText = (EditText) view.findViewById(R.id.et);
        dialog.setView(view);
        view.findViewById(R.id.tv_quit).setOnClickListener(new SecondsInputClickListener(editText, this, isHead, dialog));
        // Cancel receives only the dialog, not the text field.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new AlertDismissListener(dialog));
        dialog.show();
    }

    public final class SelectionAdapter extends BaseQuickAdapter {
        /**
         * Layout position of the highlighted cell, compared with each cell's position on bind.
         */
        public int selectedPosition;


        private void convert(BaseViewHolder helper, String item) {
            int position = helper.getLayoutPosition();
            int textViewId = R.id.tv;
            int color;
            // The chosen cell is drawn in the accent colour and the others in white; changing
            // selectedPosition alone does not recolour cells already bound until they are bound
            // again.
            if (position == this.selectedPosition) {
                color = AppInfo.getColor(R.color.text_color_7367f0);
                textViewId = R.id.tv;
                helper.setTextColor(textViewId, color);
            } else {
                color = AppInfo.getColor(R.color.white);
                textViewId = R.id.tv;
                helper.setTextColor(textViewId, color);
            }

            textViewId = R.id.tv;
            helper.setText(textViewId, item);
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            this.convert(helper, (String) item);
        }

        /**
         * The position is stored as given; one outside 0–4 matches no cell, so nothing is
         * highlighted.
         */
        public SelectionAdapter(List<String> data, int position) {
            super(R.layout.item_dialog_speed_list_more, data);
            this.selectedPosition = position;
        }
    }
}
