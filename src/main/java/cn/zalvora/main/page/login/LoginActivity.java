/*
 * Runs the login screen and prefills the phone and password fields from stored preferences. It
 * wires click listeners for login, SMS sending, registration, password reset, the two agreement
 * links and back, and observes three LiveData fields of LoginViewModel. validateInput is public,
 * checks the trimmed phone and password, and shows a toast for the first problem it finds.
 * Companion.start and the static start both launch the screen with no extras. isFromPlay records
 * whether the launcher passed the isPlay flag.
 */
package cn.zalvora.main.page.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ellatia.listener.AppInfo;
import app.login.action.LoginClickListener;
import app.login.action.LoginFinishListener;
import app.login.action.LoginStateObserver;
import app.login.action.LoginSuccessObserver;
import app.login.action.PrivacyPolicyNavListener;
import app.login.action.RegisterNavListener;
import app.login.action.SendSmsClickListener;
import app.login.action.SetPasswordNavListener;
import app.login.action.SmsCodeObserver;
import app.login.action.UserAgreementNavListener;

import kotlinx.coroutines.Job;

import cn.zalvora.main.R;

import com.google.android.material.tabs.TabLayout;
import com.welvovel.base.ui.BaseVmActivity;

import com.blankj.utilcode.util.ToastUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import java.util.regex.Pattern;

import app.common.DisplayUtils;

public final class LoginActivity extends BaseVmActivity<LoginViewModel> {
    public static final Companion Companion = new Companion(null);
    /**
     * Not assigned anywhere in this class.
     */
    public Job countdownJob;
    /**
     * False unless the launching intent carries isPlay set to true.
     */
    public boolean isFromPlay;

    public static final class Companion {
        /**
         * The marker argument is ignored. This overload only delegates to the private constructor,
         * which the single instance above reaches by passing null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final void start(Context context) {
            // The intent carries no extras, so a screen opened this way reads isPlay as false.
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    /**
     * The companion's start, also callable as LoginActivity.start from Kotlin.
     */
    public static void start(Context context) {
        Companion.start(context);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public boolean getLightMode() {
        return true;
    }

    /**
     * Prefills both fields from stored preferences, defaulting to empty text. Logins keep no
     * password, so the password field starts empty.
     */
    @Override
    public void initData() {
        ((EditText) findViewById(R.id.et_login_e1)).setText((CharSequence) DisplayUtils.getPreference(getMContext(), "phone", ""));
        ((EditText) findViewById(R.id.et_login_e2)).setText((CharSequence) DisplayUtils.getPreference(getMContext(), "password", ""));
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            // Guarded by the null check; otherwise the field keeps its default of false.
            this.isFromPlay = getIntent().getBooleanExtra("isPlay", false);
        }
        ((ImageView) findViewById(R.id.btn_login)).setOnClickListener(new LoginClickListener(this));
        ((LinearLayout) findViewById(R.id.ll_to_register)).setOnClickListener(new RegisterNavListener(this));
        ((TextView) findViewById(R.id.tvForget)).setOnClickListener(new SetPasswordNavListener(this));
        // Tab 0 gets a custom view: bold 20sp text in color_1a1a that copies the tab's own label.
        // If the tab is missing, the view is built but never attached.
        TabLayout.Tab tab = ((TabLayout) findViewById(R.id.tabLayout)).getTabAt(0);
        TextView titleView = new TextView(this);
        titleView.setTextSize(20.0f);
        // Style 1 is Typeface.BOLD.
        titleView.setTypeface(Typeface.defaultFromStyle(1));
        titleView.setTextColor(getResources().getColor(R.color.color_1a1a));
        titleView.setText(tab == null ? null : tab.getText());
        if (tab != null) {
            tab.setCustomView(titleView);
        }
        ((ImageView) findViewById(R.id.iv_login_back)).setOnClickListener(new LoginFinishListener(this));
        ((TextView) findViewById(R.id.tvAgreement)).setOnClickListener(new UserAgreementNavListener(this));
        ((TextView) findViewById(R.id.tvYSAgreement)).setOnClickListener(new PrivacyPolicyNavListener(this));
        ((TextView) findViewById(R.id.tv_send)).setOnClickListener(new SendSmsClickListener(this));
    }

    @Override
    public void observe() {
        // Each LiveData gets its own observer tied to this activity's lifecycle. loginResult and
        // loginStatus carry the same bean type but are handled by different observers.
        LoginViewModel mViewModel = getMViewModel();
        mViewModel.loginResult.observe(this, new LoginSuccessObserver(this));
        mViewModel.smsResult.observe(this, new SmsCodeObserver(this));
        mViewModel.loginStatus.observe(this, new LoginStateObserver(this));
    }

    /*
    * 验证输入内容
    * */
    public final boolean validateInput() {
        Editable phoneEdit = ((EditText) findViewById(R.id.et_login_e1)).getText();
        // Both fields are trimmed, so spaces around a phone such as " 13800000000 " do not fail
        // the format check.
        String phone = StringsKt.trim(phoneEdit).toString();
        Editable pwdEdit = ((EditText) findViewById(R.id.et_login_e2)).getText();
        String pwd = StringsKt.trim(pwdEdit).toString();
        Editable vfidEdit = ((EditText) findViewById(R.id.et_verify)).getText();
        String vfid = StringsKt.trim(vfidEdit).toString();

        // -1 means no error. The first failing check sets a string resource id, and the later
        // checks are skipped.
        int msgRes = -1;
        if (AppInfo.isEmpty(phone)) {
            msgRes = R.string.phone_isempty;
        } else if (AppInfo.isEmpty(pwd)) {
            msgRes = R.string.password_isempty;
        } else if (phone.length() == 0 || !Pattern.matches((String) "^[1]\\d{10}$", (CharSequence) phone)) {
            msgRes = R.string.phone_format_incorrect;
        }

        // Only one toast is shown per call, for the first problem found.
        if (msgRes != -1) {
            ToastUtils.showShort(msgRes);
            return false;
        }
        return true;
    }

    @Override
    public Class<LoginViewModel> viewModelClass() {
        return LoginViewModel.class;
    }
}
