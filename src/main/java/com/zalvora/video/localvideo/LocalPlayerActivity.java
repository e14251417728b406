/*
 * Plays a downloaded video from local storage full screen and remembers where playback stopped.
 * initData runs through requeRead, finds the "play.ts" file in the item's folder, publishes its
 * path with a starting speed index of -1, and loads the stored position into savedPosition. The
 * state listener set up in initView seeks to that position once the player reports state 2.
 * onPause writes the current position back to the matching finished-download records, and the
 * control view's button opens a speed dialog whose choice goes to speedIndex.
 */
package com.zalvora.video.localvideo;

import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;
import android.view.View;
import android.view.WindowManager;

import com.zalvora.video.R;
import com.zalvora.video.SpeedListDialog;
import com.zalvora.video.normal.AvVideoView;
import com.welvovel.base.bean.LocalItemBean;
import com.welvovel.base.ui.BaseVmActivity;

import app.player.overlay.ControllerClickListener;

import app.player.localcontrol.LocalVideoController;
import app.player.localcontrol.LocalControlView;
import app.player.localcontrol.TitleObserver;
import app.player.localcontrol.UrlObserver;
import app.player.localcontrol.SpeedObserver;

import app.player.listener.ProgressCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jaygoo.library.m3u8downloader.M3U8Downloader;
import jaygoo.library.m3u8downloader.M3U8Library;
import jaygoo.library.m3u8downloader.db.M3U8dbManager;
import jaygoo.library.m3u8downloader.db.dao.DoneDao;
import jaygoo.library.m3u8downloader.db.table.M3u8DoneInfo;

import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;

import xyz.doikki.videoplayer.player.VideoView;

public final class LocalPlayerActivity extends BaseVmActivity<LocalPlayerViewModel> implements ControllerClickListener {
    public static final int defaultValue = 0;
    public LocalVideoController controller;

    public LocalPlayerActivity() {
        super();
    }

