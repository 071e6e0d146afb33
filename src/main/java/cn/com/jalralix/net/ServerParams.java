/*
 * Builds a GET url by appending a parameter map to a base url.
 */
package cn.com.jalralix.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * A GET url with its parameters; getRequestUrl() appends them url-encoded (null values as empty).
 */
public class ServerParams {
    private final String url;
    private final Map<String, String> params;

    public ServerParams(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
    }

    public String getRequestUrl() {
        if (params == null || params.isEmpty()) {
            return url;
        }
        // Uses '&' when the base already has a query, so "a?x=1" with k="a b" becomes
        // "a?x=1&k=a+b". Only values are encoded; keys go in as given.
        StringBuilder builder = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String value = entry.getValue() == null ? "" : entry.getValue();
                builder.append(entry.getKey()).append('=').append(URLEncoder.encode(value, "UTF-8")).append('&');
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        // Drops the trailing '&' added after the last pair; the map is non-empty here, so there is
        // always one to drop.
        return builder.substring(0, builder.length() - 1);
    }
}
