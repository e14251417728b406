/*
 * Click handler that opens the password-setting screen from settings with isPlay set to false and
 * type set to 1, starting it from the activity's getMContext context.
 */
package app.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.zalvora.main.page.register.SetPassWordActivity;
import cn.zalvora.main.page.setting.SettingActivity;

import com.welvovel.base.ui.AbsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ChangePasswordClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public ChangePasswordClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AbsActivity absActivity = this.activity;

        Context context = absActivity.getMContext();
        // checkNotNull throws if getMContext returns null, so the click fails at this point rather
        // than building an Intent on a null context.
        Intrinsics.checkNotNull(context);
        Intent intent = new Intent(context, SetPassWordActivity.class);
        intent.putExtra("isPlay", false);
        intent.putExtra("type", 1);
        context.startActivity(intent);
    }
}
