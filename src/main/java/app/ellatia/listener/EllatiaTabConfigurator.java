/*
 * Labels each tab that a TabLayoutMediator creates with the fragment's title at the same index.
 */
package app.ellatia.listener;

import cn.zalvora.main.page.ellatia.EllatiaFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class EllatiaTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

	public final EllatiaFragment fragment;

	public EllatiaTabConfigurator(EllatiaFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public final void onConfigureTab(TabLayout.Tab tab, int i) {
		EllatiaFragment fragment = this.fragment;
		// titles must hold an entry for every page index, or get(i) throws
		// IndexOutOfBoundsException.
		tab.setText(fragment.titles.get(i));
	}
}
