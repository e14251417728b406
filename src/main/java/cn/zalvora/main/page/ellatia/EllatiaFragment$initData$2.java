package cn.zalvora.main.page.ellatia;

import androidx.viewpager2.widget.ViewPager2;

public final class EllatiaFragment$initData$2 extends ViewPager2.OnPageChangeCallback {

    /**
     * Defers only to the base callback, so page selection has no effect of its own here.
     */
    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public void onPageSelected(int position) {
        super.onPageSelected(position);
    }
}
