/*
 * OkHttp interceptor, shared as one stateless INSTANCE, that adds the By-Jx header from the stored
 * jx preference.
 */
package app.net.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.welvovel.base.BaseApp;

import java.io.IOException;

import app.common.DisplayUtils;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests to the play-url parse service carry the "jx" token the host list handed out.
 */
public final class AltTokenInterceptor implements Interceptor {
    public static final AltTokenInterceptor INSTANCE = new AltTokenInterceptor();

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        // The token is read from the default "config" preferences on every request, so a newly
        // saved value applies to the next call.
        String jx = DisplayUtils.getPreference(BaseApp.getInstance(), "jx", "");
        // With no stored token, the request goes out unchanged rather than with an empty header.
        if (TextUtils.isEmpty(jx)) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header("By-Jx", jx).build());
    }
}
