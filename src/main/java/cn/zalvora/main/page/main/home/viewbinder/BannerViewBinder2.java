/*
 * Binds a second header variant: a looping carousel with a title and indicator but no menu
 * entries, inflated from binder_home_banner2. onBindViewHolder accepts a null or empty slide list
 * and does nothing in that case. Otherwise it sets a 4000 ms loop and installs a new MyAdapter
 * built from the bean's slides, its feed ad and the activity. It then shows the first slide's name
 * and attaches BannerPageItemClickListener and BannerPageListener2. MyAdapter chooses per slide
 * between rendering the feed ad and loading the slide image, using the same zero-id rule as the
 * first header binder.
 */
package cn.zalvora.main.page.main.home.viewbinder;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.zalvora.main.R;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.welvovel.base.bean.HomeDataBean;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.util.BannerUtils;

import app.home.banner.HomeBannerBean;
import app.home.click2.BannerPageItemClickListener;
import app.home.click2.BannerPageListener2;


import common.ads.feed.AdRenderListener;

import com.drakeet.multitype.ItemViewBinder;

import java.util.ArrayList;
import java.util.List;

public final class BannerViewBinder2 extends ItemViewBinder<HomeBannerBean, BannerViewBinder2.ViewHolder> {

  public Activity activity;
  /**
   * Returns the activity that is handed to each MyAdapter; the click listener receives this binder
   * and can reach the activity through it.
   */
  public Activity getContext() {
    return  activity;
  }

  public BannerViewBinder2(Activity context) {
    this.activity = context;
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeBannerBean bannerBean2) {
    // A null list stays counted as empty. For example, banner == null leaves empty true and the
    // whole setup is skipped; a list of three slides sets empty to false.
    ArrayList<HomeDataBean.BannerDTO> banner = bannerBean2.banner;
    boolean empty = true;
    if (banner != null) {
      empty = banner.isEmpty();
    }
    if (!empty) {
      holder.banner.setLoopTime(4000);
      // Inside this branch the list is known to be non-null, so the ternary always builds a
      // MyAdapter.
      holder.banner.setAdapter(bannerBean2.banner == null ? null : new MyAdapter(bannerBean2.banner, bannerBean2.adView, getContext()));
      // The title starts from the first slide's name; BannerPageListener2 receives the bean and
      // the holder for later pages.
      holder.title.setText(bannerBean2.banner.get(0).getVod_name());
      // Passing false keeps the indicator in its place in the layout instead of adding it into the
      // banner.
      holder.banner.setIndicator(holder.indicator, false);
      holder.banner.setOnBannerListener(new BannerPageItemClickListener(this));
      // Added on every bind that has slides, not replaced.
      holder.banner.addOnPageChangeListener(new BannerPageListener2(bannerBean2,holder));
    }
  }


  /**
   * Carousel adapter that holds one optional feed ad, so every slide whose video id is 0 renders
   * that same ad.
   */
  public static final class MyAdapter extends BannerAdapter<HomeDataBean.BannerDTO, MyAdapter.BannerAdHolder> {
    @Nullable
    public TTFeedAd ad;
    @Nullable
    public Activity activity;

    public MyAdapter(@NonNull List<HomeDataBean.BannerDTO> data, @Nullable TTFeedAd ad, @Nullable Activity activity) {
      super(data);
      this.ad = ad;
      this.activity = activity;
    }

    @Override
    public void onBindView(@Nullable BannerAdHolder holder, @Nullable HomeDataBean.BannerDTO data, int position, int size) {
      // A slide without a video id is the slot for the feed ad
      boolean isAd = data != null && data.getVod_id() == 0;
      // The ad is rendered only when the slide has id 0 and an ad exists. A zero-id slide with a
      // null ad still loads its vod_pic_slide like a normal slide.
      if (isAd && ad != null) {
        try {
            // Both visibilities are set in each branch because holders are reused between ad
            // slides and image slides.
            holder.image.setVisibility(View.GONE);
            holder.adContainer.setVisibility(View.VISIBLE);
            ad.setExpressRenderListener(new AdRenderListener(ad, activity, holder.adContainer));
            ad.render();
        } catch (Exception ignored) {
        }
      } else {
        holder.image.setVisibility(View.VISIBLE);
        holder.adContainer.setVisibility(View.GONE);
        // A single cover mipmap acts as placeholder and error image, so the slide shows the
        // default cover while loading and after a failed load.
        RequestOptions options = new RequestOptions()
                .error(com.welvovel.base.R.mipmap.img_cover2).placeholder(com.welvovel.base.R.mipmap.img_cover2);
        View view = holder.itemView;
        String vod_pic_slide = data.getVod_pic_slide();
        ImageView imageView = holder.image;
        // Only the decoded image is cached on disk (RESOURCE); the request follows the lifecycle
        // of the slide view.
        Glide.with(view).load(vod_pic_slide).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(options)
                .into(imageView);
      }
    }

    @NonNull
    @Override
    public BannerAdHolder onCreateHolder(@Nullable ViewGroup parent, int i) {
      // The view type is ignored: every slide uses item_banner, which holds both the image and the
      // ad container.
      View view = BannerUtils.getView(parent, R.layout.item_banner);
      return new BannerAdHolder(view);
    }

    public static final class BannerAdHolder extends RecyclerView.ViewHolder {

      public final ImageView image;
      public final FrameLayout adContainer;

      public BannerAdHolder(@NonNull View view) {
          super(view);
          View findViewById = view.findViewById(R.id.img);
          this.image = (ImageView) findViewById;
          View findViewById2 = view.findViewById(R.id.express_ad_container);
          this.adContainer = (FrameLayout) findViewById2;
      }
    }
  }
  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    View inflate = inflater.inflate(
        R.layout.binder_home_banner2,
        parent,
        false
    );
    return new ViewHolder(inflate);
  }


  /**
   * Holds the carousel, title and indicator views, all looked up once when the holder is created.
   */
  public static final class ViewHolder extends RecyclerView.ViewHolder {

    public final Banner<HomeDataBean.BannerDTO, MyAdapter> banner;
    public final TextView title;

    public final RectangleIndicator indicator;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      banner = itemView.findViewById(R.id.banner);
      title = itemView.findViewById(R.id.banner_title);
      indicator = itemView.findViewById(R.id.rectangleIndicator);
    }
  }

}
