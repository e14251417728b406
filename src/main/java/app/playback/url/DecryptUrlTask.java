/*
 * A Runnable that turns an ApiResult2 into a play URL. It Base64-decodes the random and url fields
 * and passes both, with the app, to the native JniUtils.encryptData2. The returned value is
 * Base64-decoded and read as UTF-8. An empty result posts null to the fetcher; otherwise the
 * string is posted.
 */
package app.playback.url;

import android.util.Base64;

import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.ApiResult2;
import com.wc.mycode.JniUtils;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class DecryptUrlTask implements Runnable {
    public final ApiResult2 apiResult;
    public final PlayUrlFetcher fetcher;

    public DecryptUrlTask(ApiResult2 apiResult2, PlayUrlFetcher playUrlFetcher) {
        this.apiResult = apiResult2;
        this.fetcher = playUrlFetcher;
    }

    @Override
    public final void run() {
        JniUtils jniUtils = JniUtils.INSTANCE;
        BaseApp app = BaseApp.getInstance();
        byte[] random = Base64.decode(apiResult.getRandom(), Base64.NO_WRAP);
        byte[] encryptedUrl = Base64.decode(apiResult.getUrl(), Base64.NO_WRAP);
        // The outer decode uses DEFAULT, which tolerates line breaks in the native output; the
        // inputs use NO_WRAP.
        byte[] decrypted = Base64.decode(jniUtils.encryptData2(app, random, encryptedUrl), Base64.DEFAULT);
        Charset charset = Charsets.UTF_8;
        String result = new String(decrypted, charset);
        if (result.length() == 0) {
            fetcher.postResult(null);
        } else {
            // scheme-less m3u8 addresses get an "http:" prefix
            fetcher.postResult(result.endsWith(".m3u8") && !result.startsWith("http") && !result.startsWith("http")
                    && !result.startsWith("https") ? "http:" + result : result);
        }
    }
}
