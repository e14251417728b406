package app.webview;

import android.view.View;

import com.zalvora.video.webview.WebViewActivity;

/**
 * Click handler that closes the hosting web view screen by finishing its activity.
 */
public final class WebViewCloseListener implements View.OnClickListener {
    public final WebViewActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public WebViewCloseListener(WebViewActivity activity) {
        this.activity = activity;
    }
}
