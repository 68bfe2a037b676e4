package unnamed;

// Stand-in for an HTTP library's parsed result with its cache entry.
public final class ResponseResult<T> {
    public final T result;
    public final CacheHeaders cacheEntry;

    private ResponseResult(T result, CacheHeaders cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
    }

    public static <T> ResponseResult<T> success(T result, CacheHeaders cacheEntry) {
        return new ResponseResult<T>(result, cacheEntry);
    }
}
