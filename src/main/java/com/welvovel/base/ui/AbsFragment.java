/*
 * Gives fragments a shared setup. onAttach stores the context, and onCreateView inflates
 * getLayoutId() and sizes an optional status-bar placeholder. Header setters search getView() for
 * fixed ids and do nothing before the view exists or when the layout lacks the id. initPermission
 * requests the permissions array through PermissionUtils and opens PermissionHelper's settings
 * dialog when a storage permission appears in the first denied list. setBackIsWhite,
 * setHeadRightText and setHeadRightImg also attach click listeners, and getMContext throws until
 * onAttach has run.
 */
package com.welvovel.base.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.welvovel.base.R;

import com.blankj.utilcode.util.PermissionUtils;
import app.common.DisplayUtils;
import app.util2.PermissionHelper;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Arrays;
import java.util.List;

/**
 * Fragment 基类
 */
public abstract class AbsFragment extends Fragment {
    //上下文对象
    public Context mContext;
    /**
     * Set by setOnViewClickListener or setMListener and returned by getMListener.
     */
    private FragmentListener mListener;
    private String mTag;
    //储存权限
    private String[] permissions = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    /*
    获取布局文件ID
     */
    public abstract int getLayoutId();

    public final String[] getPermissions() {
        return this.permissions;
    }

    public final void setPermissions(@NotNull String[] permissions) {
        Intrinsics.checkNotNullParameter(permissions, "<set-?>");
        this.permissions = permissions;
    }

