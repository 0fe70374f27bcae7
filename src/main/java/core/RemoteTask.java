/*
 * run wraps execute so that a RuntimeException fails the request's task with that exception.
 * Without a task there is nothing to fail, so the exception is rethrown to whoever called run.
 */
package core;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A request to run against a connected service; a runtime failure in execute fails its task.
 */
public abstract class RemoteTask implements Runnable {

    public final TaskCompletionSource task;

    protected RemoteTask() {
        this(null);
    }

    protected RemoteTask(TaskCompletionSource task) {
        this.task = task;
    }

    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (RuntimeException e) {
            if (this.task == null) {
                throw e;
            }
            // trySetException does nothing if the task already has a result, so a late failure
            // cannot overwrite it. Errors are not caught at all.
            this.task.trySetException(e);
        }
    }
}
