/*
 * Stores the executing thread on the supervisor before running its task, so the supervisor holds
 * that thread while runTask runs.
 */
package unnamed;

public final class ThreadSupervisorRunnable implements Runnable {

    public final ThreadSupervisor supervisor;

    public ThreadSupervisorRunnable(ThreadSupervisor threadSupervisor) {
        this.supervisor = threadSupervisor;
    }

    @Override
    public final void run() {
        ThreadSupervisor.setWorkerThread(supervisor, Thread.currentThread());
        supervisor.runTask();
    }
}
