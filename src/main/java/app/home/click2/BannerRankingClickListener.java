package app.home.click2;

import android.app.Activity;
import android.view.View;
import android.widget.RadioGroup;

import cn.zalvora.main.R;

import cn.zalvora.main.page.main.home.viewbinder.BannerViewBinder;

import kotlin.jvm.internal.Intrinsics;

public final class BannerRankingClickListener implements View.OnClickListener {
	public final BannerViewBinder binder;

	@Override
	public final void onClick(View view) {
		BannerViewBinder binder = this.binder;
		Intrinsics.checkNotNullParameter(binder, "this$0");
		Activity activity = binder.activity;
		// Without an activity the click does nothing. The ranking page is a tab of the main
		// screen, so the click checks its navigation button.
		if (activity != null) {
			((RadioGroup) activity.findViewById(R.id.rg_navi)).check(R.id.rb_rank);
		}
	}

	public BannerRankingClickListener(BannerViewBinder binder) {
		this.binder = binder;
	}
}
