package app.player.listener;

import android.view.View;

import com.zalvora.video.VideoDiscussDetailDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ResetFlagClickListener implements View.OnClickListener {
    public final VideoDiscussDetailDialogFragment fragment;

    public ResetFlagClickListener(VideoDiscussDetailDialogFragment videoDiscussDetailDialogFragment) {
        this.fragment = videoDiscussDetailDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        VideoDiscussDetailDialogFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Hides the reply panel: the player activity removes it when the player view model's
        // showReply turns false. setValue needs the main thread, which click callbacks run on.
        fragment.getMPlayViewModel().showReply.setValue(Boolean.FALSE);
    }
}
