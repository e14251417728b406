package app.player.overlay;

import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.xiaweizi.marquee.MarqueeTextView;
import com.zalvora.video.PlayListDialog;
import com.zalvora.video.PlayMoreDialog;
import com.zalvora.video.PlaySourceDialogLandSpace;
import com.zalvora.video.PlayerActivity;
import com.zalvora.video.PlayerViewModel;
import com.zalvora.video.R;
import com.zalvora.video.SpeedListDialog;
import com.zalvora.video.normal.AvVideoView;

import app.player.listener.PlaybackCallback;
import app.player.listener.PlayerSelectCallback;
import app.player.listener.SourceSelectCallback;
import master.flame.danmaku.ui.widget.DanmakuView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 播放页的控制层：标题栏、播放进度条、弹幕开关与输入、解析中提示；全屏时另有选集、线路、
 * 倍速与“更多”。按钮的点击都经 clickListener（默认是它自己）分派。
 */
public class ControlOverlay extends GestureVideoController implements ControllerClickListener, View.OnClickListener {
    /** 画面比例：适应、居中、充填、16:9、4:3 */
    private static final int[] SCREEN_SCALES = {VideoView.SCREEN_SCALE_DEFAULT, VideoView.SCREEN_SCALE_ORIGINAL,
            VideoView.SCREEN_SCALE_MATCH_PARENT, VideoView.SCREEN_SCALE_16_9, VideoView.SCREEN_SCALE_4_3};

    public final AvVideoView videoView;
    public final PlayerActivity activity;
    public ControllerClickListener clickListener;
    public DanmakuView danmakuView;
    public boolean fullScreen;
    /** 播放进度的接收者（当前位置、跳过片尾） */
    public ProgressListener completionListener;
    public ControlCallback2 playClickListener;
    public PlaybackCallback playbackCallback;

    // set in initView, which runs inside the super constructor: no initializers here
    public View topBar;
    public View bottomBar;
    public TextView titleText;
    public MarqueeTextView marqueeText;
    public TextView playButton;
    public TextView timeText;
    public SeekBar seekBar;
    public TextView speedText;
    public TextView episodesText;
    public TextView sourceText;
    public TextView moreText;
    public TextView pipText;
    public ImageView danmakuButton;
    public View danmakuInput;
    public EditText inputView;
    public View danmakuSetting;
    public View danmakuSwitch;
    public View parserView;
    public View overlayView;
    public TextView parserTip;
    private boolean dragging;

    public ControlOverlay(@NonNull AvVideoView videoView, @NonNull PlayerActivity activity) {
        super(activity);
        this.videoView = videoView;
        this.activity = activity;
        this.clickListener = this;
        this.danmakuView = videoView.danmakuView;
        addControlComponent(new GestureView(getContext()));
        // The saved danmaku choice applies to this player too.
        if (!SPUtils.getInstance().getBoolean("KEY_IS_OPEN_DANMAKU", true)) {
            activity.getMViewModel().danmuVisibleLive.setValue(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_control_overlay;
    }

    @Override
    protected void initView() {
        super.initView();
        topBar = findViewById(R.id.ll_top);
        bottomBar = findViewById(R.id.ll_bottom);
        titleText = findViewById(R.id.tv_title);
        marqueeText = findViewById(R.id.tv_marquee_title);
        playButton = findViewById(R.id.tv_play);
        timeText = findViewById(R.id.tv_time);
        seekBar = findViewById(R.id.sb_progress);
        speedText = findViewById(R.id.tv_speed);
        episodesText = findViewById(R.id.tv_episodes);
        sourceText = findViewById(R.id.tv_source);
        moreText = findViewById(R.id.tv_more);
        pipText = findViewById(R.id.tv_pip);
        danmakuButton = findViewById(R.id.iv_danmaku);
        danmakuInput = findViewById(R.id.ll_danmaku_input);
        inputView = findViewById(R.id.et_danmaku);
        danmakuSetting = findViewById(R.id.ll_danmaku_setting);
        danmakuSwitch = findViewById(R.id.tv_danmaku_switch);
        parserView = findViewById(R.id.ll_parser);
        overlayView = parserView;
        parserTip = findViewById(R.id.tv_parser_tip);
        for (int id : new int[]{R.id.iv_back, R.id.tv_play, R.id.tv_next, R.id.tv_speed, R.id.tv_episodes, R.id.tv_source,
                R.id.tv_more, R.id.tv_cast, R.id.tv_pip, R.id.iv_fullscreen}) {
            findViewById(id).setOnClickListener(new ForwardClickListener(this));
        }
        for (int id : new int[]{R.id.iv_danmaku, R.id.tv_danmaku_switch, R.id.tv_danmaku_send, R.id.tv_danmaku_setting, R.id.et_danmaku}) {
            findViewById(id).setOnClickListener(new ForwardClickListenerTwo(this));
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    long duration = mControlWrapper.getDuration();
                    timeText.setText(PlayerUtils.stringForTime((int) (duration * progress / bar.getMax())) + "/" + PlayerUtils.stringForTime((int) duration));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                dragging = true;
                stopProgress();
                stopFadeOut();
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                mControlWrapper.seekTo(mControlWrapper.getDuration() * bar.getProgress() / bar.getMax());
                dragging = false;
                startProgress();
                startFadeOut();
            }
        });
    }

