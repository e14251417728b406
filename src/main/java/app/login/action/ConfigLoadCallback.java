/*
 * Parses the body of the privacy dialog's config request into a SpjjBean and stores it on that
 * dialog, whose link handlers read it when clicked. Failures, empty bodies and parse errors are
 * only printed, so the dialog's config stays as it was.
 */
package app.login.action;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.welvovel.base.bean.SpjjBean;

import java.io.IOException;

import app.net.api.HttpClient;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 配置解析回调
 */
public class ConfigLoadCallback implements HttpClient.HttpCallback {

    public final PrivacyDialog dialog;

    public ConfigLoadCallback(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // A null body makes this line throw, and the catch below absorbs that like a parse
            // error.
            String json = response.body().string();
            if (!TextUtils.isEmpty(json)) {
                // 将json转换为SpjjBean对象
                dialog.config = GsonUtils.fromJson(json, SpjjBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
