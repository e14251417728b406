/*
 * Handles the two buttons of DownloadTimesDialog for one episode URL. Cancel either reports that
 * the ad limit is reached or sets downloadMode. Enter queues an M3U8 download only when the source
 * is marked downloadable. It then ticks that episode in the fragment's grid, reports the download
 * to the view model and lowers the local download count.
 */
package com.zalvora.video;

import android.text.TextUtils;
import android.widget.Toast;

import com.welvovel.base.AppConfig;
import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.AppConfigBean;
import com.welvovel.base.bean.VodBean;

import app.player.listener.DownloadTimesDialog;
import app.download.ItemHolder;


import jaygoo.library.m3u8downloader.control.DownloadPresenter;

public final class DownloadStartCallback implements DownloadTimesDialog.DownloadDialogCallback {
    public final DownloadSelectFragment fragment;
    public final String url;
    public final int index;

    /**
     * SourceListener.onUrlReady creates one per URL; index is the episode position used for the
     * name, the key and the grid entry.
     */
    public DownloadStartCallback(DownloadSelectFragment fragment, String url, int index) {
        this.fragment = fragment;
        this.url = url;
        this.index = index;
    }

    @Override
    public void onCancel() {
        AppConfigBean appConfigBean = AppConfig.configBean;
        // When ad_times is 0, only a toast is shown. Otherwise downloadMode is set to 1.
        if (appConfigBean.getAd_times() == 0) {
            Toast.makeText(BaseApp.getInstance(), "观看广告已达上限", 0).show();
        } else {
            DownloadSelectFragment.viewModelOf(this.fragment).downloadMode.setValue(1);
        }
    }

    @Override
    public void enter() {
        VodBean.PlayerInfoBean playerInfo = this.fragment.playFromSource.getPlayer_info();
        String des = playerInfo == null ? null : playerInfo.getDes();
        // Only sources whose description marks them as downloadable can be cached
        if (!TextUtils.isEmpty(des) && des.contains("可下载")) {
            Toast.makeText(this.fragment.getActivity(), "开始缓存", 0).show();
            // The title joins the video name and the episode name at index with a space-tab-space
            // separator; the key comes from vodId and index, and the headers and header flag come
            // from the source's player info.
            DownloadPresenter.addM3u8Task(this.fragment.getMContext(), this.url, this.fragment.vodName + " \t " + this.fragment.playFromSource.getUrls().get(this.index).getName(), this.fragment.picUrl, DownloadPresenter.createKey(this.fragment.vodId, this.index), this.fragment.playFromSource.getPlayer_info().getHeaders(), this.fragment.playFromSource.getPlayer_info().getIssethead());
            // An index past the grid skips the tick but not the download; for example, index 7
            // with 5 items still queues the task.
            if (this.index < this.fragment.downloadItems.size()) {
                ((ItemHolder) this.fragment.downloadItems.get(this.index)).checked = true;
                this.fragment.adapter.notifyDataSetChanged();
            }
            // After the view model call, the local count drops by one with no floor, so 0 becomes
            // -1 when entry was allowed by ad_times alone.
            DownloadSelectFragment.viewModelOf(this.fragment).vodDownload_times();
            AppConfigBean appConfigBean = AppConfig.configBean;
            appConfigBean.setDownload_times(appConfigBean.getDownload_times() - 1);
            return;
        }
        Toast.makeText(BaseApp.getInstance(), "当前播放源暂不支持下载", 0).show();
    }
}
