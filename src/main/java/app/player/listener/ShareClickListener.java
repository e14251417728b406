/*
 * Builds an ACTION_SEND plain-text intent that holds a fixed prompt and the current vod's
 * share_url, then opens the system chooser. The vod is read from the fragment's view model at the
 * moment of the click.
 */
package app.player.listener;

import android.content.Intent;
import android.view.View;

import com.zalvora.video.NewVideoDetailFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shares the video's share link as plain text.
 */
public final class ShareClickListener implements View.OnClickListener {

    private final NewVideoDetailFragment this$0;

    public ShareClickListener(NewVideoDetailFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onClick(View it) {

        Intent intent = new Intent();
        // Grants read and write access for any URI in the intent to the receiving app.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // vodLive must hold a value; otherwise checkNotNull throws a NullPointerException before
        // any activity starts.
        Intrinsics.checkNotNull(this$0.getViewModel().vodLive.getValue());
        intent.putExtra(Intent.EXTRA_TEXT, "请使用浏览器打开此链接：\n " + this$0.getViewModel()
                .vodLive.getValue().getShare_url());
        // createChooser shows the app picker on every share, with the given title, instead of
        // using a remembered default.
        this$0.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
