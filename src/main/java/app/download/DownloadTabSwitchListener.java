/*
 * Click handler that moves the download ViewPager to page 1 and sets the banner views directly:
 * ll_download_now is hidden and tv_stop_all is shown. This gives the non-zero-page layout that
 * DownloadCountObserver uses, without waiting for the next list emission.
 */
package app.download;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zalvora.video.R;
import com.zalvora.video.download.AllDownloadActivity;

public final class DownloadTabSwitchListener implements View.OnClickListener {
    public final AllDownloadActivity activity;

    @Override
    public final void onClick(View view) {
        ((ViewPager) activity.findViewById(R.id.tab_vp)).setCurrentItem(1);
        ((LinearLayout) activity.findViewById(R.id.ll_download_now)).setVisibility(8);
        ((TextView) activity.findViewById(R.id.tv_stop_all)).setVisibility(0);
    }

    public DownloadTabSwitchListener(AllDownloadActivity activity) {
        this.activity = activity;
    }
}
