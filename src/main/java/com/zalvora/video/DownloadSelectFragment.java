/*
 * Shows a five-column grid of episodes to download, plus free storage, storage used by downloads
 * and the finished-download count. initView wires the views and listeners, then pushes the current
 * play-source index into unusedIndexLive. observe hands that value, and video info, to
 * SourceSelectObserver and VodInfoObserver. A PlaySourceParser in downloadTask reports its outcome
 * to sourceListener. On a URL, the quota check either shows a zero-quota dialog or opens
 * DownloadTimesDialog with a DownloadStartCallback. That callback starts the download and ticks
 * the grid entry. onDestroy releases the parser.
 */
package com.zalvora.video;

import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvora.video.download.GridItemDecoration;
import com.zalvora.video.download.SquareViewBinder;
import com.drakeet.multitype.MultiTypeAdapter;
import com.welvovel.base.AppConfig;
import com.welvovel.base.bean.AppConfigBean;
import com.welvovel.base.bean.VodBean;
import com.welvovel.base.ui.BaseVmFragment;
import com.welvovel.base.ui.ComfirmDialogFragment;

import app.util2.FileSizeCalculator;
import app.util2.FormatUtils;
import app.player.listener.DownloadSelectCloseListener;
import app.player.listener.DownloadSourceClickListener;
import app.player.listener.DownloadTimesDialog;
import app.player.listener.OpenAllDownloadClickListener;
import app.player.listener.SortToggleClickListener;
import app.player.listener.SourceSelectObserver;
import app.player.listener.VodInfoObserver;
import app.download.ItemHolder;
import app.playback.url.PlayCallback;


import java.util.ArrayList;
import java.util.TreeSet;

import jaygoo.library.m3u8downloader.M3U8DownloaderConfig;
import jaygoo.library.m3u8downloader.M3U8Library;
import jaygoo.library.m3u8downloader.db.M3U8dbManager;

import play.source.PlaySourceParser;
import java.util.Collections;

/**
 * 下载
 */
public final class DownloadSelectFragment extends BaseVmFragment<PlayerViewModel> {

    /**
     * Items shown in the download grid
     */
    public final ArrayList<ItemHolder> downloadItems = new ArrayList<>();

    /**
     * The adapter to hold {@link DownloadSelectFragment#downloadItems}
     */
    public MultiTypeAdapter adapter = new MultiTypeAdapter();

    /**
     * DownloadStartCallback.enter reads the player description, headers and episode names from
     * here, so this must be set before a download is confirmed.
     */
    public VodBean.PlayFromBean playFromSource;


    public boolean isReady = false;

    /**
     * Both SourceListener outcomes reset this to false.
     */
    public boolean isClicked = false;


    /**
     * May be null; after a URL arrives its indexes are reset, and onDestroy releases it.
     */
    public PlaySourceParser downloadTask;

    /**
     * vodId and the episode index form the download key; vodName prefixes the task title and
     * picUrl is its cover.
     */
    public String vodId;
    public String vodName;
    public String picUrl;

    public static final int DEFAULT_INDEX = 0;


    /**
     * The episode index it receives passes unchanged into DownloadStartCallback.
     */
    public final class SourceListener implements PlayCallback {

        @Override
        public void onUrlReady(String url, int index) {
            isClicked = false;
            PlaySourceParser task = downloadTask;
            if (task != null) {
                // Puts the parser's index back to -1 and its parse base to 0 once a URL has arrived.
                task.urlIndex = -1;
                task.parseIndex = 0;
            }
            // The zero-quota dialog appears only when download_times and ad_times are both 0; for
            // example, download_times 0 with ad_times 2 skips it and opens DownloadTimesDialog.
            AppConfigBean appConfigBean = AppConfig.configBean;
            if (appConfigBean.getDownload_times() == 0) {
                AppConfigBean appConfigBean2 = AppConfig.configBean;
                if (appConfigBean2.getAd_times() == 0) {
                    ComfirmDialogFragment comfirmDialogFragment = new ComfirmDialogFragment("明天再下", "取消", "下载次数与观看激励视频次数均为0");
                    // A newly built dialog is not yet added, so this check passes and show runs.
                    if (!comfirmDialogFragment.isAdded()) {
                        comfirmDialogFragment.show(getChildFragmentManager(), "ComfirmDialogFragment");
                    }
                    comfirmDialogFragment.setOnDialogActionListener(new ConfirmCallback());
                    return;
                }
            }
            FragmentActivity activity = getActivity();
            // The callback keeps this fragment, the URL and the index, so enter can start the task
            // or onCancel can switch downloadMode.
            new DownloadTimesDialog(activity, new DownloadStartCallback(DownloadSelectFragment.this, url, index)).show();
        }

