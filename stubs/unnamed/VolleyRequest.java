package unnamed;

/**
 * Stand-in for an HTTP library's request: a method, an address and an error listener; the
 * subclass parses the response and delivers it.
 */
public abstract class VolleyRequest {
    public final int method;
    public final String url;
    public final ErrorListenerWrapper errorListener;

    protected VolleyRequest(int method, String url, ErrorListenerWrapper errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    protected abstract ResponseResult<?> parseNetworkResponse(ResponseData response);

    protected abstract void deliverResponse(Object response);
}
