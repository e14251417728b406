/*
 * Modal dialog that shows the current download count from AppConfig.configBean and offers close,
 * show-ad and enter buttons. The constructor stores the DownloadDialogCallback and sets the
 * layout. onCreate then fills the count label and attaches a listener to each button, with each
 * listener holding this dialog.
 */
package app.player.listener;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.zalvora.video.R;
import com.welvovel.base.AppConfig;
import com.welvovel.base.bean.AppConfigBean;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadTimesDialog extends Dialog {

    /**
     * Receives the user's choice through enter or onCancel, and it must be non-null when the
     * dialog is built.
     */
    public final DownloadDialogCallback onClickDialog;

    public interface DownloadDialogCallback {
        void enter();

        void onCancel();
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Neither a touch outside the dialog nor the back key closes it, so it stays open until
        // code dismisses it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        TextView downloadTimesView = (TextView) findViewById(R.id.tv_download_times);
        AppConfigBean appConfigBean = AppConfig.configBean;
        // With configBean null, stringPlus gets null and the label ends in the text "null". With
        // download_times 3, the label ends in 3.
        downloadTimesView.setText(Intrinsics.stringPlus("当前下载次数：", appConfigBean == null ? null : Integer.valueOf(appConfigBean.getDownload_times())));
        ((TextView) findViewById(R.id.tv_close)).setOnClickListener(new DialogDismissListener(this));
        ((TextView) findViewById(R.id.tv_show_ad)).setOnClickListener(new DialogConfirmListener(this));
        ((TextView) findViewById(R.id.tv_enter)).setOnClickListener(new DownloadClickListener(this));
    }

    public DownloadTimesDialog(Context context, DownloadDialogCallback downloadDialogCallback) {
        super(context, R.style.DefaultDialogStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(downloadDialogCallback, "onClickDialog");
        this.onClickDialog = downloadDialogCallback;
        // The layout is set here, before onCreate, so the findViewById calls in onCreate can find
        // the three buttons and the count label.
        setContentView(R.layout.dialog_confirm_download);
    }
}
