/*
 * Click handler that opens a web view activity by class name and passes the spread link from the
 * app config as the link extra. The link is read at click time, so a later config change is picked
 * up.
 */
package app.player.listener;

import android.content.Intent;
import android.view.View;

import com.zalvora.video.NewVideoDetailFragment;
import com.welvovel.base.AppConfig;
import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.AppConfigBean;

public final class SpreadLinkClickListener implements View.OnClickListener {
    public final NewVideoDetailFragment fragment;

    @Override
    public final void onClick(View v) {
        Intent webviewIntent = new Intent();
        webviewIntent.setClassName(BaseApp.getInstance(), "com.wc.player.webview.WebViewActivity");
        // configBean must be set before any click, since getSpread_link is called on it with no
        // null check.
        AppConfigBean config = AppConfig.configBean;
        webviewIntent.putExtra("link", config.getSpread_link());
        fragment.startActivity(webviewIntent);
    }

    public SpreadLinkClickListener(NewVideoDetailFragment fragment) {
        this.fragment = fragment;
    }
}
