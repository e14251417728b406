/*
 * Handles the server's reply to saving the chosen avatar. Any non-null reply shows its message as
 * a toast, but only code 1 counts as success. On success, currentAvatar becomes the user's
 * portrait in the login data, and that data is saved and read back. The picked URL is then
 * returned as the activity result and the screen closes. Other codes leave the user on the picker.
 */
package app.setting.avatar;

import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import cn.zalvora.main.page.setting.change.ChangeAvatarActivity;

import com.welvovel.base.AppConfig;
import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.LoginDataBean;
import com.welvovel.base.bean.SmsBean;

import app.util.StringHelper;

import kotlin.jvm.internal.Intrinsics;

public final class SmsResultObserver implements Observer {
    public final ChangeAvatarActivity activity;

    @Override
    public final void onChanged(Object obj) {
        ChangeAvatarActivity changeAvatarActivity = this.activity;
        SmsBean smsBean = (SmsBean) obj;
        int startIndex = ChangeAvatarActivity.START_INDEX;
        Intrinsics.checkNotNullParameter(changeAvatarActivity, "this$0");
        if (smsBean != null) {
            String msg = smsBean.getMsg();
            Intrinsics.checkNotNullParameter(msg, "message");
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(BaseApp.getInstance(), msg, 0).show();
            if (smsBean.getCode() == 1) {
                LoginDataBean userinfo = AppConfig.loginData;
                if (userinfo != null) {
                    userinfo.setUser_portrait(changeAvatarActivity.currentAvatar);
                }
                LoginDataBean userinfo2 = AppConfig.loginData;
                // Throws NullPointerException if no login data is held at this point.
                Intrinsics.checkNotNull(userinfo2);
                Intrinsics.checkNotNullParameter(userinfo2, "userinfo");
                String userinfoJson = (String) StringHelper.saveLoginAndFetch(userinfo2, BaseApp.getInstance(), "userinfo", null, 8, "userinfo", "", null, 8);
                // An empty string keeps the in-memory object as it is; otherwise the object is
                // replaced by the parsed copy.
                if ((userinfoJson.length() == 0 ? 1 : 0) == 0) {
                    AppConfig.loginData = (LoginDataBean) StringHelper.fromJson2(userinfoJson, LoginDataBean.class);
                }
                // A caller that asked for the pick (the profile form, request 639) gets it back.
                changeAvatarActivity.setResult(1, new Intent().putExtra("user_avatar", changeAvatarActivity.currentAvatar));
                // The screen is left only after the result is set, so the caller receives it.
                changeAvatarActivity.onBackPressed();
            }
        }
    }

    public SmsResultObserver(ChangeAvatarActivity changeAvatarActivity) {
        this.activity = changeAvatarActivity;
    }
}
