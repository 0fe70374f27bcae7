/*
 * The ServiceConnection a ServiceConnectionManager binds with. The system calls it on the main
 * thread. It logs both events and, on connect, posts a ServiceConnectionTask carrying the binder
 * to the manager's handler, so finishing the connection runs in order with the manager's other
 * posted work.
 */
package core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import oblanex.internal.ServiceConnectionTask;

/**
 * The connection a {@link ServiceConnectionManager} binds with; once the service is connected it
 * finishes the connection on the manager's looper.
 */
public final class ManagerServiceConnection implements ServiceConnection {

    public final ServiceConnectionManager manager;

    public ManagerServiceConnection(ServiceConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // 4 is Log.INFO.
        this.manager.logger.log(4, "ServiceConnection.onServiceConnected(%s)", name);
        // Posting instead of running inline queues the task behind any run or release already
        // posted.
        this.manager.handler.post(new ServiceConnectionTask(this, binder));
    }

    /**
     * A service that dies is dropped by the manager's death recipient, so this only logs.
     */
    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.manager.logger.log(4, "ServiceConnection.onServiceDisconnected(%s)", name);
    }
}
