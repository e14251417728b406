/*
 * Handles the confirm button of a delete dialog for the downloading list. It collects the checked
 * entries and verifies that each one has a stored task in DownloadPresenter. Only then does it
 * remove them from the list, delete their stored tasks and cancel their downloads. A single
 * missing task aborts the whole deletion and shows a failure toast instead, so nothing is removed
 * in part. On success the shortened list is set back on the view model's LiveData and select mode
 * is updated.
 */
package app.download;

import android.text.TextUtils;

import com.zalvora.video.R;
import com.zalvora.video.download.AllDownloadViewModel;
import com.zalvora.video.download.DownloadingFragment;
import com.welvovel.base.ui.AbsDialogFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.StringHelper;
import jaygoo.library.m3u8downloader.M3U8DownloaderPro;
import jaygoo.library.m3u8downloader.control.DownloadPresenter;
import jaygoo.library.m3u8downloader.db.table.M3u8DownloadingInfo;

public final class DeleteTasksListener implements AbsDialogFragment.OnDialogActionListener {
    public final DownloadingFragment fragment;

    public DeleteTasksListener(DownloadingFragment downloadingFragment) {
        this.fragment = downloadingFragment;
    }

    public void onAction(int result, Object obj, Object obj2) {
        // Any other dialog result, such as a cancel button, does nothing.
        if (result == R.id.tv_enter) {
            AllDownloadViewModel model = DownloadingFragment.viewModelOf(this.fragment);
            // With no entry checked, a prompt toast is shown and the list is left untouched.
            if (model.countCheckedDownloading() <= 0) {
                model.getToastStr().setValue("请先选择要删除的视频");
                return;
            }

            List<M3u8DownloadingInfo> list = (List<M3u8DownloadingInfo>) StringHelper.requireLiveValue(model.downloadingList, "downloadingList.value!!");
            ArrayList<M3u8DownloadingInfo> list2 = new ArrayList();
            for (M3u8DownloadingInfo it : list) {
                if (it.isChecked()) {
                    list2.add(it);
                }
            }
            ArrayList<M3u8DownloadingInfo> arrayList = list2;
            // Fails as soon as a checked item has no stored task
            boolean isSuccess = true;
            int j = 0;
            // i is the last index of the checked entries; for an empty selection it is -1, the
            // check loop is skipped and isSuccess stays true.
            int i = arrayList.size() - 1;
            if (0 <= i) {
                while (true) {
                    int index = j;
                    j++;
                    if (TextUtils.isEmpty(DownloadPresenter.getTaskById(list2.get(index).getTaskId()))) {
                        isSuccess = false;
                        break;
                    } else if (j > i) {
                        break;
                    }
                }

            }

            if (isSuccess) {
                // The entries are removed from the list first; the delete and cancel calls below
                // walk list2, so they are unaffected by this removal.
                list.removeAll(list2);
                Iterator<M3u8DownloadingInfo> it2 = list2.iterator();

                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    M3u8DownloadingInfo item = it2.next();
                    DownloadPresenter.DeleteTask(item.getTaskId());
                    // Each task is both removed from storage and cancelled with its files deleted;
                    // no callback is passed for the cancel.
                    M3U8DownloaderPro.getInstance().cancelAndDelete(item.getTaskId(), null);
                }
                model.downloadingList.setValue(list);
                model.setDownloadingSelectMode(true, false);
            } else {
                model.getToastStr().setValue("删除失败，请稍候重试");
            }
        }
    }


}
