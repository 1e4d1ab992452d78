// Stand-in for the RxHttp library (not served here): global cache settings and a small file cache of response bodies.
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import rxhttp.wrapper.cahce.CacheMode;

public final class RxHttpPlugins {

    private static File cacheDir;
    private static long cacheMaxSize;
    private static CacheMode cacheMode = CacheMode.ONLY_NETWORK;
    private static Set<String> excludeKeys = new HashSet<String>();

    private RxHttpPlugins() {
    }

    /**
     * Here maxSize only rejects a single body larger than it, and no file is ever evicted; the
     * library bounds the whole cache.
     */
    public static synchronized void setCache(File dir, long maxSize, CacheMode mode) {
        cacheDir = dir;
        cacheMaxSize = maxSize;
        cacheMode = mode == null ? CacheMode.ONLY_NETWORK : mode;
    }

    public static synchronized void setExcludeCacheKeys(String... keys) {
        excludeKeys = new HashSet<String>(keys == null ? Arrays.<String>asList() : Arrays.asList(keys));
    }

    /** Used by RxHttp: the cache key of a request, or null when the network-failed-read-cache mode is off. */
    public static synchronized String cacheKey(String method, String absoluteUrl, Map<String, ?> params) {
        if (cacheDir == null || cacheMode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) {
            return null;
        }
        StringBuilder sb = new StringBuilder(method).append(' ').append(absoluteUrl);
        for (Map.Entry<String, ?> e : new TreeMap<String, Object>(params).entrySet()) {
            if (!excludeKeys.contains(e.getKey())) {
                sb.append('&').append(e.getKey()).append('=').append(e.getValue());
            }
        }
        return sb.toString();
    }

    /** Used by RxHttp: the cached body for the key, or null. */
    public static synchronized String readCache(String key) {
        File f = fileFor(key);
        if (f == null || !f.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Used by RxHttp: stores the body under the key; failures are ignored. */
    public static synchronized void writeCache(String key, String body) {
        File f = fileFor(key);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        if (f == null || bytes.length > cacheMaxSize) {
            return;
        }
        try {
            cacheDir.mkdirs();
            Files.write(f.toPath(), bytes);
        } catch (IOException | RuntimeException ignored) {
            // cache is best effort
        }
    }

    private static File fileFor(String key) {
        if (key == null || cacheDir == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b & 0xff));
            }
            return new File(cacheDir, name.toString());
        } catch (Exception e) {
            return null;
        }
    }
}
