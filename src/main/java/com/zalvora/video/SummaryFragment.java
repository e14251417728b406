/*
 * Displays the video summary panel inside the player. initView wires the close icon to a
 * SummaryCloseListener. observe subscribes a SummaryInfoObserver to the shared PlayerViewModel's
 * vodLive, so each change to the current video reaches this fragment. viewModelClass tells the
 * base fragment which ViewModel type to supply.
 */
package com.zalvora.video;

import android.view.View;
import android.widget.ImageView;

import app.player.listener.SummaryCloseListener;
import app.player.listener.SummaryInfoObserver;

import com.welvovel.base.ui.BaseVmFragment;

/**
 * 类描述：播放器视频简介内容面板Fragment
 */
public final class SummaryFragment extends BaseVmFragment<PlayerViewModel> {
    public final static int defaultIndex = 0;

    @Override
    public void _$_clearFindViewByIdCache() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_summary;
    }

    @Override
    public void initView() {
        ((ImageView) getView().findViewById(R.id.close)).setOnClickListener(new SummaryCloseListener(this));
    }

    @Override
    public void observe() {
        //监听视频播放数据变更
        getMViewModel().vodLive.observe(this, new SummaryInfoObserver(this));
    }

    /**
     * 视图对应的 ViewModel 类
     * @return ViewModel 类
     */
    @Override
    public Class<PlayerViewModel> viewModelClass() {
        return PlayerViewModel.class;
    }
}
