/*
 * Shows the in-progress downloads page. On first view it loads every unfinished task from the
 * downloader's database, attaches a progress listener to each task and publishes the list to the
 * shared AllDownloadViewModel, whose LiveData observers drive the list, edit mode and selection
 * count. Tapping a row toggles its check in edit mode, or otherwise starts the download; a long
 * press toggles edit mode. A banner ad is requested when the views are first built and again when
 * the page becomes visible, at most once every five minutes.
 */
package com.zalvora.video.download;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvora.video.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.AppConfig;
import com.welvovel.base.bean.AdvertisementBean;
import com.welvovel.base.bean.AppConfigBean;
import com.welvovel.base.ui.BaseVmFragment;

import app.ellatia.listener.BannerAdLoadCallback;
import app.common.DisplayUtils;
import app.download.DownloadCancelObserver;
import app.download.DownloadingDeleteClickListener;
import app.download.DownloadingEditModeObserver;
import app.download.DownloadingListObserver;
import app.download.DownloadingRefreshObserver;
import app.download.DownloadingSelectAllListener;
import app.download.DownloadingSelectionObserver;
import app.download.DownloadTaskListener;

import java.util.List;

import jaygoo.library.m3u8downloader.M3U8DownloaderPro;
import jaygoo.library.m3u8downloader.M3U8Library;
import jaygoo.library.m3u8downloader.control.DownloadPresenter;
import jaygoo.library.m3u8downloader.db.M3U8dbManager;
import jaygoo.library.m3u8downloader.db.table.M3u8DownloadingInfo;

public final class DownloadingFragment extends BaseVmFragment<AllDownloadViewModel> {

    public static final int defaultTabIndex = 0;
    public DownloadingItemAdapter adapter = new DownloadingItemAdapter();
    public long lastAdTime;
    public boolean firstLoad = true;

    /**
     * Binds one task row. editMode is set from outside and only changes the check icon, so rows
     * show a switch only after they are rebound.
     */
    public final static class DownloadingItemAdapter extends BaseQuickAdapter<M3u8DownloadingInfo, BaseViewHolder> {

        public boolean editMode;

        public DownloadingItemAdapter() {
            super(R.layout.item_downloading);
        }

