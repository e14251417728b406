/*
 * HTTP callback that fills SettingActivity.spjjBean from the response body; the agreement,
 * privacy, disclaimer and convention click handlers read that field and use default addresses
 * while it is null.
 */
package app.setting;

import android.text.TextUtils;

import cn.zalvora.main.page.setting.SettingActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.welvovel.base.bean.SpjjBean;

import java.io.IOException;

import app.net.api.HttpClient;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class SpjjCallback implements HttpClient.HttpCallback {
    public final SettingActivity activity;

    public SpjjCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        iOException.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            ResponseBody responseBody = response.body();
            Intrinsics.checkNotNull(responseBody);
            String string = responseBody.string();
            // An empty body is skipped; a null body (through checkNotNull) or JSON that fails to
            // parse throws into the catch below and is only logged.
            if (!TextUtils.isEmpty(string)) {
                this.activity.spjjBean = (SpjjBean) GsonUtils.fromJson(string, SpjjBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
