package unnamed;

import java.util.Map;

// Stand-in for an HTTP library's cache entry, read from a response's headers: none for no-cache.
public final class CacheHeaders {
    public final String etag;

    private CacheHeaders(String etag) {
        this.etag = etag;
    }

    public static CacheHeaders parse(ResponseData response) {
        Map<String, String> headers = response.response;
        if (headers == null || "no-cache".equals(headers.get("Cache-Control"))) {
            return null;
        }
        return new CacheHeaders(headers.get("ETag"));
    }
}
