/*
 * Lists the finished m3u8 download tasks held by AllDownloadViewModel and lets the user play or
 * select them. initView wires the list, the row clicks and the select-all and delete buttons, then
 * asks the view model to load the done list. observe attaches observers that react to the list,
 * the edit mode and the selected count. Row clicks read the item from downloadedList by position,
 * so that list and the adapter's rows must match in order.
 */
package com.zalvora.video.download;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvora.video.R;
import com.zalvora.video.localvideo.LocalPlayerActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvovel.base.bean.LocalItemBean;
import com.welvovel.base.ui.BaseVmFragment;

import app.download.DownloadedDeleteClickListener;
import app.download.DownloadedEditModeObserver;
import app.download.DownloadedListObserver;
import app.download.DownloadedSelectAllListener;
import app.download.DownloadedSelectionObserver;
import app.util2.FormatUtils;

import java.io.File;

import jaygoo.library.m3u8downloader.M3U8Downloader;
import jaygoo.library.m3u8downloader.db.table.M3u8DoneInfo;

/**
 * Finished tab. Tapping a row plays the downloaded video from its folder; in edit mode a tap checks
 * the row instead.
 */
public final class DownloadedFragment extends BaseVmFragment<AllDownloadViewModel> {
    public DownloadAdapter adapter = new DownloadAdapter();

    /**
     * editMode only controls whether each row's check mark is shown.
     */
    public final static class DownloadAdapter extends BaseQuickAdapter<M3u8DoneInfo, BaseViewHolder> {
        public boolean editMode;

        public DownloadAdapter() {
            super(R.layout.item_downloaded);
        }

        @Override
        public void convert(BaseViewHolder helper, M3u8DoneInfo item) {
            ImageView img = helper.getView(R.id.iv_cover);
            // Covers load from the task's poster with 8-pixel rounded corners; the request is tied
            // to the row view.
            Glide.with(helper.itemView)
                    .load(item.getTaskPoster())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(8))).into(img);
            helper.setText(R.id.tv_title, item.getTaskName());
            helper.setText(R.id.tv_size, FormatUtils.formatSize(item.getFileSize()));
            ImageView checkImg = helper.getView(R.id.iv_check);
            checkImg.setVisibility(editMode ? View.VISIBLE : View.GONE);
            // The selected state mirrors the item's own checked flag, so a rebound row keeps its
            // mark.
            checkImg.setSelected(item.isChecked());
        }
    }

    /**
     * Hands the fragment's view model to callers that hold only the fragment.
     */
    public static final AllDownloadViewModel viewModelOf(DownloadedFragment fragment) {
        return fragment.getMViewModel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_download;
    }

    @Override
    public Class<AllDownloadViewModel> viewModelClass() {
        return AllDownloadViewModel.class;
    }

    @Override
    public void initView() {
        View root = getView();
        RecyclerView rvList = (RecyclerView) (root == null ? null : root.findViewById(R.id.rv_list));
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
        // Shown by the adapter when it has no rows.
        adapter.setEmptyView(getLayoutInflater().inflate(com.welvovel.base.R.layout.base_empty_view, null, false));
        // A long press on any row toggles edit mode.
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                DownloadedFragment.this.getMViewModel().setDoneSelectMode(false, false);
                // Returning true consumes the long press, so the row's click does not also fire.
                return true;
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                AllDownloadViewModel viewModel = DownloadedFragment.this.getMViewModel();
                // The row index is looked up in the view model's list, not in the adapter's data.
                M3u8DoneInfo item = viewModel.downloadedList.getValue().get(i);
                if (adapter.editMode) {
                    item.setChecked(!item.isChecked());
                    // Recounting after each flip keeps doneSelectedCount in step with the flags.
                    viewModel.updateDoneSelectedCount();
                    return;
                }
                // The player looks for play.ts in the folder that holds the task's local playlist.
                String folder = new File(M3U8Downloader.getInstance().getM3U8Path(item.getTaskData())).getParent();
                Intent intent = new Intent(getMContext(), LocalPlayerActivity.class);
                // The url of this LocalItemBean holds the folder, not a file.
                intent.putExtra("bean", new LocalItemBean(item.getTaskName(), folder));
                startActivity(intent);
            }
        });
        // tvSelect gets the select-all listener and tvSelectCount the delete listener, each built
        // from this fragment.
        View selectRoot = getView();
        ((TextView) (selectRoot == null ? null : selectRoot.findViewById(R.id.tvSelect))).setOnClickListener(new DownloadedSelectAllListener(this));
        View selectCountRoot = getView();
        ((TextView) (selectCountRoot == null ? null : selectCountRoot.findViewById(R.id.tvSelectCount))).setOnClickListener(new DownloadedDeleteClickListener(this));
        // The list is requested only after the adapter and click handlers are set up.
        getMViewModel().loadDoneList();
    }

    @Override
    public void observe() {
        AllDownloadViewModel viewModel = getMViewModel();
        // Each observer is tied to the fragment's lifecycle and built from this fragment: one for
        // the list, one for edit mode, one for the selected count.
        viewModel.downloadedList.observe(this, new DownloadedListObserver(this));
        viewModel.doneSelectMode.observe(this, new DownloadedEditModeObserver(this));
        viewModel.doneSelectedCount.observe(this, new DownloadedSelectionObserver(this));
    }
}
