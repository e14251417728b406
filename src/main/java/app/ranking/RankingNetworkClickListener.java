/*
 * Click handler on a RankingActivity. It reads the global connectivity flag at click time. When
 * offline, it posts the text 无网络 ("no network") to the view model's toast LiveData; when online,
 * it does nothing.
 */
package app.ranking;

import android.view.View;

import cn.zalvora.main.page.main.MainViewModel;
import cn.zalvora.main.page.ranking.RankingActivity;

import com.welvovel.base.AppConfig;
import com.welvovel.base.ui.BaseVmFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RankingNetworkClickListener implements View.OnClickListener {
    public final RankingActivity activity;

    public RankingNetworkClickListener(RankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BaseVmFragment activity = this.activity;
        int defaultTabIndex = RankingActivity.DEFAULT_TAB_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // No reload or retry is started here, in either branch.
        if (!AppConfig.networkConnected) {
            ((MainViewModel) activity.getMViewModel()).getToastStr().setValue("无网络");
        }
    }
}
