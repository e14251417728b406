/*
 * Handles a tap on a short-video item. An episode already flagged isJs resumes in place, while a
 * locked one opens the episode selector in ShortVideoActivity.
 */
package app.ellatia.listener;

import android.view.View;

import cn.zalvora.main.page.ellatia.ShortVideoActivity;
import cn.zalvora.main.page.ellatia.ShortVideoAdapter;

public class ShortVideoDetailClickListener implements View.OnClickListener {

	public final ShortVideoAdapter adapter;
	public final int position;
	public final ShortVideoAdapter.VideoHolder holder;

	public ShortVideoDetailClickListener(ShortVideoAdapter adapter, int position, ShortVideoAdapter.VideoHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}


	@Override
	public void onClick(View view) {
		// isJs is the same flag name that the reward callbacks set on unlock. position is fixed
		// when the item is bound, so it must still index adapter.urls.
		if (adapter.urls.get(position).isJs()) {
			holder.openButton.setVisibility(View.GONE);
			holder.videoView.resume();
		} else {
			ShortVideoActivityHolderB onLockedClickListener = adapter.playListener;
			int index = position;
			View itemView = holder.itemView;
			// The activity is reached through the adapter's playListener, so that field must be
			// set before any tap.
			ShortVideoActivity activity = onLockedClickListener.activity;
			int defaultIndex = ShortVideoActivity.DEFAULT_INDEX;
			activity.showEpisodeSelector(index, itemView);
		}
	}
}
