/*
 * Starts the first short-play request when the fragment's visibility LiveData reports true.
 */
package app.ellatia.listener;

import androidx.lifecycle.Observer;

import cn.zalvora.main.page.main.MainViewModel;
import cn.zalvora.main.page.ellatia.EllatiaFragment;

public final class EllatiaVisibilityObserver implements Observer {

	public final cn.zalvora.main.page.ellatia.EllatiaFragment fragment;

	public EllatiaVisibilityObserver(EllatiaFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public final void onChanged(Object obj) {
		EllatiaFragment fragment = this.fragment;
		Boolean visible = (Boolean) obj;
		// load once, only while nothing has been loaded yet
		if (visible && ((MainViewModel) fragment.getMViewModel()).getShortPlay().getValue() == null) {
			// Requests the fragment's current page. Later visibility changes skip this step once
			// the observed short-play value is non-null.
			fragment.getMViewModel().getShortPlay(fragment.page, "");
		}
	}
}
