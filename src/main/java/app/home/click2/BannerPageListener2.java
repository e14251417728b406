/*
 * Applies the same page-selection rule as the other banner listener, but to BannerViewBinder2's
 * holder. The selected entry's title is hidden when its vod_id is 0 and an ad view is set;
 * otherwise it is shown with the entry's name.
 */
package app.home.click2;

import android.view.View;

import app.home.banner.HomeBannerBean;
import cn.zalvora.main.page.main.home.viewbinder.BannerViewBinder2;

import com.youth.banner.listener.OnPageChangeListener;

public final class BannerPageListener2 implements OnPageChangeListener
{
    public BannerPageListener2(HomeBannerBean homeBanner, BannerViewBinder2.ViewHolder holder)
    {
        banners = homeBanner;
        this.holder = holder;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        if(banners.banner.get(position).getVod_id() == 0 && banners.adView != null){
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
            // The entry is read directly with no null checks, so banners.banner and the entry at
            // this position must be non-null here.
            holder.title.setText(banners.banner.get(position).getVod_name());
        }
    }

    public final HomeBannerBean banners;
    public final BannerViewBinder2.ViewHolder holder;

}
