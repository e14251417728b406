/*
 * Writes a date picked in a date dialog as year-month-day text, both to the birthday field on
 * screen and to the user bean held by the settings view model.
 */
package app.ui.user.home.listeners;

import android.widget.DatePicker;
import android.widget.TextView;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.user.user_home.UserInfoSettingActivity;
import cn.zalvora.main.page.main.user.user_home.UserInfoSettingViewModel;

import com.welvovel.base.bean.LoginDataBean;

public final class BirthdayDateSetListener implements android.app.DatePickerDialog.OnDateSetListener {
    public final UserInfoSettingActivity activity;

    public BirthdayDateSetListener(UserInfoSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Month arrives zero-based, hence month + 1: month 0 and day 5 end in "-1-5", with no zero
     * padding.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        ((TextView) activity.findViewById(R.id.tv_birthday)).setText(year + "-" + (month + 1) + "-" + day);
        // The bean is changed in place and no new value is set on userInfo, so userInfo must
        // already hold a bean.
        Object value = ((UserInfoSettingViewModel) activity.getMViewModel()).userInfo.getValue();
        ((LoginDataBean) value).setUser_birthday(year + "-" + (month + 1) + "-" + day);
    }
}
