/*
 * Opens EllatiaRecordActivity from EllatiaFragment when the bound view is tapped; the tapped view
 * itself is not used.
 */
package app.ellatia.listener;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.zalvora.main.page.ellatia.EllatiaFragment;
import cn.zalvora.main.page.ellatia.EllatiaRecordActivity;

public final class RecordClickListener implements View.OnClickListener {

	public final EllatiaFragment fragment;

	public RecordClickListener(EllatiaFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public final void onClick(View v) {
		Fragment fragment = this.fragment;
		// getActivity() gives the fragment's host, which is null once the fragment is detached, so
		// this needs an attached fragment.
		fragment.startActivity(new Intent(fragment.getActivity(), EllatiaRecordActivity.class));
	}
}
