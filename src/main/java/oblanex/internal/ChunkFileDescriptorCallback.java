/*
 * Completes a getChunkFileDescriptor request. On success it lets the base class release the
 * connection and log, then sets the task result to the ParcelFileDescriptor stored under
 * "chunk_file_descriptor". Errors go through the inherited onError.
 */
package oblanex.internal;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;

/**
 * A service callback that completes the pending task with a {@link ParcelFileDescriptor}.
 */
public final class ChunkFileDescriptorCallback extends AssetPackCallback<ParcelFileDescriptor> {

    public ChunkFileDescriptorCallback(AssetPackServiceClient service, com.google.android.gms.tasks.TaskCompletionSource completer) {
        super(service, completer);
    }

    @Override
    public final void onGetChunkFileDescriptor(Bundle result,
                                               Bundle extras) {
        // Runs the base release and logging before the result is set.
        super.onGetChunkFileDescriptor(result, extras);
        this.completer.trySetResult((ParcelFileDescriptor) result.getParcelable("chunk_file_descriptor"));
    }
}
