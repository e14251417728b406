/*
 * Click handler that opens ExemptionActivity2 with the privacy policy title and the privacy page
 * address from the SpjjBean held by the settings activity.
 */
package app.setting;

import android.content.Intent;
import android.view.View;

import cn.zalvora.main.page.main.user.ExemptionActivity2;
import cn.zalvora.main.page.setting.SettingActivity;

import com.welvovel.base.bean.SpjjBean;

public final class PrivacyClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public PrivacyClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SettingActivity settingActivity = this.activity;
        Intent intent = new Intent(settingActivity, ExemptionActivity2.class);
        intent.putExtra("stringTitle", "隐私政策");
        SpjjBean spjjBean = settingActivity.spjjBean;
        // With no SpjjBean parsed yet, a fixed default address is sent instead of
        // getPrivateAgree(), so the page still opens before or without a successful fetch.
        intent.putExtra("url", spjjBean == null ? "https://docs.example/urls/app/yinsi.html" : spjjBean.getPrivateAgree());
        settingActivity.startActivity(intent);
    }
}
