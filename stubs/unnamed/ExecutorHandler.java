package unnamed;

import java.util.concurrent.Executor;

// Stand-in for an SDK's listener paired with the executor its callbacks run on.
public final class ExecutorHandler<T> {
    public final T listener;
    public final Executor executor;

    public ExecutorHandler(T listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
