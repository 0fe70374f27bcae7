/*
 * Base callback for asset pack service replies. Each override first releases the connection the
 * call used, then logs. onError also fails the shared TaskCompletionSource with a
 * ServiceErrorException carrying the service's error code. Subclasses override the success hooks
 * and call super first, so the release still happens, before completing the task with their own
 * result.
 */
package oblanex.internal;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * A service callback that completes a pending task.
 */
public class AssetPackCallback<T> extends core.AssetModuleServiceCallback {

    /**
     * Client whose connections are released on each reply; subclasses also read its flags and
     * state map.
     */
    public final AssetPackServiceClient service;

    /**
     * Task source settled by the callbacks: subclasses set results on it and onError sets an
     * exception.
     */
    public final com.google.android.gms.tasks.TaskCompletionSource completer;

    public AssetPackCallback(AssetPackServiceClient service, com.google.android.gms.tasks.TaskCompletionSource completer) {
        this.service = service;
        this.completer = completer;
    }

    @Override
    public void onError(Bundle error) {
        // Frees the main service connection held for this call before the task is failed.
        this.service.serviceConnection.release();
        int errorCode = error.getInt("error_code");
        AssetPackServiceClient.LOGGER.log(6, "onError(%d)", new Object[]{errorCode});
        ServiceErrorException exception = new ServiceErrorException(errorCode);
        // trySetException leaves an already completed task unchanged instead of throwing.
        this.completer.trySetException(exception);
    }

    @Override
    public void onKeepAlive(Bundle result, Bundle extras) {
        // Keep-alive replies release the separate keep-alive connection, not the main service
        // connection.
        this.service.keepAliveConnection.release();
        AssetPackServiceClient.LOGGER.log(4, "onKeepAlive(%b)",
                new Object[]{Boolean.valueOf(result.getBoolean("keep_alive"))});
    }

    @Override
    public void onGetChunkFileDescriptor(Bundle result,
                                         Bundle extras) {
        this.service.serviceConnection.release();
        AssetPackServiceClient.LOGGER.log(4, "onGetChunkFileDescriptor", new Object[0]);
    }

    @Override
    public void onGetSessionStates(ArrayList arrayList) {
        this.service.serviceConnection.release();
        AssetPackServiceClient.LOGGER.log(4, "onGetSessionStates", new Object[0]);
    }
}
