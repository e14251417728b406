/*
 * Shows the home screen's continue-watching bar for the latest watch-history entry, or hands the
 * no-history case to the view model.
 */
package app.home.click;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.home.HomeFragment;

import com.welvovel.base.bean.VideoHisBean;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryObserver implements Observer {
    public final HomeFragment fragment;

    public HistoryObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeFragment homeFragment = this.fragment;
        VideoHisBean.HisBean hisBean = (VideoHisBean.HisBean) obj;
        int i2 = HomeFragment.initialIndex;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        // A non-null entry makes the bar visible and labels it with the fixed prefix followed by
        // the video name; stringPlus concatenates, so a null name appears as the text "null".
        if (hisBean != null) {
            View view = homeFragment.getView();
            ((ConstraintLayout) (view == null ? null : view.findViewById(R.id.conPlayHis))).setVisibility(View.VISIBLE);
            View view2 = homeFragment.getView();
            TextView textView = (TextView) (view2 == null ? null : view2.findViewById(R.id.tvHis));
            textView.setText(Intrinsics.stringPlus("继续观看：", hisBean.getVod_name()));
        } else {
            // With no entry, the view model's closeConPlayHis is called and neither view is
            // changed here.
            homeFragment.getMViewModel().closeConPlayHis();
        }
    }
}
