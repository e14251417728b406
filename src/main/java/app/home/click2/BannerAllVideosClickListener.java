/*
 * Click handler that opens VideoAllActivity from the banner binder's activity with a fixed set of
 * filter strings.
 */
package app.home.click2;

import android.view.View;

import cn.zalvora.main.page.main.home.viewbinder.BannerViewBinder;
import cn.zalvora.main.page.videos.VideoAllActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BannerAllVideosClickListener implements View.OnClickListener {
	public final BannerViewBinder binder;

	@Override
	public final void onClick(View view) {
		BannerViewBinder binder = this.binder;
		Intrinsics.checkNotNullParameter(binder, "this$0");
		// The four strings fill the slots that the type listeners fill with classes, area, year
		// and type name. Only the area string differs from BannerUsMoviesClickListener.
		VideoAllActivity.start(binder.activity, "全部", "韩国", "全部", "电视剧");
	}

	public BannerAllVideosClickListener(BannerViewBinder binder) {
		this.binder = binder;
	}
}
