/*
 * A RemoteTask with two modes chosen by constructor. Kind 0 sends keepAlive over the client's
 * keep-alive connection, with a KeepAliveCallback holding the given completion source. Kind 1
 * finishes binding a ServiceConnectionManager: it creates the service interface from the binder,
 * links a death recipient, clears the binding flag, runs every queued pending task and then clears
 * the queue. owner and completer are typed Object because their types differ by mode.
 */
package oblanex.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Iterator;

/**
 * Either sends a keep-alive request to the service, or finishes connecting to it once its binder is available.
 */
public final class ServiceConnectionTask extends core.RemoteTask {

    /**
     * 0 means keep-alive; any other value is handled as connection setup.
     */
    public final int kind;

    public final Object owner;

    public final Object completer;

    public ServiceConnectionTask(AssetPackServiceClient owner, com.google.android.gms.tasks.TaskCompletionSource task,
                                 com.google.android.gms.tasks.TaskCompletionSource completer) {
        super(task);
        this.kind = 0;
        this.owner = owner;
        this.completer = completer;
    }

    public ServiceConnectionTask(core.ManagerServiceConnection owner, IBinder binder) {
        super();
        this.kind = 1;
        this.owner = owner;
        this.completer = binder;
    }

    @Override
    public final void execute() {
        int kind = this.kind;
        Object completer = this.completer;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                try {
                    AssetPackServiceClient client = (AssetPackServiceClient) owner;
                    client.keepAliveConnection.service.keepAlive(client.packageName, AssetPackServiceClient.getOptionsBundle(),
                            new KeepAliveCallback(client, (com.google.android.gms.tasks.TaskCompletionSource) completer));
                    return;
                } catch (RemoteException e) {
                    // A failed keepAlive call is only logged; the completion source is not failed
                    // here.
                    AssetPackServiceClient.LOGGER.logError(e, "keepAlive");
                    return;
                }
            default:
                core.ManagerServiceConnection connection = (core.ManagerServiceConnection) owner;
                core.ServiceConnectionManager manager = connection.manager;
                // The interface must be set before linkToDeath, which calls asBinder on it.
                manager.service = (IInterface) manager.interfaceCreator.create((IBinder) completer);
                core.ServiceConnectionManager connectedManager = connection.manager;
                connectedManager.logger.log(4, "linkToDeath", new Object[0]);
                try {
                    // A linkToDeath failure is logged and connection setup continues.
                    connectedManager.service.asBinder().linkToDeath(connectedManager.deathRecipient, 0);
                } catch (RemoteException e) {
                    connectedManager.logger.logError(e, "linkToDeath failed", new Object[0]);
                }
                // Cleared before the queue is drained, so the pending tasks run against a manager
                // no longer marked as binding.
                connectedManager.binding = false;
                // Pending tasks run in iteration order on this thread, and the list is cleared
                // only after all of them have run.
                Iterator it = connectedManager.pendingTasks.iterator();
                while (it.hasNext()) {
                    ((Runnable) it.next()).run();
                }
                connectedManager.pendingTasks.clear();
        }
    }
}
