/*
 * Closes a dialog, then starts MainActivity again with the boolean extra "exit" set to true,
 * leaving MainActivity to act on that flag.
 */
package app.main.support;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import cn.zalvora.main.page.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 退出点击事件监听
 */
public final class ExitClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final MainActivity activity;
    
    public ExitClickListener(Dialog dialog, MainActivity mainActivity) {
        this.dialog = dialog;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialogRef = dialog;
        MainActivity mainActivity = activity;
        Object currentDialog = dialogRef;
        // Dismissing comes before the intent is sent. A null dialog throws here, and no intent is
        // sent.
        Intrinsics.checkNotNull(currentDialog);
        ((Dialog) currentDialog).dismiss();
        Intent intent = new Intent(mainActivity, MainActivity.class);
        intent.putExtra("exit", true);
        mainActivity.startActivity(intent);
    }
}
