/*
 * Handles one option in the sex chooser dialog. It writes a fixed value to both the tv_sex label
 * and the userInfo LoginDataBean in the view model, then dismisses the dialog passed in.
 */
package app.ui.user.home.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.user.user_home.UserInfoSettingActivity;
import cn.zalvora.main.page.main.user.user_home.UserInfoSettingViewModel;

import com.welvovel.base.bean.LoginDataBean;

import java.util.Objects;

public final class UserInfoSettingSexClickListener implements View.OnClickListener {
    public final UserInfoSettingActivity activity;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        UserInfoSettingActivity activity = this.activity;
        AppCompatDialog dialog = this.dialog;
        ((TextView) activity.findViewById(R.id.tv_sex)).setText("\u5973");
        // The label is already set before this lookup; if userInfo is null, requireNonNull throws,
        // and the bean and dialog are left as they were.
        Object value = ((UserInfoSettingViewModel) activity.getMViewModel()).userInfo.getValue();
        Objects.requireNonNull(value);
        ((LoginDataBean) value).setUser_sex("\u5973");
        // Dismissal comes last, after both the view and the bean hold the new value.
        dialog.dismiss();
    }

    public UserInfoSettingSexClickListener(UserInfoSettingActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

}
