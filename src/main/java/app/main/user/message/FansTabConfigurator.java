/*
 * Supplies TabLayoutMediator with tab labels by reading the title array at each tab's position.
 */
package app.main.user.message;

import cn.zalvora.main.page.main.user.message.MessageFansActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.jvm.internal.Intrinsics;

public final class FansTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final String[] tabTitles;

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        String[] strArr = this.tabTitles;
        int i2 = MessageFansActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(strArr, "$t");
        Intrinsics.checkNotNullParameter(tab, "tab");
        // The position must be a valid index. With two titles, positions 0 and 1 get labels and
        // position 2 throws ArrayIndexOutOfBoundsException.
        tab.setText(strArr[i]);
    }

    public FansTabConfigurator(String[] strArr) {
        this.tabTitles = strArr;
    }
}
