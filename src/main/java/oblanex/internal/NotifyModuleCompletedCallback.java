package oblanex.internal;

import android.os.Bundle;

/**
 * A service callback that retries notifyModuleCompleted when the service reports an error.
 */
public final class NotifyModuleCompletedCallback extends AssetPackCallback<Void> {

    public final AssetPackServiceClient service4;

    public final int sessionId;

    public final String packName;

    public final int retriesLeft;

    public NotifyModuleCompletedCallback(AssetPackServiceClient servicex,
                                         com.google.android.gms.tasks.TaskCompletionSource completer, int i, String pack,
                                         int i2) {
        super(servicex, completer);
        this.service4 = servicex;
        this.sessionId = i;
        this.packName = pack;
        this.retriesLeft = i2;
    }

    @Override
    public final void onError(Bundle metaFragmentArguments) {
        AssetPackServiceClient client = this.service4;
        // This override replaces the base onError, so it releases the connection itself.
        client.serviceConnection.release();
        int errorCode = metaFragmentArguments.getInt("error_code");
        AssetPackServiceClient.LOGGER.log(6,
                "onError(%d), retrying notifyModuleCompleted...", new Object[]{errorCode});
        // Each retry passes retriesLeft - 1, so a start value of 3 allows at most three retries.
        // At 0 the error is dropped and the completer is never completed here.
        if (this.retriesLeft > 0) {
            client.notifyModuleCompleted(this.packName, this.sessionId, this.retriesLeft - 1);
        }
    }
}
