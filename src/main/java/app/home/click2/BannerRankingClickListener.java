package app.home.click2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.zalvora.main.page.main.home.viewbinder.BannerViewBinder;
import cn.zalvora.main.page.ranking.RankingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BannerRankingClickListener implements View.OnClickListener {
	public final BannerViewBinder binder;

	@Override
	public final void onClick(View view) {
		BannerViewBinder binder = this.binder;
		Intrinsics.checkNotNullParameter(binder, "this$0");
		Activity activity = binder.activity;
		// Without an activity the click does nothing. The same activity also serves as the
		// intent's context.
		if (activity != null) {
			activity.startActivity(new Intent(binder.activity, RankingActivity.class));
		}
	}

	public BannerRankingClickListener(BannerViewBinder binder) {
		this.binder = binder;
	}
}
