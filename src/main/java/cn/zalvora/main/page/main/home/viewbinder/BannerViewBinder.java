/*
 * Binds the home header row: a looping carousel of featured videos, a title, a rectangle indicator
 * and four menu entries. Each bind builds a new MyAdapter from the HomeBannerBean. For each slide,
 * MyAdapter either renders the bean's feed ad into the slide's container or loads the slide image
 * with Glide. The click and page listeners get this binder, or the bean and holder, so they can
 * reach the activity and the views. currentHolder is replaced on each bind and so keeps the row
 * bound most recently.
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
import app.home.click2.BannerAllVideosClickListener;
import app.home.click2.BannerChineseMoviesClickListener;
import app.home.click2.BannerItemClickListener;
import app.home.click2.BannerPageListener;
import app.home.click2.BannerRankingClickListener;
import app.home.click2.BannerUsMoviesClickListener;


import common.ads.feed.AdRenderListener;

import com.drakeet.multitype.ItemViewBinder;

import java.util.List;

public final class BannerViewBinder extends ItemViewBinder<HomeBannerBean, BannerViewBinder.ViewHolder> {
  /**
   * Nullable; passed unchanged to each MyAdapter and from there to AdRenderListener.
   */
  @Nullable
  public Activity activity;
  /**
   * Overwritten at the start of every bind, so it always points at the most recently bound header.
   */
  @Nullable
  public ViewHolder currentHolder;

  /**
   * Carousel adapter that keeps a single optional feed ad alongside the slide list, so every
   * zero-id slide renders that same ad object.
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
      // Both conditions are needed. A zero-id slide with a null ad falls through to the image
      // branch and loads its own vod_pic_slide. A slide with id 42 always loads its image, even
      // when an ad is present.
      if (isAd && ad != null) {
        try {
            // Slide holders are reused, so each branch sets both visibilities; without this, a
            // holder that earlier showed an image would keep it on top of the ad, and the reverse.
            holder.image.setVisibility(View.GONE);
            holder.adContainer.setVisibility(View.VISIBLE);
            ad.setExpressRenderListener(new AdRenderListener(ad, activity, holder.adContainer));
            ad.render();
        } catch (Exception ignored) {
        }
      } else {
        holder.image.setVisibility(View.VISIBLE);
        holder.adContainer.setVisibility(View.GONE);
        // The same cover mipmap serves as placeholder and error image, so a slide shows the
        // default cover while its picture loads and again if the load fails.
        RequestOptions options = new RequestOptions()
                .error(com.welvovel.base.R.mipmap.img_cover2).placeholder(com.welvovel.base.R.mipmap.img_cover2);
        View view = holder.itemView;
        String vod_pic_slide = data.getVod_pic_slide();
        ImageView imageView = holder.image;
        // DiskCacheStrategy.RESOURCE writes only the decoded result to disk, not the original
        // download. Glide.with(view) ties the request to the slide view's lifecycle.
        Glide.with(view).load(vod_pic_slide).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(options)
                .into(imageView);
      }
    }

    @NonNull
    @Override
    public BannerAdHolder onCreateHolder(@Nullable ViewGroup parent, int i) {
      // The view type is ignored, so every slide inflates the same layout, which holds both the
      // image and the ad container; onBindView picks which of the two to show.
      View view = BannerUtils.getView(parent, R.layout.item_banner);
      return new BannerAdHolder(view);
    }

    /**
     * Carries both possible contents of one slide; onBindView toggles between them.
     */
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

  public BannerViewBinder(@Nullable Activity activity) {
    this.activity = activity;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    View inflate = inflater.inflate(
        R.layout.binder_home_banner,
        parent,
        false
    );
    return new ViewHolder(inflate);
  }


  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeBannerBean bannerBean2) {
    currentHolder = holder;
    // With an empty list the carousel is left as it was: no adapter, title or listeners are set.
    // The menu listeners below are wired either way.
    if (!bannerBean2.banner.isEmpty()) {
      holder.banner.setAdapter(new MyAdapter(bannerBean2.banner, bannerBean2.adView, activity));
      // The title starts from the first slide's name; the page listener receives the bean and the
      // holder for later pages.
      holder.title.setText(bannerBean2.banner.get(0).getVod_name());
      // Passing false keeps the indicator where the layout placed it instead of adding it inside
      // the banner.
      holder.banner.setIndicator(holder.indicator,false);
      // Slides advance every 4000 ms.
      holder.banner.setLoopTime(4000);
      holder.banner.setOnBannerListener(new BannerItemClickListener(this));
      // The page listener is added, not set, on each bind that has slides.
      holder.banner.addOnPageChangeListener(new BannerPageListener(bannerBean2, holder));
    }

    // Each menu listener gets the binder itself, which gives it access to the nullable activity.
    holder.menu1.setOnClickListener(new BannerChineseMoviesClickListener(this));
    holder.menu2.setOnClickListener(new BannerRankingClickListener(this));
    holder.menu3.setOnClickListener(new BannerUsMoviesClickListener(this));
    holder.menu4.setOnClickListener(new BannerAllVideosClickListener(this));

  }


  /**
   * Holds the carousel, title, indicator and four menu views from the header layout. All are
   * looked up once, when the holder is created.
   */
  public static final class ViewHolder extends RecyclerView.ViewHolder {

    public final Banner<HomeDataBean.BannerDTO, MyAdapter> banner;
    public final View menu4;
    public final TextView title;

    public final RectangleIndicator indicator;
    public final View menu1;
    public final View menu2;
    public final View menu3;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      banner = itemView.findViewById(R.id.banner);
      title = itemView.findViewById(R.id.banner_title);
      indicator = itemView.findViewById(R.id.rectangleIndicator);
      menu1 =  itemView.findViewById(R.id.menu1);
      menu2 =  itemView.findViewById(R.id.menu2);
      menu3 =  itemView.findViewById(R.id.menu3);
      menu4 =  itemView.findViewById(R.id.menu4);
    }
  }
}
