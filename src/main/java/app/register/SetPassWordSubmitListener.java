/*
 * Validates the set-password form and, if every check passes, asks the view model to run findPass
 * with the phone, password and code. Checks run in order and only the first failure is shown as a
 * toast. The phone must be exactly 11 characters, the code must be non-empty unless $codeRequired
 * is exactly 0, and the password must be 6 to 18 characters long.
 */
package app.register;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.zalvora.main.R;
import cn.zalvora.main.page.register.SetPassWordActivity;

import com.welvovel.base.BaseApp;

import kotlin.jvm.internal.Intrinsics;

public final class SetPassWordSubmitListener implements View.OnClickListener {
    public final SetPassWordActivity activity;
    /**
     * Controls the code check below: only 0 turns it off, and both null and any other value
     * require a code.
     */
    public final Integer $codeRequired;

    public SetPassWordSubmitListener(SetPassWordActivity setPassWordActivity, Integer num) {
        this.activity = setPassWordActivity;
        this.$codeRequired = num;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SetPassWordActivity this$0 = this.activity;
        Integer num = this.$codeRequired;
        int flag = SetPassWordActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String phone = ((EditText) this$0.findViewById(R.id.et_phone)).getText().toString();
        String password = ((EditText) this$0.findViewById(R.id.et_password)).getText().toString();
        String code = ((EditText) this$0.findViewById(R.id.et_code)).getText().toString();
        String str;
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            str = "请输入正确的手机号";
        } else if ((num == null || num.intValue() != 0) && TextUtils.isEmpty(code)) {
            str = "请输入验证码";
        } else if (TextUtils.isEmpty(password) || password.length() < 6 || password.length() > 18) {
            str = "请输入6到18位的密码";
        } else {
            // code is passed on even when empty, which only happens when $codeRequired is 0.
            this$0.getMViewModel().findPass(phone, password, code);
            return;
        }
        Intrinsics.checkNotNullParameter(str, "message");
        Toast.makeText(BaseApp.getInstance(), str, 0).show();
    }
}
