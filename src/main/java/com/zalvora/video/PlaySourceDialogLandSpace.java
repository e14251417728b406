/*
 * Shows the available playback sources in a landscape list dialog and highlights the one at
 * selectedIndex. The constructor stores the index, source list and callback, sets the content view
 * and wraps adapter creation in a Kotlin Lazy. onCreate then reads that value, which runs
 * AdapterInitializer once: it builds a SelectionAdapter over playSourceList and attaches a
 * PlaySourceItemClickListener holding this dialog and the adapter. Each row is bound in convert
 * from the item's player info and the current selectedIndex.
 */
package com.zalvora.video;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.player.listener.PlaySourceItemClickListener;
import app.player.listener.ProgressCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.bean.VodBean;

import app.ellatia.listener.AppInfo;


import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import kotlin.LazyKt;

/**
 * 类描述：播放源选择弹窗（横屏）
 */
public final class PlaySourceDialogLandSpace extends Dialog {

    /**
     * Holds a SelectionAdapter that is built on the first getValue call, made in onCreate, and
     * returned again on every later call.
     */
    public final Lazy adapter;
    /**
     * Compared with each row's layout position in convert, so row 0 is highlighted when this is 0;
     * it is not final and can be reassigned.
     */
    public int selectedIndex;
    public final List<VodBean.PlayFromBean> playSourceList;
    public final ProgressCallback listener;

    public PlaySourceDialogLandSpace(Context context, int curIndex, List<VodBean.PlayFromBean> playSourceList, ProgressCallback listener) {
        super(context, R.style.PlayListDialogStyle);
        this.selectedIndex = curIndex;
        this.playSourceList = playSourceList;
        this.listener = listener;
        this.adapter = LazyKt.lazy(new AdapterInitializer());
        // The layout is set here, before onCreate, so the findViewById calls in onCreate resolve
        // against it.
        setContentView(R.layout.dialog_video_source_list_landspace);
    }

    /**
     * 初始化布局
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((RecyclerView) findViewById(R.id.recyclerview)).setLayoutManager(new LinearLayoutManager(this.getContext()));
        ((RecyclerView) findViewById(R.id.recyclerview)).setAdapter((SelectionAdapter) this.adapter.getValue());
    }


    /**
     * 播放源列表数据适配器
     */
    public final class SelectionAdapter extends BaseQuickAdapter<VodBean.PlayFromBean, BaseViewHolder> {

        @Override
        public void convert(BaseViewHolder helper, VodBean.PlayFromBean item) {
            int position = helper.getLayoutPosition();
            // Falls back to "默认" when player info is missing or its show text has length 0;
            // otherwise the show text is the label.
            helper.setText(R.id.tv, item.getPlayer_info() == null || item.getPlayer_info().getShow().length() == 0 ? "默认" : item.getPlayer_info().getShow());
            // Only the row whose position equals selectedIndex gets R.color.main; every other row
            // gets white.
            helper.setTextColor(R.id.tv, AppInfo.getColor(position == PlaySourceDialogLandSpace.this.selectedIndex ? R.color.main : R.color.white));
            // A player_ad value of exactly 1 picks the first branch; null player info or any other
            // value picks the second, and the two branches pass opposite flags to setGone.
            if (item.getPlayer_info() != null && item.getPlayer_info().getPlayer_ad() == 1) {
                helper.setGone(R.id.tv_des, true);
            } else {
                helper.setGone(R.id.tv_des, false);
            }
            // The description text is written on every bind, whichever visibility branch ran
            // above.
            helper.setText(R.id.tv_des, "解锁享极速体验");
        }

        public SelectionAdapter(List<VodBean.PlayFromBean> data) {
            super(R.layout.item_dialog_video_source_landspace, data);
        }
    }


    /**
     * 列表适配器初始化
     */
    private final class AdapterInitializer extends Lambda implements Function0 {

        AdapterInitializer() {
            // The arity of 0 matches Function0, whose invoke takes no arguments.
            super(0);
        }

        @Override
        public final Object invoke() {
            SelectionAdapter adapter = PlaySourceDialogLandSpace.this.new SelectionAdapter(playSourceList);
            // The click listener receives both the dialog and the adapter it is attached to.
            adapter.setOnItemClickListener(new PlaySourceItemClickListener(PlaySourceDialogLandSpace.this, adapter));
            return adapter;
        }
    }
}
