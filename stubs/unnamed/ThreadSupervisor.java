package unnamed;

// Stand-in for an SDK's supervisor: it knows the thread its task runs on, then runs the task.
public class ThreadSupervisor {
    public Thread worker;
    public final Runnable task;

    public ThreadSupervisor(Runnable task) {
        this.task = task;
    }

    public static Thread setWorkerThread(ThreadSupervisor owner, Thread thread) {
        owner.worker = thread;
        return thread;
    }

    public void runTask() {
        task.run();
    }
}
