/*
 * Control layer drawn over the floating player window. The player's controller attaches a
 * ControlWrapper and drives the visibility and play-state callbacks. Taps go either to that
 * wrapper for play and pause, or to the PipManager singleton, whose activityClass, locked flag,
 * hidePip and release manage the window and its player.
 */
package app.pip;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvora.video.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 悬浮窗里的控制条：播放/暂停、回到播放页、关闭悬浮窗。
 */
public class PipControlView extends FrameLayout implements IControlComponent, View.OnClickListener {
    /**
     * Stays null until attach is called; the play button depends on it.
     */
    private ControlWrapper controlWrapper;
    public final TextView playButton;
    public final TextView openButton;
    public final TextView closeButton;

    public PipControlView(@NonNull Context context) {
        super(context);
        // Starts hidden; the controller shows it through onVisibilityChanged.
        setVisibility(GONE);
        // Inflating with attachToRoot set to true makes the layout's views children of this view,
        // so the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_pip_control_view, this, true);
        playButton = findViewById(R.id.tv_pip_play);
        openButton = findViewById(R.id.tv_pip_open);
        closeButton = findViewById(R.id.tv_pip_close);
        playButton.setOnClickListener(this);
        openButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Hides the open button when there is no page to return to.
     */
    public void setIsCanOpen(boolean canOpen) {
        openButton.setVisibility(canOpen ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        PipManager pipManager = PipManager.getInstance();
        int id = v.getId();
        if (id == R.id.tv_pip_play) {
            controlWrapper.togglePlay();
        } else if (id == R.id.tv_pip_close) {
            // The window is hidden first, then the lock is cleared, then the player is released.
            pipManager.hidePip();
            // no player page holds the video any more (the page that locked it has finished)
            pipManager.locked = false;
            pipManager.release();
        } else if (id == R.id.tv_pip_open && pipManager.activityClass != null) {
            // 播放页从 PipManager 的 tag 里取回正在放的视频
            Intent intent = new Intent(getContext(), pipManager.activityClass);
            // NEW_TASK is set because the context here belongs to the floating window rather than
            // to an activity stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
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
        setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // The label names the action a tap will take: "暂停" while playing or buffered, "播放" in
        // every other state.
        playButton.setText(playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_BUFFERED ? "暂停" : "播放");
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
