/*
 * Click handler that closes the ExemptionActivity2 screen it was built with by calling finish() on
 * it.
 */
package app.webview;

import android.view.View;

import cn.zalvora.main.page.main.user.ExemptionActivity2;

public final class WebViewCloseListener implements View.OnClickListener {
    public final ExemptionActivity2 activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public WebViewCloseListener(ExemptionActivity2 activity) {
        this.activity = activity;
    }
}
