/*
 * Status overlay added to the video player's controller. It builds a spinner and an error prompt
 * in code and switches them on the play states the controller reports. attach must run before the
 * prompt is tapped, because the retry goes through the stored ControlWrapper. Progress, lock and
 * player-mode callbacks are left empty.
 */
package app.player.component;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvora.video.PlayerActivity;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 播放器的状态层：准备和缓冲时转圈；出错时提示，点一下从头重试当前地址。
 */
public class ControlComponent extends FrameLayout implements IControlComponent {
    private ControlWrapper controlWrapper;
    private final ProgressBar loadingView;
    private final TextView errorView;

    public ControlComponent(@NonNull PlayerActivity activity) {
        super(activity);
        loadingView = new ProgressBar(activity);
        loadingView.setVisibility(GONE);
        // The spinner is added first, so the full-size error view added later draws above it.
        addView(loadingView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new TextView(activity);
        errorView.setText("播放出错了，点击重试");
        errorView.setTextColor(Color.WHITE);
        errorView.setTextSize(14f);
        errorView.setGravity(Gravity.CENTER);
        errorView.setBackgroundColor(Color.BLACK);
        errorView.setVisibility(GONE);
        // The prompt is hidden right away; replay with true restarts from the start of the current
        // address.
        errorView.setOnClickListener(v -> {
            errorView.setVisibility(GONE);
            controlWrapper.replay(true);
        });
        // Full-size and black, so it covers the video surface while shown.
        addView(errorView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Controller show and hide events are ignored, so the spinner and prompt stay visible even
     * when the controls hide.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Only preparing and buffering show the spinner; for example, STATE_BUFFERED or
        // STATE_PLAYING hides it.
        loadingView.setVisibility(playState == VideoView.STATE_PREPARING || playState == VideoView.STATE_BUFFERING ? VISIBLE : GONE);
        // Any state other than error hides the prompt, so a replay that succeeds clears it.
        errorView.setVisibility(playState == VideoView.STATE_ERROR ? VISIBLE : GONE);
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
