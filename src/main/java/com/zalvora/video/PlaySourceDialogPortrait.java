/*
 * Shows the available playback sources in a dialog pinned to the bottom of the screen and
 * highlights the one at selectedIndex. The constructor stores the index, source list and callback,
 * sets the content view, then wraps adapter creation in a Kotlin Lazy. onCreate stretches the
 * window to full width with wrapped height at the bottom, then reads the lazy value. That runs
 * AdapterInitializer once, building a SelectionAdapter over playSourceList and attaching a
 * PlaySourceItemClickListener2 that receives only this dialog. convert labels each row and colours
 * it by comparing its adapter position with selectedIndex.
 */
package com.zalvora.video;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.player.listener.PlaySourceItemClickListener2;
import app.player.listener.ProgressCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.bean.VodBean;


import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import kotlin.LazyKt;

/**
 * 类描述：播放源选择弹窗（竖屏，底部弹出）
 */
public final class PlaySourceDialogPortrait extends Dialog {

    public final Lazy adapter;
    public int selectedIndex;
    public final List<VodBean.PlayFromBean> playSourceList;
    public final ProgressCallback listener;


    /**
     * 创建一个dialog
     */
    public PlaySourceDialogPortrait(Context context, int selectedIndex, List<VodBean.PlayFromBean> playSourceList, ProgressCallback listener) {
        super(context, R.style.BottomDialogStyle);
        this.selectedIndex = selectedIndex;
        this.playSourceList = playSourceList;
        this.listener = listener;
        this.setContentView(R.layout.dialog_video_source_list);
        // The Lazy only records the initializer here; no adapter exists until onCreate calls
        // getValue.
        this.adapter = LazyKt.lazy(new AdapterInitializer());
    }

    /**
     * 初始化布局
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both variables refer to the dialog's single window, so attributes read through win and
        // written through window apply to the same window.
        Window window = this.getWindow();
        Window win = PlaySourceDialogPortrait.this.getWindow();
        WindowManager.LayoutParams layoutParams = win.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width MATCH_PARENT with WRAP_CONTENT height and BOTTOM gravity gives a full-width sheet
        // that is only as tall as its list.
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        ((RecyclerView) findViewById(R.id.recycle)).setLayoutManager(new LinearLayoutManager(this.getContext()));
        ((RecyclerView) findViewById(R.id.recycle)).setAdapter((SelectionAdapter) this.adapter.getValue());
    }

    /**
     * 列表适配器初始化
     */
    private final class AdapterInitializer extends Lambda implements Function0 {

        AdapterInitializer() {
            super(0);
        }

        @Override
        public final Object invoke() {
            SelectionAdapter adapter = new SelectionAdapter(playSourceList);
            // Unlike the landscape dialog, the listener is given only the dialog, not the adapter.
            adapter.setOnItemClickListener(new PlaySourceItemClickListener2(PlaySourceDialogPortrait.this));
            return adapter;
        }
    }


    /**
     * 播放源列表数据适配器
     */
    public final class SelectionAdapter extends BaseQuickAdapter<VodBean.PlayFromBean, BaseViewHolder> {

        public SelectionAdapter(List<VodBean.PlayFromBean> data) {
            super(R.layout.item_dialog_video_source, data);
        }

        @Override
        public void convert(BaseViewHolder helper, VodBean.PlayFromBean item) {
            // Uses "默认" when player info is null or its show text is empty; otherwise it uses the
            // show text.
            helper.setText(R.id.tv, item.getPlayer_info() == null || item.getPlayer_info().getShow().length() == 0 ? "默认" : item.getPlayer_info().getShow());
            // "#CC2E2D" is a six-digit opaque RGB value, while "#CC000000" is eight-digit ARGB, a
            // black with alpha 0xCC. Only the row whose adapter position equals selectedIndex gets
            // the first colour.
            helper.setTextColor(R.id.tv, Color.parseColor(selectedIndex == helper.getAdapterPosition() ? "#CC2E2D" : "#CC000000"));
            // Only a player_ad of exactly 1 takes the first setGone flag; null player info or any
            // other value takes the opposite one.
            if (item.getPlayer_info() != null && item.getPlayer_info().getPlayer_ad() == 1) {
                helper.setGone(R.id.tv_des, true);
            } else {
                helper.setGone(R.id.tv_des, false);
            }
            helper.setText(R.id.tv_des, "解锁享极速体验");
        }
    }
}
