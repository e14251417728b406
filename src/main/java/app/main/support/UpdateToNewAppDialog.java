/*
 * Centred dialog that cannot be cancelled. It builds its two texts around the update bean's
 * app_name, loads app_icon into the logo with Glide, and hands clicks on tvAppUpdate to
 * LaunchAppListener.
 */
package app.main.support;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zalvora.main.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.welvovel.base.bean.AppUpdateBean;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateToNewAppDialog extends Dialog {

     public final AppUpdateBean updateInfo;
     public Activity activity;

    public final Activity getActivity() {
        return this.activity;
    }

    public UpdateToNewAppDialog(Activity activity, AppUpdateBean updateInfo) {
        super(activity, R.style.DefaultDialogStyle);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        new Handler();
        this.updateInfo = updateInfo;
        // Content is set in the constructor, so the findViewById calls in onCreate find the views.
        setContentView(R.layout.dialog_to_new_app);
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        // Neither the back key nor an outside touch closes the dialog.
        setCancelable(false);
        Window window = getWindow();
        // Throws if the dialog has no window.
        Intrinsics.checkNotNull(window);
        WindowManager.LayoutParams lp = window.getAttributes();
        if (lp != null) {
            // 居中显示
            lp.gravity = 17;
        }
        ((TextView) this.findViewById(R.id.tvMsg)).setText(new StringBuilder().append("正式更名为：").append(this.updateInfo == null ? null : this.updateInfo.getApp_name()).append("！此次更新不会覆盖，更新安装后手机上会多一个 ").append(this.updateInfo == null ? null : this.updateInfo.getApp_name()).append("APP，请使用最新版本!").toString());
        ((TextView) this.findViewById(R.id.tvAppUpdate)).setText(new StringBuilder().append("点击进入《").append(this.updateInfo == null ? null : this.updateInfo.getApp_name()).append('》').toString());
        // A null updateInfo makes both messages above contain the text null, because StringBuilder
        // appends a null String that way; it also leaves the icon unloaded.
        String url = this.updateInfo != null ? this.updateInfo.getApp_icon() : null;
        Activity ctx = this.activity;
        ImageView imageView = (ImageView) this.findViewById(R.id.app_logo);
        Intrinsics.checkNotNullExpressionValue(imageView, "app_logo");
        Intrinsics.checkNotNullParameter(ctx, "context");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        if (!(url == null || url.length() == 0)) {
            // RESOURCE caches the decoded, transformed image on disk rather than the raw download;
            // a null or empty url keeps the layout's own image.
            Glide.with(ctx).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
        }
        TextView tvAppUpdate = (TextView) this.findViewById(R.id.tvAppUpdate);
        final UpdateToNewAppDialog dialog = this;
        tvAppUpdate.setOnClickListener(new LaunchAppListener(dialog));
    }

}
