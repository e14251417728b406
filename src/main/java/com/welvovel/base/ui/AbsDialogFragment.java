/*
 * Builds the dialog for subclasses from four abstract hooks. onCreateDialog inflates getLayoutId()
 * into mRootView and wraps it in a Dialog themed by getThemeResId(). It applies isDismissable() to
 * both back-press and outside-touch cancel, then hands the window to onConfigureWindow.
 * getRootView and findRootViewById work only after onCreateDialog has run.
 */
package com.welvovel.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

/**
 * DialogFragment 基类
 */
public abstract class AbsDialogFragment extends DialogFragment {

    public Context mContext;//上下文
    public View mRootView; //根布局

    //添加 监听
    public OnDialogActionListener listener;
    /**
     * Callback through which subclasses report an action code with up to two payload objects;
     * listener stays null until setOnDialogActionListener is called, so callers must check it.
     */
    public interface OnDialogActionListener {
       public void onAction(int action, Object data1, Object data2);
    }

    //设置监听
    public final void setOnDialogActionListener(@NonNull AbsDialogFragment.OnDialogActionListener actionListener)
    {
        listener = actionListener;
    }

    //配置 布局
    public abstract int getLayoutId();

    //配置 主题
    public abstract int getThemeResId();

    //配置是否可以 消失
    public abstract boolean isDismissable();

    /*
       在初始化布局后调用，配置 window 窗口
     */

    public abstract void onConfigureWindow(Window window);
 //findview
    public final <T extends View> T findRootViewById(int resId) {
        View v = getRootView();
        return v.findViewById(resId);
    }

 //根布局
    public final View getRootView() {
        View view = this.mRootView;
        if (view != null) {
            return view;
        }
        // If this is called before onCreateDialog, mRootView is null and the method throws instead
        // of returning null.
        Intrinsics.throwUninitializedPropertyAccessException("mRootView");
        throw null;
    }

    //使用 弱引用方式 获取 上下文
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // mContext becomes the host activity from getActivity(), which is null when the fragment
        // is not attached to one.
        this.mContext = new WeakReference<>(getActivity()).get();
        View inflate = LayoutInflater.from(this.mContext).inflate(getLayoutId(), (ViewGroup) null);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(mContext).inflate(layoutId, null)");
        this.mRootView = inflate;
        Dialog dialog = new Dialog((Context) this.mContext, getThemeResId());
        dialog.setContentView(getRootView());
        dialog.setCancelable(isDismissable());
        dialog.setCanceledOnTouchOutside(isDismissable());
        // The window is handed over only after the content and cancel flags are set, so
        // onConfigureWindow sees a dialog that already has its content.
        onConfigureWindow(dialog.getWindow());
        return dialog;
    }
}
