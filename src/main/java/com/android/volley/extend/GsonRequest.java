package com.android.volley.extend;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * A request whose body (if any) is sent as JSON and whose answer is read by Gson into the
 * listener's type.
 * <p>
 * Cache policy {@link #NETWORK_ELSE_CACHE}: the network is always asked first; each answer is
 * kept in Volley's cache, and when the network fails the last kept answer (if any) is delivered
 * to onSuccess instead of the error. Any other policy, null included: network only, nothing is
 * kept.
 */
public class GsonRequest<T> extends Request<T> {

    public static final String NETWORK_ELSE_CACHE = "network_else_cache";

    private final Gson gson;
    private final String body;
    private final ResponseListener<T> listener;
    /** The kept answer, read on the network thread when the network failed. */
    private volatile T cachedAnswer;

    public GsonRequest(int method, String url, Object body, Gson gson, String cachePolicy, ResponseListener<T> listener) {
        super(method, url, null);
        this.gson = gson;
        this.body = body == null ? null : gson.toJson(body);
        this.listener = listener;
        setShouldCache(NETWORK_ELSE_CACHE.equals(cachePolicy));
        if (method != Method.GET) {
            // A write is not repeated after a timeout.
            setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 0, 1f));
        }
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        try {
            return body == null ? null : body.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            T answer = parse(response.data, response.headers);
            Cache.Entry entry = null;
            if (shouldCache()) {
                entry = new Cache.Entry();
                entry.data = response.data;
                entry.responseHeaders = response.headers;
                entry.allResponseHeaders = response.allHeaders;
                // ttl and softTtl stay 0: the entry is always stale, so the network is asked first.
            }
            return Response.success(answer, entry);
        } catch (RuntimeException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        // Volley hands a request its stale cache entry before sending it to the network.
        Cache.Entry entry = getCacheEntry();
        if (shouldCache() && entry != null && entry.data != null) {
            try {
                cachedAnswer = parse(entry.data, entry.responseHeaders);
            } catch (RuntimeException e) {
                cachedAnswer = null;
            }
        }
        return volleyError;
    }

    private T parse(byte[] data, Map<String, String> headers) {
        String charset = headers == null ? "UTF-8" : HttpHeaderParser.parseCharset(headers, "UTF-8");
        try {
            return gson.fromJson(new String(data, charset), listener.getResponseType());
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void deliverResponse(T response) {
        try {
            listener.onSuccess(response);
        } finally {
            listener.onFinish();
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        T answer = cachedAnswer;
        if (answer != null) {
            deliverResponse(answer);
            return;
        }
        try {
            listener.onFail(error);
        } finally {
            listener.onFinish();
        }
    }
}
