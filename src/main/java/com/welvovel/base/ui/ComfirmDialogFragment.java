/*
 * Shows a confirmation dialog with a title, an OK text and a cancel text, 270dp wide and centered.
 * The texts come from the three-argument constructor. They are written to the instance-state
 * bundle and read back in onActivityCreated, so they survive recreation through the no-argument
 * constructor. Button clicks go to ConfirmOkListener and ConfirmCancelListener, each given this
 * fragment.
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

import app.refresh.ConfirmCancelListener;
import app.refresh.ConfirmOkListener;
import app.util2.FormatUtils;

public final class ComfirmDialogFragment extends AbsDialogFragment {
    public final static int defaultValue = 0;
    public String positiveText;
    public String cancelText;
    public String title;

    @Override
    public void onConfigureWindow(Window win) {
        WindowManager.LayoutParams attributes = win.getAttributes();
        // The 270dp width is converted to pixels for the current screen before it is set on the
        // window.
        attributes.width  = (int) FormatUtils.dpToPx(BaseApp.getInstance(), 270);
        attributes.gravity = Gravity.CENTER;
        win.setAttributes(attributes);
    }
    public ComfirmDialogFragment(String  positiveText, String cancelText, String title) {
        this.positiveText = positiveText;
        this.cancelText = cancelText;
        this.title = title;
    }

    /**
     * Used by the framework when it recreates the fragment; the fields stay null until
     * onActivityCreated restores them from the bundle.
     */
    public ComfirmDialogFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onActivityCreated.
        outState.putString("positiveText", positiveText);
        outState.putString("cancelText", cancelText);
        outState.putString("title", title);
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
        return R.layout.dialog_common_confirm;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only non-null after recreation; on first display the constructor values are kept.
        if (savedInstanceState != null) {
            positiveText = savedInstanceState.getString("positiveText");
            cancelText = savedInstanceState.getString("cancelText");
            title = savedInstanceState.getString("title");
        }

        TextView tvTitle = (TextView) findRootViewById(R.id.tv_title);
        TextView tvEnter = (TextView) findRootViewById(R.id.tv_enter);
        TextView tvCancel = (TextView) findRootViewById(R.id.tv_cancel);

        // Each view is null-checked, so a layout without one of these ids still works for the
        // others.
        if(tvTitle!=null) tvTitle.setText(title);
        if(tvEnter!=null) tvEnter.setText(positiveText);
        if(tvCancel!=null) tvCancel.setText(cancelText);

        //没有标题不显示
        if(title.length() == 0&&tvTitle!=null){
            tvTitle.setVisibility(View.GONE);
        }

        // Each listener gets this fragment, so it can act on the dialog, for example to dismiss
        // it.
        if(tvEnter!=null) tvEnter.setOnClickListener(new ConfirmOkListener(this));
        if(tvCancel!=null) tvCancel.setOnClickListener(new ConfirmCancelListener(this));
    }

}
