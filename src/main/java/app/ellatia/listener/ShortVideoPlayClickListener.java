/*
 * Toggles playback of an unlocked episode on tap. A tap on a locked one goes to the activity's
 * episode selector, by the same path ShortVideoDetailClickListener uses.
 */
package app.ellatia.listener;

import android.view.View;

import cn.zalvora.main.page.ellatia.ShortVideoActivity;
import cn.zalvora.main.page.ellatia.ShortVideoAdapter;

public class ShortVideoPlayClickListener implements View.OnClickListener {

	public final ShortVideoAdapter adapter;
	public final int position;
	public final ShortVideoAdapter.VideoHolder holder;

	public ShortVideoPlayClickListener(ShortVideoAdapter adapter, int position, ShortVideoAdapter.VideoHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}


	@Override
	public void onClick(View view) {
		if (adapter.urls.get(position).isJs()) {
			// State 4 resumes; any other state, including one where nothing has started, calls
			// pause.
			if (holder.videoView.getCurrentPlayState() == 4)
				holder.videoView.resume();
			else
				holder.videoView.pause();
		} else {
			ShortVideoActivityHolderB onLockedClickListener = adapter.playListener;
			int index = position;
			View itemView = holder.itemView;
			ShortVideoActivity activity = onLockedClickListener.activity;
			int defaultIndex = ShortVideoActivity.DEFAULT_INDEX;
			// The locked path hands the bound position and item view to showEpisodeSelector
			// unchanged.
			activity.showEpisodeSelector(index, itemView);
		}
	}
}
