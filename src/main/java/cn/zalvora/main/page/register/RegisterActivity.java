/*
 * Registration screen: it reads the launch extras and the app config, hides the verification-code
 * field when the config says no code is needed, and wires click listeners for back, send-code, the
 * login link and submit. The register status is read once in initView and handed to the submit
 * listener, so the field's visibility and the submit check follow the same value. observe attaches
 * one observer to each of the view model's three LiveData streams: SMS result, find-password
 * result and login data. The remaining overrides supply the view model class, the layout and the
 * back action to BaseVmActivity.
 */
package cn.zalvora.main.page.register;

import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.register.RegisterBackClickListener;
import app.register.RegisterClickListener;
import app.register.RegisterLoginClickListener;
import app.register.RegisterLoginObserver;
import app.register.RegisterSendCodeClickListener;
import app.register.RegisterSmsObserver;
import app.register.RegisterSmsResultObserver;

import kotlinx.coroutines.Job;

import cn.zalvora.main.R;

import com.google.android.material.tabs.TabLayout;
import com.welvovel.base.AppConfig;
import com.welvovel.base.bean.AppConfigBean;
import com.welvovel.base.ui.BaseVmActivity;

public final class RegisterActivity extends BaseVmActivity<RegisterViewModel> {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Set from the "isPlay" extra, and false when the intent is null or lacks it.
     */
    public boolean isPlay;
    public int type;
    public Job job;

    public final int getType() {
        return type;
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            isPlay = getIntent().getBooleanExtra("isPlay", false);
        }
        // Without a "type" extra this falls back to 0.
        type = getIntent().getIntExtra("type", 0);
        AppConfigBean mAppConfig = AppConfig.configBean;
        // register stays null until AppConfig.configBean is loaded. Only an explicit 0 (no code
        // needed, as RegisterClickListener checks) hides the code field; else it stays shown.
        Integer register = mAppConfig == null ? null : mAppConfig.getRegister_status();
        int color_1a1a = R.color.color_1a1a;
        ((ImageView) findViewById(R.id.iv_login_back_pwd)).setOnClickListener(new RegisterBackClickListener(this));
        if (register != null && register.intValue() == 0) {
            ((EditText) findViewById(R.id.et_code)).setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.send_sms)).setOnClickListener(new RegisterSendCodeClickListener(this));
        ((LinearLayout) findViewById(R.id.tvlogin)).setOnClickListener(new RegisterLoginClickListener(this));
        ((ImageView) findViewById(R.id.login)).setOnClickListener(new RegisterClickListener(this, register));
        //标题
        TabLayout mTab = findViewById(R.id.tabLayout_pwd);
        // getTabAt returns null when the layout has no tab at index 0, so the text and the custom
        // view below both guard against that case.
        TabLayout.Tab tab  = mTab.getTabAt(0);
        // The custom view shows the tab's own label in bold at 20sp, replacing the default tab
        // text styling.
        TextView textView = new TextView(this);
        textView.setTextSize(20);
        Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
        textView.setTypeface(boldTypeface);
        textView.setTextColor(getResources().getColor(color_1a1a));
        textView.setText(tab==null? null :tab.getText());
        if (tab != null) {
            tab.setCustomView(textView);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void observe() {
        RegisterViewModel mViewModel = this.getMViewModel();
        mViewModel.smsResult.observe(this,new RegisterSmsObserver(this));
        mViewModel.findPassResult.observe(this,new RegisterSmsResultObserver(this));
        mViewModel.loginData.observe(this,new RegisterLoginObserver(this));
    }

    @Override
    public void onActionClick() {
        // The toolbar action behaves exactly like the system back key.
        this.onBackPressed();
    }

    @Override
    public Class<RegisterViewModel> viewModelClass() {
        return RegisterViewModel.class;
    }

    @Override
    public boolean getLightMode() {
        return true;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }
    @Override
    public void _$_clearFindViewByIdCache() {}
}
