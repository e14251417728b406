/*
 * Opens the player for the tapped item in a home page list, using the id read from the adapter
 * held in a shared reference.
 */
package app.home.click2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.zalvora.main.page.main.home.viewbinder.HomePageDataViewBinder;

import com.zalvora.video.PlayerActivity;
import com.zalvora.video.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.HomePageDataBean;

import app.util.StringHelper;
import com.blankj.utilcode.util.ActivityUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class HomePageItemClickListener implements BaseQuickAdapter.OnItemClickListener {
	/**
	 * This is a shared holder whose element is read on every click. The adapter may be set after
	 * the listener is built, but it must be set before the first tap.
	 */
	public final ObjectRef adapterRef;

	@Override
	public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		ObjectRef adapterRef = this.adapterRef;
		Intrinsics.checkNotNullParameter(adapterRef, "$myAdapter");
		// position indexes the adapter's current data list, and each item there is cast to
		// ListDTO. Its id becomes text, for example 88 becomes "88".
		String vodId = String.valueOf(((HomePageDataBean.ListDTO)((HomePageDataViewBinder.MyAdapter)adapterRef.element).getData().get(position)).getVod_id());
		Intrinsics.checkNotNullParameter(vodId, "vodId");
		// An empty id or "0" means there is no video, so the tap is ignored.
		if (!TextUtils.isEmpty(vodId) && !Intrinsics.areEqual(vodId, "0")) {
			Intent intent = new Intent(BaseApp.getInstance(), PlayerActivity.class);
			StringHelper.putExtraAndTrack(intent, "KEY_VOD_ID", vodId);
			ActivityUtils.startActivity(intent, R.anim.slide_in_right, R.anim.no_anim);
		}
	}

	public HomePageItemClickListener(ObjectRef adapterRef) {
		this.adapterRef = adapterRef;
	}
}
