package app.player.listener;

import androidx.lifecycle.Observer;

import com.zalvora.video.NewVideoDetailFragment;

/**
 * A download request raised from the full-screen player (the flag turns true) opens the download
 * list; handleDownloadRequest clears the flag again.
 */
public final class NewVideoDetailObserver implements Observer<Boolean> {
    public final NewVideoDetailFragment fragment;

    public NewVideoDetailObserver(NewVideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean download) {
        if (Boolean.TRUE.equals(download)) {
            fragment.handleDownloadRequest();
        }
    }
}
