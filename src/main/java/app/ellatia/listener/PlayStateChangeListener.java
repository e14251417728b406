/*
 * Keeps one video item's cover and open button in step with its player state. When the existing
 * comment's finished state arrives, it moves ShortVideoActivity to the next episode. Each instance
 * is tied to the holder and the adapter position it was bound with.
 */
package app.ellatia.listener;

import android.view.View;

import cn.zalvora.main.page.ellatia.ShortVideoActivity;
import cn.zalvora.main.page.ellatia.ShortVideoAdapter;

import xyz.doikki.videoplayer.player.VideoView;

public class PlayStateChangeListener implements VideoView.OnStateChangeListener {

	public final ShortVideoAdapter adapter;
	public final ShortVideoAdapter.VideoHolder holder;
	public final int position;

	public PlayStateChangeListener(ShortVideoAdapter adapter, ShortVideoAdapter.VideoHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}


	@Override
	public void onPlayStateChanged(int playState) {
		// States 0 and 3 show or hide both the cover and the open button. State 4 only brings back
		// the button and leaves the cover as it was.
		if (playState == 0) {
			holder.coverImage.setVisibility(View.VISIBLE);
			holder.openButton.setVisibility(View.VISIBLE);
		}
		if (playState == 4)
			holder.openButton.setVisibility(View.VISIBLE);
		if (playState == 3) {
			holder.coverImage.setVisibility(View.GONE);
			holder.openButton.setVisibility(View.GONE);
		}
		// playback finished: go to the next episode, or back to the first after the last one
		if (playState == 5) {
			ShortVideoActivityHolder onAutoPlayListener = adapter.clickListener;
			int position = this.position;
			ShortVideoActivity activity = onAutoPlayListener.activity;
			int defaultIndex = ShortVideoActivity.DEFAULT_INDEX;
			ShortVideoAdapter videoAdapter = activity.adapter;
			// The list size comes from the activity's adapter, not from the adapter field.
			// Example: with 10 urls, position 9 wraps to 0, and position 4 moves to 5.
			if (position == videoAdapter.urls.size() - 1) {
				// currentIndex is set before scrolling, so it already names the target item when
				// the scroll lands.
				activity.currentIndex = 0;
				activity.layoutManager.scrollToPosition(0);
			} else {
				activity.currentIndex = position + 1;
				activity.layoutManager.scrollToPosition(activity.currentIndex);
			}
		}
	}

	@Override
	public void onPlayerStateChanged(int playerState) {
	}
}
