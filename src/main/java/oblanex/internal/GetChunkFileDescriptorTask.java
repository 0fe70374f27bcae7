/*
 * A RemoteTask that asks the bound asset pack service for the file descriptor of one chunk. The
 * chunk is identified by session id, module name, slice id and chunk number, packed into a Bundle.
 * The reply arrives through a ChunkFileDescriptorCallback, which releases the service connection
 * and completes callback with the descriptor. A RemoteException from the call fails callback
 * directly.
 */
package oblanex.internal;

import android.os.Bundle;
import android.os.RemoteException;

public final class GetChunkFileDescriptorTask extends core.RemoteTask {

    public final AssetPackServiceClient client;
    public final int sessionId;
    public final String moduleName;
    public final String sliceId;
    public final int chunkNumber;
    public final com.google.android.gms.tasks.TaskCompletionSource callback;

    public GetChunkFileDescriptorTask(
            AssetPackServiceClient client, com.google.android.gms.tasks.TaskCompletionSource task, int sessionId, String moduleName, String sliceId,
            int chunkNumber, com.google.android.gms.tasks.TaskCompletionSource callback) {
        // task goes to the RemoteTask base; the descriptor result goes to callback, a separate
        // completion source.
        super(task);
        this.client = client;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.sliceId = sliceId;
        this.chunkNumber = chunkNumber;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", this.sessionId);
            bundle.putString("module_name", this.moduleName);
            bundle.putString("slice_id", this.sliceId);
            bundle.putInt("chunk_number", this.chunkNumber);
            AssetPackCallback chunkFileDescriptorCallback =
                    new ChunkFileDescriptorCallback(this.client, this.callback);
            // Dereferences the connection's service, so the service must already be bound when
            // execute runs. The app's package name and the shared options bundle accompany the
            // request.
            this.client.serviceConnection.service.getChunkFileDescriptor(this.client.packageName, bundle,
                    AssetPackServiceClient.getOptionsBundle(), chunkFileDescriptorCallback);
        } catch (RemoteException e) {
            AssetPackServiceClient.LOGGER.log(6, "getChunkFileDescriptor(%s, %s, %d, session=%d)",
                    new Object[]{this.moduleName, this.sliceId, this.chunkNumber, this.sessionId});
            // Wraps the RemoteException so the task fails with an unchecked exception.
            this.callback.trySetException(new RuntimeException(e));
        }
    }
}
