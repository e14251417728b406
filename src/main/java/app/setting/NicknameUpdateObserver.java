/*
 * Observer for the nickname update result: it toasts the server message and, on code 1, copies the
 * text in et_name into the current login data, saves it under the userinfo preference, reloads
 * AppConfig.loginData from the stored JSON, hides the editor row and shows the new name in
 * tv_nickname.
 */
package app.setting;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import cn.zalvora.main.R;
import cn.zalvora.main.page.setting.SettingActivity;

import com.welvovel.base.AppConfig;
import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.LoginDataBean;
import com.welvovel.base.bean.SmsBean;

import app.util.StringHelper;
import kotlin.jvm.internal.Intrinsics;

public final class NicknameUpdateObserver implements Observer {
    public final SettingActivity activity;

    public NicknameUpdateObserver(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        AppCompatActivity appCompatActivity = this.activity;
        SmsBean smsBean = (SmsBean) t;

        if (smsBean != null) {
            String msg = smsBean.getMsg();
            // The toast uses the application context with duration 0, Toast.LENGTH_SHORT, and is
            // shown for failed updates as well as successful ones.
            Toast.makeText(BaseApp.getInstance(), msg, 0).show();
            if (smsBean.getCode() == 1) {
                LoginDataBean loginDataBean = AppConfig.loginData;
                if (loginDataBean != null) {
                    loginDataBean.setUser_nick_name(((EditText) appCompatActivity.findViewById(R.id.et_name)).getText().toString());
                }
                LoginDataBean loginDataBean2 = AppConfig.loginData;
                // checkNotNull throws if no login data is held at this point.
                Intrinsics.checkNotNull(loginDataBean2);
                Object saveLoginAndFetch = StringHelper.saveLoginAndFetch(loginDataBean2, BaseApp.getInstance(), "userinfo", null, 8, "userinfo", "", null, 8);
                // The result is cast to String; when it is empty, the in-memory loginData stays as
                // the object edited above instead of being replaced by a parsed copy.
                boolean isEmpty = ((String) saveLoginAndFetch).isEmpty();
                String str = (String) saveLoginAndFetch;
                if (!isEmpty) {
                    AppConfig.loginData = (LoginDataBean) StringHelper.fromJson2(str, LoginDataBean.class);
                }
                ((LinearLayout) appCompatActivity.findViewById(R.id.ll_ChangeNickname)).setVisibility(8);
                ((TextView) appCompatActivity.findViewById(R.id.tv_nickname)).setText(((EditText) appCompatActivity.findViewById(R.id.et_name)).getText().toString());
            }
        }
    }
}