    @Override
    public void onClick(View v) {
        PlayerViewModel viewModel = activity.getMViewModel();
        int id = v.getId();
        if (id == R.id.iv_back) {
            if (fullScreen) {
                toggleFullScreen();
            } else {
                activity.onBackPressed();
            }
        } else if (id == R.id.tv_play) {
            // Pausing by hand is when the pause ad may show.
            if (mControlWrapper.isPlaying()) {
                mControlWrapper.pause();
                if (playClickListener != null) {
                    playClickListener.checkAd();
                }
            } else {
                mControlWrapper.start();
            }
        } else if (id == R.id.tv_next) {
            viewModel.playNextUrl();
        } else if (id == R.id.iv_fullscreen) {
            toggleFullScreen();
        } else if (id == R.id.tv_speed) {
            viewModel.unusedFlagLive2.setValue(true);
        } else if (id == R.id.tv_episodes) {
            if (viewModel.hasPlayList()) {
                new PlayListDialog(activity, viewModel.playIndex, viewModel.getPlayList(), new PlayerSelectCallback(activity)).show();
            }
        } else if (id == R.id.tv_source) {
            if (viewModel.hasPlayFrom()) {
                new PlaySourceDialogLandSpace(activity, viewModel.playSourceIndex.getValue(), viewModel.getPlayFromList(), new SourceSelectCallback(activity)).show();
            }
        } else if (id == R.id.tv_more) {
            Integer fav = viewModel.favLive.getValue();
            Integer speed = viewModel.lastSeekLive.getValue();
            Integer ratio = viewModel.seekLive.getValue();
            Integer head = viewModel.urlIndexLive.getValue();
            Integer end = viewModel.playFromIndexLive.getValue();
            new PlayMoreDialog(activity, fav != null && fav == 1, speed == null ? -1 : speed, ratio == null ? 0 : ratio,
                    head == null ? 0 : head, end == null ? 0 : end, playbackCallback).show();
        } else if (id == R.id.tv_cast) {
            playbackCallback.onPause();
        } else if (id == R.id.tv_pip) {
            playbackCallback.onComplete();
        } else if (id == R.id.iv_danmaku || id == R.id.tv_danmaku_switch) {
            viewModel.toggleDanmuVisible();
        } else if (id == R.id.tv_danmaku_setting) {
            danmakuSetting.setVisibility(danmakuSetting.getVisibility() == VISIBLE ? GONE : VISIBLE);
        } else if (id == R.id.tv_danmaku_send) {
            String text = inputView.getText().toString().trim();
            if (!text.isEmpty()) {
                viewModel.unusedTextLive.setValue(text);
                inputView.setText("");
            }
        } else if (id == R.id.et_danmaku) {
            inputView.post(new ShowKeyboardRunnable(this));
        }
    }

    public void setControllerPlayIngLisenter(ProgressListener listener) {
        this.completionListener = listener;
    }

    public void setControllerPlayClickListener(ControlCallback2 listener) {
        this.playClickListener = listener;
    }

    public void setControllerClickListener(PlaybackCallback listener) {
        this.playbackCallback = listener;
    }

    public void setTitle(String title) {
        post(new SetTextRunnable(this, title));
        post(new MarqueeTextRunnable(this, title));
    }

    /** 播放源名字，显示在全屏的线路按钮上 */
    public void setSource(String source) {
        sourceText.setText(source == null || source.isEmpty() ? "线路" : source);
    }

