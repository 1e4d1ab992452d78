/*
 * Sets up the shared RxHttp client once from the Application. The client is an OkHttp client with
 * a file-backed cookie store and ten-second connect, read and write timeouts. The setup also turns
 * on debug logging and a response cache under the external cache directory, which is read when a
 * network request fails.
 */
package com.zendelix.oomtt.data;

import android.app.Application;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpInitializer {

    static OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .build();

    public static void init(Application app) {

        File cookieCacheFile = new File(app.getExternalCacheDir(), "RxHttpCookie");

        RxHttp
                .init(new OkHttpClient.Builder()
                        .cookieJar(new CookieStore(cookieCacheFile))
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .build());

        RxHttp
                .setDebug(true, true);

        RxHttpPlugins
                //设置缓存目录
                .setCache(new File(app.getExternalCacheDir(), "RxHttpCache"), 100 * 1000, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // Cache keys ignore the "time" parameter, so requests that differ only in that value share
        // one cache entry.
        RxHttpPlugins
                .setExcludeCacheKeys("time");
    }
}
