/*
 * Gates the download action on the remaining count in the global app config. With no count left it
 * shows a toast and leaves the dialog open; otherwise it closes the dialog and calls enter on its
 * callback.
 */
package app.player.listener;

import android.view.View;
import android.widget.Toast;

import com.welvovel.base.AppConfig;
import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.AppConfigBean;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadClickListener implements View.OnClickListener {

    private final DownloadTimesDialog this$0;

    public DownloadClickListener(DownloadTimesDialog this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onClick(View it) {

        AppConfigBean appConfigBean = AppConfig.configBean;
        // configBean must already be loaded, or checkNotNull throws a NullPointerException.
        Intrinsics.checkNotNull(appConfigBean);
        // Zero or a negative count counts as none left, so a count of 1 is the smallest that
        // proceeds.
        if (appConfigBean.getDownload_times() <= 0) {
            Toast.makeText(BaseApp.getInstance(), "下次次数不足", 0).show();
        }
        else {
            this$0.dismiss();
            this$0.onClickDialog.enter();
        }
    }
}
