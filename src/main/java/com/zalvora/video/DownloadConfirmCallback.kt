/*
 * Answers the download-count dialog for one episode url and index: cancel sets the view model's
 * downloadMode to 3 unless ad_times is 0, and confirm queues an m3u8 download keyed by video id
 * and index, marks that episode in the download list and lowers the shared download count.
 */
package com.zalvora.video

import android.text.TextUtils
import android.widget.Toast
import com.welvovel.base.AppConfig
import com.welvovel.base.BaseApp
import jaygoo.library.m3u8downloader.control.DownloadPresenter
import app.player.listener.DownloadTimesDialog

class DownloadConfirmCallback(
    private val activity: PlayerActivity,
    private val url: String,
    private val index: Int
) : DownloadTimesDialog.DownloadDialogCallback {
    override fun onCancel() {
        if(AppConfig.configBean!!.ad_times==0){
            Toast.makeText(BaseApp.getInstance(), "观看广告已达上限", Toast.LENGTH_SHORT).show()
        }else{
            activity.mViewModel.downloadMode.value=3
        }
    }

    override fun enter() {
        val des = activity.mSourceBean.player_info?.des
        // des must be non-empty and contain the marker text; the != false test passes only when
        // contains returns true.
        if(!TextUtils.isEmpty(des)&&des?.contains("可下载")!=false){
            activity.mViewModel.toastStr.value="开始缓存"
            DownloadPresenter.addM3u8Task(
                activity.mContext,
                url, activity.mViewModel.vodLive.value?.vod_name+" \t "+activity.mSourceBean.urls!![index].name, activity.mViewModel.vodLive.value?.vod_pic,
                DownloadPresenter.createKey(activity.mViewModel.vodLive.value?.vod_id, index),
                activity.mSourceBean.player_info.headers,
                activity.mSourceBean.player_info.issethead
            )
            // itemHolders is filled by refreshDownloadList and can be shorter than urls before
            // that has run.
            if (index<activity.mViewModel.itemHolders.size){
                activity.mViewModel.itemHolders[index].checked=true
                if (activity.downloadListDialog?.isShowing == true){
                    activity.downloadListDialog?.updateData(activity.mViewModel.itemHolders,activity.mSourceBean.player_info!!.show)
                }
            }
            // Only a queued download uses up one of the allowed downloads.
            activity.mViewModel.vodDownload_times()
            // Lowering the in-memory count lets the next onUrlReady check see the limit.
            AppConfig.configBean!!.download_times =AppConfig.configBean!!.download_times - 1
        }else{
            Toast.makeText(BaseApp.getInstance(), "当前播放源暂不支持下载", Toast.LENGTH_SHORT).show()
        }
    }
}
