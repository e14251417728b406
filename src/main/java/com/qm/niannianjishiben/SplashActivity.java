/*
 * Runs the app's splash screen as a chain of steps. initData asks for privacy consent on the first
 * run, where declining closes the screen, and then has the view model load the config; observers
 * registered in observe() receive the view model's results. onAppConfigLoaded either requests the
 * splash ad for ad_list position 1 or marks the splash done when no tag is set, and
 * onSplashFinished then opens the main screen.
 */
package com.qm.niannianjishiben;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.welvovel.base.AppConfig;
import com.welvovel.base.BaseApp;
import com.welvovel.base.ui.BaseVmActivity;

import app.common.DisplayUtils;
import app.login.action.PrivacyDialog;
import app.splash.PangleSplashRequest;
import app.splash.SplashAdLoadListener;
import app.splash.SplashConfigObserver;
import app.splash.SplashFinishObserver;
import app.splash.SplashShowObserver;
import cn.zalvora.main.R;
import cn.zalvora.main.page.main.MainActivity;

/**
 * 开屏页: the privacy consent on the first run, the host and config load, the splash ad (ad_list
 * position 1), then the main screen.
 */
public final class SplashActivity extends BaseVmActivity<SplashViewModel> {
    // 开屏广告容器
    public FrameLayout splashContainer;
    /**
     * Set by the first onSplashFinished call, so later calls from other callbacks do nothing.
     */
    private boolean splashFinished;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean getLightMode() {
        return false;
    }

    @Override
    public Class<SplashViewModel> viewModelClass() {
        return SplashViewModel.class;
    }

    @Override
    public void initView() {
        splashContainer = findViewById(R.id.splashContainer);
    }

    @Override
    public void observe() {
        super.observe();
        // Each observer is given this activity so it can call back into it.
        getMViewModel().needRefresh.observe(this, new SplashConfigObserver(this));
        getMViewModel().shouldFinish.observe(this, new SplashFinishObserver(this));
        getMViewModel().splashDone.observe(this, new SplashShowObserver(this));
    }

    @Override
    public void initData() {
        // Consent is remembered in the preferences, so only a run without it shows the dialog.
        if (DisplayUtils.getPreference(this, "privacy_agreed", false)) {
            getMViewModel().getAppConfig2();
            return;
        }
        PrivacyDialog dialog = new PrivacyDialog(this, R.style.CenterDialogStyle);
        // Not cancelable, so the dialog can only end through confirm or cancel.
        dialog.setCancelable(false);
        dialog.callback = new PrivacyDialog.PrivacyCallback() {
            @Override
            public void onConfirm() {
                // Saved before the load starts, so the dialog is not shown again on later runs.
                DisplayUtils.savePreference(BaseApp.getInstance(), "privacy_agreed", true);
                getMViewModel().getAppConfig2();
            }

            @Override
            public void cancel() {
                finish();
            }
        };
        dialog.show();
    }

    /**
     * The config is in: the splash ad when its position is on, else straight on.
     */
    public void onAppConfigLoaded() {
        // "" when no config is loaded or position 1 has no entry with status 1; the splash is then
        // marked done without an ad.
        String codeId = AppConfig.getAdTag(1);
        if (TextUtils.isEmpty(codeId)) {
            getMViewModel().splashDone.setValue(true);
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(DisplayUtils.getScreenWidth(this), DisplayUtils.getScreenHeight(this))
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMediationSplashRequestInfo(new PangleSplashRequest())
                        .build())
                .build();
        // Asks for a full-screen splash ad with a 3500 ms load timeout; the listener gets this
        // activity.
        TTAdSdk.getAdManager().createAdNative(this).loadSplashAd(adSlot, new SplashAdLoadListener(this), 3500);
    }

    /**
     * Skipped, timed out or failed: the main screen, once.
     */
    public void onSplashFinished() {
        if (splashFinished) {
            return;
        }
        splashFinished = true;
        startActivity(new Intent(this, MainActivity.class));
        // finish() removes the splash from the back stack, so going back from the main screen does
        // not return here.
        finish();
    }
}
