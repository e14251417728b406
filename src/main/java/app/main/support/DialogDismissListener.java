/*
 * Click listener that dismisses the NoticeDialog it was built with, so any view it is attached to
 * works as a close button for that dialog.
 */
package app.main.support;

import android.view.View;

/**
 * dialog弹窗点击事件
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final NoticeDialog dialog;
    
    public DialogDismissListener(NoticeDialog noticeDialog) {
        this.dialog = noticeDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NoticeDialog noticeDialog = dialog;
        noticeDialog.dismiss();
    }
}
