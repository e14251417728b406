package app.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import cn.zalvora.main.R$id;
import cn.zalvora.main.R$mipmap;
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

        // Flips the stored kaiguan2 flag. An unset flag counts as true, so the first click stores
        // false.
        DisplayUtils.putSharedValue(BaseApp.getInstance(), "kaiguan2", !((Boolean) DisplayUtils.getSharedValue(BaseApp.getInstance(), "kaiguan2", Boolean.TRUE, null, 8)).booleanValue(), null, 8);
        // The icon follows the value read back from storage, not a local copy.
        if (((Boolean) DisplayUtils.getSharedValue(BaseApp.getInstance(), "kaiguan2", Boolean.TRUE, null, 8)).booleanValue()) {
            ((ImageView) appCompatActivity.findViewById(R$id.kg2)).setImageResource(R$mipmap.setting_kai);
        } else {
            ((ImageView) appCompatActivity.findViewById(R$id.kg2)).setImageResource(R$mipmap.setting_guan);
        }
    }
}
