/*
 * Hosts the download screen: a two-page tab pager whose first page is the finished-downloads list
 * and whose second is the in-progress list, with both fragments sharing AllDownloadViewModel.
 * Switching pages swaps the bottom bar between the download-now row and the stop-all button. While
 * resumed, the activity listens for a refresh broadcast that reloads the finished list through the
 * view model. On start it shows free device storage next to the space taken by the downloader's
 * save directory.
 */
package com.zalvora.video.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zalvora.video.R;
import com.google.android.material.tabs.TabLayout;
import com.welvovel.base.ui.BaseVmActivity;
import com.welvovel.base.view.wiget.CommonTabAdapter;

import app.download.DownloadCountObserver;
import app.download.DownloadStatusToggleListener;
import app.download.DownloadTabSwitchListener;
import app.util2.FileSizeCalculator;
import app.util2.FormatUtils;

import java.util.ArrayList;

import jaygoo.library.m3u8downloader.M3U8DownloaderConfig;

public final class AllDownloadActivity extends BaseVmActivity<AllDownloadViewModel> {

    public static final int defaultTabIndex = 0;
    /**
     * Titles are matched to pages by index, so their order must follow the fragment list built in
     * initView: index 0 is finished, index 1 is downloading.
     */
    public String[] tabTitles = {"已完成", "正在下载"};

    public DownloadedFragment mDownloadedFragment;
    public DownloadingFragment mDownloadingFragment;

    /**
     * Registered in onResume; any broadcast with the matching action reloads finished tasks from
     * the database into downloadedList, which also forces the finished list out of edit mode.
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("acton_refresh".equals(intent.getAction()))
                getMViewModel().loadDoneList();
        }
    };

    public static final void start(Context context) {
        context.startActivity(new Intent(context, AllDownloadActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_download;
    }

    @Override
    public boolean getLightMode() {
        return true;
    }

    @Override
    public void initView() {
        setHeadTitleColor(R.color.text_color);
        setHeadTitle("我的下载");
        setBackVisible(true);
        setBackIsWhite(false);
        setHeadBackgroundColor(R.color.white);

        // The add order fixes page positions: 0 is the finished list and 1 the downloading list,
        // which the tab listener below relies on.
        ArrayList<Fragment> mFragmentArrays = new ArrayList<>();

        mDownloadedFragment = new DownloadedFragment();
        mDownloadingFragment = new DownloadingFragment();

        mFragmentArrays.add(mDownloadedFragment);
        mFragmentArrays.add(mDownloadingFragment);
        CommonTabAdapter mAdapter = new CommonTabAdapter(getSupportFragmentManager(), mFragmentArrays, tabTitles);
        final ViewPager tabVp = findViewById(R.id.tab_vp);
        TabLayout tlDown = findViewById(R.id.tl_down);
        final LinearLayout llDownloadNow = findViewById(R.id.ll_download_now);
        final TextView tvStopAll = findViewById(R.id.tv_stop_all);
        tabVp.setAdapter(mAdapter);
        tlDown.setupWithViewPager(tabVp);
        llDownloadNow.setOnClickListener(new DownloadTabSwitchListener(this));
        tvStopAll.setOnClickListener(new DownloadStatusToggleListener(this));
        // Page 0 shows the download-now row and hides stop-all, while page 1 does the reverse. The
        // visibility check swaps the two only when the other control is the visible one, so a
        // repeated call for the same page leaves the views as they are.
        tlDown.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tabVp.getCurrentItem() == 0) {
                    if (tvStopAll.getVisibility() == View.VISIBLE) {
                        tvStopAll.setVisibility(View.GONE);
                        llDownloadNow.setVisibility(View.VISIBLE);
                    }
                } else if (tabVp.getCurrentItem() == 1) {
                    if (llDownloadNow.getVisibility() == View.VISIBLE) {
                        llDownloadNow.setVisibility(View.GONE);
                        tvStopAll.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void initData() {
        // Free space is read from the external storage root through StatFs. The second figure is
        // the total size of files under the downloader's save directory, not a share of the
        // device.
        String rootPath = Environment.getExternalStorageDirectory().getPath();
        StatFs statFs = new StatFs(rootPath);
        long availableSize = statFs.getAvailableBytes();
        String available = FormatUtils.formatSize(availableSize);
        ((TextView) findViewById(R.id.tv_available)).setText(available);
        long totalSize = statFs.getTotalBytes();
        long surp = FileSizeCalculator.getPathSize(M3U8DownloaderConfig.getSaveDir());
        String surplus = FormatUtils.formatSize(surp);
        ((TextView) findViewById(R.id.tv_surplus)).setText(surplus);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The receiver registered in onResume is unregistered, and the task listener list cleared,
        // only when isNullViewModel() returns true.
        if (isNullViewModel()) {
            unregisterReceiver(refreshReceiver);
            getMViewModel().clearTasks();
        }
    }

    @Override
    public Class<AllDownloadViewModel> viewModelClass() {
        return AllDownloadViewModel.class;
    }

    @Override
    public void observe() {
        super.observe();
        // Each new downloading list, whether published by the fragment or by the view model,
        // reaches the count observer.
        getMViewModel().downloadingList.observe(this, new DownloadCountObserver(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration runs on every resume; the matching unregister is in onPause.
        IntentFilter filter = new IntentFilter("acton_refresh");
        registerReceiver(refreshReceiver, filter);
    }

}
