/*
 * Resolves one episode's play address through a parse service and hands the outcome to a
 * PlayCallback on the main thread. The constructor sends the request at once. The response
 * callback decodes the body and posts a PlayUrlTask, ErrorTask or DecryptUrlTask, each given this
 * fetcher, to the main-thread handler. callback and the handler's queue are the shared state, and
 * finish empties both.
 */
package app.playback.url;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import app.net.api.ApiServiceFactory;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.welvovel.base.AppConfig;
import com.welvovel.base.bean.ApiResult2;

import java.nio.charset.StandardCharsets;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 用一个解析地址解析一集的播放地址：把 url 以表单字段 POST 给解析地址，应答体是 Base64 文本。
 * 解析地址带 "..." 时解出的文本就是播放地址；否则（".." 或不带标记）它是 ApiResult2 JSON，
 * code 为 200 时由 DecryptUrlTask 解出地址。标记在请求前换成一个 "."。结果在主线程只回调一次，
 * 之后 finish() 释放自己；destroy() 取消请求并丢弃未送达的结果。
 */
public final class PlayUrlFetcher {
    /**
     * Set to null by finish; while it is non-null, a result can still be delivered.
     */
    public PlayCallback callback;
    public final int index;
    /**
     * Bound to the main looper, so every posted task runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Call<ResponseBody> call;

    public PlayUrlFetcher(Context context, String parseBase, String url, int index, PlayCallback callback) {
        this.index = index;
        this.callback = callback;
        // "..." is checked first, because a base with "..." also contains "..".
        final boolean rawResult = parseBase.contains("...");
        // replaceFirst swaps only the first marker: "a...b" becomes "a.b", "a..b" becomes "a.b",
        // and a base with neither is left as it is.
        String parser = rawResult ? parseBase.replaceFirst("\\.\\.\\.", ".") : parseBase.replaceFirst("\\.\\.", ".");
        // Each fetcher sends exactly one request, queued as soon as it is constructed.
        call = ApiServiceFactory.createApiServiceForUrl(AppConfig.INSTANCE.getBaseUrl()).downloadUrl(parser, url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // Malformed Base64 throws, and the catch below turns that into a failure
                        // result.
                        String text = new String(Base64.decode(response.body().string(), Base64.DEFAULT), StandardCharsets.UTF_8);
                        if (rawResult) {
                            postResult(text);
                            return;
                        }
                        ApiResult2 result = GsonUtils.fromJson(text, ApiResult2.class);
                        if (result != null && result.getCode() == 200) {
                            handler.post(new DecryptUrlTask(result, PlayUrlFetcher.this));
                            return;
                        }
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                }
                // A non-2xx status, an empty body, a code other than 200, or any caught exception
                // all end here as a failure.
                postResult(null);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A cancel from destroy also lands in onFailure, and it is dropped here rather
                // than reported as an error.
                if (!call.isCanceled()) {
                    postResult(null);
                }
            }
        });
    }

    /**
     * 空地址按失败处理；在主线程送达
     */
    public void postResult(String url) {
        // Once finish has run, late results are discarded.
        if (callback == null) {
            return;
        }
        // Both null and "" are delivered as an ErrorTask.
        if (TextUtils.isEmpty(url)) {
            handler.post(new ErrorTask(this));
        } else {
            handler.post(new PlayUrlTask(this, url));
        }
    }

    public void finish() {
        // Removes any ErrorTask, PlayUrlTask or DecryptUrlTask that was posted but has not yet
        // run.
        handler.removeCallbacksAndMessages(null);
        callback = null;
    }

    public void destroy() {
        call.cancel();
        finish();
    }
}
