package com.welvovel.base;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.common.DisplayUtils;
import app.ellatia.db.EllatiaDatabaseHolder;

import com.blankj.utilcode.util.Utils;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import jaygoo.library.m3u8downloader.M3U8Library;

import java.util.UUID;

/**
 * The Application: restores AppConfig and starts the services the app's screens rely on.
 */
public class BaseApp extends Application {
    public static BaseApp instance;

    public static BaseApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * This installation's id, made on first use and kept in the preferences.
     */
    public static String getUniCode() {
        String uniCode = DisplayUtils.getPreference(instance, "uni_code", "");
        if (TextUtils.isEmpty(uniCode)) {
            uniCode = UUID.randomUUID().toString().replace("-", "");
            DisplayUtils.savePreference(instance, "uni_code", uniCode);
        }
        return uniCode;
    }

    /**
     * The logged-in user's id, or "" when nobody is logged in (ContextWrapper has a getUserId).
     */
    public static String getLoginUserId() {
        return AppConfig.loginData == null ? "" : String.valueOf(AppConfig.loginData.getUser_id());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        AppConfig.restore();
        TTAdSdk.init(this, new TTAdConfig.Builder().appName(getString(R.string.app_name)).build());
        M3U8Library.init(this);
        EllatiaDatabaseHolder.application = this;
        // Java-heap buffers: the default pipeline's native memory chunks aren't there on every host.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
        // The refresh layouts' pull header and load-more footer: the 1.x SmartRefreshLayout the
        // layouts were written for made them itself, 2.x needs creators.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }
}
