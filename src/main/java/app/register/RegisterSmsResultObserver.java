/*
 * Observer for an SMS-backed result on the registration screen. Each non-null SmsBean has its
 * message shown as a toast, and a code of 1 also opens the login screen from the activity's stored
 * context. This path does not finish the registration activity, so it stays in the back stack
 * behind login.
 */
package app.register;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import cn.zalvora.main.page.login.LoginActivity;
import cn.zalvora.main.page.register.RegisterActivity;

import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.SmsBean;
import com.welvovel.base.ui.AbsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterSmsResultObserver implements Observer {
    public final RegisterActivity activity;

    public RegisterSmsResultObserver(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object t) {
        AbsActivity this$0 = this.activity;
        int flag = RegisterActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        SmsBean smsBean = (SmsBean) t;
        if (smsBean != null) {
            String str = smsBean.getMsg();
            Intrinsics.checkNotNullParameter(str, "message");
            Toast.makeText(BaseApp.getInstance(), str, 0).show();
            if (smsBean.getCode() == 1) {
                Context mContext = this$0.getMContext();
                // Throws if the activity's context has not been set before a result arrives.
                Intrinsics.checkNotNull(mContext);
                Intrinsics.checkNotNullParameter(mContext, "context");
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            }
        }
    }
}
