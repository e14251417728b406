/*
 * Click handler for a discussion fragment's send button that reads tv_comment_content and ignores
 * an empty field.
 */
package app.player.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalvora.video.R;
import com.zalvora.video.VideoDiscussFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sends the comment text as a top-level comment of the logged-in user, then clears the field.
 */
public final class DiscussSendClickListener implements View.OnClickListener {
    public final VideoDiscussFragment fragment;

    @Override
    public final void onClick(View view) {
        VideoDiscussFragment this$0 = this.fragment;
        int defaultIndex = VideoDiscussFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The fragment's view must exist when this runs: with getView() null the cast yields null
        // and getText() throws.
        String text = ((TextView) (this$0.getView() == null ? null : this$0.getView().findViewById(R.id.tv_comment_content))).getText().toString();
        if (!TextUtils.isEmpty(text)) {
            // The second argument goes to sendComment as an empty string. The field is cleared
            // right after the call, so a second click finds it empty and does not resend the text.
            this$0.getViewModel().sendComment(text, "");
            ((TextView) (this$0.getView() != null ? this$0.getView().findViewById(R.id.tv_comment_content) : null)).setText("");
        }
    }

    public DiscussSendClickListener(VideoDiscussFragment fragment) {
        this.fragment = fragment;
    }
}
