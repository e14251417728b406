/*
 * On a non-null login result, this observer saves the phone number from the login field onto the
 * result and into preferences, stores an empty password, stores the result under the key userinfo,
 * and loads the returned string back into the global login data. It then leaves the login screen.
 * A null value does nothing at all.
 */
package app.login.action;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import app.common.DisplayUtils;
import app.util.StringHelper;
import cn.zalvora.main.R;
import cn.zalvora.main.page.login.LoginActivity;
import cn.zalvora.main.page.main.MainActivity;

import com.welvovel.base.AppConfig;
import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.LoginDataBean;

import kotlin.jvm.internal.Intrinsics;

public final class LoginStateObserver implements Observer {
    public final LoginActivity activity;

    public LoginStateObserver(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        LoginActivity loginActivity = this.activity;
        LoginDataBean loginDataBean = (LoginDataBean) obj;
        LoginActivity.Companion companion = LoginActivity.Companion;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        if (loginDataBean != null) {
            // The phone number is read from the input field when the result arrives, not taken
            // from the result, so the text in the field at that moment is what gets saved.
            loginDataBean.setPhone(((EditText) loginActivity.findViewById(R.id.et_login_e1)).getText().toString());
            Context mContext = loginActivity.getMContext();
            Intrinsics.checkNotNull(mContext);
            DisplayUtils.savePreference(mContext, "phone", loginDataBean.getPhone());
            Context mContext2 = loginActivity.getMContext();
            Intrinsics.checkNotNull(mContext2);
            // No password is kept: the empty value also clears one an earlier login stored.
            DisplayUtils.savePreference(mContext2, "password", "");
            Intrinsics.checkNotNullParameter(loginDataBean, "userinfo");
            // The result goes in under the key userinfo with an empty-string default, and a string
            // comes back; an empty string skips the parse, so AppConfig.loginData keeps its
            // earlier value.
            String str = (String) StringHelper.saveLoginAndFetch(loginDataBean, BaseApp.getInstance(), "userinfo", null, 8, "userinfo", "", null, 8);
            if (!(str.length() == 0)) {
                AppConfig.loginData = (LoginDataBean) StringHelper.fromJson2(str, LoginDataBean.class);
            }
            // With isFromPlay true the screen only finishes; otherwise MainActivity is started
            // first and the login screen is finished after it, so it is not left under the new
            // screen.
            if (loginActivity.isFromPlay) {
                loginActivity.finish();
            } else {
                loginActivity.startActivity(new Intent(loginActivity, MainActivity.class));
                loginActivity.finish();
            }
        }
    }
}
