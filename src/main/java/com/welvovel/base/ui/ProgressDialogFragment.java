/*
 * Shows a small centered progress dialog, 100 by 100 dp, whose message comes from messageRes or
 * falls back to the loading string. messageRes is read only in onActivityCreated and is not saved
 * to instance state. It must therefore be set before the dialog is shown, and a recreated dialog
 * shows the default text.
 */
package com.welvovel.base.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.welvovel.base.BaseApp;
import com.welvovel.base.R;

import app.util2.FormatUtils;

public final class ProgressDialogFragment extends AbsDialogFragment {

    /**
     * Nullable so that null means use R.string.loading.
     */
    public Integer messageRes;
    @Override
    public void onConfigureWindow(Window win) {
        WindowManager.LayoutParams attributes = win.getAttributes();
        attributes.width  = (int) FormatUtils.dpToPx(BaseApp.getInstance(), 100);
        attributes.height = (int) FormatUtils.dpToPx(BaseApp.getInstance(), 100);
        attributes.gravity = Gravity.CENTER;

        win.setAttributes(attributes);
    }

    @Override
    public boolean isDismissable() {
        return true;
    }

    @Override
    public int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_progress_dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Not null-checked, so the layout must contain tvMessage.
        TextView tvMessage = findRootViewById(R.id.tvMessage);
        tvMessage.setText(getString(messageRes != null ? messageRes: R.string.loading));
    }
}
