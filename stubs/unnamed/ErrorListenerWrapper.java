package unnamed;

// Stand-in for an HTTP library's error listener, which holds the request's response listener.
public final class ErrorListenerWrapper {
    private final ResponseListener<ResponseData> listener;

    public ErrorListenerWrapper(ResponseListener<ResponseData> listener) {
        this.listener = listener;
    }
}
