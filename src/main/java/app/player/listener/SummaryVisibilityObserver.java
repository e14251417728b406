package app.player.listener;

import androidx.lifecycle.Observer;

import com.zalvora.video.PlayerActivity;
import com.zalvora.video.R;
import com.zalvora.video.SummaryFragment;

/**
 * Adds or removes the summary panel in fl_detail_container according to the observed Boolean.
 */
public final class SummaryVisibilityObserver implements Observer<Boolean> {
    public final PlayerActivity activity;

    public SummaryVisibilityObserver(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean show) {
        // No fragment transaction runs while the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        if (Boolean.TRUE.equals(show)) {
            // A repeated true adds nothing while a panel is already attached.
            if (activity.summaryFragment == null) {
                activity.summaryFragment = new SummaryFragment();
                activity.getSupportFragmentManager().beginTransaction().add(R.id.fl_detail_container, activity.summaryFragment).commitAllowingStateLoss();
            }
        } else if (activity.summaryFragment != null) {
            activity.getSupportFragmentManager().beginTransaction().remove(activity.summaryFragment).commitAllowingStateLoss();
            activity.summaryFragment = null;
        }
    }
}
