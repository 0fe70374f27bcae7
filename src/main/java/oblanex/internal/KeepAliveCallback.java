/*
 * Handles keep-alive replies. After the base release and log, it clears the client's keepingAlive
 * flag. When the reply's keep_alive value is true, it calls keepAlive again so another request is
 * sent.
 */
package oblanex.internal;

import android.os.Bundle;

/**
 * A service callback that completes the pending task when the pending keepAlive
 * request is completed.
 */
public final class KeepAliveCallback extends AssetPackCallback<Void> {

    public KeepAliveCallback(AssetPackServiceClient service, com.google.android.gms.tasks.TaskCompletionSource completer) {
        super(service, completer);
    }

    @Override
    public final void onKeepAlive(Bundle result,
                                  Bundle extras) {
        super.onKeepAlive(result, extras);
        // A flag that was already false is only logged as a warning; processing continues.
        if (!this.service.keepingAlive.compareAndSet(true, false)) {
            AssetPackServiceClient.LOGGER.log(5,
                    "Expected keepingAlive to be true, but was false.", new Object[0]);
        }
        if (result.getBoolean("keep_alive")) {
            this.service.keepAlive();
        }
    }
}
