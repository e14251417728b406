/*
 * Holds one lazily created OkHttpClient with 10-second connect, read and write timeouts and no
 * proxy. It uses that client to send asynchronous GET requests that carry the app's API version
 * header. Results reach the caller's HttpCallback on OkHttp's dispatcher threads, not on the
 * calling thread.
 */
package app.net.api;

import app.ellatia.listener.AppInfo;

import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClient {
    public static final byte[] LOCK = new byte[0];
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    public static volatile HttpClient instance;
    public OkHttpClient client;

    public interface HttpCallback {
        void onFailure(Call call, IOException e);

        void onResponse(Call call, Response response) throws IOException;
    }

    public HttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.readTimeout(10L, timeUnit);
        builder.connectTimeout(10L, timeUnit);
        builder.writeTimeout(10L, timeUnit);
        builder.proxy(Proxy.NO_PROXY);
        this.client = builder.build();
    }

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    public void enqueueGet(String url, final HttpCallback httpCallback) {
        Request request = new Request.Builder().header("By-Api-Version", AppInfo.getApiVersion()).get().url(url).build();
        this.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Reached only for I/O errors, timeouts or cancellation, never for an HTTP error
                // status.
                httpCallback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reached for any HTTP status, including 4xx and 5xx. The callback receives the
                // Response and must close it to release the connection.
                httpCallback.onResponse(call, response);
            }
        });
    }
}
