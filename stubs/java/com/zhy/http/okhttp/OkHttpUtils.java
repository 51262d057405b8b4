// Stand-in for the okhttputils library (com.zhy.http.okhttp), written over okhttp3 for this app.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpUtils {

    private static OkHttpClient sClient;
    private static Handler sMainHandler;

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /**
     * The shared client. When the system property "api.base" is set (e.g. http://127.0.0.1:8765),
     * every request goes to its scheme, host and port; path and query stay as written.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            // The library's client does no such rewrite; an api.base that HttpUrl
                            // cannot parse leaves the URL as written.
                            String base = System.getProperty("api.base");
                            HttpUrl target = base == null || base.isEmpty() ? null : HttpUrl.parse(base);
                            if (target != null) {
                                HttpUrl url = request.url().newBuilder()
                                        .scheme(target.scheme())
                                        .host(target.host())
                                        .port(target.port())
                                        .build();
                                request = request.newBuilder().url(url).build();
                            }
                            return chain.proceed(request);
                        }
                    })
                    .build();
        }
        return sClient;
    }

    public static synchronized Handler getMainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }
}
