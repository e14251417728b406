package app.ui.user.home.listeners;

import android.content.Intent;
import android.view.View;

import cn.zalvora.main.page.main.user.user_home.UserInfoSettingActivity;
import cn.zalvora.main.page.setting.change.ChangeAvatarActivity;

/**
 * Opens the avatar list; the picked avatar comes back to onActivityResult under request code 639.
 */
public final class AvatarClickListener implements View.OnClickListener {
    public final UserInfoSettingActivity activity;

    public AvatarClickListener(UserInfoSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityForResult(new Intent(activity, ChangeAvatarActivity.class), 639);
    }
}
