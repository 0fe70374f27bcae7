/*
 * Handles replies to notifyModuleCompleted and, on error, resends the same request to the client
 * while attempts remain.
 */
package oblanex.internal;

import android.os.Bundle;

/**
 * A service callback that retries notifyModuleCompleted when the service reports an error.
 */
public final class NotifyModuleCompletedCallback extends AssetPackCallback<Void> {

    public final int sessionId;

    public final String packName;

    /**
     * Attempts still allowed. Each retry passes one less, so a value of 2 permits two more calls
     * after this error.
     */
    public final int retriesLeft;

    public NotifyModuleCompletedCallback(AssetPackServiceClient service,
                                         com.google.android.gms.tasks.TaskCompletionSource completer, int sessionId, String packName,
                                         int retriesLeft) {
        super(service, completer);
        this.sessionId = sessionId;
        this.packName = packName;
        this.retriesLeft = retriesLeft;
    }

    @Override
    public final void onError(Bundle error) {
        AssetPackServiceClient client = this.service;
        client.serviceConnection.release();
        int errorCode = error.getInt("error_code");
        AssetPackServiceClient.LOGGER.log(6,
                "onError(%d), retrying notifyModuleCompleted...", new Object[]{errorCode});
        // Unlike the base onError, this override never fails the completer; once retries run out,
        // the error is only logged.
        if (this.retriesLeft > 0) {
            client.notifyModuleCompleted(this.packName, this.sessionId, this.retriesLeft - 1);
        }
    }
}
