package app.player.listener;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.zalvora.video.PlaySettingFragment;
import com.zalvora.video.R;
import com.zalvora.video.SpeedListDialog;

/**
 * 设置面板里倍速一行的文字
 */
public final class SpeedTextObserver implements Observer<Integer> {
    public final PlaySettingFragment fragment;

    public SpeedTextObserver(PlaySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer value) {
        TextView label = fragment.requireView().findViewById(R.id.tv_speed);
        // -1 (no choice yet) and any index outside the table read 1.0X, as the player plays them.
        label.setText(value != null && value >= 0 && value < SpeedListDialog.SPEEDS.size() ? SpeedListDialog.SPEEDS.get(value) : "1.0X");
    }
}
