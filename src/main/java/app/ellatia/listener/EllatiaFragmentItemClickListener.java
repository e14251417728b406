package app.ellatia.listener;

import android.content.Intent;
import android.view.View;

import cn.zalvora.main.page.ellatia.EllatiaFragment;
import cn.zalvora.main.page.ellatia.ShortVideoActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvovel.base.bean.ShortShortList;

public final class EllatiaFragmentItemClickListener implements BaseQuickAdapter.OnItemClickListener {

	public final EllatiaFragment fragment;

	public EllatiaFragmentItemClickListener(EllatiaFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		EllatiaFragment fragment = this.fragment;
		Intent intent = new Intent(fragment.getActivity(), ShortVideoActivity.class);
		// The item is read from fragment.recordAdapter, not the adapter argument, so position must index
		// that list and its items must be ShortShortList.
		intent.putExtra("vod_id", ((ShortShortList) fragment.recordAdapter.getData().get(position)).getVod_id());
		fragment.startActivity(intent);
	}
}
