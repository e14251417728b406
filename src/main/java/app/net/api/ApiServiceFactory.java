/*
 * Builds Retrofit proxies for ApiService on top of two OkHttp clients. The static initializer
 * creates both clients once, and every proxy then shares them. createApiService targets the
 * configured base URL through secureClient, whose interceptor is attached at network level.
 * createApiServiceForUrl targets a base URL given by the caller through plainClient, whose
 * interceptor runs at application level. Each call builds a fresh Retrofit and Gson.
 */
package app.net.api;

import com.google.gson.Gson;
import com.welvovel.base.AppConfig;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiServiceFactory {
    public static final ApiServiceFactory INSTANCE = new ApiServiceFactory();
    // Client for services created against other base urls.
    public static final OkHttpClient plainClient;
    // Client for the app's main API.
    public static final OkHttpClient secureClient;

    static {
        // callTimeout (20s) bounds the whole call, while each 15s timeout bounds a single phase.
        // NO_PROXY ignores any system proxy setting.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(15L, TimeUnit.SECONDS).callTimeout(20L, TimeUnit.SECONDS).pingInterval(5L, TimeUnit.SECONDS).readTimeout(15L, TimeUnit.SECONDS).writeTimeout(15L, TimeUnit.SECONDS).proxy(Proxy.NO_PROXY).addNetworkInterceptor(NetworkInterceptor.INSTANCE);
        secureClient = builder.build();
        plainClient = new OkHttpClient.Builder().callTimeout(10L, TimeUnit.SECONDS).proxy(Proxy.NO_PROXY).addInterceptor(AltTokenInterceptor.INSTANCE).build();
    }

    public static ApiService createApiService() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(secureClient);
        builder.baseUrl(AppConfig.INSTANCE.getBaseUrl());
        Gson gson = new Gson();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        builder.addConverterFactory(converterFactory);
        return builder.build().create(ApiService.class);
    }

    public static ApiService createApiServiceForUrl(String url) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(plainClient);
        // Retrofit rejects a base URL whose path does not end in a slash, so url must end with
        // '/'.
        builder.baseUrl(url);
        Gson gson = new Gson();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        builder.addConverterFactory(converterFactory);
        return builder.build().create(ApiService.class);
    }
}
