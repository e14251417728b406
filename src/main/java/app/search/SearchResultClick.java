/*
 * Item click listener for search results that opens the video player for the tapped entry. It
 * reads the item at the tapped position from the fragment's adapter and turns its video id into
 * text. It starts the player activity with a slide-in animation only when that text is not empty
 * and not "0".
 */
package app.search;

import app.util.StringHelper;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.zalvora.main.page.search.SearchTapFragment2;

import com.zalvora.video.PlayerActivity;
import com.zalvora.video.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.SearchResultBean;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultClick implements BaseQuickAdapter.OnItemClickListener {
	public final /* synthetic */ SearchTapFragment2 $this_apply;

	public SearchResultClick(SearchTapFragment2 searchTapFragment2) {
		this.$this_apply = searchTapFragment2;
	}

	public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
		SearchTapFragment2 searchTapFragment2 = $this_apply;
		int i2 = SearchTapFragment2.defaultValue;
		Intrinsics.checkNotNullParameter(searchTapFragment2, "this$0");
		SearchResultBean searchResultBean = (SearchResultBean) searchTapFragment2.adapter.getItem(i);
		String valueOf = String.valueOf(searchResultBean == null ? null : searchResultBean.getVod_id());
		Intrinsics.checkNotNullParameter(valueOf, "vodId");
		// An id of "0" counts as no video, so tapping such an item does nothing.
		if (!TextUtils.isEmpty(valueOf) && !Intrinsics.areEqual(valueOf, "0")) {
			Intent intent = new Intent(BaseApp.getInstance(), PlayerActivity.class);
			// A helper places the id in the intent under KEY_VOD_ID before the player starts.
			StringHelper.putExtraAndTrack(intent, "KEY_VOD_ID", valueOf);
			com.blankj.utilcode.util.ActivityUtils.startActivity(intent, R.anim.slide_in_right, R.anim.no_anim);
		}
	}
}
