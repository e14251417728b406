/*
 * Gives subclasses a shared activity setup and shared helpers. onCreate inflates getLayoutId(),
 * hands control to main(savedInstanceState), then sizes an optional status-bar placeholder view.
 * Each header setter looks up a fixed view id and does nothing when the layout lacks that view, so
 * layouts without a header still work. Permission helpers run the success callback at once when
 * already granted, and otherwise leave it to PictureOverlayPermissionCallback or
 * StoragePermissionCallback. showProgressDialog and hideProgressDialog share one lazily created
 * ProgressDialogFragment, and refreshRate uses RefreshRateComparator to pick a display mode.
 */
package com.welvovel.base.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.welvovel.base.R;

import app.common.DisplayUtils;

import kotlin.collections.ArraysKt;
import com.hjq.permissions.XXPermissions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Arrays;
import java.util.NoSuchElementException;

/**
 * Activity 基类
 */
public abstract class AbsActivity extends AppCompatActivity {
    /**
     * Passed to requestPermissions by requestPermission(String[]), so a subclass that overrides
     * onRequestPermissionsResult can match its results on this code.
     */
    private static final int REQUEST_CODE = 1234;
    public static final Companion Companion = new Companion(null);
    // 储存权限
    private static final String[] permissions = new String[]{

            "android.permission.WRITE_EXTERNAL_STORAGE",

            "android.permission.READ_EXTERNAL_STORAGE"
    };
    // 悬浮窗权限
    private static final String[] PICTURE_PERMISSION = new String[]{
            "android.permission.SYSTEM_ALERT_WINDOW",
    };
    /**
     * Created by the first showProgressDialog call and reused afterwards; it stays null until
     * then, which hideProgressDialog checks.
     */
    private ProgressDialogFragment progressDialogFragment;
    /**
     * Guard for showProgressDialog: true from the start of a call until the Runnable that call
     * posts has run, so further calls in that window return immediately.
     */
    private boolean tag;
    private String mTag;
    private boolean lp;

    public boolean getLp() {
        return this.lp;
    }

    /**
     * Set to this activity in onCreate; it is null before that unless setMContext is used.
     */
    private Context mContext;


    public abstract int getLayoutId();

    public abstract boolean getLightMode();

    /**
     * Does nothing below API 26. Otherwise it sorts the supported modes by refresh rate and asks
     * the window to prefer the mode with the highest refresh rate.
     */
    public final void refreshRate() {
        if (Build.VERSION.SDK_INT >= 26) {
            Display.Mode[] modes = getWindow().getWindowManager().getDefaultDisplay().getSupportedModes();
            if (modes.length > 1) {
                // Sorts ascending by refresh rate: modes at 90, 60 and 120 Hz become 60, 90, 120,
                // so the 120 Hz mode ends up last; a single mode needs no sort.
                Arrays.sort(modes, new RefreshRateComparator());
            }
            Window window = this.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // With no supported modes this throws before the window is touched; with exactly one
            // mode, that mode is chosen.
            if (modes.length == 0) {
                throw new NoSuchElementException("Array is empty.");
            }
            // 排序后取最后一个模式
            layoutParams.preferredDisplayModeId = modes[ArraysKt.getLastIndex(modes)].getModeId();
            // The preferred mode only applies once the changed attributes are written back to the
            // window.
            window.setAttributes(layoutParams);
        }
    }

    /**
     * When the overlay permission in PICTURE_PERMISSION is already held, the callback runs
     * synchronously; otherwise it runs later from PictureOverlayPermissionCallback.onGranted, and
     * a denial only shows a toast.
     */
    public void requePer(@NotNull Function0<Unit> getPermissionSuccess) {
        Intrinsics.checkNotNullParameter(getPermissionSuccess, "getPermissionSuccess");
        if (XXPermissions.isGranted(this, new String[][]{PICTURE_PERMISSION})) {// 已授予悬浮窗权限时直接回调
            getPermissionSuccess.invoke();
        } else {
            XXPermissions request = XXPermissions.with(this);
            request.permission(new String[][]{PICTURE_PERMISSION});//添加一组或者多组权限
            request.request(new PictureOverlayPermissionCallback(getPermissionSuccess));//设置回调，并开始申请
        }
    }


