/*
 * Routes a tap on a page-style banner slide by jump type: play the entry's video, open
 * ExemptionActivity2 with its name and url, or view the url externally. The player path uses the
 * application instance and ActivityUtils. The other two paths take the Activity returned by
 * BannerViewBinder2.getContext() and stop quietly when it is null.
 */
package app.home.click2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.zalvora.main.page.main.home.viewbinder.BannerViewBinder2;
import cn.zalvora.main.page.main.user.ExemptionActivity2;

import com.zalvora.video.PlayerActivity;
import com.zalvora.video.R;
import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.HomeDataBean;
import com.youth.banner.listener.OnBannerListener;

import app.util.StringHelper;
import com.blankj.utilcode.util.ActivityUtils;
import kotlin.jvm.internal.Intrinsics;

public final class BannerPageItemClickListener implements OnBannerListener {
	public final BannerViewBinder2 binder;

	@Override
	public final void OnBannerClick(Object data, int position) {
		BannerViewBinder2 binder2 = this.binder;
		// The slide data must be a BannerDTO; any other type throws ClassCastException.
		HomeDataBean.BannerDTO banner = (HomeDataBean.BannerDTO)data;
		Intent intent;
		Activity activity;
		Intrinsics.checkNotNullParameter(binder2, "this$0");
		// jump type 0 plays the video, 1 opens ExemptionActivity2 with the url, 2 opens the url with ACTION_VIEW
		if (banner.getVod_jump_type() == 0) {
			String vodId = String.valueOf(banner.getVod_id());
			Intrinsics.checkNotNullParameter(vodId, "vodId");
			// The numeric id is turned into text. An id of 0 gives "0" and is ignored, so only a
			// real id such as 45 reaches the player as "45".
			if (!TextUtils.isEmpty(vodId) && !Intrinsics.areEqual(vodId, "0")) {
				// Built from the application instance, so this branch does not need getContext().
				// ActivityUtils applies the slide-in animation.
				intent = new Intent(BaseApp.getInstance(), PlayerActivity.class);
				StringHelper.putExtraAndTrack(intent, "KEY_VOD_ID", vodId);
				ActivityUtils.startActivity(intent, R.anim.slide_in_right, R.anim.no_anim);
				return;
			}
		} else if (banner.getVod_jump_type() == 1) {
			// getContext() is read once for the intent and again for the launch below. The null
			// check applies only to the second read.
			intent = new Intent(binder2.getContext(), ExemptionActivity2.class);
			intent.putExtra("stringTitle", banner.getVod_name());
			intent.putExtra("url", banner.getVod_jumpurl());
			activity = binder2.getContext();
			if (activity == null)
				return;
			activity.startActivity(intent);
		} else {
			// Jump types other than 0, 1 and 2 end here without any action.
			if (banner.getVod_jump_type() != 2) {
				return;
			}

			intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			// The url is parsed as given, and the system chooses which app handles it.
			intent.setData(Uri.parse(banner.getVod_jumpurl()));
			activity = binder2.getContext();
			if (activity == null) {
				return;
			}
			activity.startActivity(intent);
			return;
		}

	}

	public BannerPageItemClickListener(BannerViewBinder2 binder) {
		this.binder = binder;
	}
}
