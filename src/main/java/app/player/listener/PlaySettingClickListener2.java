/*
 * Click listener for the play setting fragment that opens the fragment's skip input dialog with
 * false on every click. What false selects is decided inside showSkipInputDialog, and the listener
 * keeps no state.
 */
package app.player.listener;

import android.view.View;

import com.zalvora.video.PlaySettingFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PlaySettingClickListener2 implements View.OnClickListener {
    public final PlaySettingFragment fragment;

    public PlaySettingClickListener2(PlaySettingFragment playSettingFragment) {
        this.fragment = playSettingFragment;
    }

    @Override
    public final void onClick(View view) {
        PlaySettingFragment this$0 = this.fragment;
        int index = PlaySettingFragment.DEFAULT_INDEX;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showSkipInputDialog(false);
    }
}
