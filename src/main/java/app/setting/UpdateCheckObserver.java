/*
 * Observer on an integer check mode that reads SettingViewModel.appUpdate to decide what to show:
 * for 2, a user-started check, it opens an UpdateDialog or posts an already-latest toast message;
 * for 1 it only marks tv_app_version with red new-version text when an update is present.
 */
package app.setting;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import cn.zalvora.main.R;
import cn.zalvora.main.page.setting.SettingActivity;
import cn.zalvora.main.page.setting.SettingViewModel;

import com.welvovel.base.bean.AppUpdateBean;

import app.main.support.UpdateDialog;
import app.util.StringHelper;

public final class UpdateCheckObserver implements Observer {
    public final SettingViewModel viewModel;
    public final SettingActivity activity;

    public UpdateCheckObserver(SettingViewModel viewModel, SettingActivity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        SettingViewModel viewModel = this.viewModel;
        SettingActivity activity = this.activity;
        Integer num = (Integer) t;

        // A null value or any value other than 1 and 2 does nothing.
        if (num != null && num.intValue() == 2) {
            // 用户主动点击更新
            if (viewModel.appUpdate.getValue() != null) {
                // 有新版本
                AppUpdateBean appUpdateBean = (AppUpdateBean) StringHelper.requireLiveValue(viewModel.appUpdate, "appUnDataBean.value!!");
                new UpdateDialog(activity, appUpdateBean).show();
            } else {
                // 无新版本
                ((SettingViewModel) activity.getMViewModel()).getToastStr().setValue("已经是最新版本");
            }
        } else if (num != null && num.intValue() == 1) {
            // Mode 1 never reports the no-update case, so the version label keeps its earlier
            // text.
            if (viewModel.appUpdate.getValue() != null) {
                ((TextView) activity.findViewById(R.id.tv_app_version)).setText("发现新版本");
                ((TextView) activity.findViewById(R.id.tv_app_version)).setTextColor(activity.getResources().getColor(R.color.red));
            }
        }
    }
}
