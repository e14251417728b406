/*
 * Receives the picker's province and city for the profile settings page and stores both on the
 * view model's current userInfo bean. It shows them in tv_address joined by one space, so 广东 and
 * 广州 read as "广东 广州".
 */
package app.ui.user.home.listeners;

import android.widget.TextView;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.user.user_home.UserInfoSettingActivity;
import cn.zalvora.main.page.main.user.user_home.UserInfoSettingViewModel;

import com.welvovel.base.bean.LoginDataBean;

import common.widget.address.picker.AddressPickerHelper;

/**
 * The province and city picked in the address picker: written to userInfo and shown in tv_address.
 */
public final class UserInfoSettingAddressSelectListener implements AddressPickerHelper.OnAddressSelectListener {
    public final UserInfoSettingActivity activity;

    public UserInfoSettingAddressSelectListener(UserInfoSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressSelect(String province, String city) {
        // The bean held by userInfo is changed in place; no new value is set on the LiveData.
        LoginDataBean userInfo = ((UserInfoSettingViewModel) activity.getMViewModel()).userInfo.getValue();
        userInfo.setUser_province(province);
        userInfo.setUser_city(city);
        ((TextView) activity.findViewById(R.id.tv_address)).setText(province + " " + city);
    }
}
