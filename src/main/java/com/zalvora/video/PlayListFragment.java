/*
 * Lists a video's episodes as selectable cells, with a close button and an order toggle. The
 * adapter starts empty; its data and current nid come from the two PlayerViewModel LiveData
 * streams observed in observe. Each cell is highlighted by comparing its item's nid with the
 * adapter's currentNid.
 */
package com.zalvora.video;

import android.widget.ImageView;
import android.widget.TextView;

import app.player.listener.PlayListCloseListener;
import app.player.listener.PlayListItemClickListener;
import app.player.listener.PlayListObserver;
import app.player.listener.PlayListObserver2;
import app.player.listener.PlayListOrderClickListener;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.bean.VodBean;
import com.welvovel.base.ui.BaseVmFragment;

import kotlin.Lazy;

import java.util.ArrayList;
import kotlin.LazyKt;
import app.ellatia.listener.AppInfo;

public final class PlayListFragment extends BaseVmFragment<PlayerViewModel> {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Starts as an empty list rather than null.
     */
    public ArrayList<VodBean.UrlBean> urlList;
    public int columnCount = 2;
    public boolean reversed;
    /**
     * Built on first access with no data; rows appear only once data is set on it.
     */
    public final Lazy adapter = LazyKt.lazy(() -> {
        PlayListFragment.SelectionAdapter selectionAdapter = new PlayListFragment.SelectionAdapter();
        selectionAdapter.setOnItemClickListener(new PlayListItemClickListener(this, selectionAdapter));
        return selectionAdapter;
    });

    public PlayListFragment() {
        urlList = new ArrayList<>();
    }

    public final PlayListFragment.SelectionAdapter getAdapter() {
        return (PlayListFragment.SelectionAdapter) this.adapter.getValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_play_list;
    }

    @Override
    public void initView() {
        // Relies on getView(), so initView has to run after the fragment's view exists.
        TextView textView = (TextView) this.getView().findViewById(R.id.tv_source);
        textView.setText("选集");
        ImageView ivClose = (ImageView) this.getView().findViewById(R.id.close);
        ivClose.setOnClickListener(new PlayListCloseListener(this));
        ((TextView) this.getView().findViewById(R.id.tv_watch)).setOnClickListener(new PlayListOrderClickListener
                (this));
    }

    @Override
    public void observe() {
        PlayerViewModel viewModel = (PlayerViewModel) this.getMViewModel();
        // Both observations use this fragment as lifecycle owner, so LiveData stops delivering
        // updates once it is destroyed.
        viewModel.vodLive.observe(this, new PlayListObserver(this));
        viewModel.urlChangedLive.observe(this, new PlayListObserver2(this));
    }

    @Override
    public Class<PlayerViewModel> viewModelClass() {
        return PlayerViewModel.class;
    }

    public final class SelectionAdapter extends BaseQuickAdapter {
        /**
         * nid of the playing episode; a cell whose item nid equals it gets the main colour and the
         * bg_video_source background.
         */
        public int currentNid;

        private void convert(BaseViewHolder helper, VodBean.UrlBean item) {
            helper.getLayoutPosition();
            int textViewId = R.id.tv;
            int color;
            // Highlight the episode that is currently playing
            if (item.getNid() == currentNid) {
                color = AppInfo.getColor(R.color.main);
                textViewId = R.id.tv;
                helper.setTextColor(textViewId, color);
                helper.setBackgroundRes(textViewId, R.drawable.bg_video_source);
            } else {
                color = AppInfo.getColor(R.color.black);
                textViewId = R.id.tv;
                helper.setTextColor(textViewId, color);
                helper.setBackgroundRes(textViewId, R.drawable.bg_video_source2);
            }

            // Drops every 第 and 集 before display, e.g. 第3集 shows as 3.
            String name = item.getName();
            name = name.replace("第", "");
            name = name.replace("集", "");
            textViewId = R.id.tv;
            helper.setText(textViewId, name);
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            this.convert(helper, (VodBean.UrlBean) item);
        }

        public SelectionAdapter() {
            super(R.layout.item_play_list);
        }
    }
}