    //储存权限
    public void requeRead(@NotNull Function0<Unit> getPermissionSuccess) {
        // Same flow as requePer but for the two storage permissions in permissions, with
        // StoragePermissionCallback handling the result.
        Intrinsics.checkNotNullParameter(getPermissionSuccess, "getPermissionSuccess");
        if (XXPermissions.isGranted(this, new String[][]{permissions})) {// 已授予储存权限时直接回调
            getPermissionSuccess.invoke();
        } else {
            XXPermissions request = XXPermissions.with(this);
            request.permission(new String[][]{permissions});//添加一组或者多组权限
            request.request(new StoragePermissionCallback(getPermissionSuccess));//设置回调，并开始申请
        }
    }

    @Override
    public void onRestoreInstanceState(@NotNull Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(savedInstanceState, "savedInstanceState");
        super.onRestoreInstanceState(savedInstanceState);
        getWindow();
    }

    /**
     * 初始化
     *
     * @param savedInstanceState
     */
    public abstract void main(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Simple class name of the concrete subclass, for example "LoginActivity" for a subclass
        // of that name; setMTag can replace it.
        mTag = getClass().getSimpleName();
        mContext = this;
        // The secure flag is applied before the content view is set, so it is in place before any
        // content is shown.
        if (getLp()) {
            //设置不能截屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        setContentView(getLayoutId());

        // main runs after the layout is inflated, so subclasses can look up views there; the
        // status-bar placeholder is sized only after main returns.
        main(savedInstanceState);
        // 状态栏占位高度
        View statusBarView = findViewById(R.id.view_status_bar);
        // Layouts without view_status_bar skip this step. Otherwise the cast truncates the status
        // bar height, so 24.75 px becomes 24.
        if (statusBarView != null) {
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            layoutParams.height = (int) DisplayUtils.getStatusBarHeight(this);
        }
    }

    public void _$_clearFindViewByIdCache() {
    }


    /**
     * 右上角的文字或图片的点击事件
     *
     * @param view
     */
    public final void actionClick(View view) {
        onActionClick();
    }

    /**
     * 子类设置右上角的按钮的事件
     */
    public void onActionClick() {
//空实现
    }

    public final void backClick(@NotNull View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Only the back icon's id triggers onBackPressed; clicks from any other view are ignored.
        if (v.getId() == R.id.iv_head_back) {
            onBackPressed();
        }
    }

    public final void setHeadVisible(boolean isVisible) {
        View headParent = findViewById(R.id.head_layout);
        if (headParent != null) {

            headParent.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public final void setHeadTitle(@Nullable String title) {
        TextView textView = findViewById(R.id.tv_head_title);
        if (textView != null) {
            textView.setText(title);
        }
    }

    public final void setHeadTitleColor(@ColorRes int color) {
        TextView textView = findViewById(R.id.tv_head_title);
        if (textView != null) {
            textView.setTextColor(getResources().getColor(color));
        }
    }

    public final void setBackVisible(boolean isVisible) {
        ImageView iv_back = findViewById(R.id.iv_head_back);
        if (iv_back != null) {
            // isVisible ^ true is the negation of isVisible, so false hides the icon with GONE and
            // true shows it.
            iv_back.setVisibility((isVisible ^ true) ? View.GONE : View.VISIBLE);
        }
    }

    public final void setBackIsWhite(boolean isWhite) {
        ImageView iv_back = findViewById(R.id.iv_head_back);
        if (iv_back != null) {
            iv_back.setImageResource(isWhite ? R.mipmap.icon_back_white : R.mipmap.icon_back);
        }
    }

    /**
     * Text and image share the right-hand action slot: setting text shows the text view and hides
     * the image.
     */
    public final void setHeadRightText(@Nullable String text) {
        TextView tv_head_action = findViewById(R.id.tv_head_action);
        if (tv_head_action != null) {
            tv_head_action.setVisibility(View.VISIBLE);
            tv_head_action.setText(text);
        }

        ImageView iv_head_action = findViewById(R.id.iv_head_action);
        if (iv_head_action != null) {
            iv_head_action.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the image but leaves the text view's visibility as it was.
     */
    public final void setHeadRightImg(@DrawableRes int image) {
        ImageView iv_head_action = findViewById(R.id.iv_head_action);
        if (iv_head_action != null) {
            iv_head_action.setVisibility(View.VISIBLE);
            iv_head_action.setImageResource(image);
        }
    }

    public final void setHeadRightTextColor(@ColorRes int color) {
        TextView tv_head_action = findViewById(R.id.tv_head_action);
        if (tv_head_action != null) {
            // Setting a colour or size also makes the text view visible, even if no text has been
            // set.
            tv_head_action.setVisibility(View.VISIBLE);

            tv_head_action.setTextColor(getResources().getColor(color));
        }
    }

    public final void setHeadRightTextSize(float size) {
        TextView tv_head_action = findViewById(R.id.tv_head_action);
        if (tv_head_action != null) {
            tv_head_action.setVisibility(View.VISIBLE);
            tv_head_action.setTextSize(size);
        }
    }

    public final void setHeadBackgroundColor(@ColorRes int color) {
        View view = findViewById(R.id.head_layout);
        if (view != null) {
            // The colour resource id goes straight to setBackgroundResource, which accepts colour
            // resources as well as drawables.
            view.setBackgroundResource(color);
        }
    }

    public final void requestPermission() {
        requestPermission(permissions);
    }

    public final void requestPermission(@NotNull String[] permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // Runtime permission requests exist from API 23 on; below that this method does nothing.
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    public final void toast(@NotNull String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        DisplayUtils.showToast(this, msg);
    }

    public final void showProgressDialog(@StringRes int messageRes) {
        // A second call that arrives before the posted reset has run returns here, so rapid
        // repeated calls cannot stack dialogs.
        boolean isFastClick = tag;
        if (isFastClick) {
            return;
        }
        tag = true;
        if (progressDialogFragment == null) {
            progressDialogFragment = new ProgressDialogFragment();
        }
        ProgressDialogFragment dialogFragment = progressDialogFragment;
        if (dialogFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressDialogFragment");
            throw null;
        }
        // isAdded stops the same fragment instance from being shown twice; if it is already
        // showing, only the guard reset below runs and the new messageRes is not applied.
        if (!dialogFragment.isAdded()) {
            ProgressDialogFragment dialogFragment2 = progressDialogFragment;
            if (dialogFragment2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressDialogFragment");
                throw null;
            }
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            // The message and non-cancelable state are set before show; setCancelable(false) stops
            // back presses and outside touches from dismissing the dialog.
            dialogFragment2.messageRes = messageRes;
            dialogFragment2.setCancelable(false);
            dialogFragment2.show(supportFragmentManager, "progressDialogFragment");
        }
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one; the reset happens after the current message finishes.
        new Handler().post(new Runnable() {

            @Override // java.lang.Runnable
            public final void run() {
                AbsActivity.this.tag = false;
            }
        });
    }

    public final void hideProgressDialog() {
        // Does nothing if showProgressDialog was never called, because the fragment is only
        // created there.
        DialogFragment progressDialogFragment2 = progressDialogFragment;
        if (progressDialogFragment2 != null) {
            if (progressDialogFragment2 != null) {
                progressDialogFragment2.dismiss();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("progressDialogFragment");
                throw null;
            }
        }
    }


    public final void setMTag(String mTag) {
        this.mTag = mTag;
    }


    public final String getMTag() {
        return this.mTag;
    }

    public final void setMContext(Context mContext) {
        this.mContext = mContext;
    }


    public final Context getMContext() {
        return this.mContext;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
