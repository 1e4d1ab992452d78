// Stand-in for the RxHttp library (not served here): the generated RxHttp request class (GET requests, JSON parsed with Gson).
package rxhttp.wrapper.param;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.RxHttpPlugins;

/**
 * Builds a GET request from the added params and runs it on an RxJava io thread. It parses the
 * body with Gson into the given class and stores the body under a key from RxHttpPlugins. When the
 * fetch throws an IOException, it falls back to the cached text for that key. The request params
 * are copied when asClass is called, so later add calls don't change a request that is already
 * built.
 */
public class RxHttp {

    private static final String TAG = "RxHttp";
    private static final Gson GSON = new Gson();
    private static volatile OkHttpClient client;
    private static volatile boolean debug;
    private static volatile boolean segment;

    final String method;
    final String url;
    final Map<String, Object> params = new LinkedHashMap<String, Object>();

    RxHttp(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public static RxHttp get(String url) {
        return new RxHttp("GET", url);
    }

    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(url);
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setDebug(boolean debugOn, boolean segmentPrint) {
        debug = debugOn;
        segment = segmentPrint;
    }

    public RxHttp add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public <T> Observable<T> asClass(final Class<T> type) {
        final Map<String, Object> snapshot = new LinkedHashMap<String, Object>(params);
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return execute(type, snapshot);
            }
        }).subscribeOn(Schedulers.io());
    }

    /** Builds the OkHttp request; GET puts the params into the query. */
    Request buildRequest(String absoluteUrl, Map<String, Object> fields) throws IOException {
        HttpUrl parsed = HttpUrl.parse(absoluteUrl);
        if (parsed == null) {
            throw new IOException("Invalid url: " + absoluteUrl);
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            builder.addQueryParameter(e.getKey(), text(e.getValue()));
        }
        return new Request.Builder().url(builder.build()).get().build();
    }

    static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private <T> T execute(Class<T> type, Map<String, Object> fields) throws Exception {
        String absoluteUrl = absoluteUrl();
        String key = RxHttpPlugins.cacheKey(method, absoluteUrl, fields);
        String body;
        try {
            body = fetch(absoluteUrl, fields);
        } catch (IOException e) {
            String cached = key == null ? null : RxHttpPlugins.readCache(key);
            if (cached == null) {
                throw e;
            }
            log("<-- cache " + method + " " + absoluteUrl + " (" + e.getMessage() + ")\n" + cached);
            return parse(cached, type);
        }
        T result = parse(body, type);
        if (key != null) {
            RxHttpPlugins.writeCache(key, body);
        }
        return result;
    }

    private String fetch(String absoluteUrl, Map<String, Object> fields) throws IOException {
        Request request = buildRequest(absoluteUrl, fields);
        log("--> " + method + " " + request.url() + (fields.isEmpty() || "GET".equals(method) ? "" : " " + fields));
        OkHttpClient c = client;
        if (c == null) {
            synchronized (RxHttp.class) {
                if (client == null) {
                    client = new OkHttpClient();
                }
                c = client;
            }
        }
        Response response = c.newCall(request).execute();
        try {
            ResponseBody responseBody = response.body();
            String body = responseBody == null ? "" : responseBody.string();
            log("<-- " + response.code() + " " + method + " " + request.url() + "\n" + body);
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message() + " for " + request.url());
            }
            return body;
        } finally {
            response.close();
        }
    }

    private static <T> T parse(String body, Class<T> type) throws IOException {
        T result = GSON.fromJson(body, type);
        if (result == null) {
            throw new IOException("Empty response body");
        }
        return result;
    }

    private String absoluteUrl() {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        // In this stub a relative url is joined to the rxhttp.domain system property, which
        // defaults to a local address; RxHttp itself takes its default domain from a field marked
        // @DefaultDomain.
        String domain = System.getProperty("rxhttp.domain", "http://127.0.0.1:8080/");
        if (domain.endsWith("/") && url.startsWith("/")) {
            return domain + url.substring(1);
        }
        if (!domain.endsWith("/") && !url.startsWith("/")) {
            return domain + "/" + url;
        }
        return domain + url;
    }

    private static void log(String message) {
        if (!debug) {
            return;
        }
        int step = segment ? 3000 : Math.max(1, message.length());
        for (int i = 0; i < message.length() || i == 0; i += step) {
            String part = message.substring(i, Math.min(message.length(), i + step));
            try {
                Log.d(TAG, part);
            } catch (RuntimeException | LinkageError notOnAndroid) {
                System.out.println(TAG + ": " + part);
            }
        }
    }
}
