/*
 * Holds the data for one home banner row: a list of banner entries and an optional TTFeedAd.
 * Equality, hashing and text output all cover both fields.
 */
package app.home.banner;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.welvovel.base.bean.HomeDataBean;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class HomeBannerBean {

	public ArrayList<HomeDataBean.BannerDTO>  banner;
	public TTFeedAd adView;

	/**
	 * The no-argument form starts with an empty, mutable list and no ad.
	 */
	public HomeBannerBean() {
		this(new ArrayList<>(), null);
	}

	public HomeBannerBean(ArrayList<HomeDataBean.BannerDTO> banner, TTFeedAd adView) {
		// A null list fails fast here. A null ad is allowed.
		Intrinsics.checkNotNullParameter(banner, "banner");
		this.banner = banner;
		this.adView = adView;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof HomeBannerBean))
			return false;
		HomeBannerBean that = (HomeBannerBean)other;
		if (!Intrinsics.areEqual(banner, that.banner))
			return false;
		if (!Intrinsics.areEqual(adView, that.adView))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		int result = banner.hashCode();
		// The fields are combined with a multiplier of 31. A null ad adds 0, so two beans with
		// equal lists and no ad hash alike.
		result = result * 31;
		TTFeedAd adView = this.adView;
		return result + (adView == null ? 0 : adView.hashCode());
	}

	@Override
	public String toString() {
		return "HomeBannerBean(banner=" + banner + ", adView=" + adView + ')';
	}
}
