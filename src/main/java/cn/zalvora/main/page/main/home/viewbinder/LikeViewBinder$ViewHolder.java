package cn.zalvora.main.page.main.home.viewbinder;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This holder keeps no view references of its own.
 */
public final class LikeViewBinder$ViewHolder extends RecyclerView.ViewHolder {
  protected LikeViewBinder$ViewHolder() {
    super(null);
  }
}
