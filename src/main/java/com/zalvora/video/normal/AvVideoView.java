/*
 * Extends the player with a danmaku layer and two ad overlays, all stacked in mPlayerContainer.
 * The constructor adds the danmaku view and prepares it with a callback and adapter built from
 * this view. addDanmaku keeps each item in danmakuList and hands it to the view. setPlayState and
 * seekTo drive the danmaku view from the player's state changes and seeks. danmakuStarted records
 * whether it has been started since the last stop.
 */
package com.zalvora.video.normal;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.player.overlay.AvVideoViewAdapter;
import app.player.overlay.AvVideoViewCallback;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.ui.widget.DanmakuView;
import xyz.doikki.videoplayer.ad.VideoPlayADView;
import xyz.doikki.videoplayer.ad.VideoStartADView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 播放器：VideoView 加弹幕层，以及片头广告层和解锁广告层。
 * 弹幕的时钟跟随播放：播放时走，暂停、缓冲时停，seek 时跳到同一位置（毫秒）。
 */
public class AvVideoView extends VideoView {
    public final List<BaseDanmaku> danmakuList = new ArrayList<>();
    public DanmakuView danmakuView;
    private boolean danmakuStarted;
    private VideoStartADView startAdView;
    private VideoPlayADView playAdView;

    public AvVideoView(@NonNull Context context) {
        this(context, null);
    }

    public AvVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        danmakuView = new DanmakuView(getContext());
        // 先于渲染层加入，渲染层插在下标 0，弹幕在视频之上、控制器之下
        mPlayerContainer.addView(danmakuView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        danmakuView.setCallback(new AvVideoViewCallback(this));
        danmakuView.prepare(new AvVideoViewAdapter(this));
    }

    public void setStartAdController(VideoStartADView view) {
        // Swapping through replaceOverlay keeps at most one overlay of each kind in the container.
        startAdView = replaceOverlay(startAdView, view);
    }

    public void setPlayAdController(VideoPlayADView view) {
        playAdView = replaceOverlay(playAdView, view);
    }

    private <T extends View> T replaceOverlay(T old, T view) {
        // Null is allowed on either side: a null old skips removal, and a null view just clears
        // the overlay and returns null.
        if (old != null) {
            mPlayerContainer.removeView(old);
        }
        if (view != null) {
            // A view still attached elsewhere is detached first, since addView throws for a child
            // that already has a parent.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Added last, the overlay sits above the danmaku layer.
            mPlayerContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    /**
     * 加一条弹幕；isSelf 为自己发的弹幕（加框），vTime 为它出现的视频时间（毫秒）
     */
    public void addDanmaku(String content, boolean isSelf, long vTime) {
        BaseDanmaku danmaku = new BaseDanmaku();
        danmaku.text = content;
        danmaku.setTime(vTime);
        if (isSelf) {
            danmaku.borderColor = Color.GREEN;
        }
        // Kept in danmakuList as well as in the view.
        danmakuList.add(danmaku);
        danmakuView.addDanmaku(danmaku);
    }

    @Override
    protected void setPlayState(int playState) {
        super.setPlayState(playState);
        switch (playState) {
            case STATE_PLAYING:
            case STATE_BUFFERED:
                // These states move danmaku only while actually playing, so a player that is
                // buffered but paused leaves it paused.
                if (!isPlaying()) {
                    break;
                }
                // The first start after a stop begins at the current playback position; later
                // calls just resume.
                if (danmakuStarted) {
                    danmakuView.resume();
                } else {
                    danmakuStarted = true;
                    danmakuView.start(getCurrentPosition());
                }
                break;
            case STATE_PAUSED:
            case STATE_BUFFERING:
                danmakuView.pause();
                break;
            case STATE_IDLE:
            case STATE_ERROR:
            case STATE_PLAYBACK_COMPLETED:
                danmakuView.pause();
                // Clearing the flag makes the next playing state call start again instead of
                // resume.
                danmakuStarted = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void seekTo(long pos) {
        super.seekTo(pos);
        danmakuView.seekTo(pos);
    }
}
