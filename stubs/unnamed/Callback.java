package unnamed;

// Stand-in for an SDK's callback of an asynchronous operation.
public interface Callback {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
