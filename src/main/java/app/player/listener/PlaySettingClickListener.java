package app.player.listener;

import android.view.View;

import com.zalvora.video.PlaySettingFragment;

public final class PlaySettingClickListener implements View.OnClickListener {
    public final PlaySettingFragment fragment;

    public PlaySettingClickListener(PlaySettingFragment playSettingFragment) {
        this.fragment = playSettingFragment;
    }

    @Override
    public final void onClick(View view) {
        // The opening (head) seconds; PlaySettingClickListener2 asks for the ending ones.
        fragment.showSkipInputDialog(true);
    }
}
