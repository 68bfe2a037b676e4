package unnamed;

// Stand-in for an HTTP library's error listener: a failure reaches the listener as no response.
public final class ErrorListenerWrapper {
    private final ResponseListener<ResponseData> listener;

    public ErrorListenerWrapper(ResponseListener<ResponseData> listener) {
        this.listener = listener;
    }

    public void onError() {
        listener.onResponse(null);
    }
}
