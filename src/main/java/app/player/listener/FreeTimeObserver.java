/*
 * Observer for ShowAdFree updates on the detail fragment. It copies the update's free_time into
 * the shared AppConfig.configBean, which is the same value FreeTimeChecker.checkAd compares
 * against. It then shows or hides the fragment's hide_ad layout depending on whether that time has
 * passed. While the free time is still running, it also hides the express ad container and moves
 * beforePlayAdLive from 1 to 3.
 */
package app.player.listener;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.zalvora.video.NewVideoDetailFragment;
import com.zalvora.video.PlayerViewModel;
import com.zalvora.video.R;
import com.welvovel.base.AppConfig;
import com.welvovel.base.bean.AppConfigBean;
import com.welvovel.base.bean.ShowAdFree;

import kotlin.jvm.internal.Intrinsics;

public final class FreeTimeObserver implements Observer {

    public final NewVideoDetailFragment fragment;

    public FreeTimeObserver(NewVideoDetailFragment newVideoDetailFragment) {
        this.fragment = newVideoDetailFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        NewVideoDetailFragment newVideoDetailFragment = this.fragment;
        ShowAdFree showAdFree = (ShowAdFree) obj;
        int classInit = NewVideoDetailFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(newVideoDetailFragment, "this$0");
        // A null update is ignored, and the stored free_time keeps its old value.
        if (showAdFree != null) {
            AppConfigBean appConfigBean = AppConfig.configBean;
            // configBean must already be loaded, because checkNotNull throws when it is null.
            Intrinsics.checkNotNull(appConfigBean);
            Number free_time = showAdFree.getFree_time();
            Intrinsics.checkNotNullExpressionValue(free_time, "showAdFree.free_time");
            appConfigBean.setFree_time(free_time.longValue());
            long currentTimeMillis = System.currentTimeMillis() / 1000;
            AppConfigBean appConfigBean2 = AppConfig.configBean;
            Intrinsics.checkNotNull(appConfigBean2);
            long free_time2 = appConfigBean2.getFree_time();
            View view = null;
            // With a stored free_time of 500, a current second of 501 shows hide_ad (visibility 0,
            // VISIBLE) and returns. A current second of 500 is not greater, so it takes the
            // free-time branch below.
            if (currentTimeMillis > free_time2) {
                View view2 = newVideoDetailFragment.getView();
                if (view2 != null) {
                    view = view2.findViewById(R.id.hide_ad);
                }
                ((LinearLayout) view).setVisibility(0);
                return;
            }
            View view3 = newVideoDetailFragment.getView();
            if (view3 != null) {
                view = view3.findViewById(R.id.hide_ad);
            }
            ((LinearLayout) view).setVisibility(8);
            FrameLayout frameLayout = newVideoDetailFragment.expressAdContainer;
            // The container may not exist yet, so it is hidden only when present.
            if (frameLayout != null) {
                frameLayout.setVisibility(8);
            }
            Integer value = ((PlayerViewModel) newVideoDetailFragment.getViewModel()).beforePlayAdLive.getValue();
            // Only the value 1 is moved to 3; null and every other value are left unchanged.
            if (value == null || value.intValue() != 1) {
                return;
            }
            ((PlayerViewModel) newVideoDetailFragment.getViewModel()).beforePlayAdLive.setValue(3);
        }
    }
}
