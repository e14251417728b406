/*
 * Closes the popup, maps the picked entry to an episode index, marks that episode, then moves to
 * it.
 */
package app.ellatia.listener;

import cn.zalvora.main.page.ellatia.ShortVideoActivity;

import kotlin.jvm.internal.Intrinsics;

// 选集弹窗中选中某一集后的处理
public
final class SeasonSelectListener implements SeasonCallback {
    public final ShortVideoActivity activity;
    public SeasonSelectListener(ShortVideoActivity videoActivity) {
        this.activity=videoActivity;
    }

    @Override
    public final void onSeasonSelected(int pos) {
        ShortVideoActivity videoActivity=activity;
        int defaultIndex = ShortVideoActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(videoActivity, "this$0");
        videoActivity.popupWindow.dismiss();
        // nid is treated as 1-based: an entry with nid 5 maps to index 4 in the activity's episode
        // list.
        int index = videoActivity.seasonListAdapter.episodes.get(pos).getNid() - 1;
        videoActivity.currentIndex = index;
        videoActivity.episodes.get(index).setXz(true);
        // The picked entry's isJs flag decides the next step: when it is set, the player list
        // scrolls straight there; otherwise showEpisodeSelector is called for that index.
        if (videoActivity.seasonListAdapter.episodes.get(pos).isJs()) {
            videoActivity.layoutManager.scrollToPosition(videoActivity.currentIndex);
        } else {
            videoActivity.showEpisodeSelector(videoActivity.currentIndex, null);
        }

    }
}
