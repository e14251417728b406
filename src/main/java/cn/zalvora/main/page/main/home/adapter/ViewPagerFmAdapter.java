/*
 * Supplies a ViewPager2 with a fixed, caller-built list of fragments. The list passed in is stored
 * as is, so its order sets the page order and its size sets the page count.
 */
package cn.zalvora.main.page.main.home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class ViewPagerFmAdapter extends FragmentStateAdapter {

  public final ArrayList<Fragment> fragments;

  public ViewPagerFmAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, @NonNull ArrayList<Fragment> fragments) {
    super(fragmentManager, lifecycle);
    this.fragments = fragments;
  }

  /**
   * Hands back the fragment already held at this position instead of building a new one, so the
   * page shows exactly the instance the caller put in the list.
   */
  @NonNull
  @Override
  public Fragment createFragment(int position) {
    Fragment fragment = fragments.get(position);
    return fragment;
  }

  /**
   * Reads the size of the shared list on each call, so the count follows whatever the list holds
   * at that moment.
   */
  @Override
  public int getItemCount() {
    return fragments.size();
  }
}
