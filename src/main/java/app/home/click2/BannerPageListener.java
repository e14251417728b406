/*
 * Keeps the home banner's caption in step with the selected page. When a page is selected, it
 * looks up the banner entry at that index and either hides the title view or shows the entry's
 * name in it. The other two scroll callbacks do nothing.
 */
package app.home.click2;

import android.view.View;
import android.widget.TextView;

import app.home.banner.HomeBannerBean;
import cn.zalvora.main.page.main.home.viewbinder.BannerViewBinder;

import com.welvovel.base.bean.HomeDataBean;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;

public final class BannerPageListener implements OnPageChangeListener
{
    public BannerPageListener(HomeBannerBean homeBanner, BannerViewBinder.ViewHolder holder)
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
        // The title is hidden only when both conditions hold: the entry's vod_id is 0 and an ad
        // view is present. A vod_id 0 entry with adView null still shows its name. This check
        // already reads banners.banner.get(position), so the list must be non-null and the
        // position in range.
        if(banners.banner.get(position).getVod_id() == 0 && banners.adView != null){
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
            TextView title = holder.title;
            ArrayList<HomeDataBean.BannerDTO> banner = banners.banner;
            String name = null;
            if (banner != null) {
                HomeDataBean.BannerDTO dto = banner.get(position);
                if (dto != null) {
                    name = dto.getVod_name();
                }
            }
            // If the list or the entry is null, name stays null and the title shows empty text.
            title.setText(name);
        }
    }

    public final HomeBannerBean banners;
    public final BannerViewBinder.ViewHolder holder;

}
