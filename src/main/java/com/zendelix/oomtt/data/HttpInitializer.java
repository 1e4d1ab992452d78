package com.zendelix.oomtt.data;

import android.app.Application;

import i.f.i.r;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Sets up the shared HTTP client, cookies and cache once at app start.
 */
public class HttpInitializer {

    static OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .build();

    public static void init(Application app) {

        // The external cache dir can be null when storage is unavailable; the file is then
        // resolved against the current directory.
        File cookieCacheFile = new File(app.getExternalCacheDir(), "RxHttpCookie");

        // All three timeouts are 10 seconds, so a stalled request fails after that.
        r
                .o(new OkHttpClient.Builder()
                        .cookieJar(new i.f.e.a(cookieCacheFile))
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .build());

        r
                .r(true, true);

        i.e_2
                //设置缓存目录
                .h(new File(app.getExternalCacheDir(), "RxHttpCache"), 100 * 1000, i.f.b.b.REQUEST_NETWORK_FAILED_READ_CACHE);
        // Excluding "time" from the cache key lets requests that differ only by timestamp share a
        // cache entry.
        i.e_2
                .j("time");
    }
}
