package app.player.listener;

import android.view.View;

import com.zalvora.video.PlaySettingFragment;

public final class PlayerSettingClickListener implements View.OnClickListener {
    public final PlaySettingFragment fragment;

    public PlayerSettingClickListener(PlaySettingFragment playSettingFragment) {
        this.fragment = playSettingFragment;
    }

    @Override
    public final void onClick(View view) {
        // The player activity opens the speed list when this flag turns true.
        fragment.getMViewModel().unusedFlagLive2.setValue(Boolean.TRUE);
    }
}
