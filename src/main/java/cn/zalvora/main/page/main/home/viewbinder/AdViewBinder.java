/*
 * Shows one feed ad as a row in a MultiType list. onCreateViewHolder inflates the ad row layout
 * and the ViewHolder looks up its FrameLayout container. onBindViewHolder then gives the ad a
 * render listener built from the ad, the activity and that container, and only after that asks the
 * ad to render.
 */
package cn.zalvora.main.page.main.home.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.zalvora.main.R;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import common.ads.feed.AdRenderListener;

import com.drakeet.multitype.ItemViewBinder;

public final class AdViewBinder extends ItemViewBinder<TTFeedAd, AdViewBinder.ViewHolder> {

  @NonNull
  public final Activity activity;

  /**
   * Keeps the FrameLayout that the render listener for this row receives.
   */
  public static final class ViewHolder extends RecyclerView.ViewHolder {
    public final FrameLayout adContainer;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      View view = itemView.findViewById(R.id.express_ad_container);
      FrameLayout frameLayout = (FrameLayout) view;
      adContainer = frameLayout;
    }
  }

  public AdViewBinder(@NonNull Activity activity) {
    super();
    this.activity = activity;
  }

  public final Activity getActivity() {
    return activity;
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TTFeedAd adView) {
    try {
      // The listener is set before render() so that it is in place when rendering reports back;
      // any exception from either call is swallowed and does not reach the list's bind pass.
      adView.setExpressRenderListener(new AdRenderListener(adView, activity, holder.adContainer));
      adView.render();
    } catch (Exception ignored) {
    }
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    View inflate = inflater.inflate(
        R.layout.binder_home_ad,
        parent,
        false
    );
    return new ViewHolder(inflate);
  }
}
