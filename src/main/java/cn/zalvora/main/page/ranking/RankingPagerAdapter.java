/*
 * Turns a list of VodTypeBean into ViewPager2 pages, creating one RankingFragment per entry with
 * its type id stored under the "typeId" argument that RankingFragment reads in initLayoutManager.
 */
package cn.zalvora.main.page.ranking;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import cn.zalvora.main.page.ranking.fragment.RankingFragment;

import com.welvovel.base.bean.VodTypeBean;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RankingPagerAdapter extends FragmentStateAdapter {
    /**
     * Kept by reference, so the page count follows the list's current size.
     */
    public final List<VodTypeBean> vodTypes;

    @Override
    public int getItemCount() {
        return this.vodTypes.size();
    }

    public RankingPagerAdapter(List<VodTypeBean> list, RankingActivity rankingActivity) {
        super(rankingActivity);
        this.vodTypes = list;
    }

    @Override
    public Fragment createFragment(int position) {
        String type_id = this.vodTypes.get(position).getType_id();
        // A null type id throws here, before any fragment is made.
        Intrinsics.checkNotNullParameter(type_id, "typeId");
        RankingFragment rankingFragment = new RankingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeId", type_id);
        rankingFragment.setArguments(bundle);
        return rankingFragment;
    }
}
