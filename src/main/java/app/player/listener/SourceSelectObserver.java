/*
 * Runs on each change of the selected source index, and only while the player view model has a
 * play source list. It stores the chosen source on the fragment, shows its name and builds one
 * ItemHolder per episode URL, each with its own click listener. It then copies that list into the
 * fragment's displayItems and the view model's itemHolders and refreshes the adapter. Finally it
 * swaps in a new PlaySourceParser that reports to the fragment's sourceListener.
 */
package app.player.listener;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.zalvora.video.DownloadSelectFragment;
import com.zalvora.video.PlayerViewModel;
import com.welvovel.base.bean.VodBean;

import java.util.Collection;
import java.util.List;

import app.download.ItemHolder;
import jaygoo.library.m3u8downloader.control.DownloadPresenter;
import play.source.PlaySourceParser;
import com.zalvora.video.R;

// Shows the selected play source and rebuilds its episode list with the download state of each episode
public final class SourceSelectObserver implements Observer<Integer> {
    public final PlayerViewModel playerViewModel;
    public final DownloadSelectFragment fragment;

    @Override
    public final void onChanged(Integer sourceIndex) {
        if (playerViewModel.playFromList != null) {
            List<VodBean.PlayFromBean> sources = ((PlayerViewModel) fragment.getMViewModel()).getPlayFromList();
            // sourceIndex is unboxed and used as a list index, so it must be non-null and within
            // the list's range.
            fragment.playFromSource = sources.get(sourceIndex);
            View view = fragment.getView();
            TextView sourceView = (TextView) (view == null ? null : view.findViewById(R.id.tv_source));
            VodBean.PlayerInfoBean playerInfo = fragment.playFromSource.getPlayer_info();
            sourceView.setText(String.valueOf(playerInfo.getShow()));
            // The list is cleared even when the new source has no URLs, so an empty source leaves
            // an empty episode list.
            fragment.downloadItems.clear();
            List<VodBean.UrlBean> urls = fragment.playFromSource.getUrls();
            if (urls != null && !urls.isEmpty()) {
                int index = 0;
                for (VodBean.UrlBean url : urls) {
                    String name = url.getName();
                    // The index counts episodes from 0 in list order. Together with vodId it forms
                    // the key used to look up download state.
                    ItemHolder itemHolder = new ItemHolder(name, index, new DownloadClickListener2(fragment));
                    // Both flags start false, so an episode with no download record keeps neither
                    // mark.
                    itemHolder.checked = false;
                    itemHolder.enabled = false;
                    Collection downloadInfos = DownloadPresenter.getM3u8DownLoading(
                            DownloadPresenter.createKey(fragment.vodId, index));
                    // An in-progress download sets checked and skips the finished lookup, so
                    // enabled is set only when no in-progress entry exists but a finished one
                    // does; for example, an episode that is both downloading and done shows as
                    // checked, not enabled.
                    if (!downloadInfos.isEmpty()) {
                        // 判断当前是否下载
                        itemHolder.checked = true;
                    } else {
                        // 判断当前是否已下载
                        Collection doneInfos = DownloadPresenter.getM3u8Done(
                                DownloadPresenter.createKey(fragment.vodId, index));
                        if (!doneInfos.isEmpty()) {
                            itemHolder.enabled = true;
                        }
                    }
                    fragment.downloadItems.add(itemHolder);
                    // The index rises once per URL, even for URLs whose name is null, so it always
                    // equals the episode's position in urls.
                    index++;
                }
            }
            // The reversed copy the sort button shows follows the rebuilt list.
            fragment.displayItems.clear();
            fragment.displayItems.addAll(fragment.downloadItems);
            // For example, downloadItems [E0, E1, E2] yields displayItems [E2, E1, E0].
            java.util.Collections.reverse(fragment.displayItems);
            ((PlayerViewModel) fragment.getMViewModel()).itemHolders.clear();
            ((PlayerViewModel) fragment.getMViewModel()).itemHolders.addAll(fragment.downloadItems);
            // Notified only after both lists are rebuilt, so the adapter is correct whichever list
            // the sort toggle last gave it.
            fragment.adapter.notifyDataSetChanged();

            // 释放老的数据
            PlaySourceParser old = fragment.downloadTask;
            // The parser for the previous source is released before being replaced; on the first
            // change there is none.
            if (old != null) {
                old.release();
            }
            (fragment.downloadTask = new PlaySourceParser(fragment.playFromSource)).listener = fragment.sourceListener;
        }
    }

    public SourceSelectObserver(PlayerViewModel playerViewModel, DownloadSelectFragment fragment) {
        this.playerViewModel = playerViewModel;
        this.fragment = fragment;
    }
}