        @Override
        public void convert(BaseViewHolder helper, M3u8DownloadingInfo item) {
            ImageView img = helper.getView(R.id.iv_cover);
            Glide.with(helper.itemView)
                    .load(item.getTaskPoster())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(8))).into(img);
            helper.setText(R.id.tv_title, item.getTaskName());
            // Task state picks the status text: -1 queued, 0 connecting, 1 preparing, 2
            // downloading with a percentage, 3 finished, 4 error, 5 paused and 6 out of space; any
            // other value leaves the text empty.
            String statusText = "";
            switch (item.getTaskState()) {
                case -1:
                    statusText = "排队中";
                    break;
                case 0:
                    statusText = "连接中";
                    break;
                case 1:
                    statusText = "准备中";
                    break;
                case 2:
                    StringBuilder sb = new StringBuilder();
                    // getTaskSize is shown as a percentage, so a task at 42 reads as downloading:
                    // 42%, and the same number drives the progress bar.
                    sb.append("下载中：").append(item.getTaskSize()).append('%');
                    statusText = sb.toString();
                    break;
                case 3:
                    statusText = "下载完成";
                    break;
                case 4:
                    statusText = "下载出错";
                    break;
                case 5:
                    statusText = "下载暂停";
                    break;
                case 6:
                    statusText = "空间不足";
                    break;
            }
            helper.setProgress(R.id.pb_download, item.getTaskSize());
            helper.setText(R.id.tv_speed, statusText);
            ImageView checkImg = helper.getView(R.id.iv_check);
            checkImg.setVisibility(editMode ? View.VISIBLE : View.GONE);
            checkImg.setSelected(item.isChecked());
        }
    }

    /**
     * Takes the tag of the entry at position 15 as the ad code, but only when that entry's status
     * is 1. The loop stops at the first position-15 entry even if it is off, so a later enabled
     * entry with the same position is ignored.
     */
    public final void loadBannerAd() {
        String codeId = "";
        AppConfigBean configBean = AppConfig.configBean;
        if (configBean != null) {
            List<AdvertisementBean> adList = configBean.getAd_list();
            if (adList != null) {
                for (AdvertisementBean item : adList) {
                    if (15 == item.getPosition()) {
                        if (item.getStatus() == 1) {
                            codeId = item.getTag();
                        }
                        break;
                    }
                }
            }
        }
        // 距上次加载超过5分钟才重新请求广告
        if (!TextUtils.isEmpty(codeId) && System.currentTimeMillis() - lastAdTime - 300000 > 0L) {
            // lastAdTime starts at 0, so the first call passes the 300000 ms (five minute) check;
            // after that a request goes out only once more than 300000 ms have passed since the
            // last one was sent.
            final FragmentActivity mActivity = getActivity();
            codeId = "";
            AppConfigBean adConfigBean = AppConfig.configBean;
            if (adConfigBean != null) {
                List<AdvertisementBean> adList = adConfigBean.getAd_list();
                if (adList != null) {
                    for (AdvertisementBean item : adList) {
                        if (15 == item.getPosition()) {
                            if (item.getStatus() == 1) {
                                codeId = item.getTag();
                            }
                            break;
                        }
                    }
                }
            }
            View root = getView();
            // The ad view goes into banner_container; if the fragment has no view yet, a null
            // container is passed to the callback.
            FrameLayout bannerContainer = (FrameLayout) (root == null ? null : root.findViewById(R.id.banner_container));
            int imageWidth = DisplayUtils.getScreenWidth(mActivity);
            // Integer division counts whole 320dp widths: a 1080 px screen at density 3 gives 1080
            // / 960 = 1, so the image height is 50dp, or 150 px, and a screen narrower than 320dp
            // gives 0.
            int widthScale = DisplayUtils.getScreenWidth(mActivity) / DisplayUtils.dp2px(mActivity, 320.0F);
            // The express size keeps a 320 by 50 ratio in dp, so a 360dp wide screen asks for 360
            // by 56.25.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setImageAcceptedSize(imageWidth, DisplayUtils.dp2px(mActivity, 50.0F) * widthScale)
                    .setExpressViewAcceptedSize(DisplayUtils.getScreenWidthDp(mActivity), DisplayUtils.getScreenWidthDp(mActivity) / 320.0F * 50.0F)
                    .setMediationAdSlot(new MediationAdSlot.Builder().build())
                    .build();
            TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(mActivity);
            adNative.loadBannerExpressAd(adSlot, new BannerAdLoadCallback(mActivity, bannerContainer, "下载中banner广告"));
            // Stamped when the request is sent, not when the ad loads, so a failed load still
            // blocks new requests for five minutes.
            lastAdTime = System.currentTimeMillis();
        }
    }

    /**
     * Static accessor for the fragment's shared view model.
     */
    public static final AllDownloadViewModel viewModelOf(DownloadingFragment fragment) {
        return fragment.getMViewModel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_download;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // firstLoad stays true until initView finishes, so visibility changes before the views
        // exist request no ad; initView makes that first request itself.
        if (isVisibleToUser) {
            if (!firstLoad) {
                loadBannerAd();
            }
        }
    }

    @Override
    public Class<AllDownloadViewModel> viewModelClass() {
        return AllDownloadViewModel.class;
    }

    @Override
    public void initView() {
        View root = getView();
        // rv_list is looked up in the fragment's view, so initView expects that view to exist
        // already.
        RecyclerView rvList = (RecyclerView) (root == null ? null : root.findViewById(R.id.rv_list));
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
        AllDownloadViewModel viewModel = getMViewModel();
        // Old listeners are dropped before new ones are made for the same tasks, so runningTasks
        // holds only this pass's listeners.
        viewModel.clearTasks();
        List<M3u8DownloadingInfo> items = M3U8dbManager.getInstance(M3U8Library.context).downingDao().getAll();
        for (M3u8DownloadingInfo item : items) {
            // Each stored task is bound to a fresh listener under the key DownloadPresenter
            // returns for its id, so progress from downloads already running reaches the view
            // model.
            String taskId = DownloadPresenter.getTaskById(item.getTaskId());
            DownloadTaskListener listener = new DownloadTaskListener(item, viewModel);
            M3U8DownloaderPro.getInstance().addTaskListener(taskId, listener);
            viewModel.runningTasks.add(listener);
        }
        // The list is published before edit mode is forced off, because turning it off unchecks
        // every item in downloadingList.
        viewModel.downloadingList.setValue(items);
        viewModel.downloadingCount = items.size();
        viewModel.setDownloadingSelectMode(true, false);

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Passing flag false makes setDownloadingSelectMode toggle, so each long press
                // flips edit mode.
                DownloadingFragment.this.getMViewModel().setDownloadingSelectMode(false, false);
                return true;
            }
        });
        adapter.setEmptyView(getLayoutInflater().inflate(com.welvovel.base.R.layout.base_empty_view, null, false));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Position i indexes downloadingList directly, so the adapter rows must follow
                // that list's order.
                boolean editMode = DownloadingFragment.this.adapter.editMode;
                AllDownloadViewModel viewModel2 = DownloadingFragment.this.getMViewModel();
                if (editMode) {
                    M3u8DownloadingInfo item2 = viewModel2.downloadingList.getValue().get(i);
                    // Inverts the check and republishes the count so the selection observer
                    // updates.
                    item2.setChecked(item2.isChecked() ^ true);
                    viewModel2.updateDownloadingSelectedCount();
                    return;
                }
                M3u8DownloadingInfo item3 = viewModel2.downloadingList.getValue().get(i);
                DownloadTaskListener listener = new DownloadTaskListener(item3, viewModel2);
                // Outside edit mode a tap hands the task to the downloader with a new listener,
                // which is also kept in runningTasks so clearTasks can drop it.
                M3U8DownloaderPro.getInstance().download(item3, listener);
                viewModel2.runningTasks.add(listener);
            }
        });
        View selectRoot = getView();
        ((TextView) (selectRoot == null ? null : selectRoot.findViewById(R.id.tvSelect))).setOnClickListener(new DownloadingSelectAllListener(this));
        View selectCountRoot = getView();
        ((TextView) (selectCountRoot == null ? null : selectCountRoot.findViewById(R.id.tvSelectCount))).setOnClickListener(new DownloadingDeleteClickListener(this));
        // First banner request; clearing firstLoad afterwards lets later visibility changes
        // request again.
        loadBannerAd();
        firstLoad = false;
    }

    @Override
    public void observe() {
        // Every observer uses this fragment as lifecycle owner, so each gets values only while the
        // fragment is started and is removed when it is destroyed.
        AllDownloadViewModel viewModel = getMViewModel();
        viewModel.doneSelectedCountState.observe(this, new DownloadCancelObserver(viewModel));
        viewModel.downloadingList.observe(this, new DownloadingListObserver(this));
        viewModel.selectAllState.observe(this, new DownloadingRefreshObserver(this));
        viewModel.downloadingSelectMode.observe(this, new DownloadingEditModeObserver(this));
        viewModel.downloadingSelectedCount.observe(this, new DownloadingSelectionObserver(this));
    }
}
