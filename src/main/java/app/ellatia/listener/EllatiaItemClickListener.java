/*
 * Opens ShortVideoActivity for a tapped item in an EllaTiaItemFragment list, and passes that
 * item's vod id as the "vod_id" extra.
 */
package app.ellatia.listener;

import android.content.Intent;
import android.view.View;

import cn.zalvora.main.page.ellatia.EllaTiaItemFragment;
import cn.zalvora.main.page.ellatia.ShortVideoActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvovel.base.bean.ShortPlayBean;

public final class EllatiaItemClickListener implements BaseQuickAdapter.OnItemClickListener {

	public final EllaTiaItemFragment fragment;

	public EllatiaItemClickListener(EllaTiaItemFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		EllaTiaItemFragment fragment = this.fragment;
		Intent intent = new Intent(fragment.getActivity(), ShortVideoActivity.class);
		// The item is read from fragment.adapter rather than from the adapter argument. So
		// position must index that list, and its items must be ShortPlayBean.ListDTO, or the cast
		// fails.
		intent.putExtra("vod_id", ((ShortPlayBean.ListDTO) fragment.adapter.getData().get(position)).getVod_id());
		fragment.startActivity(intent);
	}
}
