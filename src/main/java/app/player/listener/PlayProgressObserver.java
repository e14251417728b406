package app.player.listener;

import androidx.lifecycle.Observer;

import com.zalvora.video.PlayerActivity;

import app.cast.CastControlView;
import app.cast.CastUpdateBean;
import kotlin.UninitializedPropertyAccessException;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * Updates the cast controls with the cast progress and starts the next
 * episode shortly before the current one ends.
 */
public final class PlayProgressObserver implements Observer {

    private final PlayerActivity this$0;

    private int lastPosition = -1;

    public PlayProgressObserver(PlayerActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onChanged(Object it) {

        CastUpdateBean castUpdateBean = (CastUpdateBean)it;
        if (castUpdateBean == null) {
            return;
        }
        // By use, vLengths is the total length and date the position. Both are whole seconds
        // after the int cast.
        int length = (int)castUpdateBean.vLengths;
        int currentPosition = (int)castUpdateBean.date;
        int previousPosition = lastPosition;
        lastPosition = currentPosition;
        // Fires once when the position reaches or passes length - 10. With a length of 1500 the
        // next episode starts at the first report at or after 1490. A length of 0 or less never fires.
        if (length > 0 && previousPosition < length - 10 && currentPosition >= length - 10) {
            this$0.getMViewModel().getToastStr().setValue("准备播放下一集");
            this$0.getMViewModel().playNextUrl();
        }
        CastControlView castControlView = this$0.castControlView;
        if (castControlView != null) {
            // The max is set before the progress so the new position is not clamped to the old
            // max.
            castControlView.progressBar.setMax(length);
            if (castControlView.progressBar.getMax() != length) {
                castControlView.progressBar.setMax(length);
            }
            castControlView.progressBar.setProgress(currentPosition);
            // Seconds are multiplied by 1000 for formatDuration. For example, 90 and 1500 are
            // passed as 90000 and 1500000.
            castControlView.setTvDate(PlayerUtils.stringForTime(currentPosition * 1000) + "/"
                    + PlayerUtils.stringForTime(length * 1000));
        } else {
            throw new UninitializedPropertyAccessException("lateinit property castControlView has not been initialized");
        }
    }
}
