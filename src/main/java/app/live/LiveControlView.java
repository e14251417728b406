/*
 * Provides the overlay control panel for live playback, inflated from its own layout and connected
 * to the player through a ControlWrapper. It starts hidden and shows or hides itself on visibility
 * and lock changes. It reacts to play-state codes by hiding itself or setting the play button's
 * selected state. Play and refresh clicks go to the ControlWrapper, the source label forwards to
 * an optional ControllerClickListener, and the back icon finishes the activity. attach must run
 * before any play or refresh click and before play states 6 or 7, since those use controlWrapper.
 */
package app.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvora.video.R;

import app.player.overlay.ControllerClickListener;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

public class LiveControlView extends FrameLayout implements IControlComponent, View.OnClickListener {

    public ControlWrapper controlWrapper;

    public ImageView playButton;
    public TextView sourceView;
    public ControllerClickListener controllerClickListener;
    public ImageView backButton;
    public TextView titleView;

    public LiveControlView(@NonNull Context context) {
        super(context);
        // Starts GONE, so the panel appears only once onVisibilityChanged reports it visible.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_live_control_view, this, true);
        sourceView = (TextView) findViewById(R.id.source);
        sourceView.setOnClickListener(this);
        playButton = (ImageView) findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        ImageView refreshButton = (ImageView) findViewById(R.id.iv_refresh);
        refreshButton.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title);

        // Back uses its own listener rather than onClick, so its id is absent from the checks
        // there.
        backButton.setOnClickListener(new BackClickListener(this));
    }

    public void setControllerClickListener(ControllerClickListener listener) {
        this.controllerClickListener = listener;
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSource(String source) {
        sourceView.setText(source);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // Visibility changes only when the current state differs, so a repeated show or hide does
        // not restart the animation.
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
        // States -1, 0, 1, 2, 5 and 8 hide the panel; 3 selects the play button and 4 clears it; 6
        // and 7 follow the wrapper's current isPlaying; any other code is ignored.
        switch (playState) {
            case -1:
            case 0:
            case 1:
            case 2:
            case 5:
            case 8:
                setVisibility(GONE);
                break;
            case 3:
                playButton.setSelected(true);
                break;
            case 4:
                playButton.setSelected(false);
                break;
            case 6:
            case 7:
                playButton.setSelected(controlWrapper.isPlaying());
                break;
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the panel and unlocking shows it, both without animation.
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.source) {
            if (controllerClickListener != null) {
                controllerClickListener.onClick(view);
            }
        } else if (id == R.id.iv_play) {
            controlWrapper.togglePlay();
        } else if (id == R.id.iv_refresh) {
            // Refresh restarts playback through replay, passing true.
            controlWrapper.replay(true);
        }
    }
}
