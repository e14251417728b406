/*
 * When the selected play-source index changes, writes that source's player_info show text into the
 * detail fragment's changeSourceView.
 */
package app.player.listener;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.zalvora.video.NewVideoDetailFragment;
import com.zalvora.video.PlayerViewModel;
import com.welvovel.base.bean.VodBean;

import kotlin.jvm.internal.Intrinsics;

public final class PlayFromTitleObserver implements Observer {
    public final NewVideoDetailFragment fragment;

    public PlayFromTitleObserver(NewVideoDetailFragment newVideoDetailFragment) {
        this.fragment = newVideoDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        NewVideoDetailFragment fragment = this.fragment;
        Integer index = (Integer) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(index, "it");
        // The index must lie in 0..size-1: with 3 sources, 0, 1 and 2 pass, while 3 or -1 are
        // ignored. A null index has already thrown at the check above.
        if (index.intValue() >= 0 && fragment.changeSourceView != null
                && ((PlayerViewModel) fragment.getViewModel()).getPlayFromList().size() > index.intValue()) {
            TextView playerInfoText = fragment.changeSourceView;
            if (playerInfoText != null) {
                VodBean.PlayerInfoBean playerInfo = ((VodBean.PlayFromBean) ((PlayerViewModel) fragment.getViewModel()).getPlayFromList().get(index))
                        .getPlayer_info();
                // A source without player info sets the text to null, which clears the view.
                playerInfoText.setText(playerInfo == null ? null : playerInfo.getShow());
            }
        }
    }
}
