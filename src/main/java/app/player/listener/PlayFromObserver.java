/*
 * Reacts to a change in the selected play-source index. It stores the matching PlayFromBean in the
 * activity's mSourceBean and refreshes the download list. It then releases the old
 * PlaySourceParser and attaches a new one, built from the new source and wired to the activity's
 * downloadListener. Nothing happens while the view model's playFromList is null or a
 * downloadSelectFragment exists.
 */
package app.player.listener;

import androidx.lifecycle.Observer;

import com.zalvora.video.PlayerActivity;
import com.zalvora.video.PlayerViewModel;
import com.welvovel.base.bean.VodBean;

import java.util.List;

import play.source.PlaySourceParser;
import kotlin.jvm.internal.Intrinsics;

public final class PlayFromObserver implements Observer {
    public final PlayerViewModel viewModel;
    public final PlayerActivity activity;

    public PlayFromObserver(PlayerViewModel playerViewModel, PlayerActivity playerActivity) {
        this.viewModel = playerViewModel;
        this.activity = playerActivity;
    }

    @Override
    // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        PlayerViewModel playerViewModel = this.viewModel;
        PlayerActivity playerActivity = this.activity;
        Integer num = (Integer) obj;
        int defaultIndex = PlayerActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(playerViewModel, "$this_apply");
        Intrinsics.checkNotNullParameter(playerActivity, "this$0");
        // While a downloadSelectFragment exists, index changes are ignored here, so mSourceBean
        // and the parser stay on the previous source.
        if (playerViewModel.playFromList != null && playerActivity.downloadSelectFragment == null) {
            List<VodBean.PlayFromBean> list = ((PlayerViewModel) playerActivity.getMViewModel()).getPlayFromList();
            Intrinsics.checkNotNullExpressionValue(num, "it");
            // The index selects by position. With 3 sources, index 2 picks the third and index 3
            // throws IndexOutOfBoundsException. A null index fails the non-null check on the line
            // above before get is reached.
            playerActivity.mSourceBean = list.get(num);
            playerActivity.refreshDownloadList();
            PlaySourceParser playSourceParser = playerActivity.downloadState;
            if (playSourceParser != null) {
                // The old parser is released before its field is overwritten, because after that
                // nothing here still refers to it.
                playSourceParser.release();
            }
            VodBean.PlayFromBean playFromBean2 = playerActivity.mSourceBean;
            if (playFromBean2 != null) {
                PlaySourceParser playSourceParser2 = new PlaySourceParser(playFromBean2);
                playerActivity.downloadState = playSourceParser2;
                // The listener is assigned before the method returns, so the new parser reports to
                // the same downloadListener the old one used.
                playSourceParser2.listener = playerActivity.downloadListener;
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mSourceBean");
            throw null;
        }
    }
}
