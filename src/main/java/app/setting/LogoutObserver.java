/*
 * Observer for the logout request result: it toasts the server message, and on code 1 clears the
 * stored phone, password and userinfo preferences, drops the in-memory login data, opens the login
 * page and closes the settings screen.
 */
package app.setting;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;

import cn.zalvora.main.page.setting.SettingActivity;

import com.welvovel.base.AppConfig;
import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.ApiResult;

import app.common.DisplayUtils;
import app.util.StringHelper;
import kotlin.jvm.internal.Intrinsics;

public final class LogoutObserver implements Observer {
    public final SettingActivity activity;

    public LogoutObserver(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        SettingActivity activity = this.activity;
        ApiResult apiResult = (ApiResult) t;

        activity.toast(apiResult.getMsg());
        // Any code other than 1 only shows the toast; stored credentials and AppConfig.loginData
        // stay as they were.
        if (apiResult.getCode() == 1) {
            Context context = activity.getMContext();
            Intrinsics.checkNotNull(context);
            DisplayUtils.savePreference(context, "phone", "");
            Context context2 = activity.getMContext();
            Intrinsics.checkNotNull(context2);
            DisplayUtils.savePreference(context2, "password", "");
            // With loginData cleared, the avatar and nickname click handlers take their
            // login-redirect branch from then on.
            AppConfig.loginData = null;
            DisplayUtils.savePreference(BaseApp.getInstance(), "userinfo", "");
            Intent intent = new Intent();
            StringHelper.setClassExtraFlags(intent, "cn.zalvora.main.page.login.LoginActivity", "isPlay", true, 268435456).startActivity(intent);
            activity.finish();
        }
    }
}
