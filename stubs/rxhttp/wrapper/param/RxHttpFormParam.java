// Stand-in for the RxHttp library (not served here): the generated POST form request (fields sent as a FormBody).
package rxhttp.wrapper.param;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Sends the added fields as a url-encoded POST form body instead of query parameters, and reuses
 * RxHttp's fetch, cache and parse steps.
 */
public class RxHttpFormParam extends RxHttp {

    RxHttpFormParam(String url) {
        super("POST", url);
    }

    @Override
    public RxHttpFormParam add(String key, Object value) {
        super.add(key, value);
        return this;
    }

    @Override
    Request buildRequest(String absoluteUrl, Map<String, Object> fields) throws IOException {
        HttpUrl parsed = HttpUrl.parse(absoluteUrl);
        if (parsed == null) {
            throw new IOException("Invalid url: " + absoluteUrl);
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            form.add(e.getKey(), text(e.getValue()));
        }
        return new Request.Builder().url(parsed).post(form.build()).build();
    }
}
