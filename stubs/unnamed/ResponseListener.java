package unnamed;

// Stand-in for an HTTP library's response listener.
public interface ResponseListener<T> {
    void onResponse(T response);
}
