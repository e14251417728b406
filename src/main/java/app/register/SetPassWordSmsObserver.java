/*
 * Handles the result of a send-SMS request on the set-password screen. For a non-null SmsBean with
 * code 1, it builds a countdown flow starting at 60 and wires SetPassWordCountdownTick, NoopAction
 * and ResendTextReset into the per-item, start and completion blocks. It launches the flow in the
 * activity's lifecycle scope and stores the job on the activity. Every non-null result then has
 * its message shown as a toast.
 */
package app.register;

import android.widget.Toast;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import kotlinx.coroutines.Dispatchers;

import cn.zalvora.main.page.register.SetPassWordActivity;

import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.SmsBean;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import kotlin.jvm.internal.Intrinsics;

public final class SetPassWordSmsObserver implements Observer {
    public final SetPassWordActivity activity;

    public SetPassWordSmsObserver(SetPassWordActivity setPassWordActivity) {
        this.activity = setPassWordActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object t) {
        SetPassWordActivity this$0 = this.activity;
        int flag = SetPassWordActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        SmsBean smsBean = (SmsBean) t;
        if (smsBean != null) {
            if (smsBean.getCode() == 1) {
                // 60-second resend countdown bound to the activity's lifecycle
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this$0);
                SetPassWordCountdownTick onTick = new SetPassWordCountdownTick(this$0);
                NoopAction onStart = NoopAction.instance;
                // This object is handed to the completion block below, the block that runs when
                // the countdown flow ends.
                ResendTextReset onError = new ResendTextReset(this$0);
                Intrinsics.checkNotNullParameter(lifecycleScope, "scope");
                Intrinsics.checkNotNullParameter(onTick, "onTick");
                SetPassWordCountDownCoroutine countDown = new SetPassWordCountDownCoroutine(60);
                Flow countDownFlow = FlowKt.flow(countDown);
                kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // flowOn applies only to the countdown source above it; the onStart, onCompletion
                // and onEach hooks added below run in the lifecycle scope's context.
                Flow flowOn = FlowKt.flowOn(countDownFlow, Dispatchers.getMain());
                CountdownOnNext startBlock = new CountdownOnNext(onStart, null);
                // onStart runs its block once, before the first value is collected; NoopAction is
                // its callback here.
                Flow startedFlow = FlowKt.onStart(flowOn, startBlock);
                CountdownOnError completionBlock = new CountdownOnError(onError, null);
                // onCompletion runs its block when the flow ends, whether it finished, threw or
                // was cancelled, for example when the lifecycle scope is cancelled as the activity
                // is destroyed.
                Flow completedFlow = FlowKt.onCompletion(startedFlow, completionBlock);
                SetPassWordCountdownTick2 tickBlock = new SetPassWordCountdownTick2(onTick, null);
                // launchIn starts collection without suspending and returns the Job; assigning it
                // replaces any job already stored on the activity.
                this$0.job = FlowKt.launchIn(FlowKt.onEach(completedFlow, tickBlock), lifecycleScope);
            }
            // Reached for every non-null result, so the server message is shown on failure as well
            // as after the countdown starts.
            String str = smsBean.getMsg();
            Intrinsics.checkNotNullParameter(str, "message");
            Toast.makeText(BaseApp.getInstance(), str, 0).show();
        }
    }
}