    public final void initPermission() {

        // The request works on a copy, so later changes to the field or its elements do not alter
        // a request that has already started.
        String[] requested = Arrays.copyOf(permissions, permissions.length);
        PermissionUtils request = PermissionUtils.permission(requested);

        request.callback(new PermissionUtils.FullCallback() {
            // A grant needs no follow-up here; only denial is handled.
            @Override
            public void onGranted(@NotNull List<String> list) {
                Intrinsics.checkNotNullParameter(list, "list");
            }

            @RequiresApi(api = 23)
            @Override
            public void onDenied(@NotNull List<String> list, @NotNull List<String> list1) {
                Intrinsics.checkNotNullParameter(list, "list");
                Intrinsics.checkNotNullParameter(list1, "list1");
                // Scans every entry of the first denied list and sets found if any entry is either
                // storage permission. For [CAMERA, WRITE_EXTERNAL_STORAGE], index 0 misses and
                // next becomes 1; index 1 matches, next becomes 2, which equals size, so the loop
                // ends with found true.
                if (list.size() > 0) {
                    boolean found = false;
                    int size = list.size();
                    if (list.size() > 0) {
                        int index = 0;

                        while (true) {
                            int next = index + 1;
                            if (list.get(index).equals("android.permission.READ_EXTERNAL_STORAGE")
                                    || list.get(index).equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                found = true;
                            }

                            if (next >= size) {
                                break;
                            }

                            index = next;
                        }
                    }

                    // Denials of other permissions alone show nothing; a storage denial opens the
                    // settings dialog using the context stored in onAttach.
                    if (found) {
                        PermissionHelper.showSettingsDialog(getMContext());
                    }

                }
            }
        });

        // 申请页面全屏显示
        request.theme(activity -> activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN));
        // The callback and theme must be registered before request() starts the flow.
        request.request();
    }

    public void _$_clearFindViewByIdCache() {
    }

    /*
    设置事件监听
     */
    public void setOnViewClickListener(@Nullable FragmentListener fragmentListener) {
        mListener = fragmentListener;
    }

    /**
     * 返回按钮的点击事件
     *
     * @param v
     */
    public final void backClick(@NotNull View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        if (v.getId() == R.id.iv_head_back) {
            // Delegates to the host activity's back handling; only the back icon's id triggers it.
            this.requireActivity().onBackPressed();
        }
    }

    /**
     * 提供给子类的按钮事件
     */
    public void onActionClick() {
//空实现
    }

    /**
     * 提供给子类判断物理返回键
     * 默认返回false
     *
     * @return true 拦截, false不拦截
     */
    public boolean onBackPressed() {
        return false;
    }

    @NotNull
    public final Context getMContext() {
        Context context = this.mContext;
        // mContext is assigned only in onAttach or setMContext; reading it earlier throws an
        // uninitialized-property exception instead of returning null.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }

        return context;
    }

    public final void setMContext(@NotNull Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "<set-?>");
        this.mContext = mContext;
    }

    public final FragmentListener getMListener() {
        return this.mListener;
    }

    public final void setMListener(FragmentListener mListener) {
        this.mListener = mListener;
    }

    @Nullable
    public final String getMTag() {
        return this.mTag;
    }

    public final void setMTag(@Nullable String mTag) {
        this.mTag = mTag;
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View inflate = inflater.inflate(getLayoutId(), container, false);

        // 状态栏占位高度
        View statusBarView = inflate.findViewById(R.id.view_status_bar);
        if (statusBarView != null) {
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            // getMContext does not throw here, since onAttach comes before onCreateView in the
            // fragment lifecycle; the cast truncates any fractional pixel height.
            layoutParams.height = (int) DisplayUtils.getStatusBarHeight(getMContext());

        }
        return inflate;
    }

    @Override
    public void onAttach(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Stores the context before any subclass code can read getMContext.
        setMContext(context);
    }

    //刷新
    public void refresh(Object other) {

    }

    //================================================================//
    //需要调用 findview
    public final void setHeadBackgroundColor(@ColorRes int color) {
        // getView() is null before onCreateView returns and after the view is destroyed; in those
        // cases every header setter does nothing.
        View view = getView();
        View headLayout = view == null ? null : view.findViewById(R.id.head_layout);
        if (headLayout != null) {
            View headParent = headLayout;
            Resources resources = getResources();
            // Resolves the colour resource to a colour value, whereas the activity version passes
            // the resource id as a background.
            headParent.setBackgroundColor(resources.getColor(color));
        }
    }

    public final void setHeadVisible(boolean isVisible) {
        View view = getView();
        View headLayout = view == null ? null : view.findViewById(R.id.head_layout);
        if (headLayout != null) {
            View headParent = headLayout;

            headParent.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public final void setHeadTitle(@Nullable String title) {
        View view = getView();
        TextView textView = view == null ? null : view.findViewById(R.id.tv_head_title);
        if (textView != null) {
            textView.setText(title);
        }
    }

    public final void setHeadTitleColor(@ColorRes int color) {
        View view = getView();
        TextView textView = view == null ? null : view.findViewById(R.id.tv_head_title);
        if (textView != null) {
            textView.setTextColor(getResources().getColor(color));
        }
    }

    public final void setBackIsWhite(boolean isWhite) {
        View view = getView();
        ImageView iv_back = view == null ? null : view.findViewById(R.id.iv_head_back);
        if (iv_back != null) {
            iv_back.setVisibility(View.VISIBLE);
            iv_back.setImageResource(isWhite ? R.mipmap.icon_back_white : R.mipmap.icon_back);
            // Besides picking the white or dark icon, this shows the back icon and sets it to
            // finish the activity directly, replacing any click handling set on it before.
            iv_back.setOnClickListener(v -> {
                requireActivity().finish();
            });
        }
    }

    public final void setHeadRightText(@Nullable String text) {
        View view = getView();
        TextView tv_head_action = view == null ? null : view.findViewById(R.id.tv_head_action);
        if (tv_head_action != null) {
            tv_head_action.setVisibility(View.VISIBLE);
            tv_head_action.setText(text);
            // Wires the text to onActionClick, so subclasses only override that method.
            tv_head_action.setOnClickListener(v -> {
                onActionClick();
            });
        }

        // Showing the text hides the image that shares the same slot.
        View view2 = getView();
        ImageView iv_head_action = view2 == null ? null : view2.findViewById(R.id.iv_head_action);
        if (iv_head_action != null) {
            iv_head_action.setVisibility(View.GONE);
        }
    }

    public final void setHeadRightImg(@DrawableRes int image) {
        View view = getView();
        ImageView iv_head_action = view == null ? null : view.findViewById(R.id.iv_head_action);
        if (iv_head_action != null) {
            iv_head_action.setVisibility(View.VISIBLE);
            iv_head_action.setImageResource(image);
        }
        // The image's click also goes to onActionClick; a text view shown earlier stays visible.
        if (iv_head_action != null) {
            iv_head_action.setOnClickListener(v -> {
                onActionClick();
            });
        }
    }

    public final void setHeadRightTextColor(@ColorRes int color) {
        View view = getView();
        TextView tv_head_action = view == null ? null : view.findViewById(R.id.tv_head_action);
        if (tv_head_action != null) {
            // Changing the colour or size also reveals the text view.
            tv_head_action.setVisibility(View.VISIBLE);
            tv_head_action.setTextColor(getResources().getColor(color));
        }
    }

    public final void setHeadRightTextSize(float size) {
        View view = getView();
        TextView tv_head_action = view == null ? null : view.findViewById(R.id.tv_head_action);
        if (tv_head_action != null) {
            tv_head_action.setVisibility(View.VISIBLE);
            tv_head_action.setTextSize(size);
        }
    }

    public final void setHeadBackVisible(boolean isVisible) {

        View view = getView();
        ImageView iv_back = view == null ? null : view.findViewById(R.id.iv_head_back);
        if (iv_back != null) {
            iv_back.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Declares no methods; it only types the object kept in mListener.
     */
    public interface FragmentListener {

    }
}
