package cn.zalvora.main.page.record;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder type for record rows; it adds no fields and passes null as the item view.
 */
public final class RecordViewBinder$ViewHolder extends RecyclerView.ViewHolder {
  protected RecordViewBinder$ViewHolder() {
    super(null);
  }
}
