/*
 * Set-password screen, built on the same view model and the same register-status rule as the
 * registration screen. The "type" extra decides whether the login link is shown, and an explicit
 * register status of 0 hides the code field. Click listeners handle sending the code, the login
 * link and submitting, and the register status is passed to the submit listener. observe binds the
 * same three LiveData streams to set-password observers. The first tab's label is restyled as bold
 * 20sp text.
 */
package cn.zalvora.main.page.register;

import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.register.SetPassWordLoginClickListener;
import app.register.SetPassWordLoginObserver;
import app.register.SetPassWordSendCodeClickListener;
import app.register.SetPassWordSmsObserver;
import app.register.SetPassWordSmsResultObserver;
import app.register.SetPassWordSubmitListener;

import kotlinx.coroutines.Job;

import cn.zalvora.main.R;

import com.google.android.material.tabs.TabLayout;
import com.welvovel.base.AppConfig;
import com.welvovel.base.bean.AppConfigBean;
import com.welvovel.base.ui.BaseVmActivity;

public final class SetPassWordActivity extends BaseVmActivity<RegisterViewModel> {
    public static final int DEFAULT_FLAG = 0;

    public int type;
    public boolean isPlay;
    public Job job;

    public final int getType() {
        return type;
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            isPlay = getIntent().getBooleanExtra("isPlay", false);
        }
        type = getIntent().getIntExtra("type", 0);
        AppConfigBean mAppConfig = AppConfig.configBean;
        Integer register = mAppConfig == null ? null : mAppConfig.getRegister_status();
        int color_1a1a = R.color.color_1a1a;
        // Only type 0 forces the link visible; for any other type the link keeps whatever
        // visibility the layout gives it.
        if (type == 0) {
            ((TextView) findViewById(R.id.tvlogin)).setVisibility(View.VISIBLE);
        }
        // A null status, meaning the config is not loaded yet, or any non-zero status leaves the
        // code field shown.
        if (register != null && 0 == register.intValue()) {
            ((EditText) findViewById(R.id.et_code)).setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.send_sms)).setOnClickListener(new SetPassWordSendCodeClickListener(this));

        ((TextView) findViewById(R.id.tvlogin)).setOnClickListener(new SetPassWordLoginClickListener(this));

        ((TextView) findViewById(R.id.login)).setOnClickListener(new SetPassWordSubmitListener(this,register));
        //标题
        TabLayout mTab = findViewById(R.id.tabLayout_pwd);
        // The tab may be null; the label copy and setCustomView are both skipped safely in that
        // case.
        TabLayout.Tab tab  = mTab.getTabAt(0);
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
        mViewModel.smsResult.observe(this, new SetPassWordSmsObserver(this));
        mViewModel.findPassResult.observe(this, new SetPassWordSmsResultObserver(this));
        mViewModel.loginData.observe(this, new SetPassWordLoginObserver(this));

    }

    @Override
    public void onActionClick() {
        // The toolbar action just delegates to back navigation.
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
        return R.layout.activity_set_password;
    }

    @Override
    public void _$_clearFindViewByIdCache() {}
}
