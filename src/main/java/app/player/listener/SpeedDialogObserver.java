package app.player.listener;

import androidx.lifecycle.Observer;

import com.zalvora.video.PlayerActivity;
import com.zalvora.video.SpeedListDialog;

/**
 * 打开倍速列表；选中的倍速下标写回 lastSeekLive
 */
public final class SpeedDialogObserver implements Observer<Boolean> {
    public final PlayerActivity activity;

    public SpeedDialogObserver(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean show) {
        if (Boolean.TRUE.equals(show)) {
            Integer index = activity.getMViewModel().lastSeekLive.getValue();
            new SpeedListDialog(activity, index == null ? -1 : index, new PlayerProgressCallback(activity)).show();
        }
    }
}
