/*
 * Builds the settings screen. initView fills the header, avatar and nickname from the stored login
 * data, hides the logout row when nobody is logged in, gives each row its own listener object
 * built with this activity, and picks on/off icons for two switches from stored flags. It also
 * measures the cache, asks the view model for a version check and starts a GET request whose
 * callback receives this activity. observe connects three LiveData streams of the view model to
 * observer objects, and onResume reloads the avatar once getLazyLoaded reports true.
 */
package cn.zalvora.main.page.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zalvora.main.R;

import com.welvovel.base.AppConfig;
import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.SpjjBean;
import com.welvovel.base.ui.BaseVmActivity;

import app.ellatia.listener.AppInfo;
import app.setting.ChangeAvatarClickListener;
import app.setting.ChangeNicknameClickListener;
import app.setting.ChangePasswordClickListener;
import app.setting.ClearCacheClickListener;
import app.setting.DisclaimerClickListener;
import app.setting.LogoutClickListener;
import app.setting.LogoutObserver;
import app.setting.NicknameUpdateObserver;
import app.setting.PrivacyClickListener;
import app.setting.SendSmsClickListener;
import app.setting.SettingNicknameListener;
import app.setting.SettingWriteOffListener;
import app.setting.SpjjCallback;
import app.setting.SwitchOneClickListener;
import app.setting.SwitchTwoClickListener;
import app.setting.UpdateCheckObserver;
import app.setting.UserAgreeClickListener;
import app.setting.UserAgreementClickListener;

import app.common.DisplayUtils;
import app.net.api.HttpClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * 设置界面
 */
public final class SettingActivity extends BaseVmActivity<SettingViewModel> {

    public static final int DEFAULT_INT = 0;

    /**
     * Starts empty and stays empty if measuring the cache throws in initView; it is public, so any
     * object handed this activity can read it.
     */
    public String cacheSize = "";

