/*
 * Updates the download screen's count banner whenever the observed list changes, with the
 * behaviour chosen by the ViewPager's current page. On page 0 a non-empty list shows the
 * ll_download_now row; on any other page it shows tv_stop_all instead. In both cases the list size
 * is written into tv_download_num, and an empty list hides that page's view. The emitted value
 * must be a non-null List, since its size is read without checks.
 */
package app.download;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.zalvora.video.R;
import com.zalvora.video.download.AllDownloadActivity;

import java.util.List;

public final class DownloadCountObserver implements Observer {
    public final AllDownloadActivity activity;

    @Override
    public final void onChanged(Object obj) {
        // The page index is read fresh on every emission, so switching tabs only takes effect here
        // at the next list change.
        if (((ViewPager) activity.findViewById(R.id.tab_vp)).getCurrentItem() == 0) {
            if (((List) obj).size() > 0) {
                ((LinearLayout) activity.findViewById(R.id.ll_download_now)).setVisibility(0);
                TextView textView = (TextView) activity.findViewById(R.id.tv_download_num);
                StringBuilder sb = new StringBuilder();
                sb.append((char) 20849);
                sb.append(((List) obj).size());
                sb.append("个视频");
                textView.setText(sb.toString());
                return;
            }
            ((LinearLayout) activity.findViewById(R.id.ll_download_now)).setVisibility(8);
            return;
        }
        if (((List) obj).size() > 0) {
            ((TextView) activity.findViewById(R.id.tv_stop_all)).setVisibility(0);
            TextView textView2 = (TextView) activity.findViewById(R.id.tv_download_num);
            StringBuilder sb2 = new StringBuilder();
            sb2.append((char) 20849);
            sb2.append(((List) obj).size());
            sb2.append("个视频");
            textView2.setText(sb2.toString());
            return;
        }
        ((TextView) activity.findViewById(R.id.tv_stop_all)).setVisibility(8);
    }

    public DownloadCountObserver(AllDownloadActivity activity) {
        this.activity = activity;
    }
}