        @Override
        public void onError() {
            isClicked = false;
            Toast.makeText(getActivity(), "无可下载资源，请切换播放源下载", Toast.LENGTH_SHORT).show();
        }
    }

    public final SourceListener sourceListener = new SourceListener();


    @Override
    public Class<PlayerViewModel> viewModelClass() {
        return PlayerViewModel.class;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_download_selected;
    }


    /**
     * Every lookup goes through getView(), which is null until the layout exists; the casts would
     * then fail, so this must run after the view is created.
     */
    @Override
    public void initView() {
        View view = getView();
        ((LinearLayout) (view == null ? null : view.findViewById(R.id.ll_tv_source))).setOnClickListener(new DownloadSourceClickListener(this));

        view = getView();
        ((LinearLayout) (view == null ? null : view.findViewById(R.id.tv_watch))).setOnClickListener(new OpenAllDownloadClickListener(this));

        view = getView();
        ((ImageView) (view == null ? null : view.findViewById(R.id.close))).setOnClickListener(new DownloadSelectCloseListener(this));

        // The grid has five columns, scrolls vertically and draws grid_item_decor between cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        view = getView();
        ((RecyclerView) (view == null ? null : view.findViewById(R.id.rv_downloadlist))).addItemDecoration(new GridItemDecoration(getActivity(), R.drawable.grid_item_decor));
        view = getView();
        ((RecyclerView) (view == null ? null : view.findViewById(R.id.rv_downloadlist))).setLayoutManager(gridLayoutManager);
        // ItemHolder rows are bound by SquareViewBinder, which is created with an empty TreeSet.
        this.adapter.register(ItemHolder.class, new SquareViewBinder(new TreeSet()));
        new ArrayList<>().addAll(downloadItems);
        // DownloadStartCallback later marks entries of downloadItems as checked and calls
        // notifyDataSetChanged on this adapter.
        adapter.setItems(downloadItems);
        view = getView();
        ((RecyclerView) (view == null ? null : view.findViewById(R.id.rv_downloadlist))).setAdapter(adapter);

        PlayerViewModel viewModel = getMViewModel();
        // Publishing the current playSourceIndex through unusedIndexLive reaches the
        // SourceSelectObserver that observe registers on it.
        viewModel.unusedIndexLive.setValue(viewModel.playSourceIndex.getValue());

        // Free space on external storage
        String available = FormatUtils.formatSize(new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes());
        view = getView();
        ((TextView) (view == null ? null : view.findViewById(R.id.tv_available))).setText(available);

        // Space used by downloads
        String surplus = FormatUtils.formatSize(FileSizeCalculator.getPathSize(M3U8DownloaderConfig.getSaveDir()).longValue());
        view = getView();
        ((TextView) (view == null ? null : view.findViewById(R.id.tv_surplus))).setText(surplus);

        // Shows how many entries doneDao().getAll() returns from the M3U8 database.
        view = getView();
        ((TextView) (view == null ? null : view.findViewById(R.id.tv_download_num)))
                .setText(String.valueOf(M3U8dbManager.getInstance(M3U8Library.context).doneDao().getAll().size()));

        // displayItems becomes a reversed copy of downloadItems, so A, B, C becomes C, B, A; the
        // tv_px listener is attached right after.
        displayItems.clear();
        displayItems.addAll(downloadItems);
        Collections.reverse(displayItems);
        view = getView();
        ((TextView) (view == null ? null : view.findViewById(R.id.tv_px))).setOnClickListener(new SortToggleClickListener(this));
    }


    /**
     * Copies the download items for displaying
     */
    public ArrayList<ItemHolder> displayItems = new ArrayList<>();

    /**
     * Both observers are bound to this fragment's lifecycle.
     */
    @Override
    public void observe() {
        PlayerViewModel viewModel = getMViewModel();
        viewModel.vodLive.observe(this, new VodInfoObserver(this));
        viewModel.unusedIndexLive.observe(this, new SourceSelectObserver(viewModel, this));

    }

    /**
     * Lets DownloadStartCallback reach this fragment's view model.
     */
    public static final PlayerViewModel viewModelOf(DownloadSelectFragment fragment) {
        return fragment.getMViewModel();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null downloadTask means no parser was created, so there is nothing to release.
        PlaySourceParser task = downloadTask;
        if (task != null) {
            task.release();
        }
    }
}
