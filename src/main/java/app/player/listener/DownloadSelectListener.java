/*
 * Progress callback that writes each progress value into the download fragment's view model as the
 * new value of unusedIndexLive.
 */
package app.player.listener;

import com.zalvora.video.DownloadSelectFragment;

public final class DownloadSelectListener implements ProgressCallback {
    public final DownloadSelectFragment fragment;

    @Override
    public void onProgressChanged(int progress) {
        DownloadSelectFragment.viewModelOf(fragment).unusedIndexLive.setValue(progress);
    }

    public DownloadSelectListener(DownloadSelectFragment fragment) {
        this.fragment = fragment;
    }
}
