/*
 * Sends requests to the store's asset-module service over two separately bound connections to the
 * same intent: one for ordinary calls and one for keep-alive calls. keepAlive uses the
 * keepingAlive flag so that at most one keep-alive request is started at a time.
 * notifyModuleCompleted builds its request bundle inside a remote task and passes a callback that
 * carries the retry count. The package name and the pack-state map are captured at construction
 * and shared with those callbacks.
 */
package oblanex.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.assetpacks.AssetModuleService;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The app's side of the store's asset-module service: requests go over serviceConnection,
 * keep-alive requests over a connection of their own.
 */
public final class AssetPackServiceClient {

    public static final core.Logger LOGGER = new core.Logger("AssetPackServiceClient");

    public final String packageName;

    public final PackStateMap packStates;

    public final core.ServiceConnectionManager<AssetModuleService> serviceConnection;

    public final core.ServiceConnectionManager<AssetModuleService> keepAliveConnection;

    /**
     * True while a keep-alive request waits for its answer.
     */
    public final AtomicBoolean keepingAlive = new AtomicBoolean(false);

    public AssetPackServiceClient(Context context, PackStateMap packStates) {
        this.packageName = context.getPackageName();
        this.packStates = packStates;
        // The intent names the store package explicitly, so only that package's service can answer
        // the bind.
        Intent intent = new Intent(AssetModuleService.BIND_ACTION).setPackage(AssetModuleService.STORE_PACKAGE);
        this.serviceConnection = new core.ServiceConnectionManager<>(context, LOGGER, intent,
                AssetModuleService::asInterface);
        // A second manager with the same intent keeps keep-alive traffic off serviceConnection.
        this.keepAliveConnection = new core.ServiceConnectionManager<>(context, LOGGER, intent,
                AssetModuleService::asInterface);
    }

    /**
     * Options sent with every request; none are set.
     */
    public static Bundle getOptionsBundle() {
        return new Bundle();
    }

    /**
     * Asks the service whether to stay alive, unless a keep-alive request is already waiting.
     */
    public final void keepAlive() {
        // Only the call that flips the flag from false to true sends a request; every other call
        // returns at once until the flag is false again.
        if (this.keepingAlive.compareAndSet(false, true)) {
            LOGGER.log(4, "keepAlive");
            TaskCompletionSource<Void> task = new TaskCompletionSource<>();
            this.keepAliveConnection.run(new ServiceConnectionTask(this, task, task));
        }
    }

    /**
     * Tells the service that the pack of the session is installed; on an error it is told again
     * while retriesLeft lasts.
     */
    public final void notifyModuleCompleted(String packName, int sessionId, int retriesLeft) {
        LOGGER.log(4, "notifyModuleCompleted(%s, session=%d)", packName, sessionId);
        TaskCompletionSource<Void> task = new TaskCompletionSource<>();
        this.serviceConnection.run(new core.RemoteTask(task) {
            @Override
            public void execute() {
                Bundle request = new Bundle();
                request.putInt("session_id", sessionId);
                request.putString("module_name", packName);
                try {
                    // service is read inside execute rather than when the task is created, and
                    // retriesLeft is handed to the callback rather than looped here, so any resend
                    // starts from the callback.
                    serviceConnection.service.notifyModuleCompleted(packageName, request, getOptionsBundle(),
                            new NotifyModuleCompletedCallback(AssetPackServiceClient.this, task, sessionId,
                                    packName, retriesLeft));
                } catch (RemoteException e) {
                    // A RemoteException is logged and swallowed, and task is not completed on this
                    // path.
                    LOGGER.logError(e, "notifyModuleCompleted(%s, session=%d)", packName, sessionId);
                }
            }
        });
    }
}
