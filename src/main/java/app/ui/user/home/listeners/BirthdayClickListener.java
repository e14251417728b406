package app.ui.user.home.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import cn.zalvora.main.page.main.user.user_home.UserInfoSettingActivity;

/**
 * Opens a date picker for the birthday; BirthdayDateSetListener takes the picked date.
 */
public final class BirthdayClickListener implements View.OnClickListener {
    public final UserInfoSettingActivity activity;

    public BirthdayClickListener(UserInfoSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new DatePickerDialog(activity, new BirthdayDateSetListener(activity), 2000, 0, 1).show();
    }
}
