/*
 * Holds the playback settings screen: three rows open their own click handlers, and three
 * PlayerViewModel LiveData values update texts through observers. showSkipInputDialog builds an
 * input dialog titled for either head or end seconds. It hands the field, this fragment, the flag
 * and the dialog to the confirm listener.
 */
package com.zalvora.video;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.player.listener.DismissClickListener;
import app.player.listener.PlaySettingClickListener;
import app.player.listener.PlaySettingClickListener2;
import app.player.listener.PlayerSettingClickListener;
import app.player.listener.PtTextObserver;
import app.player.listener.PwTextObserver;
import app.player.listener.SkipTimeConfirmListener;
import app.player.listener.SpeedTextObserver;

import com.welvovel.base.ui.BaseVmFragment;

public final class PlaySettingFragment extends BaseVmFragment<PlayerViewModel> {
    public static final int DEFAULT_INDEX = 0;
    public final int layoutId = R.layout.fragment_play_setting;

    public PlaySettingFragment() {
        super();
    }

    public final void showSkipInputDialog(boolean isHead) {
        // The dialog is built on the base fragment's getMContext rather than getContext.
        AlertDialog dialog = (new AlertDialog.Builder(this.getMContext(), R.style.DefaultDialogStyle)).create();
        View view = View.inflate(this.getMContext(), R.layout.dialog_enter, null);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText
                (isHead ? "跳过片头秒数" : "跳过片尾秒数");
        EditText editText = (EditText) view.findViewById(R.id.et);
        dialog.setView(view);
        // The confirm listener gets the text field, this fragment, the flag and the dialog, while
        // cancel gets only the dialog.
        view.findViewById(R.id.tv_quit).setOnClickListener(new SkipTimeConfirmListener(editText, this, isHead, dialog));
        view.findViewById(R.id.tv_cancel).setOnClickListener(new DismissClickListener(dialog));
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public void initView() {
        ((LinearLayout) this.getView().findViewById(R.id.ll_speed)).setOnClickListener
                (new PlayerSettingClickListener(this));
        ((LinearLayout) this.getView().findViewById(R.id.ll_pt)).setOnClickListener(new PlaySettingClickListener(this));
        ((LinearLayout) this.getView().findViewById(R.id.ll_pw)).setOnClickListener(new PlaySettingClickListener2(this));
    }

    @Override
    public void observe() {
        PlayerViewModel viewModel = (PlayerViewModel) this.getMViewModel();
        // Each observer receives this fragment and is registered with it as lifecycle owner, so
        // updates stop once the fragment is destroyed.
        viewModel.lastSeekLive.observe(this, new SpeedTextObserver(this));
        viewModel.urlIndexLive.observe(this, new PtTextObserver(this));
        viewModel.playFromIndexLive.observe(this, new PwTextObserver(this));
    }

    @Override
    public Class<PlayerViewModel> viewModelClass() {
        return PlayerViewModel.class;
    }
}
