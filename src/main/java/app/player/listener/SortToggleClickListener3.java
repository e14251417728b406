/*
 * Toggles the play list dialog between normal and reversed order. It flips the reversed flag, sets
 * the matching icon on tv_px and loads displayList or playList into the adapter. The label is set
 * to the order the next click switches to: 正序 while reversed, 倒序 otherwise.
 */
package app.player.listener;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.zalvora.video.PlayListDialog;
import com.zalvora.video.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * <pre>
 *     desc   : 切换正序、倒叙的点击事件
 * </pre>
 */
public final class SortToggleClickListener3 implements View.OnClickListener {
    public final PlayListDialog dialog;

    public SortToggleClickListener3(PlayListDialog playListDialog) {
        this.dialog = playListDialog;
    }

    @Override
    public final void onClick(View view) {
        PlayListDialog this$0 = this.dialog;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // The flag is flipped first so that the icon, the list data and the label all follow the
        // new state.
        this$0.reversed = !this$0.reversed;
        Drawable drawable = this$0.reversed ? this$0.getContext().getResources().getDrawable(R.mipmap.ic_av_ji_paixu) : this$0.getContext().getResources().getDrawable(R.mipmap.ic_av_ji_paixu2);
        // setCompoundDrawables draws nothing for a drawable without bounds, so they are set to its
        // minimum size here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ((TextView) this$0.findViewById(R.id.tv_px)).setCompoundDrawables((Drawable) null, (Drawable) null, drawable, (Drawable) null);

        if (this$0.reversed) {
            // The reversed rows come from displayList, which the episode click listener relies on
            // when it matches the playing item by nid.
            this$0.getAdapter().setNewData(this$0.displayList);
            ((TextView) this$0.findViewById(R.id.tv_px)).setText("正序");
            return;
        }

        this$0.getAdapter().setNewData(this$0.playList);
        ((TextView) this$0.findViewById(R.id.tv_px)).setText("倒序");
    }
}
