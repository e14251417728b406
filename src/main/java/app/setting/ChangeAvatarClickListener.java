/*
 * Click handler on the settings screen that opens the avatar editor for a signed-in user and
 * otherwise sends the user to the login page.
 */
package app.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.zalvora.main.page.setting.SettingActivity;
import cn.zalvora.main.page.setting.change.ChangeAvatarActivity;

import com.welvovel.base.AppConfig;

import app.util.StringHelper;

public final class ChangeAvatarClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public ChangeAvatarClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;

        // A null AppConfig.loginData means no one is signed in; the early return keeps the login
        // redirect below from also running for a signed-in user.
        if (AppConfig.loginData != null) {
            activity.startActivity(new Intent(activity, ChangeAvatarActivity.class));
            return;
        }
        Intent intent = new Intent();
        StringHelper.setClassExtraFlags(intent, "cn.zalvora.main.page.login.LoginActivity", "isPlay", true, 268435456).startActivity(intent);
    }
}
