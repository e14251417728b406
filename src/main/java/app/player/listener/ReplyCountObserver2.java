/*
 * Observes the reply count of a comment in the discussion detail fragment. It passes the count
 * between the texts 回复( and ) to StringHelper.setTextConcat for the tv_count view.
 */
package app.player.listener;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.zalvora.video.R;
import com.zalvora.video.VideoDiscussDetailFragment;

import app.util.StringHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * <pre>
 *     desc   : 评论回复数的观察者
 * </pre>
 */
public final class ReplyCountObserver2 implements Observer {
    public final VideoDiscussDetailFragment fragment;

    public ReplyCountObserver2(VideoDiscussDetailFragment videoDiscussDetailFragment) {
        this.fragment = videoDiscussDetailFragment;
    }


    @Override
    public final void onChanged(Object object) {
        VideoDiscussDetailFragment this$0 = this.fragment;
        Integer num = (Integer) object;
        int index = VideoDiscussDetailFragment.DEFAULT_TYPE;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A missing fragment view hands a null TextView to the helper, and the count is passed on
        // unchanged, even when null.
        View view = this$0.getView();
        TextView textView = (TextView) (view == null ? null : view.findViewById(R.id.tv_count));
        StringHelper.setTextConcat("回复(", num, ')', textView);
    }
}
