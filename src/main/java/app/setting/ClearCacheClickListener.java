/*
 * Click handler that empties the app's caches: it deletes the internal cache directory, plus the
 * external cache directory and two WebView database files when storage is mounted, clears Glide's
 * memory cache, starts a coroutine with the earlier size string, then recomputes that size into
 * settingActivity.cacheSize.
 */
package app.setting;

import android.content.Context;
import android.os.Environment;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import cn.zalvora.main.page.setting.SettingActivity;
import cn.zalvora.main.page.setting.SettingViewModel;

import com.bumptech.glide.Glide;
import com.welvovel.base.BaseApp;

import app.ellatia.listener.AppInfo;

public final class ClearCacheClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public ClearCacheClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SettingActivity settingActivity = this.activity;

        Context applicationContext = settingActivity.getMContext();
        AppInfo.deleteRecursively(applicationContext.getCacheDir());
        // When the state is anything other than "mounted", the external cache and the two WebView
        // databases are left in place and only the internal cache directory is deleted.
        if (Environment.getExternalStorageState().equals("mounted")) {
            AppInfo.deleteRecursively(applicationContext.getExternalCacheDir());
            // 删除数据库缓存
            applicationContext.deleteDatabase("webview.db");
            applicationContext.deleteDatabase("webviewCache.db");
        }

        // 清除Glide缓存
        SettingViewModel settingViewModel = settingActivity.getMViewModel();
        // The size is read before it is recomputed at the end, so ClearGlideCoroutine receives the
        // value from before this clear.
        String str = settingActivity.cacheSize;
        settingViewModel.getSubmitting().setValue(true); // 设置正在提交

        Glide glide = Glide.get(BaseApp.getInstance());
        // clearMemory runs on the calling thread, while ClearGlideCoroutine runs on the IO
        // dispatcher.
        glide.clearMemory();
        BuildersKt.launch(ViewModelKt.getViewModelScope(settingViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ClearGlideCoroutine(settingViewModel, str, null));

        // 更新缓存大小
        try {
            // Any exception while measuring is swallowed, which leaves cacheSize at its previous
            // value.
            String str2 = AppInfo.getTotalCacheSize(settingActivity.getMContext());
            settingActivity.cacheSize = str2;
        } catch (Exception e) {
        }
    }
}
