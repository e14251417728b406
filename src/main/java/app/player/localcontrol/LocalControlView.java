/*
 * Playback control bar that is inflated from a layout and driven through the ControlWrapper given
 * in attach(). attach() must run before any callback, because every callback uses the wrapper. The
 * player pushes state through onPlayStateChanged, which shows or hides the bar and selects the
 * play button, and through setProgress, which fills the seek bar and the time text. While the user
 * drags, isSeeking and stopProgress keep player updates from moving the thumb, and on release the
 * position goes to seekTo. Taps on the speed label go to an optional ControllerClickListener, and
 * the back button finishes the activity.
 */
package app.player.localcontrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvora.video.R;

import com.blankj.utilcode.util.LogUtils;
import app.player.overlay.ControllerClickListener;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class LocalControlView extends FrameLayout implements IControlComponent {
    public ImageView backButton;
    public SeekBar progressBar;
    public ImageView actionButton;
    public ControlWrapper controlWrapper;
    public boolean isSeeking;
    public TextView longPressText;
    public TextView progressText;
    public TextView speedText;
    public TextView titleText;
    public ControllerClickListener controllerClickListener;

    public LocalControlView(@NonNull Context context) {
        super(context);
        // Starts hidden because onVisibilityChanged only shows the bar when it is currently GONE.
        setVisibility(View.GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_local_control_view, this, true);

        backButton = findViewById(R.id.back);
        longPressText = findViewById(R.id.tv_longPress);
        backButton.setOnClickListener(new BackClickListener(this));

        titleText = findViewById(R.id.title);

        progressBar = findViewById(R.id.sb_progress);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the time text; setProgress calls from the player are
                // ignored here.
                if (!fromUser) {
                    return;
                }

                long duration = controlWrapper.getDuration();
                // Maps the thumb to a position in long arithmetic: duration 120000, progress 500
                // and max 1000 give 60000, shown over the total.
                long newPosition = (duration * progress) / seekBar.getMax();
                String text = PlayerUtils.stringForTime((int) newPosition) + "/" + PlayerUtils.stringForTime((int) duration);
                progressText.setText(text);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // isSeeking makes setProgress return early, and stopping progress and fade-out
                // keeps the thumb under the finger and the bar on screen during the drag.
                isSeeking = true;
                controlWrapper.stopProgress();
                controlWrapper.stopFadeOut();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Uses the same scaling as onProgressChanged to turn the final thumb position into
                // a seek target, then resumes progress updates and the fade-out timer.
                long duration = controlWrapper.getDuration();
                long newPosition = (duration * seekBar.getProgress()) / progressBar.getMax();
                controlWrapper.seekTo((int) newPosition);
                isSeeking = false;
                controlWrapper.startProgress();
                controlWrapper.startFadeOut();
            }
        });


        actionButton = findViewById(R.id.iv_play);
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlWrapper.togglePlay();
            }
        });

        progressText = findViewById(R.id.tv_progress);
        speedText = findViewById(R.id.tv_speed);
        speedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, so taps on the speed label do nothing until
                // setControllerClickListener is called.
                if (null != controllerClickListener) {
                    controllerClickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        // Only stores the wrapper, which the seek handlers and the state callbacks then
        // dereference.
        this.controlWrapper = controlWrapper;

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // Visibility and animation change only when the state actually flips, so a repeated call
        // with the same flag neither restarts the animation nor touches the view.
        if (isVisible) {
            if (getVisibility() == GONE) {
                setVisibility(VISIBLE);
                if (anim != null) {
                    startAnimation(anim);
                }
            }
        } else {
            if (getVisibility() == VISIBLE) {
                setVisibility(GONE);
                if (anim != null) {
                    startAnimation(anim);
                }
            }
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Only state 3 makes the bar visible and starts progress updates; values not listed change
        // nothing.
        switch (playState) {
            case -1:
            case 1:
            case 2:
            case 8:
                setVisibility(View.GONE);
                break;
            case 3:
                actionButton.setSelected(true);
                setVisibility(View.VISIBLE);
                controlWrapper.startProgress();
                break;
            case 4:
                actionButton.setSelected(false);
                break;
            case 6:
            case 7:
                actionButton.setSelected(controlWrapper.isPlaying());
                break;
            case 0:
            case 5:
                setVisibility(View.GONE);
                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(0);
                break;
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the bar and unlocking shows it, both without animation.
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public void setProgress(int duration, int position) {
        LogUtils.d("setProgress", "duration:" + duration + "   position:" + position);
        // Skipped during a drag so player ticks don't pull the thumb away from the user's finger.
        if (isSeeking) {
            return;
        }

        if (duration > 0) {
            progressBar.setEnabled(true);
            // Scales in double before casting: position 30000 of duration 120000 on a bar with max
            // 1000 gives 250. A zero or negative duration disables the bar instead and skips the
            // division.
            int pos = (int) (1.0 * position / duration * progressBar.getMax());
            progressBar.setProgress(pos);
        } else {
            progressBar.setEnabled(false);
        }

        int percent = controlWrapper.getBufferedPercentage();
        // The buffered percent is multiplied by 10, so 40 gives 400; from 95 up, the secondary bar
        // is filled to its max.
        if (percent >= 95) {
            progressBar.setSecondaryProgress(progressBar.getMax());
        } else {
            progressBar.setSecondaryProgress(percent * 10);
        }
        String timeStr = PlayerUtils.stringForTime(position) + "/" + PlayerUtils.stringForTime(duration);
        progressText.setText(timeStr);
    }

    public void setControllerClickListener(ControllerClickListener controllerClickListener) {
        this.controllerClickListener = controllerClickListener;
    }

    public void setTvLongPressVisibility(int visibility) {
        // Does nothing when the layout provided no long-press label.
        if (null != longPressText) {
            longPressText.setVisibility(visibility);
        }
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setSpeed(String speedText) {
        this.speedText.setText(speedText);
    }
}
