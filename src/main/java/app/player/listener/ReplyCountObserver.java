/*
 * Shows the reply count in the discussion dialog's tv_count by passing a prefix, the count and a
 * closing parenthesis to StringHelper.setTextConcat.
 */
package app.player.listener;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.util.StringHelper;
import com.zalvora.video.VideoDiscussDetailDialogFragment;

import kotlin.jvm.internal.Intrinsics;
import com.zalvora.video.R;

public final class ReplyCountObserver implements Observer {
    public final VideoDiscussDetailDialogFragment fragment;

    public ReplyCountObserver(VideoDiscussDetailDialogFragment videoDiscussDetailDialogFragment) {
        this.fragment = videoDiscussDetailDialogFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Fragment fragment = this.fragment;
        // The count is passed on unchanged, including null.
        Integer count = (Integer) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // getView is null before the view is created or after it is destroyed. Then null goes to
        // setTextConcat.
        View view = fragment.getView();
        StringHelper.setTextConcat("\u56de\u590d(", count, ')', (TextView) (view == null ? null : view.findViewById(R.id.tv_count)));
    }
}
