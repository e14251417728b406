package app.ui.user.home.listeners;

import androidx.lifecycle.Observer;

import cn.zalvora.main.page.main.user.user_home.UserInfoSettingActivity;

import com.welvovel.base.bean.ApiResult;

/**
 * The reply to saving the profile: its message is shown, and a success (code 1) closes the page.
 */
public final class UserInfoResultObserver implements Observer<ApiResult<?>> {
    public final UserInfoSettingActivity activity;

    public UserInfoResultObserver(UserInfoSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ApiResult<?> result) {
        activity.toast(result.getMsg());
        if (result.getCode() == 1) {
            activity.finish();
        }
    }
}
