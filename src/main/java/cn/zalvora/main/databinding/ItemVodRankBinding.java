/*
 * Implements ViewBinding with a getRoot that returns null; it binds no views and keeps no state.
 */
package cn.zalvora.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemVodRankBinding implements ViewBinding {
  @NonNull
  @Override
  public View getRoot() {
    return null;
  }
}
