/*
 * Click handler for the sex row of the profile settings page. It builds a dialog in code from two
 * centred text options. The 男 option is handled inline. The 女 option goes to
 * UserInfoSettingSexClickListener along with the same dialog.
 */
package app.ui.user.home.listeners;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.zalvora.main.R;
import cn.zalvora.main.page.main.user.user_home.UserInfoSettingActivity;
import cn.zalvora.main.page.main.user.user_home.UserInfoSettingViewModel;

import com.welvovel.base.bean.LoginDataBean;

/**
 * Asks for the sex in a dialog of two options, 男 and 女; the choice goes to tv_sex and userInfo.
 */
public final class SexSelectClickListener implements View.OnClickListener {
    public final UserInfoSettingActivity activity;

    public SexSelectClickListener(UserInfoSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LinearLayout options = new LinearLayout(activity);
        options.setOrientation(LinearLayout.VERTICAL);
        TextView man = option("男");
        TextView woman = option("女");
        options.addView(man);
        options.addView(woman);
        // The dialog is created before the option listeners are set, so both listeners can dismiss
        // this same instance.
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(options).create();
        // The choice is written both to the shown text and to the bean held by the view model's
        // userInfo, and then the dialog closes.
        man.setOnClickListener(v -> {
            ((TextView) activity.findViewById(R.id.tv_sex)).setText("男");
            ((LoginDataBean) ((UserInfoSettingViewModel) activity.getMViewModel()).userInfo.getValue()).setUser_sex("男");
            dialog.dismiss();
        });
        woman.setOnClickListener(new UserInfoSettingSexClickListener(activity, dialog));
        dialog.show();
    }

    private TextView option(String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        // Converts 14dp to pixels using the screen density: a density of 3.0 gives 42px of padding
        // on every side.
        int padding = (int) (14 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
