/*
 * Handles a login result on the set-password screen. For a non-null LoginDataBean it copies in the
 * phone currently typed in the form, stores that phone in preferences and blanks the stored
 * password, then persists the bean under the userinfo key and loads AppConfig.loginData from the
 * returned JSON. It then either just closes the screen, when isPlay is set, or opens the main
 * screen and closes this one. Null values are ignored.
 */
package app.register;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.MainActivity;
import cn.zalvora.main.page.register.SetPassWordActivity;

import com.welvovel.base.AppConfig;
import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.LoginDataBean;

import app.common.DisplayUtils;
import app.util.StringHelper;

import kotlin.jvm.internal.Intrinsics;

public final class SetPassWordLoginObserver implements Observer {
    public final SetPassWordActivity activity;

    public SetPassWordLoginObserver(SetPassWordActivity setPassWordActivity) {
        this.activity = setPassWordActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object t) {
        SetPassWordActivity this$0 = this.activity;
        int flag = SetPassWordActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        LoginDataBean loginDataBean = (LoginDataBean) t;
        if (loginDataBean != null) {
            // The phone comes from the input field at the moment the result arrives, not from the
            // result itself, so whatever the field holds then is what gets saved.
            String phone = ((EditText) this$0.findViewById(R.id.et_phone)).getText().toString();
            loginDataBean.setPhone(phone);
            Context mContext = this$0.getMContext();
            // Throws if the activity's context has not been set before a result arrives.
            Intrinsics.checkNotNull(mContext);
            DisplayUtils.savePreference(mContext, "phone", loginDataBean.getPhone());
            Context mContext1 = this$0.getMContext();
            Intrinsics.checkNotNull(mContext1);
            // No password is kept: the empty value also clears one an earlier login stored.
            DisplayUtils.savePreference(mContext1, "password", "");
            Intrinsics.checkNotNullParameter(loginDataBean, "userinfo");
            String json = (String) StringHelper.saveLoginAndFetch(loginDataBean, BaseApp.getInstance(), "userinfo", null, 8, "userinfo", "", null, 8);
            // An empty string leaves AppConfig.loginData as it was; any other value is parsed as a
            // LoginDataBean.
            if (json.length() != 0) {
                AppConfig.loginData = (LoginDataBean) StringHelper.fromJson2(json, LoginDataBean.class);
            }
            // When isPlay is true the screen only closes and the screen underneath resumes;
            // otherwise the main activity is started before this one finishes.
            if (this$0.isPlay) {
                this$0.finish();
                return;
            }
            this$0.startActivity(new Intent(this$0, MainActivity.class));
            this$0.finish();
        }
    }
}
