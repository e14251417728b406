/*
 * Click handler for the second settings toggle: it inverts the boolean preference kaiguan2 and
 * switches the kg2 icon between the on and off images.
 */
package app.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import cn.zalvora.main.R;
import cn.zalvora.main.page.setting.SettingActivity;

import com.welvovel.base.BaseApp;

import app.common.DisplayUtils;

public final class SwitchTwoClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SwitchTwoClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppCompatActivity appCompatActivity = this.activity;

        // An unset preference counts as true, so the first click saves false; the icon choice
        // below reads the preference again after saving, so it follows the stored value rather
        // than the one computed here.
        DisplayUtils.savePreference(BaseApp.getInstance(), "kaiguan2", !((Boolean) DisplayUtils.getPreference(BaseApp.getInstance(), "kaiguan2", Boolean.TRUE)).booleanValue());
        if (((Boolean) DisplayUtils.getPreference(BaseApp.getInstance(), "kaiguan2", Boolean.TRUE)).booleanValue()) {
            ((ImageView) appCompatActivity.findViewById(R.id.kg2)).setImageResource(R.mipmap.setting_kai);
        } else {
            ((ImageView) appCompatActivity.findViewById(R.id.kg2)).setImageResource(R.mipmap.setting_guan);
        }
    }
}
