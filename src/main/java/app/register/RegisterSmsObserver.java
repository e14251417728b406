package app.register;

import android.widget.Toast;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import kotlinx.coroutines.Dispatchers;

import cn.zalvora.main.page.register.RegisterActivity;

import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.SmsBean;

import g.m.a.c.u.h_2;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterSmsObserver implements Observer {
    public final RegisterActivity activity;

    public RegisterSmsObserver(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object t) {
        RegisterActivity this$0 = this.activity;
        int flag = RegisterActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        SmsBean smsBean = (SmsBean) t;
        if (smsBean != null) {
            if (smsBean.getCode() == 1) {
                // 60-second resend countdown bound to the activity's lifecycle
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this$0);
                RegisterCountdownText onTick = new RegisterCountdownText(this$0);
                EmptyAction onStart = EmptyAction.INSTANCE;
                ResendButtonReset onError = new ResendButtonReset(this$0);
                Intrinsics.checkNotNullParameter(lifecycleScope, "scope");
                Intrinsics.checkNotNullParameter(onTick, "onTick");
                RegisterCountDownCoroutine countDown = new RegisterCountDownCoroutine(60, null);
                b.a.f2.h_2 countDownFlow = new b.a.f2.h_2<>(countDown);
                kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                b.a.f2.b_2 flowOn = h_2.h0(countDownFlow, b.a.a.n_2.b);
                CountDownStartCoroutine startBlock = new CountDownStartCoroutine(onStart, null);
                b.a.f2.f_2 startedFlow = new b.a.f2.f_2(flowOn, startBlock);
                CountDownErrorCoroutine completionBlock = new CountDownErrorCoroutine(onError, null);
                b.a.f2.e_2 completedFlow = new b.a.f2.e_2(startedFlow, completionBlock);
                RegisterCountdownTick tickBlock = new RegisterCountdownTick(onTick, null);
                this$0.job = h_2.p1(new b.a.f2.g_2(completedFlow, tickBlock), lifecycleScope);
            }
            String str = smsBean.getMsg();
            Intrinsics.checkNotNullParameter(str, "message");
            Toast.makeText(BaseApp.getInstance(), str, 0).show();
        }
    }
}
