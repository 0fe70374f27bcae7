package oblanex.internal;

import android.os.Bundle;

/**
 * A service callback that completes the pending task when the pending keepAlive
 * request is completed.
 */
public final class KeepAliveCallback extends AssetPackCallback<Void> {

    public final AssetPackServiceClient service3;

    public KeepAliveCallback(AssetPackServiceClient servicex, com.google.android.gms.tasks.TaskCompletionSource completer) {
        super(servicex, completer);
        this.service3 = servicex;
    }

    @Override
    public final void onKeepAlive(Bundle bundle,
                                  Bundle bundle2) {
        super.onKeepAlive(bundle, bundle2);
        // The flag is cleared whichever way it was set; a mismatch is only logged.
        if (!this.service3.keepingAlive.compareAndSet(true, false)) {
            AssetPackServiceClient.LOGGER.log(5,
                    "Expected keepingAlive to be true, but was false.", new Object[0]);
        }
        // While the service answers true, another keep-alive is sent, so the requests repeat until
        // it answers false.
        if (bundle.getBoolean("keep_alive")) {
            this.service3.keepAlive();
        }
    }
}
