/*
 * Turns an encrypted ApiResult2 into a play address for its WebParserView. The random and url
 * fields are Base64 (no-wrap) decoded and passed with the app instance to the native encryptData2
 * routine. Its Base64 output is then decoded as UTF-8. WebParserView posts this task on its
 * main-looper handler, and notifyResult posts again, so the callback runs on a later main-thread
 * turn.
 */
package app.ellatia.parser;

import android.util.Base64;

import com.welvovel.base.BaseApp;
import com.welvovel.base.bean.ApiResult2;
import com.wc.mycode.JniUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.nio.charset.Charset;

public final class DecryptTask implements Runnable {
    public final ApiResult2 apiResult;
    public final WebParserView owner;

    public DecryptTask(ApiResult2 apiResult,WebParserView webParserView) {
        this.apiResult = apiResult;
        this.owner =  webParserView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ApiResult2 apiResult = this.apiResult;
        WebParserView owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        JniUtils jniUtils = JniUtils.INSTANCE;
        BaseApp app = BaseApp.getInstance();
        byte[] random = Base64.decode(apiResult.getRandom(), 2);
        Intrinsics.checkNotNullExpressionValue(random, "decode(apiBean.random, Base64.NO_WRAP)");
        byte[] encryptedUrl = Base64.decode(apiResult.getUrl(), 2);
        Intrinsics.checkNotNullExpressionValue(encryptedUrl, "decode(apiBean.url, Base64.NO_WRAP)");
        byte[] decrypted = Base64.decode(jniUtils.encryptData2(app, random, encryptedUrl), 0);
        Intrinsics.checkNotNullExpressionValue(decrypted, "decode(result_encrypt, Base64.DEFAULT)");
        Charset charset = Charsets.UTF_8;
        String playUrl = new String(decrypted, charset);
        if (playUrl.length() == 0) {
            owner.notifyResult(null);
        } else {
            // An m3u8 address without scheme gets "http:" in front
            owner.notifyResult(playUrl.endsWith(".m3u8") && !playUrl.startsWith("http") && !playUrl.startsWith("http")
                    && !playUrl.startsWith("https") ? "http:" + playUrl : playUrl);
        }
    }
}
