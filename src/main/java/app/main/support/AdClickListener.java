/*
 * Opens a screen ad's link when the ad is tapped, choosing the route by the ad's jump type. Type 1
 * passes the link as the "url" extra to an in-app activity. Type 2 sends an ACTION_VIEW intent so
 * the system picks a handler. Any other type does nothing.
 */
package app.main.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zalvora.main.page.main.MainActivity;

import cn.zalvora.main.page.main.user.ExemptionActivity2;
import com.welvovel.base.bean.AppConfigBean;

/**
 * 广告点击事件监听
 */
public final class AdClickListener implements View.OnClickListener {
    public final AppConfigBean.ScreenAdBean ad;
    public final MainActivity activity;
    
    public AdClickListener(AppConfigBean.ScreenAdBean screenAdBean, MainActivity mainActivity) {
        this.ad = screenAdBean;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppConfigBean.ScreenAdBean screenAdBean = ad;
        MainActivity mainActivity = activity;
        if (screenAdBean.getJump_type() == 1) {
            Intent intent = new Intent(mainActivity.getMContext(), ExemptionActivity2.class);
            intent.putExtra("url", screenAdBean.getLink());
            Context mContext = mainActivity.getMContext();
            // The activity's context is fetched again before starting. If the activity has no
            // context at that moment, the click is dropped and nothing is launched.
            if (mContext == null) {
                return;
            }
            mContext.startActivity(intent);
        } else if (screenAdBean.getJump_type() == 2) {
            Intent intent2 = new Intent();
            intent2.setAction("android.intent.action.VIEW");
            intent2.setData(Uri.parse(screenAdBean.getLink()));
            Context mContext2 = mainActivity.getMContext();
            if (mContext2 == null) {
                return;
            }
            mContext2.startActivity(intent2);
        }
    }
}
