/*
 * Switches the play list fragment between two orders on each click. It flips the reversed flag,
 * swaps the end icon on tv_watch to match, and gives the adapter either urlList or the view
 * model's play list.
 */
package app.player.listener;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.zalvora.video.PlayListFragment;
import com.zalvora.video.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * <pre>
 *     desc   : 播放列表的正序倒序
 * </pre>
 */
public final class PlayListOrderClickListener implements View.OnClickListener {
    public final PlayListFragment fragment;

    public PlayListOrderClickListener(PlayListFragment playListFragment) {
        this.fragment = playListFragment;
    }

    @Override
    public final void onClick(View view) {
        PlayListFragment this$0 = this.fragment;
        int index = PlayListFragment.DEFAULT_INDEX;

        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // While reversed, urlList is shown, otherwise the view model's play list.
        // The flag flips first so the icon and data match the new state.
        this$0.reversed = !this$0.reversed;
        Drawable drawable = this$0.reversed ? this$0.getMContext().getResources().getDrawable(R.mipmap.ic_av_ji_paixu3) : this$0.getMContext().getResources().getDrawable(R.mipmap.ic_av_ji_paixu4);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        View view1 = this$0.getView();
        ((TextView) (view1 == null ? null : view1.findViewById(R.id.tv_watch))).setCompoundDrawables((Drawable) null, (Drawable) null, drawable, (Drawable) null);

        // Neither list is sorted here; the order shown is whatever order urlList or the play list
        // already holds.
        if (this$0.reversed) {
            this$0.getAdapter().setNewData(this$0.urlList);
        } else {
            this$0.getAdapter().setNewData(this$0.getMViewModel().getPlayList());
        }
    }
}
