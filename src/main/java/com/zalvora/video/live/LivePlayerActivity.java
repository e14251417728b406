/*
 * Plays a live stream full screen, with line switching and a start ad. initData reads the
 * LiveItemBean from the "bean" intent extra into LivePlayerViewModel and publishes its title and
 * the URL at urlIndex. observe attaches observers to title, url and playState, and initView builds
 * the controller and ad view on the AvVideoView. Tapping the control view's button advances
 * urlIndex and republishes url, and playUrl restarts the player on a given address. playState is
 * shared with the ad: the ad-finish listener sets it to 3, and onResume and onStop treat the value
 * 1 as the ad phase.
 */
package com.zalvora.video.live;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;
import android.view.View;
import android.view.WindowManager;

import com.zalvora.video.MyPlayerManager;
import com.zalvora.video.R;
import com.zalvora.video.normal.AvVideoView;
import com.welvovel.base.bean.LiveItemBean;
import com.welvovel.base.ui.BaseVmActivity;

import app.player.overlay.ControllerClickListener;

import app.live.LiveController;
import app.live.LiveControlView;
import app.live.PlayStateObserver;
import app.live.SourceObserver;
import app.live.TitleObserver;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;

import xyz.doikki.videoplayer.ad.VideoStartADView;

public final class LivePlayerActivity extends BaseVmActivity<LivePlayerViewModel> implements ControllerClickListener {
    public static final int defaultValue = 0;
    public VideoStartADView adView;
    public LiveController controller;
    /**
     * Runs when the start ad ends and moves playState to 3 so that its observer can react.
     */
    public VideoStartADView.OnFinishAdListener adFinishListener = new VideoStartADView.OnFinishAdListener() {
        @Override
        public void onFinish() {
            LivePlayerActivity.viewModelOf(LivePlayerActivity.this).playState.setValue(3);
        }
    };

    public LivePlayerActivity() {
        super();
    }

    @Override
    public void initData() {
        Parcelable parcelableExtra = getIntent().getParcelableExtra("bean");
        // Throws when the activity is started without a "bean" extra, so callers must always
        // supply one.
        Intrinsics.checkNotNull(parcelableExtra);
        LiveItemBean bean = (LiveItemBean) parcelableExtra;
        LivePlayerViewModel mViewModel = getMViewModel();
        mViewModel.bean = bean;
        mViewModel.title.setValue(mViewModel.getMBean().getTitle());
        // urlIndex is 0 on a fresh view model, so the first URL in the bean's list is published
        // first; an empty list makes get throw.
        mViewModel.url.setValue(mViewModel.getMBean().getUrl().get(mViewModel.urlIndex));
    }

    @Override
    public void initView() {
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // The cutout field exists only from API 28, hence the version check; value 1 lets the
            // content extend into the short-edge cutout.
            attributes.layoutInDisplayCutoutMode = 1;
            getWindow().setAttributes(attributes);
        }
        ((AvVideoView) findViewById(R.id.av_videoview)).startFullScreen();
        LiveController liveController = new LiveController(this);
        this.controller = liveController;
        CompleteView first = new CompleteView(liveController.getContext());
        ErrorView second = new ErrorView(liveController.getContext());
        PrepareView third = new PrepareView(liveController.getContext());
        third.setClickStart();
        // The completion, error and prepare overlays go in first, then the live control view whose
        // click reaches onClick, then gestures; seeking is switched off afterwards.
        liveController.addControlComponent(first, second, third);
        (liveController.controlView = new LiveControlView(liveController.getContext())).setControllerClickListener(this);
        liveController.addControlComponent(liveController.controlView);
        liveController.addControlComponent(new GestureView(liveController.getContext()));
        liveController.setCanChangePosition(false);
        ((AvVideoView) findViewById(R.id.av_videoview)).setVideoController(this.controller);
        Context mContext = getMContext();
        Intrinsics.checkNotNull(mContext);
        // The ad view is kept in a field so that onResume and onStop can drive it.
        this.adView = new VideoStartADView(mContext);
        ((AvVideoView) findViewById(R.id.av_videoview)).setStartAdController(this.adView);
    }

    @Override
    public void observe() {
        super.observe();
        LivePlayerViewModel mViewModel = getMViewModel();
        mViewModel.title.observe(this, new TitleObserver(this));
        mViewModel.url.observe(this, new SourceObserver(mViewModel, this));
        mViewModel.playState.observe(this, new PlayStateObserver(this, mViewModel));
    }

    @Override
    public void onClick(View view) {
        LivePlayerViewModel mViewModel = getMViewModel();
        List<String> urls = mViewModel.getMBean().getUrl();
        // With one URL or none there is nothing to switch to, so only a toast message is posted.
        if (urls.size() <= 1) {
            mViewModel.getToastStr().setValue("\u65e0\u53ef\u5207\u6362\u7ebf\u8def");
        } else {
            // switch to the next line, wrapping around
            int index = mViewModel.urlIndex = ++mViewModel.urlIndex % urls.size();
            // The index is incremented and then reduced modulo the list size: with 3 URLs and
            // urlIndex 2, the increment gives 3 and 3 % 3 gives 0, so the first line is published
            // to url's observer.
            mViewModel.url.setValue(mViewModel.getMBean().getUrl().get(index));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Integer value = getMViewModel().playState.getValue();
        // A missing state or any value other than 1 resumes the video; state 1 restarts the ad
        // instead.
        if (value == null || value.intValue() != 1) {
            ((AvVideoView) findViewById(R.id.av_videoview)).resume();
        } else {
            this.adView.startAd();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isNullViewModel()) {
            Integer value = getMViewModel().playState.getValue();
            if (value != null && value.intValue() == 1) {
                // Stops the ad countdown when the activity stops during state 1; onResume then
                // calls startAd again.
                this.adView.StopCountDown();
            }
        }
    }

    /**
     * Static accessor the ad-finish listener uses to reach the activity's view model.
     */
    public static final LivePlayerViewModel viewModelOf(LivePlayerActivity activity) {
        return activity.getMViewModel();
    }

    public final void playUrl(String url) {
        AvVideoView view = (AvVideoView) findViewById(R.id.av_videoview);
        // Switches the player kernel, releases the old source, sets the new URL with no extra
        // headers and starts playback; release comes before setUrl so the previous stream is
        // dropped first.
        MyPlayerManager.Companion.switchKernel("1", view);
        ((AvVideoView) findViewById(R.id.av_videoview)).release();
        ((AvVideoView) findViewById(R.id.av_videoview)).setUrl(url, MapsKt.emptyMap());
        ((AvVideoView) findViewById(R.id.av_videoview)).clearDisappearingChildren();
        ((AvVideoView) findViewById(R.id.av_videoview)).start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_player;
    }

    @Override
    public boolean getLightMode() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player only if the view is still found when the activity is destroyed.
        if ((AvVideoView) findViewById(R.id.av_videoview) != null) {
            ((AvVideoView) findViewById(R.id.av_videoview)).release();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        // Pausing here pairs with the resume call in onResume.
        super.onPause();
        ((AvVideoView) findViewById(R.id.av_videoview)).pause();
    }

    @Override
    public Class<LivePlayerViewModel> viewModelClass() {
        return LivePlayerViewModel.class;
    }
}
