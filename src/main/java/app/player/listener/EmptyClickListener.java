/*
 * A click listener whose onClick has no effect; the static INSTANCE can be shared by every view
 * that needs one.
 */
package app.player.listener;

import android.view.View;

import com.zalvora.video.NewVideoDetailFragment;

/**
 * <pre>
 *     desc   : 空点击事件
 * </pre>
 */
public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
        int index = NewVideoDetailFragment.DEFAULT_INDEX;
    }
}