    /** 倍速下标（见 SpeedListDialog）：-1 和表外的下标按 1.0X 播放 */
    public void setSpeed(Integer index) {
        String label = index != null && index >= 0 && index < SpeedListDialog.SPEEDS.size() ? SpeedListDialog.SPEEDS.get(index) : "1.0X";
        mControlWrapper.setSpeed(Float.parseFloat(label.replace("X", "")));
        speedText.setText(label);
    }

    /** 画面比例下标：适应、居中、充填、16:9、4:3 */
    public void setProgress(int ratioIndex) {
        if (ratioIndex >= 0 && ratioIndex < SCREEN_SCALES.length) {
            mControlWrapper.setScreenScaleType(SCREEN_SCALES[ratioIndex]);
        }
    }

    public long getCurProgress() {
        return mControlWrapper == null ? 0L : mControlWrapper.getCurrentPosition();
    }

    /** 已播放的比例；时长还不知道时为 NaN */
    public float getPercentage() {
        if (mControlWrapper == null) {
            return Float.NaN;
        }
        return (float) mControlWrapper.getCurrentPosition() / mControlWrapper.getDuration();
    }

    public void startPlay() {
        mControlWrapper.start();
    }

    public void onResume() {
        show();
    }

    /** 收起弹幕输入与设置，隐藏控制条 */
    public void disableAllFeatures() {
        danmakuSetting.setVisibility(GONE);
        hideParser();
        post(new ShowAndHideRunnable(this));
    }

    /** 新地址开播前清空进度 */
    public void reset() {
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        timeText.setText("00:00/00:00");
        parserTip.setVisibility(GONE);
    }

    /** 新地址开播前清掉上一集的弹幕 */
    public void release() {
        videoView.danmakuList.clear();
        danmakuView.getCurrentVisibleDanmakus().clear();
    }

    public void hideParser() {
        parserView.setVisibility(GONE);
    }

    @Override
    public void toggleFullScreen() {
        super.toggleFullScreen();
    }

    /** Back leaves full screen first; PlayerActivity.onBackPressed asks the player before it closes. */
    @Override
    public boolean onBackPressed() {
        if (mControlWrapper.isFullScreen()) {
            toggleFullScreen();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible, Animation anim) {
        super.onVisibilityChanged(isVisible, anim);
        topBar.setVisibility(isVisible ? VISIBLE : GONE);
        bottomBar.setVisibility(isVisible ? VISIBLE : GONE);
        if (!isVisible) {
            danmakuSetting.setVisibility(GONE);
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        playButton.setText(playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_BUFFERED ? "暂停" : "播放");
        if (playState == VideoView.STATE_PLAYING) {
            startProgress();
        } else if (playState == VideoView.STATE_IDLE) {
            reset();
        } else if (playState == VideoView.STATE_ERROR || playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            stopProgress();
        }
    }

    @Override
    protected void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        fullScreen = playerState == VideoView.PLAYER_FULL_SCREEN;
        int fullOnly = fullScreen ? VISIBLE : GONE;
        episodesText.setVisibility(fullOnly);
        sourceText.setVisibility(fullOnly);
        moreText.setVisibility(fullOnly);
        marqueeText.setVisibility(fullOnly);
        titleText.setVisibility(fullScreen ? GONE : VISIBLE);
        // The danmaku input shows in full screen while the danmaku are on.
        danmakuInput.setVisibility(fullScreen && danmakuButton.isSelected() ? VISIBLE : GONE);
    }

    @Override
    protected void setProgress(int duration, int position) {
        super.setProgress(duration, position);
        if (!dragging) {
            if (duration > 0) {
                seekBar.setEnabled(true);
                seekBar.setProgress((int) (1.0 * position / duration * seekBar.getMax()));
            } else {
                seekBar.setEnabled(false);
            }
            int percent = mControlWrapper.getBufferedPercentage();
            seekBar.setSecondaryProgress(percent >= 95 ? seekBar.getMax() : percent * 10);
            timeText.setText(PlayerUtils.stringForTime(position) + "/" + PlayerUtils.stringForTime(duration));
        }
        // Picture-in-picture is offered once the player activity has allowed it.
        pipText.setVisibility(Boolean.TRUE.equals(activity.getMViewModel().pipAvailableLive.getValue()) ? VISIBLE : GONE);
        if (completionListener != null) {
            completionListener.updateProgress(position, duration);
        }
    }
}
