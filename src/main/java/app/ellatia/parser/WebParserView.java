/*
 * A WebView that finds the real play address for one page address through one parse service,
 * within 15 seconds. A plain service is loaded in the view with the page address appended, and the
 * first media request the page makes is taken as the result. Services marked with dots are queried
 * over HTTP instead; their Base64 answer is used directly or decrypted through DecryptTask. Every
 * outcome goes through notifyResult, which posts a ParseSuccessTask or ParseErrorTask on the
 * main-looper handler. That task calls the callback, then release() cancels the timeout and drops
 * later results.
 */
package app.ellatia.parser;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.net.api.ApiServiceFactory;

import com.welvovel.base.AppConfig;
import com.welvovel.base.bean.ApiResult2;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.nio.charset.Charset;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

public final class WebParserView extends WebView {
    /**
     * Nulled by release(); notifyResult checks it, so a released view reports nothing more.
     */
    public ParseCallback callback;
    /**
     * Main-looper handler that carries the timeout message and every result task, so the callback
     * runs on the main thread.
     */
    public Handler parseHandler;
    /**
     * Service address; the constructor may rewrite its dot marker before use.
     */
    public String parser;
    public final String url;
    public final WebViewClient client;

    public WebParserView(Context context, String parser, String url, ParseCallback parseCallback) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parser, "parser");
        Intrinsics.checkNotNullParameter(url, "url");
        this.parseHandler = new Handler(Looper.getMainLooper()) {

            @Override // android.os.Handler
            public void handleMessage(Message message) {
                Intrinsics.checkNotNullParameter(message, "msg");
                super.handleMessage(message);
                // -1: parsing timed out
                if (message.what == -1) {
                    // A timeout counts as an error, so ParserManager moves on to the next service.
                    WebParserView.this.notifyResult(null);
                }
            }
        };
        this.client = new WebViewClient() {
            @Override // android.webkit.WebViewClient
            public void onPageFinished(WebView webView, String pageUrl) {
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(pageUrl, "url");
                super.onPageFinished(webView, pageUrl);
            }

            @Override // android.webkit.WebViewClient
            public void onPageStarted(WebView webView, String pageUrl, Bitmap bitmap) {
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(pageUrl, "url");
                super.onPageStarted(webView, pageUrl, bitmap);
            }

            @Override // android.webkit.WebViewClient
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(sslErrorHandler, "handler");
                Intrinsics.checkNotNullParameter(sslError, "error");
                // Certificate errors cancel the load instead of proceeding, so such a page yields
                // no media request.
                sslErrorHandler.cancel();
            }

            @Override // android.webkit.WebViewClient
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(webResourceRequest, "request");
                // WebView calls this off the main thread; notifyResult moves the result onto the
                // main looper.
                String requestUrl = webResourceRequest.getUrl().toString();
                Intrinsics.checkNotNull(requestUrl);
                // A request for a media stream is taken as the play address
                if (requestUrl.contains(".mp4") || requestUrl.contains(".m3u8") || requestUrl.contains("/m3u8?") || requestUrl.contains(".flv")) {
                    WebParserView.this.notifyResult(requestUrl);
                }
                // The request is still loaded normally. Matching only records its address, and a
                // match after release is dropped because the callback is null.
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }
        };
        this.parser = parser;
        this.url = url;
        this.callback = parseCallback;
        setClickable(true);
        setWebViewClient(client);
        WebSettings settings = getSettings();
        // Scripts and DOM storage are on, so a service page can build its player in script and
        // issue the media request.
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setAppCacheEnabled(false);
        // Caching is off, so each parse fetches the service page afresh.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setGeolocationEnabled(true);
        settings.setMixedContentMode(0);
        settings.setSupportMultipleWindows(true);
        // The timeout is armed before any load or fetch; release() removes it once a result is
        // delivered.
        this.parseHandler.sendEmptyMessageDelayed(-1, 15000L);
        // Because "..." contains "..", this test only checks for "..". A service without it is
        // loaded as a page: "s?v=" with "abc" loads "s?v=abc".
        if (!this.parser.contains("..") && !this.parser.contains("...")) {
            loadUrl(this.parser + url);
            return;
        }
        // "..." marks a parser whose response is the play address itself, ".." one that returns it encrypted
        if (this.parser.contains("...")) {
            // Example: "a...b" becomes "a.b" and is fetched with the raw flag. The check below
            // then finds no ".." and skips.
            this.parser = this.parser.replaceFirst("\\.\\.\\.", "\\.");
            fetchPlayUrl(this.parser, true);
        }
        if (this.parser.contains("..")) {
            // Example: "a..b" becomes "a.b" and is fetched expecting an encrypted JSON answer.
            this.parser = this.parser.replaceFirst("\\.\\.", "\\.");
            fetchPlayUrl(this.parser, false);
        }
    }

    /**
     * Null or empty means failure. Either way the result is posted, not run, so it reaches the
     * callback on the main thread after the current call returns.
     */
    public final void notifyResult(String result) {
        if (this.callback == null) {
            return;
        }
        if (TextUtils.isEmpty(result)) {
            this.parseHandler.post(new ParseErrorTask(this));
        } else {
            this.parseHandler.post(new ParseSuccessTask(this, result));
        }
    }

    public final void fetchPlayUrl(String parserUrl, boolean rawResult) {
        // The request goes to the app's base URL through downloadUrl with the service and the page
        // address; the response body is read as Base64 text.
        ApiServiceFactory.createApiServiceForUrl(AppConfig.INSTANCE.getBaseUrl()).downloadUrl(parserUrl, this.url).enqueue(new Callback<ResponseBody>() {
            @Override // retrofit2.Callback
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // A non-2xx response is only logged here, then falls through to the failure report
                // at the end.
                if (!response.isSuccessful()) {
                    LogUtils.d("ParserWebView", "json error：responsecode !=200");
                } else {
                    try {
                        ResponseBody responseBody = response.body();
                        String encrypted = responseBody == null ? null : responseBody.string();
                        // A missing body counts as failure.
                        if (encrypted == null) {
                            WebParserView.this.notifyResult(null);
                            return;
                        }
                        byte[] decoded = Base64.decode(encrypted, 0);
                        Intrinsics.checkNotNullExpressionValue(decoded, "decode(result_encrypt, Base64.DEFAULT)");
                        Charset charset = Charsets.UTF_8;
                        String decodedText = new String(decoded, charset);
                        if (rawResult) {
                            WebParserView.this.notifyResult(decodedText);
                            return;
                        } else {
                            // Only an encrypted answer is JSON; a raw one is the address itself.
                            final ApiResult2 apiResult2 = GsonUtils.fromJson(decodedText, ApiResult2.class);
                            // Only code 200 goes on to decryption, which runs on the handler's
                            // main thread; any other code is a failure.
                            if (apiResult2.getCode() == 200) {
                                WebParserView.this.getMHanlder().post(new DecryptTask(apiResult2,WebParserView.this));
                                return;
                            }
                            WebParserView.this.notifyResult(null);
                            return;
                        }
                    } catch (Exception e) {
                        // A read, decoding or JSON error is printed and then reported as failure
                        // below.
                        e.printStackTrace();
                    }
                }
                WebParserView.this.notifyResult(null);
            }

            @Override // retrofit2.Callback
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(throwable, "e");
                throwable.printStackTrace();
                // Network and conversion failures also end as an error result.
                WebParserView.this.notifyResult(null);
            }
        });
    }


    /**
     * Removes the pending timeout and any queued result tasks, and detaches the callback so later
     * notifyResult calls do nothing.
     */
    public final void release() {
        this.parseHandler.removeCallbacksAndMessages(null);
        this.callback = null;
    }

    @Override // android.webkit.WebView
    public void destroy() {
        // ParserManager calls this on views it replaces, so the release() here stops an old view's
        // timeout from reporting into the manager.
        super.destroy();
        release();
    }

    public final Handler getMHanlder() {
        return this.parseHandler;
    }

    /**
     * A new handler does not take over the timeout already queued on the old one, and release()
     * then clears only the new one.
     */
    public final void setMHanlder(Handler handler) {
        Intrinsics.checkNotNullParameter(handler, "<set-?>");
        this.parseHandler = handler;
    }
}
