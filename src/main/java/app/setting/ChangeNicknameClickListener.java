/*
 * Click handler on the settings screen that shows or hides the inline nickname editor for a
 * signed-in user, and otherwise sends the user to the login page.
 */
package app.setting;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import cn.zalvora.main.R;
import cn.zalvora.main.page.setting.SettingActivity;

import com.welvovel.base.AppConfig;

import app.util.StringHelper;

public final class ChangeNicknameClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public ChangeNicknameClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppCompatActivity appCompatActivity = this.activity;

        // Visibility 0 is View.VISIBLE, so each signed-in click flips the ll_ChangeNickname row
        // between shown and gone, and clearing et_name means the editor always opens empty.
        if (AppConfig.loginData != null) {
            ((LinearLayout) appCompatActivity.findViewById(R.id.ll_ChangeNickname)).setVisibility(((LinearLayout) appCompatActivity.findViewById(R.id.ll_ChangeNickname)).getVisibility() == 0 ? View.GONE : View.VISIBLE);
            ((EditText) appCompatActivity.findViewById(R.id.et_name)).setText("");
            return;
        }
        // The login class name, an isPlay extra of true and the flag value go to
        // StringHelper.setClassExtraFlags, and startActivity is called on what it returns.
        Intent intent = new Intent();
        StringHelper.setClassExtraFlags(intent, "cn.zalvora.main.page.login.LoginActivity", "isPlay", true, 268435456).startActivity(intent);
    }
}
