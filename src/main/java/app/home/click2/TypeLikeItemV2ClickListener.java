/*
 * Opens the player for the tapped item in the first list of TypeViewBinder2. The id comes from the
 * adapter held in a shared reference.
 */
package app.home.click2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.zalvora.main.page.main.home.viewbinder.TypeViewBinder2;

import com.zalvora.video.PlayerActivity;
import com.zalvora.video.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.HomeDataBean;

import app.util.StringHelper;
import com.blankj.utilcode.util.ActivityUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class TypeLikeItemV2ClickListener implements BaseQuickAdapter.OnItemClickListener {
	/**
	 * This is a shared holder read on every tap. It must hold a TypeViewBinder2.MyAdapter by the
	 * time a tap arrives.
	 */
	public final ObjectRef adapterRef;

	@Override
	public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		ObjectRef adapterRef = this.adapterRef;
		Intrinsics.checkNotNullParameter(adapterRef, "$myAdapter");
		// The item at position is cast to LikeDTO and its id is turned into text, for example 7
		// becomes "7".
		String vodId = String.valueOf(((HomeDataBean.LikeDTO)((TypeViewBinder2.MyAdapter)adapterRef.element).getData().get(position)).getVod_id());
		Intrinsics.checkNotNullParameter(vodId, "vodId");
		// An empty id or "0" means there is no video, so the tap does nothing.
		if (!TextUtils.isEmpty(vodId) && !Intrinsics.areEqual(vodId, "0")) {
			Intent intent = new Intent(BaseApp.getInstance(), PlayerActivity.class);
			StringHelper.putExtraAndTrack(intent, "KEY_VOD_ID", vodId);
			ActivityUtils.startActivity(intent, R.anim.slide_in_right, R.anim.no_anim);
		}
	}

	public TypeLikeItemV2ClickListener(ObjectRef adapterRef) {
		this.adapterRef = adapterRef;
	}
}
