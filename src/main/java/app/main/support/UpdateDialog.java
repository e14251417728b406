/*
 * Shows an app-update prompt built from an AppUpdateBean: the summary and version are displayed,
 * and the two buttons are set by the update type and by whether the update is required. tvUpdate
 * always gets an OpenUrlClickListener and tvAppUpdate always gets a DownloadClickListener, each
 * given this dialog. The storage permission list and the permissionDialog field are kept here for
 * the permission flow.
 */
package app.main.support;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.ellatia.listener.AppInfo;

import cn.zalvora.main.R;

import com.welvovel.base.bean.AppUpdateBean;

/**
 *App升级弹窗
 */
public final class UpdateDialog extends Dialog {
    public static final int FLAG_NONE = 0;
    public Activity activity;

    public final Activity getActivity() {
        return activity;
    }

    /**
     * The layout is set in the constructor, so the views exist when onCreate looks them up.
     */
    public UpdateDialog(Activity activity, AppUpdateBean updateInfo) {
        super(activity, R.style.DefaultDialogStyle);
        this.activity=activity;
        this.updateBean=updateInfo;
        setContentView(R.layout.dialog_app_update_tip);
        Handler handler = new Handler();
        permissions=new String[] {
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    }
    public Dialog permissionDialog;

    public String[] permissions;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        // An is_required value of 0 means optional: back can cancel and tvUpdate shows the later
        // text. Any other value hides tvUpdate, though the type checks below can show it again.
        setCancelable(updateBean.is_required()==0);
        if (updateBean.is_required()==0){
            ((TextView)findViewById(R.id.tvUpdate)).setText("以后再说");
            ((TextView)findViewById(R.id.tvUpdate)).setVisibility(View.VISIBLE);

        }else
            ((TextView)findViewById(R.id.tvUpdate)).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.tvUpdate)).setOnClickListener(new OpenUrlClickListener(this));
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (params != null) {

            params.gravity = Gravity.CENTER;
            // Width is 98% of the screen: 1080 px gives (int) 1058.4 = 1058.
            params.width = (int) (AppInfo.getScreenWidth() * 0.98);

        }
        ((TextView)findViewById(R.id.tvMsg)).setText(updateBean.getSummary()); // 升级说明
        ((TextView)findViewById(R.id.new_version)).setText(updateBean.getVersion());  // 版本号
        // Type 1 shows only tvUpdate, with the go-to-download text. Type 3 shows both buttons,
        // with tvUpdate as the browser-download text. Other types keep the visibility set above.
        if (updateBean.getType() == 1) {
            ((TextView)findViewById(R.id.tvUpdate)).setText("前往下载");
            ((TextView)findViewById(R.id.tvUpdate)).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.tvAppUpdate)).setVisibility(View.GONE);
        } else if (updateBean.getType() == 3) {
            ((TextView)findViewById(R.id.tvUpdate)).setText("浏览器下载");
            ((TextView)findViewById(R.id.tvUpdate)).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.tvAppUpdate)).setVisibility(View.VISIBLE);
        }
        ((TextView)findViewById(R.id.tvAppUpdate)).setOnClickListener(new DownloadClickListener(this));



    }
    public final AppUpdateBean updateBean;
}
