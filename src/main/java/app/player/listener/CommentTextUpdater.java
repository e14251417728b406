/*
 * Receives the text submitted from a CommentDialog and shows it in the tv_comment_content view of
 * the discuss fragment.
 */
package app.player.listener;

import android.view.View;
import android.widget.TextView;

import com.zalvora.video.R;
import com.zalvora.video.VideoDiscussFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * <pre>
 *     desc   : 展示评论的回调
 * </pre>
 */
public final class CommentTextUpdater implements CommentDialog.OnCommentSubmitListener {
    public final VideoDiscussFragment fragment;

    public CommentTextUpdater(VideoDiscussFragment videoDiscussFragment) {
        this.fragment = videoDiscussFragment;
    }

    @Override
    public void onSubmit(String str) {
        Intrinsics.checkNotNullParameter(str, "comment");
        // If the fragment has no view, the cast yields null and setText throws, so this must run
        // only while the fragment's view exists.
        View view = this.fragment.getView();
        ((TextView) (view == null ? null : view.findViewById(R.id.tv_comment_content))).setText(str);
    }
}