    /**
     * This class never assigns it, so it stays null unless something holding this activity sets
     * it.
     */
    public SpjjBean spjjBean;


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        setHeadBackgroundColor(R.color.white);
        setHeadTitleColor(R.color.black);
        setBackIsWhite(false);
        setHeadTitle("设置");
        // With no login data the avatar and nickname keep their layout defaults, and the logout
        // row is set to GONE so it also takes up no space.
        if (AppConfig.loginData != null) {
            // A null or empty portrait string skips the Glide load, so ivAvatar keeps whatever
            // image the layout gives it.
            if (!TextUtils.isEmpty(AppConfig.loginData != null ? AppConfig.loginData.getUser_portrait() : null)) {
                // CircleCrop turns the loaded bitmap into a circle before it is placed in
                // ivAvatar.
                Glide.with(getMContext()).load(AppConfig.loginData != null ? AppConfig.loginData.getUser_portrait() : null).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) findViewById(R.id.ivAvatar));
            }
            ((TextView) findViewById(R.id.tv_nickname)).setText(AppConfig.loginData != null ? AppConfig.loginData.getUser_nick_name() : null);
        } else {
            ((TextView) findViewById(R.id.tvLogout)).setVisibility(View.GONE);
        }

        //切换头像
        ((LinearLayout) findViewById(R.id.ll_changeAvator)).setOnClickListener(new ChangeAvatarClickListener(this));
        //修改昵称
        ((LinearLayout) findViewById(R.id.ll_Nickname)).setOnClickListener(new ChangeNicknameClickListener(this));
        //提交昵称
        ((TextView) findViewById(R.id.submit_name)).setOnClickListener(new SettingNicknameListener(this));
        //退出登录
        ((TextView) findViewById(R.id.tvLogout)).setOnClickListener(new LogoutClickListener(this));
        //开始升级更新
        ((LinearLayout) findViewById(R.id.ll_up_app)).setOnClickListener(new SendSmsClickListener(this));
        //app版本号
        ((TextView) findViewById(R.id.tv_app_version)).setText("V" + AppInfo.getVersionName());

        //缓存清理
        ((LinearLayout) findViewById(R.id.ll_clear)).setOnClickListener(new ClearCacheClickListener(this));

        //免责申明
        ((LinearLayout) findViewById(R.id.ll_uesr_mz)).setOnClickListener(new DisclaimerClickListener(this));
        //用户协议
        ((LinearLayout) findViewById(R.id.ll_uesr_yhxy)).setOnClickListener(new UserAgreeClickListener(this));
        //隐私
        ((LinearLayout) findViewById(R.id.ll_uesr_ysxy)).setOnClickListener(new PrivacyClickListener(this));
        //用户公约
        ((LinearLayout) findViewById(R.id.ll_uesr_yhgy)).setOnClickListener(new UserAgreementClickListener(this));

        ((LinearLayout) findViewById(R.id.ll_uesr_password)).setOnClickListener(new ChangePasswordClickListener(this));


        ((ImageView) findViewById(R.id.kg1)).setOnClickListener(new SwitchOneClickListener(this));
        ((ImageView) findViewById(R.id.kg2)).setOnClickListener(new SwitchTwoClickListener(this));

        // The stored value comes back as an Object and is cast to boolean, with true passed as the
        // default; true shows setting_kai and false shows setting_guan.
        boolean kaiguan1 = (boolean) DisplayUtils.getPreference(BaseApp.getInstance(), "kaiguan1", true);
        ((ImageView) findViewById(R.id.kg1)).setImageResource(kaiguan1 ? R.mipmap.setting_kai : R.mipmap.setting_guan);

        // Same lookup as above for the second switch, with its own key and the same default of
        // true.
        boolean kaiguan2 = (boolean) DisplayUtils.getPreference(BaseApp.getInstance(), "kaiguan2", true);
        ((ImageView) findViewById(R.id.kg2)).setImageResource(kaiguan2 ? R.mipmap.setting_kai : R.mipmap.setting_guan);

        ((LinearLayout) findViewById(R.id.ll_clear_account)).setOnClickListener(new SettingWriteOffListener(this));

        // Any exception here is swallowed so the screen still opens; cacheSize then remains the
        // empty string.
        try {
            cacheSize = AppInfo.getTotalCacheSize(getMContext());
        } catch (Exception ignored) {
        }

        // The version sent here starts with a lowercase "v", while the label set earlier uses an
        // uppercase "V"; the answer comes back through versionCode, which observe subscribes to.
        getMViewModel().checkAppVersion("v" + AppInfo.getVersionName(), "1", 1);

        // The response goes to a callback built with this activity, so it can reach public state
        // such as spjjBean.
        HttpClient.getInstance().enqueueGet("https://config.example/app_urls.json", new SpjjCallback(this));

    }

    /**
     * Intentionally empty, because all setup for this screen happens in initView.
     */
    @Override
    public void initData() {

    }


    @Override
    public Class<SettingViewModel> viewModelClass() {
        return SettingViewModel.class;
    }

    @Override
    public void observe() {
        // The base class registers its own observers first, before the three below are added.
        super.observe();
        SettingViewModel mViewModel = getMViewModel();

        //退出登录
        mViewModel.commitResult.observe(this, new LogoutObserver(this));
        // Each observer is bound to this activity's lifecycle, so LiveData stops delivering to it
        // once the activity is destroyed.
        mViewModel.smsSend.observe(this, new NicknameUpdateObserver(this));

        // Unlike the other two observers, this one also receives the view model.
        mViewModel.versionCode.observe(this, new UpdateCheckObserver(mViewModel, this));

    }


    @Override
    public boolean getLightMode() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike initView, this reload does not skip a null or empty portrait, so Glide is called
        // even when loginData is null.
        if (getLazyLoaded()) {
            Glide.with(getMContext()).load(AppConfig.loginData != null ? AppConfig.loginData.getUser_portrait() : null).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) findViewById(R.id.ivAvatar));
        }
    }
}
