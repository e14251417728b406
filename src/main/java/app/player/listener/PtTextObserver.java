package app.player.listener;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.zalvora.video.PlaySettingFragment;
import com.zalvora.video.R;

/**
 * 设置面板里片头一行的文字
 */
public final class PtTextObserver implements Observer<Integer> {
    public final PlaySettingFragment fragment;

    public PtTextObserver(PlaySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer value) {
        TextView label = fragment.requireView().findViewById(R.id.tv_pt);
        label.setText((value == null ? 0 : value) + "秒");
    }
}
