/*
 * Click handler that opens VideoAllActivity from the banner binder's activity with fixed filter
 * strings.
 */
package app.home.click2;

import android.view.View;

import cn.zalvora.main.page.main.home.viewbinder.BannerViewBinder;
import cn.zalvora.main.page.videos.VideoAllActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BannerChineseMoviesClickListener implements View.OnClickListener {
	public final BannerViewBinder binder;

	@Override
	public final void onClick(View view) {
		BannerViewBinder binder = this.binder;
		Intrinsics.checkNotNullParameter(binder, "this$0");
		// Compared with the two series listeners, the area slot and the last (type name) slot
		// change. The classes and year slots keep the same string as theirs.
		VideoAllActivity.start(binder.activity, "全部", "全部", "全部", "电影");
	}

	public BannerChineseMoviesClickListener(BannerViewBinder binder) {
		this.binder = binder;
	}
}
