/*
 * Observes the SMS send result: for a non-null result it starts a countdown when the code is 1,
 * and in every non-null case it then shows the result message as a toast. The countdown flow
 * passes through flowOn, onStart, onCompletion and onEach and is launched in the activity's
 * lifecycle scope. The resulting job is stored on the activity as countdownJob. Each tick updates
 * the send button, the start step runs EmptyAction, and completion sets the resend label.
 */
package app.login.action;

import android.widget.Toast;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import cn.zalvora.main.page.login.LoginActivity;

import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.SmsBean;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class SmsCodeObserver implements Observer {
    public final LoginActivity activity;

    public SmsCodeObserver(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        LoginActivity loginActivity = this.activity;
        SmsBean smsBean = (SmsBean) obj;
        LoginActivity.Companion companion = LoginActivity.Companion;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        if (smsBean != null) {
            // Only code 1 starts a countdown; any other code just shows the message.
            if (smsBean.getCode() == 1) {
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(loginActivity);
                SendCodeTextUpdater sendCodeTextUpdater = new SendCodeTextUpdater(loginActivity);
                EmptyAction emptyAction = EmptyAction.INSTANCE;
                ResendTextAction resendTextAction = new ResendTextAction(loginActivity);
                Intrinsics.checkNotNullParameter(lifecycleScope, "scope");
                Intrinsics.checkNotNullParameter(sendCodeTextUpdater, "onTick");
                // 60 second countdown flow, run on the main dispatcher
                Flow countDownFlow = FlowKt.flow(new CountDownCoroutine(60));
                // read only so that Dispatchers is initialised
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // The flow emits on the main dispatcher. The start step runs before the first
                // value, the completion step sets the resend text whether the flow ends normally,
                // fails or is cancelled, and each value updates the button. Because the lifecycle
                // scope is used, the flow is cancelled when the activity is destroyed.
                loginActivity.countdownJob = FlowKt.launchIn(FlowKt.onEach(FlowKt.onCompletion(FlowKt.onStart(FlowKt.flowOn(countDownFlow, Dispatchers.getMain()), new CountDownStartCoroutine(emptyAction, null)), new CountDownErrorCoroutine(resendTextAction, null)), new CountDownTickCoroutine(sendCodeTextUpdater, null)), lifecycleScope);
            }
            String msg = smsBean.getMsg();
            // A null message throws here, so no toast is shown.
            Intrinsics.checkNotNullParameter(msg, "message");
            Toast.makeText(BaseApp.getInstance(), msg, 0).show();
        }
    }
}
