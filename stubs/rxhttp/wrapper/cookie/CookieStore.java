// Stand-in for the RxHttp library (not served here): a CookieJar kept in memory per host and persisted to one file.
package rxhttp.wrapper.cookie;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieStore implements CookieJar {

    private final File file;
    private final Map<String, List<Cookie>> cookiesByHost = new HashMap<String, List<Cookie>>();
    private final Map<String, String> urlByHost = new HashMap<String, String>();
    private boolean loaded;

    public CookieStore(File file) {
        this.file = file;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        load();
        String host = url.host();
        List<Cookie> list = cookiesByHost.get(host);
        if (list == null) {
            list = new ArrayList<Cookie>();
            cookiesByHost.put(host, list);
        }
        for (Cookie cookie : cookies) {
            for (Iterator<Cookie> it = list.iterator(); it.hasNext(); ) {
                if (it.next().name().equals(cookie.name())) {
                    it.remove();
                }
            }
            list.add(cookie);
        }
        urlByHost.put(host, url.newBuilder().encodedPath("/").query(null).fragment(null).build().toString());
        persist();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        load();
        long now = System.currentTimeMillis();
        List<Cookie> result = new ArrayList<Cookie>();
        for (List<Cookie> list : cookiesByHost.values()) {
            for (Iterator<Cookie> it = list.iterator(); it.hasNext(); ) {
                Cookie cookie = it.next();
                if (cookie.expiresAt() < now) {
                    it.remove();
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    private void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        if (file == null || !file.isFile()) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            long now = System.currentTimeMillis();
            String line;
            while ((line = reader.readLine()) != null) {
                int tab = line.indexOf('\t');
                HttpUrl url = tab > 0 ? HttpUrl.parse(line.substring(0, tab)) : null;
                Cookie cookie = url == null ? null : Cookie.parse(url, line.substring(tab + 1));
                if (cookie == null || cookie.expiresAt() < now) {
                    continue;
                }
                List<Cookie> list = cookiesByHost.get(url.host());
                if (list == null) {
                    list = new ArrayList<Cookie>();
                    cookiesByHost.put(url.host(), list);
                }
                list.add(cookie);
                urlByHost.put(url.host(), url.toString());
            }
        } catch (IOException | RuntimeException ignored) {
            // an unreadable file just means no stored cookies
        }
    }

    private void persist() {
        if (file == null) {
            return;
        }
        long now = System.currentTimeMillis();
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, List<Cookie>> e : cookiesByHost.entrySet()) {
                String url = urlByHost.get(e.getKey());
                for (Cookie cookie : e.getValue()) {
                    if (url != null && cookie.expiresAt() >= now) {
                        writer.write(url + "\t" + cookie + "\n");
                    }
                }
            }
        } catch (IOException | RuntimeException ignored) {
            // an unwritable file is ignored; cookies stay in memory
        }
    }
}
