/*
 * Click handler for the send-code button on the registration screen. It asks the view model to
 * send an SMS only when the phone field holds exactly 11 characters and the button shows either
 * the get-code text or the resend text. Any other label, such as a running countdown, makes the
 * click do nothing. A phone of the wrong length shows a short toast instead.
 */
package app.register;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.zalvora.main.R;
import cn.zalvora.main.page.register.RegisterActivity;

import com.welvovel.base.BaseApp;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterSendCodeClickListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public RegisterSendCodeClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RegisterActivity this$0 = this.activity;
        int flag = RegisterActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String phone = ((EditText) this$0.findViewById(R.id.et_phone)).getText().toString();
        // Only the length is checked: a 10-character entry is rejected with a toast, while any
        // 11-character entry passes, whether or not it is all digits.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            CharSequence charSequence = ((TextView) this$0.findViewById(R.id.send_sms)).getText();
            // The label serves as the gate; while the countdown text is showing, neither string
            // matches, so repeated taps send nothing.
            if (Intrinsics.areEqual("获取验证码", charSequence) || Intrinsics.areEqual("重新发送", charSequence)) {
                this$0.getMViewModel().sendSms(phone);
                return;
            }
            return;
        }
        String str = "请输入正确的手机号";
        Intrinsics.checkNotNullParameter(str, "message");
        Toast.makeText(BaseApp.getInstance(), str, 0).show();
    }
}
