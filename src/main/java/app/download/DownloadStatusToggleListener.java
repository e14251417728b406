/*
 * Cycles the view model's doneSelectedCountState on each click: 0 becomes 1, 1 becomes 2 and 2
 * becomes 1. After the first click, the state therefore alternates between 1 and 2. A null value
 * or any other number leaves the state unchanged.
 */
package app.download;

import android.view.View;

import com.zalvora.video.download.AllDownloadActivity;
import com.zalvora.video.download.AllDownloadViewModel;

public final class DownloadStatusToggleListener implements View.OnClickListener {
    public final AllDownloadActivity activity;

    @Override
    public final void onClick(View view) {
        // A non-zero value goes to the nested 1/2 swap, while zero falls through to the final
        // setValue(1).
        Integer value = ((AllDownloadViewModel) activity.getMViewModel()).doneSelectedCountState.getValue();
        if (value != null) {
            if (value.intValue() != 0) {
                Integer value2 = ((AllDownloadViewModel) activity.getMViewModel()).doneSelectedCountState.getValue();
                if (value2 != null) {
                    // For example, state 1 becomes 2 and the method returns at once, so the 2-to-1
                    // check below never sees the value just written.
                    if (value2.intValue() == 1) {
                        ((AllDownloadViewModel) activity.getMViewModel()).doneSelectedCountState.setValue(2);
                        return;
                    }
                    Integer value3 = ((AllDownloadViewModel) activity.getMViewModel()).doneSelectedCountState.getValue();
                    if (value3 != null) {
                        if (value3.intValue() == 2) {
                            ((AllDownloadViewModel) activity.getMViewModel()).doneSelectedCountState.setValue(1);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            ((AllDownloadViewModel) activity.getMViewModel()).doneSelectedCountState.setValue(1);
        }
    }

    public DownloadStatusToggleListener(AllDownloadActivity activity) {
        this.activity = activity;
    }
}
