/*
 * OkHttp interceptor, shared as one stateless INSTANCE, that stamps every request with
 * By-Api-Version and, when present, By-Auth.
 */
package app.net.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.welvovel.base.AppConfig;

import java.io.IOException;

import app.ellatia.listener.AppInfo;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Main API requests carry the app's API version and the token the host list handed out.
 */
public final class NetworkInterceptor implements Interceptor {
    public static final NetworkInterceptor INSTANCE = new NetworkInterceptor();

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // header() replaces any value already on the request, so the version code always wins.
        Request.Builder builder = chain.request().newBuilder().header("By-Api-Version", AppInfo.getApiVersion());
        // A null or empty baseToken leaves By-Auth off entirely; it is read fresh on each request.
        if (!TextUtils.isEmpty(AppConfig.baseToken)) {
            builder.header("By-Auth", AppConfig.baseToken);
        }
        return chain.proceed(builder.build());
    }
}
