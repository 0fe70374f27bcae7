/*
 * Reference-counts requests against one bound service. run and release each post to a main-looper
 * handler, and the state they change (activeRequests, binding, service, pendingTasks) is changed
 * here only inside those posted runnables. The first run with no service queues its task and calls
 * bindService, and ManagerServiceConnection posts the follow-up once connected. Each run must be
 * matched by one release; the release that brings the count to zero unbinds, and the death
 * recipient unbinds too.
 */
package core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds to a service when a request needs it and runs the request once the service is connected;
 * requests that come while binding wait in pendingTasks. The service is unbound when every
 * request has been released. All state changes run on the main looper.
 */
public final class ServiceConnectionManager<T extends IInterface> {

    /**
     * Turns the binder the service returned into the interface requests are made on.
     */
    public interface InterfaceCreator<T> {

        T create(IBinder binder);
    }

    public final Context context;

    public final Logger logger;

    public final Intent intent;

    public final InterfaceCreator<T> interfaceCreator;

    /**
     * The main looper makes every posted state change run one at a time on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final List<RemoteTask> pendingTasks = new ArrayList<>();

    public final ManagerServiceConnection connection = new ManagerServiceConnection(this);

    /**
     * When the service dies, the connection is dropped; the next request binds again.
     */
    public final IBinder.DeathRecipient deathRecipient = () -> this.handler.post(this::unbind);

    /**
     * Null until connected and again after unbind; non-null means a request runs at once.
     */
    public T service;

    /**
     * Set while a bind is in flight, so later requests only queue. It is reset here only when
     * bindService fails.
     */
    public boolean binding;

    /**
     * Counts requests that were run but not yet released. Example: two runs and one release leave
     * 1, so the service stays bound; the second release takes it to 0 and unbinds.
     */
    public int activeRequests;

    public ServiceConnectionManager(Context context, Logger logger, Intent intent,
                                    InterfaceCreator<T> interfaceCreator) {
        this.context = context;
        this.logger = logger;
        this.intent = intent;
        this.interfaceCreator = interfaceCreator;
    }

    /**
     * Runs the request now if the service is connected, else queues it and binds.
     */
    public final void run(RemoteTask task) {
        this.handler.post(() -> {
            this.activeRequests++;
            if (this.service != null) {
                task.run();
                return;
            }
            this.pendingTasks.add(task);
            if (!this.binding) {
                this.logger.log(4, "Initiate binding to the service.");
                this.binding = true;
                // BIND_AUTO_CREATE starts the service if it is not running. false means the system
                // found no service for the intent or refused the bind.
                if (!this.context.bindService(this.intent, this.connection, Context.BIND_AUTO_CREATE)) {
                    this.logger.log(6, "Failed to bind to the service.");
                    this.binding = false;
                    // Every queued task fails, not only this one, since none of them can run.
                    // Tasks with no TaskCompletionSource are dropped without notice.
                    for (RemoteTask pending : this.pendingTasks) {
                        if (pending.task != null) {
                            pending.task.trySetException(new IllegalStateException("Failed to bind to the service."));
                        }
                    }
                    this.pendingTasks.clear();
                    // The failed requests are forgotten, so their later releases find 0 and do
                    // nothing.
                    this.activeRequests = 0;
                }
            }
        });
    }

    /**
     * Marks one request as answered; the last one unbinds the service.
     */
    public final void release() {
        this.handler.post(() -> {
            // The > 0 test keeps an extra release from driving the count negative; a release after
            // unbind or after a failed bind does nothing.
            if (this.activeRequests > 0 && --this.activeRequests == 0) {
                unbind();
            }
        });
    }

    private void unbind() {
        // Returns here when nothing is connected or unbind already ran, so release and the death
        // recipient may both call it.
        if (this.service == null) {
            return;
        }
        this.logger.log(4, "Unbind from service.");
        // Unlinked before unbinding, so this recipient is not called for a binder the manager has
        // let go.
        this.service.asBinder().unlinkToDeath(this.deathRecipient, 0);
        this.context.unbindService(this.connection);
        this.service = null;
        // Requests still counted are dropped with the connection, and their later releases find 0.
        this.activeRequests = 0;
    }
}