    @Override
    public void initView() {
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = 1;
            getWindow().setAttributes(attributes);
        }
        ((AvVideoView) findViewById(R.id.av_videoview)).startFullScreen();
        LocalVideoController localController = new LocalVideoController(this);
        controller = localController;
        CompleteView first = new CompleteView(localController.getContext());
        ErrorView second = new ErrorView(localController.getContext());
        PrepareView third = new PrepareView(localController.getContext());
        third.setClickStart();
        localController.addControlComponent(first, second, third);
        (localController.controlView = new LocalControlView(localController.getContext())).setControllerClickListener(this);
        localController.addControlComponent(localController.controlView);
        localController.addControlComponent(new GestureView(localController.getContext()));
        ((AvVideoView) findViewById(R.id.av_videoview)).setVideoController(controller);
        // The controls start hidden until the controller shows them again.
        controller.hide();
        ((AvVideoView) findViewById(R.id.av_videoview)).setOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // once prepared, seek to the saved position a single time
                if (playState == 2 && LocalPlayerActivity.viewModelOf(LocalPlayerActivity.this).savedPosition > 0L) {
                    ((AvVideoView) LocalPlayerActivity.this.findViewById(R.id.av_videoview))
                            .seekTo(LocalPlayerActivity.viewModelOf(LocalPlayerActivity.this).savedPosition);
                    // Resetting to 0 makes the > 0 test fail on later state changes, so a later
                    // prepare keeps its own position.
                    LocalPlayerActivity.viewModelOf(LocalPlayerActivity.this).savedPosition = 0L;
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
            }
        });
    }

    @Override
    public void initData() {
        Parcelable parcelableExtra = getIntent().getParcelableExtra("bean");
        // Throws if the "bean" extra is missing, so the activity must always be started with one.
        Intrinsics.checkNotNull(parcelableExtra);
        final LocalItemBean bean = (LocalItemBean) parcelableExtra;
        if (parcelableExtra != null) {
            // The loading work is handed to requeRead as a callback and runs when requeRead
            // invokes it, not directly here.
            requeRead(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    LocalPlayerViewModel model = LocalPlayerActivity.viewModelOf(LocalPlayerActivity.this);
                    model.bean = bean;
                    model.title.setValue(bean.getTitle());
                    LocalItemBean current = model.bean;
                    // The bean URL is treated as a folder path whose children are listed below.
                    File file = new File(current != null ? current.getUrl() : null);
                    try {
                        // listFiles returns null when the path is not a readable directory; the
                        // loop then throws, and the catch posts the same toast as an empty result.
                        File[] files = file.listFiles();
                        ArrayList<File> list = new ArrayList<>();
                        // Only a child named exactly "play.ts" is collected, and names within one
                        // folder are unique, so the list holds at most one file.
                        for (File child : files) {
                            if (child.getName().equals("play.ts")) {
                                list.add(child);
                            }
                        }
                        if (list.size() == 0) {
                            model.getToastStr().setValue("\u6587\u4ef6\u4e0d\u5b58\u5728");
                        } else {
                            model.url.setValue(list.get(0).getAbsolutePath());
                            // -1 is the speed index that the dialog in onClick starts from until
                            // the user picks one.
                            model.speedIndex.setValue(-1);
                            // The state listener in initView reads this value once playback is
                            // prepared.
                            model.savedPosition = model.getSavedProgress();
                        }
                    } catch (Exception e) {
                        model.getToastStr().setValue("\u6587\u4ef6\u4e0d\u5b58\u5728");
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }

    @Override
    public void observe() {
        super.observe();
        LocalPlayerViewModel mViewModel = getMViewModel();
        mViewModel.title.observe(this, new TitleObserver(this));
        mViewModel.url.observe(this, new UrlObserver(this));
        mViewModel.speedIndex.observe(this, new SpeedObserver(this));
    }

    @Override
    public void onClick(View view) {
        // Requires speedIndex to hold a value, which initData sets once the file is found; the
        // picked index is written back to speedIndex for its observer.
        new SpeedListDialog(this, getMViewModel().speedIndex.getValue().intValue(), new ProgressCallback() {
            @Override
            public void onProgressChanged(int index) {
                LocalPlayerActivity.viewModelOf(LocalPlayerActivity.this).speedIndex.setValue(index);
            }
        }).show();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalPlayerViewModel mViewModel = getMViewModel();
        // The position is read before the player is paused at the end of this method.
        long currentPosition = ((AvVideoView) findViewById(R.id.av_videoview)).getCurrentPosition();
        // store the position on the finished download whose folder is the one being played
        DoneDao dao = M3U8dbManager.getInstance(M3U8Library.context).doneDao();
        // Each record's folder is its M3U8 path cut at the last separator, so "/d/v/index.m3u8"
        // gives "/d/v". Every record whose folder equals the bean URL gets the position, not only
        // the first.
        List<M3u8DoneInfo> all = dao.getAll();
        for (M3u8DoneInfo info : all) {
            String m3U8Path = M3U8Downloader.getInstance().getM3U8Path(info.getTaskData());
            String dir = m3U8Path.substring(0, m3U8Path.lastIndexOf(File.separator));
            LocalItemBean bean = mViewModel.bean;
            if (bean != null && Intrinsics.areEqual(bean.getUrl(), dir)) {
                info.setCurProgress(currentPosition);
                // Each matching record is written back to the database straight away.
                dao.update(info);
            }
        }
        ((AvVideoView) findViewById(R.id.av_videoview)).pause();
    }

    public static final LocalPlayerViewModel viewModelOf(LocalPlayerActivity activity) {
        return activity.getMViewModel();
    }

    @Override
    public int getLayoutId() {
        // The live player's layout is reused, so both activities find the player by the same
        // av_videoview id.
        return R.layout.activity_live_player;
    }

    @Override
    public boolean getLightMode() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player only if the view is still present.
        if ((AvVideoView) findViewById(R.id.av_videoview) != null) {
            ((AvVideoView) findViewById(R.id.av_videoview)).release();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AvVideoView) findViewById(R.id.av_videoview)).resume();
    }

    @Override
    public Class<LocalPlayerViewModel> viewModelClass() {
        return LocalPlayerViewModel.class;
    }
}
